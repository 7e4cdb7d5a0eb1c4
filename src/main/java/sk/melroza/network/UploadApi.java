package sk.melroza.network;

import java.util.List;

import l0.h0_2;
import l0.v0;

import o0.h;
import app.annotation.a;
import app.annotation.b;
import app.annotation.c;
import app.annotation.d;

import sk.melroza.network.response.ResUploadImage;
import sk.melroza.network.response.multiImageData;

public interface UploadApi {


    /**
     * subUrl is sent as given into the path, so the caller must pass it already encoded.
     */
    @a
    @b("{subUrl}")
    public abstract h<ResUploadImage> uploadImage(@d(encoded = true, value = "subUrl") String subUrl, @c h0_2 image, @c("filetype") v0 type);


    /**
     * Sends every part in the list in one request.
     */
    @a
    @b("{subUrl}")
    public abstract h<multiImageData> uploadImages(@d(encoded = true, value = "subUrl") String subUrl, @c List<h0_2> images);
}
