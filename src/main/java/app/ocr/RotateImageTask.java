package app.ocr;

import android.graphics.Bitmap;
import android.util.Log;

import i0.p.c.n;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

/**
 * Writes camera bytes into a Mat, converts it with code 102, rotates it about its centre, and
 * hands the result to the callback as an ARGB_8888 bitmap.
 */
public final class RotateImageTask implements Runnable {
    @Override
    public final void run() {

        // Logs startTime minus now, so the elapsed time prints as a negative number.
        Log.d(this.activity.tag, "timecheck 5 " + (this.activity.startTime - System.currentTimeMillis()));
        Mat image = (Mat) this.imageRef.f;
        // The bytes are written from row 0, column 0; the Mat must already have the right size and
        // type for the byte count.
        image.b(0, 0, (byte[]) this.bytesRef.f);
        Mat converted = new Mat();
        Imgproc.a((Mat) this.imageRef.f, converted, 102);
        // Rotates about the centre point. For example, a 640x480 image gives a centre of (320,
        // 240).
        double centerX = (double) converted.a() / (double) 2.0F;
        double centerY = (double) converted.c() / (double) 2.0F;
        // The sign is negated, so a positive angle is applied as the opposite rotation direction
        // to OpenCV's counter-clockwise convention.
        double degrees = -(double) (this.angle);
        double scale = this.scale;
        Mat rotation = new Mat(Imgproc.getRotationMatrix2D_0(centerX, centerY, degrees, scale));
        Mat dst = new Mat();
        n0.c.a.h size = new n0.c.a.h(Mat.n_size(converted.nativeObj));
        // The output keeps the input size, so corners that rotate outside the frame are cropped.
        Imgproc.warpAffine_2(converted.nativeObj, dst.nativeObj, rotation.nativeObj, size.a, size.b);
        Bitmap bitmap = Bitmap.createBitmap(dst.a(), dst.c(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, bitmap);
        // The callback runs on the thread executing this task, not necessarily the UI thread.
        this.callback.b(bitmap);
    }


    public final CarPlateNumberBasicActivity activity;


    public final n imageRef;


    public final n bytesRef;


    public final int angle;


    public final double scale;


    public final i0.p.b.b callback;

    public RotateImageTask(CarPlateNumberBasicActivity activity, n imageRef, n bytesRef, int angle, double scale, i0.p.b.b callback) {
        this.activity = activity;
        this.imageRef = imageRef;
        this.bytesRef = bytesRef;
        this.angle = angle;
        this.scale = scale;
        this.callback = callback;
    }
}
