/*
 * Autofocus callback that only logs whether focusing succeeded; the preview passed to its
 * constructor is ignored.
 */
package app.preview.camera;

import android.hardware.Camera;
import android.util.Log;

public class AutoFocusLogger implements Camera.AutoFocusCallback {
    public AutoFocusLogger(CameraPreview preview) { }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.i("PacePreview", "onAutoFocus...  " + success);
    }
}
