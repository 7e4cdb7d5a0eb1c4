package unnamed;

import android.view.View;

import sk.melroza.ocr.CarVINBasicActivity;

/**
 * Click listener for the VIN result dialog. Ids 0 and 1 both dismiss the
 * CarVINBasicActivity.ResultDialog held in $receiver, so either button closes it. Any other id
 * throws a NullPointerException.
 */
public final class VinResultDialogClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $receiver;

    public VinResultDialogClickListener(int i, Object obj) {
        this.$id = i;
        this.$receiver = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                ((CarVINBasicActivity.ResultDialog) this.$receiver).dismiss();
            } else {
                throw null;
            }
        } else {
            ((CarVINBasicActivity.ResultDialog) this.$receiver).dismiss();
        }
    }
}
