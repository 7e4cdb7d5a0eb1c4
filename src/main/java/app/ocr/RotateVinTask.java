package app.ocr;

import android.graphics.Bitmap;
import android.util.Log;

import i0.p.c.n;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import sk.melroza.ocr.CarVINBasicActivity;

/**
 * Does the same conversion and rotation as RotateImageTask, but takes the byte array directly
 * instead of through a holder.
 */
public final class RotateVinTask implements Runnable {
    @Override
    public final void run() {

        // Logs processStartTime minus now, so the elapsed time prints as a negative number.
        Log.d(this.activity.logTag, "timecheck 5 " + (this.activity.processStartTime - System.currentTimeMillis()));
        Mat image = (Mat) this.imageRef.f;
        // The Mat must already match the byte length of the frame, since the bytes are written
        // from (0, 0).
        image.b(0, 0, this.bytes);
        Mat converted = new Mat();
        Imgproc.a((Mat) this.imageRef.f, converted, 102);
        // Rotates about the centre. For example, 1280x720 gives a centre of (640, 360).
        double centerX = (double) converted.a() / (double) 2.0F;
        double centerY = (double) converted.c() / (double) 2.0F;
        // The angle is negated before building the rotation matrix.
        double degrees = -(double) (this.angle);
        double scale = this.scale;
        Mat rotation = new Mat(Imgproc.getRotationMatrix2D_0(centerX, centerY, degrees, scale));
        Mat dst = new Mat();
        n0.c.a.h size = new n0.c.a.h(Mat.n_size(converted.nativeObj));
        // The output has the same size as the input, so rotated corners are cropped.
        Imgproc.warpAffine_2(converted.nativeObj, dst.nativeObj, rotation.nativeObj, size.a, size.b);
        Bitmap bitmap = Bitmap.createBitmap(dst.a(), dst.c(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, bitmap);
        this.callback.b(bitmap);
    }


    public final CarVINBasicActivity activity;


    public final n imageRef;


    public final byte[] bytes;


    public final int angle;


    public final double scale;


    public final i0.p.b.b callback;

    public RotateVinTask(CarVINBasicActivity activity, n imageRef, byte[] bytes, int angle, double scale, i0.p.b.b callback) {
        this.activity = activity;
        this.imageRef = imageRef;
        this.bytes = bytes;
        this.angle = angle;
        this.scale = scale;
        this.callback = callback;
    }
}
