// Stand-in for tess-two's com.googlecode.tesseract.android.TessBaseAPI (served as com.rmtheis:tess-two,
// but only with Android native libraries, which a host JVM can't load):
// the members the OCR screens call, handing on to Tesseract (Debian's libtesseract) through tess4j's TessAPI
// (its JNA interface mapping, which binds each function when called, so an older libtesseract 5 serves).
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

public class TessBaseAPI {
    public static final class PageSegMode {
        public static final int PSM_SPARSE_TEXT = ITessAPI.TessPageSegMode.PSM_SPARSE_TEXT;
    }

    private static final TessAPI API = TessAPI.INSTANCE;

    private final ITessAPI.TessBaseAPI handle = API.TessBaseAPICreate();

    /** datapath is the parent folder of tessdata, ending in a slash, as in tess-two. */
    public boolean init(String datapath, String language) {
        // No separator is added and a missing tessdata folder just gives false; tess-two appends
        // one and throws IllegalArgumentException.
        return API.TessBaseAPIInit3(handle, datapath + "tessdata", language) == 0;
    }

    public boolean setVariable(String var, String value) {
        return API.TessBaseAPISetVariable(handle, var, value) == ITessAPI.TRUE;
    }

    public void setPageSegMode(int mode) {
        API.TessBaseAPISetPageSegMode(handle, mode);
    }

    /** Hands the bitmap's pixels to Tesseract as 4-byte RGBA. */
    public void setImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4);
        for (int c : pixels) {
            buffer.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
        }
        buffer.flip();
        API.TessBaseAPISetImage(handle, buffer, width, height, 4, width * 4);
    }

    public String getUTF8Text() {
        Pointer text = API.TessBaseAPIGetUTF8Text(handle);
        if (text == null) {
            return null;
        }
        String result = text.getString(0, "UTF-8");
        API.TessDeleteText(text);
        return result;
    }

    public void end() {
        API.TessBaseAPIEnd(handle);
        API.TessBaseAPIDelete(handle);
    }
}
