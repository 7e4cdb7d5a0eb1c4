/*
 * Delivers a recognition result message to the preview's result sink. For message code 1 it
 * forwards the RecognitionResult carried in msg.obj when that and resultSink are both present, and
 * clears the preview's recognizing guard in either case so frame processing can resume.
 */
package app.preview.camera;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import sk.melroza.paceocr.PreviewActivity;

public class DetectionResultHandler extends Handler {

    public final CameraPreview preview;

    public DetectionResultHandler(CameraPreview cameraPreview, OrientationTracker tracker) {
        preview = cameraPreview;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            Log.i("LOG_TAG", "------- recevice message: MSG_DECTETION_RESULT");

            if (msg.obj != null && preview.resultSink != null) {
                app.preview.camera.RecognitionResult result = (app.preview.camera.RecognitionResult)msg.obj;
                preview.resultSink.onDetected(result.plate, result.region, result.jpeg);
                Log.i("LOG_TAG", "------- onResult message: MSG_DECTETION_RESULT");
            }

            preview.recognizing = false;
        }
    }
}
