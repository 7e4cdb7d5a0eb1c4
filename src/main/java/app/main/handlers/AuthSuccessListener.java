package app.main.handlers;

import b0.e.c.o.g0.b0_2;
import b0.e.c.o.x;

import i0.p.c.h;

import sk.melroza.ui.main.MainFragment;

/**
 * Sign-in success: it closes the progress indicator, logs the result, and sends the login
 * information on. The provider argument is accepted but not stored.
 */
public final class AuthSuccessListener<TResult> implements b0.e.a.b.k.e {
    public final MainFragment fragment;

    public AuthSuccessListener(MainFragment mainFragment, x provider) {
        this.fragment = mainFragment;
    }

    @Override
    public void c(Object obj) {
        b0.e.c.o.c authResult = (b0.e.c.o.c) obj;
        this.fragment.dismissProgress();
        h.b(authResult, "authResult");
        q0.a.b.a("activitySignIn:onSuccess:" + ((b0_2) authResult).f);
        this.fragment.sendAppleLoginInfo();
    }
}
