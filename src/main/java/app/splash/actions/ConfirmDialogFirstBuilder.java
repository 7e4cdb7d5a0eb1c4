package app.splash.actions;

import android.content.DialogInterface;

import i0.l;
import i0.p.c.h;
import i0.p.c.i;

import sk.melroza.ui.splash.SplashFragment;

import unnamed.DialogClickCallback;

/**
 * Adds a confirm button that runs DialogClickCallback variant 1.
 */
public final class ConfirmDialogFirstBuilder extends i implements i0.p.b.b<n0.b.a.a<? extends DialogInterface>, l> {
    public final SplashFragment fragment;

    public ConfirmDialogFirstBuilder(SplashFragment splashFragment) {
        super(1);
        this.fragment = splashFragment;
    }

    @Override
    public Object b(Object obj) {
        n0.b.a.a builder = (n0.b.a.a) obj;
        if (builder != null) {
            String text = this.fragment.v(sk.melroza.R.string.confirm);
            h.b(text, "getString(R.string.confirm)");
            // Variant 1 separates this button's click handling from the other splash dialogs.
            builder.a(text, new DialogClickCallback(1, this));
            return l.a;
        }
        h.f("$receiver");
        throw null;
    }
}
