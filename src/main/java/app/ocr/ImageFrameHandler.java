/*
 * Takes an Image and an Integer as a Kotlin two-argument callback and passes both, the number
 * unboxed, to CarPlateNumberBasicActivity.tryProcess for the stored activity.
 */
package app.ocr;

import android.media.Image;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

public final class ImageFrameHandler extends Lambda<Unit> implements Function2<Image, Integer, Unit> {
    @Override
    public Unit invoke(Image imageObj, Integer numberObj) {
        Image image = (Image) imageObj;
        // A null numberObj fails here at unboxing, before the image check runs.
        int number = ((Number) numberObj).intValue();
        if (image == null) {
            i0.p.c.h.f("image");
            throw null;
        }

        CarPlateNumberBasicActivity.tryProcess(this.activity, image, number);
        return Unit.INSTANCE;
    }


    public final CarPlateNumberBasicActivity activity;

    public ImageFrameHandler(CarPlateNumberBasicActivity activity) {
        // 2 is the arity reported to Kotlin's Lambda.
        super(2);
        this.activity = activity;
    }
}
