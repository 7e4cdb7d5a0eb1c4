/*
 * One click listener type serves three actions on a CarPlateNumberBasicActivity, picked by kind at
 * construction. Kind 0 sets started, kind 1 copies the OCR tuning inputs into the activity's
 * fields, and kind 2 closes the screen with RESULT_CANCELED. target is cast to that activity on
 * every click, so any other object makes the click throw ClassCastException. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.config.ImageUtils;

import sk.melroza.R;

import i0.p.c.h;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

public final class CarPlateClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public CarPlateClickListener(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            } else {
               ((CarPlateNumberBasicActivity)this.target).setResult(Activity.RESULT_CANCELED);
               ((CarPlateNumberBasicActivity)this.target).finish();
            }
         } else {
            CarPlateNumberBasicActivity activity = (CarPlateNumberBasicActivity)this.target;
            EditText editText = (EditText)((CarPlateNumberBasicActivity)this.target).getCachedView(R.id.edt_dist);
            h.b(editText, "edt_dist");
            // Each field must hold a whole number; with empty or non-numeric text in any of them
            // none is applied, so all are checked first.
            if (!ImageUtils.tuningFieldsAreNumbers(activity)) {
               // Returning here leaves plateDistance, the four size bounds and invert unchanged,
               // so a bad field doesn't leave the values half applied.
               return;
            }
            // Fields are applied in a fixed order: distance, then min and max width, then min and
            // max height, then invert. Each view is looked up through getCachedView by its id.
            activity.plateDistance = Integer.parseInt(editText.getText().toString());
            activity = (CarPlateNumberBasicActivity)this.target;
            editText = (EditText)((CarPlateNumberBasicActivity)this.target).getCachedView(R.id.edt_min_w);
            h.b(editText, "edt_min_w");
            activity.minPlateWidth = Integer.parseInt(editText.getText().toString());
            activity = (CarPlateNumberBasicActivity)this.target;
            editText = (EditText)((CarPlateNumberBasicActivity)this.target).getCachedView(R.id.edt_max_w);
            h.b(editText, "edt_max_w");
            activity.maxPlateWidth = Integer.parseInt(editText.getText().toString());
            activity = (CarPlateNumberBasicActivity)this.target;
            editText = (EditText)((CarPlateNumberBasicActivity)this.target).getCachedView(R.id.edt_min_h);
            h.b(editText, "edt_min_h");
            activity.minPlateHeight = Integer.parseInt(editText.getText().toString());
            activity = (CarPlateNumberBasicActivity)this.target;
            editText = (EditText)((CarPlateNumberBasicActivity)this.target).getCachedView(R.id.edt_max_h);
            h.b(editText, "edt_max_h");
            activity.maxPlateHeight = Integer.parseInt(editText.getText().toString());
            activity = (CarPlateNumberBasicActivity)this.target;
            CheckBox invertBox = (CheckBox)((CarPlateNumberBasicActivity)this.target).getCachedView(R.id.cb_invert);
            h.b(invertBox, "cb_invert");
            // invert takes the checkbox state as is, with no check of its own, so it is applied
            // whenever the numeric fields pass.
            activity.invert = invertBox.isChecked();
         }
      } else {
         ((CarPlateNumberBasicActivity)this.target).started = true;
      }

   }
}
