package app.ocr;

import sk.melroza.ocr.CarVINBasicActivity;

/**
 * The VIN screen's frame-result holder handed to VinMatchLambda; the OCR lambdas read the activity
 * as activity, TaskRunnable reads the same reference as this$0.
 */
public final class VinOcrActivityHolder {
    public final CarVINBasicActivity activity;
    /**
     * Same reference as activity, under the name TaskRunnable reads. Keep both assigned together.
     */
    public final CarVINBasicActivity this$0;

    public VinOcrActivityHolder(CarVINBasicActivity activity) {
        this.activity = activity;
        this.this$0 = activity;
    }
}
