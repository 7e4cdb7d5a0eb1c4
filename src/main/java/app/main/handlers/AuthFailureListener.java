package app.main.handlers;

import b0.e.c.o.x;

import i0.p.c.h;

import sk.melroza.ui.main.MainFragment;

/**
 * Sign-in failure: it logs the exception and closes the progress indicator so the screen is not
 * left waiting.
 */
public final class AuthFailureListener implements b0.e.a.b.k.d {
    public final MainFragment fragment;

    public AuthFailureListener(MainFragment mainFragment, x provider) {
        this.fragment = mainFragment;
    }

    @Override
    public final void d(Exception e) {
        if (e != null) {
            q0.a.b.d("activitySignIn:onFailure " + e);
            this.fragment.dismissProgress();
            return;
        }
        h.f("e");
        throw null;
    }
}
