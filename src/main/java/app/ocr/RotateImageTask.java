/*
 * Fills a shared Mat with raw bytes, converts its color, rotates it about its center at the given
 * scale and passes the result to a callback as a Bitmap. The Mat and byte array are read through
 * Ref.ObjectRef holders at run time, so whatever they hold then is used.
 */
package app.ocr;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

public final class RotateImageTask implements Runnable {
    @Override
    public final void run() {

        Log.d(this.activity.tag, "timecheck 5 " + (this.activity.startTime - System.currentTimeMillis()));
        Mat image = (Mat) this.imageRef.element;
        // Copies the bytes into the Mat starting at row 0, column 0.
        image.put(0, 0, (byte[]) this.bytesRef.element);
        Mat converted = new Mat();
        Imgproc.cvtColor((Mat) this.imageRef.element, converted, 102);
        double centerX = (double) converted.cols() / (double) 2.0F;
        double centerY = (double) converted.rows() / (double) 2.0F;
        // Negated because OpenCV treats positive angles as counter-clockwise, so angle 90 gives a
        // 90-degree clockwise turn.
        double degrees = -(double) (this.angle);
        double scale = this.scale;
        Mat rotation = Imgproc.getRotationMatrix2D(new Point(centerX, centerY), degrees, scale);
        Mat dst = new Mat();
        Size size = converted.size();
        // Output keeps the source size, so a 640x480 frame turned 90 degrees stays 640x480 and the
        // parts falling outside are cut off.
        Imgproc.warpAffine(converted, dst, rotation, size);
        Bitmap bitmap = Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, bitmap);
        // The three Mats made here are freed before the callback; the shared image Mat is not
        // released here.
        converted.release();
        rotation.release();
        dst.release();
        this.callback.invoke(bitmap);
    }


    public final CarPlateNumberBasicActivity activity;


    public final Ref.ObjectRef imageRef;


    public final Ref.ObjectRef bytesRef;


    public final int angle;


    public final double scale;


    public final Function1 callback;

    public RotateImageTask(CarPlateNumberBasicActivity activity, Ref.ObjectRef imageRef, Ref.ObjectRef bytesRef, int angle, double scale, Function1 callback) {
        this.activity = activity;
        this.imageRef = imageRef;
        this.bytesRef = bytesRef;
        this.angle = angle;
        this.scale = scale;
        this.callback = callback;
    }
}
