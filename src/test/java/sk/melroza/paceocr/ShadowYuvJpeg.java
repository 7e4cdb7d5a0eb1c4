/*
 * Replaces YuvImage.compressToJpeg on the host. It reads only the luma bytes inside rect, using
 * the image width as the row stride, and turns each into a gray ARGB pixel. The resulting bitmap
 * is compressed as JPEG at the requested quality. The chroma is ignored, so saved pictures are
 * gray.
 */
package sk.melroza.paceocr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** The host has no JPEG encoder for camera frames: this one draws the NV21 frame's luma into a Bitmap and compresses that. */
@Implements(YuvImage.class)
public class ShadowYuvJpeg {
    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] yuv = image.getYuvData();
        int width = image.getWidth();
        int[] colors = new int[rect.width() * rect.height()];
        for (int y = 0; y < rect.height(); y++) {
            for (int x = 0; x < rect.width(); x++) {
                // Row stride is taken as the image width with no padding. For width 4 and rect at
                // left 1, top 1, pixel (0,0) reads yuv[5]; & 0xff turns the signed byte into
                // 0..255.
                int luma = yuv[(rect.top + y) * width + rect.left + x] & 0xff;
                colors[y * rect.width() + x] = Color.rgb(luma, luma, luma);
            }
        }
        return Bitmap.createBitmap(colors, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
