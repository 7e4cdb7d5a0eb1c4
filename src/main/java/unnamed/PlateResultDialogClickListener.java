/*
 * Click listener for the plate-number result dialog. Ids 0 and 1 both dismiss the
 * CarPlateNumberBasicActivity.ResultDialog held in $receiver, so either button closes it. Any
 * other id throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import sk.melroza.ocr.CarPlateNumberBasicActivity;

public final class PlateResultDialogClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $receiver;

    public PlateResultDialogClickListener(int i, Object obj) {
        this.$id = i;
        this.$receiver = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                ((CarPlateNumberBasicActivity.ResultDialog) this.$receiver).dismiss();
            } else {
                throw null;
            }
        } else {
            ((CarPlateNumberBasicActivity.ResultDialog) this.$receiver).dismiss();
        }
    }
}
