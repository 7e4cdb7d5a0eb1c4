/*
 * Dismisses the CarVINBasicActivity's input popup on click and does nothing else, leaving the
 * activity open.
 */
package app.ocr;

import android.view.View;

import sk.melroza.ocr.CarVINBasicActivity;

public final class VinRetakeListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        this.activity.getInputPopup().dismiss();
    }


    public final CarVINBasicActivity activity;

    public VinRetakeListener(CarVINBasicActivity activity) {
        this.activity = activity;
    }
}
