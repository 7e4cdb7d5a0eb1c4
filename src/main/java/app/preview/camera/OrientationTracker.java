/*
 * Maps orientation sensor readings to the preview's displayRotation and reports that angle minus
 * 90 to rotationListener.
 */
package app.preview.camera;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationTracker extends OrientationEventListener {

    public final CameraPreview preview;

    public OrientationTracker(CameraPreview preview, Context context) {
        super(context);
        this.preview = preview;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Bands: 311 to 45 gives 90, 225 to 310 gives 0 and 70 to 155 gives 180; the remaining 46
        // to 69 and 156 to 224 give 270, and an unknown reading keeps the last value.
        if ((orientation <= 45 && orientation >= 0) || (orientation <= 359 && orientation >= 311)) {
            preview.displayRotation = 90;
        } else if (orientation <= 310 && orientation >= 225) {
            preview.displayRotation = 0;
        } else if (orientation <= 155 && orientation >= 70) {
            preview.displayRotation = 180;
        } else if (orientation != ORIENTATION_UNKNOWN) {
            preview.displayRotation = 270;
        }

        if (preview.rotationListener != null) {
            // Example: 90 is reported as 0 and 270 as 180.
            preview.rotationListener.onAngleChanged(preview.displayRotation - 90);
        }
    }
}
