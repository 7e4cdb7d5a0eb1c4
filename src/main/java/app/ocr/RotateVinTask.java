/*
 * Copies a byte array into a shared Mat for the VIN activity, converts its color, rotates it about
 * its center by the negated angle at the given scale, and hands the result to the callback as an
 * ARGB_8888 Bitmap. The Mat is read through its holder at run time, while the bytes are fixed when
 * the task is built.
 */
package app.ocr;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import sk.melroza.ocr.CarVINBasicActivity;

public final class RotateVinTask implements Runnable {
    @Override
    public final void run() {

        // Logs processStartTime minus now, a negative elapsed time in milliseconds.
        Log.d(this.activity.logTag, "timecheck 5 " + (this.activity.processStartTime - System.currentTimeMillis()));
        Mat image = (Mat) this.imageRef.element;
        image.put(0, 0, this.bytes);
        Mat converted = new Mat();
        Imgproc.cvtColor((Mat) this.imageRef.element, converted, 102);
        double centerX = (double) converted.cols() / (double) 2.0F;
        double centerY = (double) converted.rows() / (double) 2.0F;
        // OpenCV treats positive angles as counter-clockwise, so angle 90 here turns the image 90
        // degrees clockwise.
        double degrees = -(double) (this.angle);
        double scale = this.scale;
        Mat rotation = Imgproc.getRotationMatrix2D(new Point(centerX, centerY), degrees, scale);
        Mat dst = new Mat();
        Size size = converted.size();
        Imgproc.warpAffine(converted, dst, rotation, size);
        // The Bitmap matches dst in width and height, which Utils.matToBitmap needs.
        Bitmap bitmap = Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, bitmap);
        // The three Mats made here are freed before the callback; the shared image Mat is left to
        // its holder.
        converted.release();
        rotation.release();
        dst.release();
        this.callback.invoke(bitmap);
    }


    public final CarVINBasicActivity activity;


    public final Ref.ObjectRef imageRef;


    public final byte[] bytes;


    public final int angle;


    public final double scale;


    public final Function1<? super Bitmap, Unit> callback;

    public RotateVinTask(CarVINBasicActivity activity, Ref.ObjectRef imageRef, byte[] bytes, int angle, double scale, Function1<? super Bitmap, Unit> callback) {
        this.activity = activity;
        this.imageRef = imageRef;
        this.bytes = bytes;
        this.angle = angle;
        this.scale = scale;
        this.callback = callback;
    }
}
