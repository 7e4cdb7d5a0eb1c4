package app.splash.actions;

import android.content.DialogInterface;

import i0.l;
import i0.p.c.h;
import i0.p.c.i;

import sk.melroza.ui.splash.SplashFragment;

import unnamed.DialogClickCallback;

/**
 * Adds a confirm button that runs DialogClickCallback variant 2.
 */
public final class ConfirmDialogSecondBuilder extends i implements i0.p.b.b<n0.b.a.a<? extends DialogInterface>, l> {
    public final SplashFragment fragment;

    public ConfirmDialogSecondBuilder(SplashFragment splashFragment) {
        super(1);
        this.fragment = splashFragment;
    }

    @Override
    public Object b(Object obj) {
        n0.b.a.a builder = (n0.b.a.a) obj;
        if (builder != null) {
            String text = this.fragment.v(sk.melroza.R.string.confirm);
            h.b(text, "getString(R.string.confirm)");
            // Variant 2 is used so this dialog's click is handled apart from the first confirm
            // dialog.
            builder.a(text, new DialogClickCallback(2, this));
            return l.a;
        }
        h.f("$receiver");
        throw null;
    }
}
