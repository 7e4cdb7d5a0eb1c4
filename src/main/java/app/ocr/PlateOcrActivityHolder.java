package app.ocr;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

/**
 * The plate screen's frame-handling lambda as PlateMatchLambda sees it: it carries the activity.
 */
public final class PlateOcrActivityHolder {
    /**
     * The only state; set once in the constructor.
     */
    public final CarPlateNumberBasicActivity activity;

    public PlateOcrActivityHolder(CarPlateNumberBasicActivity activity) {
        this.activity = activity;
    }
}
