package app.ocr;

import android.media.Image;

import i0.l;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

/**
 * Adapts a two-argument callback of (image, number) into a call to the activity's tryProcess.
 */
public final class ImageFrameHandler extends i0.p.c.i implements i0.p.b.c<Image, Integer, l> {
    @Override
    public Object c(Object imageObj, Object numberObj) {
        Image image = (Image) imageObj;
        int number = ((Number) numberObj).intValue();
        // Only the image is null-checked; the number is unboxed directly, so a null number throws
        // a NullPointerException.
        if (image == null) {
            i0.p.c.h.f("image");
            throw null;
        }

        CarPlateNumberBasicActivity.tryProcess(this.activity, image, number);
        return l.a;
    }


    public final CarPlateNumberBasicActivity activity;

    public ImageFrameHandler(CarPlateNumberBasicActivity activity) {
        super(2);
        this.activity = activity;
    }
}
