/*
 * Retrofit interface for multipart POSTs to a path the caller supplies. It sends either one image
 * with a filetype part or a list of image parts.
 */
package sk.melroza.network;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import sk.melroza.network.response.ResUploadImage;
import sk.melroza.network.response.multiImageData;

public interface UploadApi {


    /**
     * With encoded = true, subUrl goes into the path unescaped, so slashes in it stay path
     * separators.
     */
    @Multipart
    @POST("{subUrl}")
    public abstract Call<ResUploadImage> uploadImage(@Path(encoded = true, value = "subUrl") String subUrl, @Part MultipartBody.Part image, @Part("filetype") RequestBody type);


    @Multipart
    @POST("{subUrl}")
    public abstract Call<multiImageData> uploadImages(@Path(encoded = true, value = "subUrl") String subUrl, @Part List<MultipartBody.Part> images);
}
