package app.main.handlers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import sk.melroza.R;

/**
 * Shows a toast asking the user to run the Play Store when the service is unavailable.
 */
public final class GooglePlayErrorListener implements b0.e.a.b.k.d {
    public final CarpetWebViewClient webViewClient;

    public GooglePlayErrorListener(CarpetWebViewClient carpetWebViewClient) {
        this.webViewClient = carpetWebViewClient;
    }

    @Override
    public final void d(Exception exc) {
        if (exc != null) {
            q0.a.b.b("token: " + exc);
            // The match needs a trailing space after SERVICE_NOT_AVAILABLE. Any other exception is
            // only logged.
            if (i0.u.g.a(exc.toString(), "SERVICE_NOT_AVAILABLE ", false, 2)) {
                Fragment mainFragment = this.webViewClient.mainFragment;
                String message = mainFragment.v(R.string.run_googleplay_store);
                i0.p.c.h.b(message, "getString(R.string.run_googleplay_store)");
                a0.n.d.i activity = mainFragment.k0();
                i0.p.c.h.b(activity, "requireActivity()");
                Toast makeText = Toast.makeText(activity, message, 0);
                makeText.show();
                i0.p.c.h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
            }
            return;
        }
        i0.p.c.h.f("it");
        throw null;
    }
}
