/*
 * Handles a failed Play services task for the web view client. Every exception is logged as an
 * error. A toast is shown from the main fragment's activity only when the exception's text
 * contains SERVICE_NOT_AVAILABLE.
 */
package app.main.handlers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;

import sk.melroza.R;

import timber.log.Timber;

public final class GooglePlayErrorListener implements OnFailureListener {
    public final CarpetWebViewClient webViewClient;

    public GooglePlayErrorListener(CarpetWebViewClient carpetWebViewClient) {
        this.webViewClient = carpetWebViewClient;
    }

    @Override
    public final void onFailure(Exception exc) {
        // A null exception skips the log, calls h.f and then throws a NullPointerException.
        if (exc != null) {
            Timber.e("token: " + exc);
            // Only SERVICE_NOT_AVAILABLE (Play services missing) shows the toast. Any other exception is
            // only logged.
            if (exc.toString().contains("SERVICE_NOT_AVAILABLE")) {
                Fragment mainFragment = this.webViewClient.mainFragment;
                String message = mainFragment.getString(R.string.run_googleplay_store);
                i0.p.c.h.b(message, "getString(R.string.run_googleplay_store)");
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the failure arrives.
                FragmentActivity activity = mainFragment.requireActivity();
                i0.p.c.h.b(activity, "requireActivity()");
                Toast makeText = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                makeText.show();
                i0.p.c.h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
            }
            return;
        }
        i0.p.c.h.f("it");
        throw null;
    }
}
