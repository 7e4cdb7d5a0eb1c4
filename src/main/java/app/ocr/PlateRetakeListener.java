package app.ocr;

import android.view.View;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

public final class PlateRetakeListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Dismisses the input popup and does nothing else, so the user can retake.
        this.activity.getInputPopup().dismiss();
    }


    public final CarPlateNumberBasicActivity activity;

    public PlateRetakeListener(CarPlateNumberBasicActivity activity) {
        this.activity = activity;
    }
}
