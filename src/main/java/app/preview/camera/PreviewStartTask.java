/*
 * Runnable that reopens the camera if it is closed and re-enables orientation tracking; here the
 * preview size is only reapplied when the recorded surface is wider than tall.
 */
package app.preview.camera;

public class PreviewStartTask implements Runnable {

    public final CameraPreview preview;

    public PreviewStartTask(CameraPreview cameraPreview) {
        preview = cameraPreview;
    }

    @Override
    public void run() {
        if (preview.camera == null) {
            preview.openCamera();
            if (preview.surfaceWidth > preview.surfaceHeight) {
                preview.setBestPreviewSize();
            }
        }

        if (preview.orientationListener != null) {
            preview.orientationListener.enable();
        }
    }
}
