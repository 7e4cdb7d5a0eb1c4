/*
 * Returns a result from EstimateActivity: each kind writes a "status" extra into the
 * caller-supplied Intent, sets it with RESULT_OK and finishes. Kinds 0 and 1 both write
 * "estimate", kind 2 writes "complete" and kind 3 writes "part". Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import sk.melroza.ui.imageview.EstimateActivity;

public final class EstimateResultClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   /**
    * The Intent handed back to the caller. putExtra on the same key replaces an earlier status, so
    * repeated clicks leave only the last one.
    */
   public final Object result;

   public EstimateResultClickListener(int kind, Object target, Object result) {
      super();
      this.kind = kind;
      this.target = target;
      this.result = result;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind == 1) {
            ((Intent)this.result).putExtra("status", "estimate");
            ((EstimateActivity)this.target).setResult(Activity.RESULT_OK, (Intent)this.result);
            ((EstimateActivity)this.target).finish();
         } else if (kind == 2) {
            ((Intent)this.result).putExtra("status", "complete");
            ((EstimateActivity)this.target).setResult(Activity.RESULT_OK, (Intent)this.result);
            ((EstimateActivity)this.target).finish();
         } else if (kind == 3) {
            ((Intent)this.result).putExtra("status", "part");
            ((EstimateActivity)this.target).setResult(Activity.RESULT_OK, (Intent)this.result);
            ((EstimateActivity)this.target).finish();
         } else {
            throw null;
         }
      } else {
         ((Intent)this.result).putExtra("status", "estimate");
         ((EstimateActivity)this.target).setResult(Activity.RESULT_OK, (Intent)this.result);
         ((EstimateActivity)this.target).finish();
      }
   }
}
