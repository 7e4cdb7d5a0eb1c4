/*
 * Click handler for the main web screen. Id 0 reloads the wvMain WebView and then hides the error
 * view. Id 1 exits through MainFragment.exitApp. Any other id throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import sk.melroza.R;

import sk.melroza.ui.main.MainFragment;

public final class MainWebClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $it;

    public MainWebClickListener(int i, Object obj) {
        this.$id = i;
        this.$it = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$id;
        if (i == 0) {
            ((WebView) ((MainFragment) this.$it).getCachedView(R.id.wvMain)).reload();
            ((MainFragment) this.$it).showErrorView(false);
        } else if (i == 1) {
            MainFragment.exitApp((MainFragment) this.$it);
        } else {
            throw null;
        }
    }
}
