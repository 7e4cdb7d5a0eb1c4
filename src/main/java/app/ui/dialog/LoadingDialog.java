/*
 * Plain Dialog subclass that adds no behavior of its own beyond the base Dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context); 
    }
}
