/*
 * Runnable, posted after the preview detaches, that closes the recognizer when its handle is
 * non-zero; a zero handle means it never opened, so only the log line runs.
 */
package app.preview.camera;

import android.util.Log;

import com.pace.licenseplate.scan.Scan;

public class ScannerReleaseTask implements Runnable {

    public final CameraPreview preview;

    public ScannerReleaseTask(CameraPreview cameraPreview) {
        preview = cameraPreview;
    }

    @Override
    public void run() {
        Scan scanner = preview.scanner;
        long handle = scanner.handle;
        if (handle != 0L) {
            scanner.PACERECLPClose(handle);
        }
        Log.i("LOG_TAG", "release recognize...");
    }
}
