/*
 * Click handler for CarVINBasicActivity. Id 0 sets started to true. Id 1 copies the tuning fields
 * into the activity's distance, width, height and invert settings. Id 2 sets RESULT_CANCELED and
 * finishes, so a caller waiting on startActivityForResult sees a cancel.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.config.ImageUtils;

import sk.melroza.R;

import sk.melroza.ocr.CarVINBasicActivity;

public final class VinSettingsClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $this;

    /**
     * $this must be a CarVINBasicActivity for every id, because each branch casts to it.
     */
    public VinSettingsClickListener(int i, Object obj) {
        this.$id = i;
        this.$this = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                CarVINBasicActivity carVINBasicActivity = (CarVINBasicActivity) this.$this;
                EditText edt_dist = (EditText) carVINBasicActivity.findCachedView(R.id.edt_dist);
                // An empty or non-numeric field leaves every setting as it was: all are checked first.
                if (!ImageUtils.tuningFieldsAreNumbers(carVINBasicActivity)) {
                    return;
                }
                // parseInt runs only after the check above has passed. For example, "120" in
                // edt_dist sets distance to 120.
                carVINBasicActivity.distance = Integer.parseInt(edt_dist.getText().toString());
                CarVINBasicActivity carVINBasicActivity2 = (CarVINBasicActivity) this.$this;
                EditText edt_min_w = (EditText) carVINBasicActivity2.findCachedView(R.id.edt_min_w);
                // Each field is assigned on its own, in order: distance, minWidth, maxWidth,
                // minHeight, then maxHeight. For example, "40" in edt_min_w sets minWidth to 40.
                carVINBasicActivity2.minWidth = Integer.parseInt(edt_min_w.getText().toString());
                CarVINBasicActivity carVINBasicActivity3 = (CarVINBasicActivity) this.$this;
                EditText edt_max_w = (EditText) carVINBasicActivity3.findCachedView(R.id.edt_max_w);
                carVINBasicActivity3.maxWidth = Integer.parseInt(edt_max_w.getText().toString());
                CarVINBasicActivity carVINBasicActivity4 = (CarVINBasicActivity) this.$this;
                EditText edt_min_h = (EditText) carVINBasicActivity4.findCachedView(R.id.edt_min_h);
                carVINBasicActivity4.minHeight = Integer.parseInt(edt_min_h.getText().toString());
                CarVINBasicActivity carVINBasicActivity5 = (CarVINBasicActivity) this.$this;
                EditText edt_max_h = (EditText) carVINBasicActivity5.findCachedView(R.id.edt_max_h);
                carVINBasicActivity5.maxHeight = Integer.parseInt(edt_max_h.getText().toString());
                CarVINBasicActivity carVINBasicActivity6 = (CarVINBasicActivity) this.$this;
                CheckBox cb_invert = (CheckBox) carVINBasicActivity6.findCachedView(R.id.cb_invert);
                // The checkbox state is copied whatever it is, and only after all the numeric
                // fields have been stored.
                carVINBasicActivity6.invertColors = cb_invert.isChecked();
            } else if (i == 2) {
                ((CarVINBasicActivity) this.$this).setResult(Activity.RESULT_CANCELED);
                ((CarVINBasicActivity) this.$this).finish();
            } else {
                // Any id other than 0, 1 or 2 throws here.
                throw null;
            }
        } else {
            ((CarVINBasicActivity) this.$this).started = true;
        }
    }
}
