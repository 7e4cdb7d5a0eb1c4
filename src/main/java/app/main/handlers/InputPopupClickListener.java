/*
 * On a click, dismisses the fragment's "input_popup" first and only then opens the next popup.
 * That is the VIN-direct popup when vinDirect is true, or the plain VIN popup otherwise.
 */
package app.main.handlers;

import android.view.View;

import sk.melroza.ui.main.MainFragment;

public final class InputPopupClickListener implements View.OnClickListener {
    public final boolean vinDirect;
    public final MainFragment fragment;

    public InputPopupClickListener(MainFragment mainFragment, boolean z) {
        this.fragment = mainFragment;
        this.vinDirect = z;
    }

    @Override
    public final void onClick(View view) {
        MainFragment.dismissPopupBridge(this.fragment, "input_popup");
        if (this.vinDirect) {
            MainFragment.showVinDirectPopup(this.fragment);
        } else {
            MainFragment.showVinPopup(this.fragment);
        }
    }
}
