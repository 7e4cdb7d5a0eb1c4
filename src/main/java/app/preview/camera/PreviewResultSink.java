package app.preview.camera;

import android.graphics.Rect;

/**
 * Receives a plate once the preview has read it in three frames in a row.
 */
public interface PreviewResultSink {
    void onDetected(String number, Rect position, byte[] imageData);
}
