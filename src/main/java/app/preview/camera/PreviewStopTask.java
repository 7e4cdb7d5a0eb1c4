/*
 * Runnable that stops the preview, detaches the frame callback and releases the camera, then nulls
 * the field so PreviewStartTask or surfaceCreated reopens it; orientation tracking is paused as
 * well.
 */
package app.preview.camera;

public class PreviewStopTask implements Runnable {

    public final CameraPreview preview;

    public PreviewStopTask(CameraPreview cameraPreview) {
        preview = cameraPreview;
    }

    @Override
    public void run() {
        if (preview.camera != null) {
            preview.camera.stopPreview();
            preview.camera.setPreviewCallback(null);
            preview.camera.release();;
            preview.camera = null;
        }

        if (preview.orientationListener != null) {
            preview.orientationListener.disable();
        }
    }
}
