/*
 * One frame's plate text, its rotated frame as JPEG, and the plate region.
 */
package app.preview.camera;

import android.graphics.Rect;

public class RecognitionResult {
    public byte[] jpeg;
    public String plate;
    public Rect region;
}
