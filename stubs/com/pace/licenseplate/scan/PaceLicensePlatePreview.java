/*
 * Stand-in for the licence-plate SDK's preview view (com.pace.licenseplate.scan.PaceLicensePlatePreview, can't be
 * had). Only the members the app uses: it holds the camera preview and the overlay above it, gives the preview a
 * model folder (with the OCR data the stand-in Scan reads) and passes the result sink on to it.
 */
package com.pace.licenseplate.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.preview.camera.CameraPreview;
import app.preview.camera.OverlayView;
import app.preview.camera.PreviewResultSink;

public class PaceLicensePlatePreview extends FrameLayout {
    public CameraPreview cameraPreview;
    public OverlayView overlayView;
    public boolean fullScreen = false;
    public boolean fullScreenRequested = true;
    public double screenRatio = 16d / 9d;
    public int gravity = Gravity.CENTER;

    public PaceLicensePlatePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraPreview = new CameraPreview(context);
        cameraPreview.storageDir = new File(context.getFilesDir(), "tesseract").getAbsolutePath();
        copyOcrData(context, cameraPreview.storageDir);
        overlayView = new OverlayView(context);
        addView(cameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
    }

    public void setOnDetectedResult(PreviewResultSink sink) {
        cameraPreview.resultSink = sink;
    }

    public void setCameraPreviewGravity(int gravity) {
        this.gravity = gravity;
        ((LayoutParams) cameraPreview.getLayoutParams()).gravity = gravity;
        ((LayoutParams) overlayView.getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    private static void copyOcrData(Context context, String storageDir) {
        File target = new File(storageDir, "tessdata/kor.traineddata");
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("kor.traineddata"); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // without the data the recognizer does not open
            target.delete();
        }
    }
}
