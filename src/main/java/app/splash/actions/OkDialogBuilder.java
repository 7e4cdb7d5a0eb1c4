package app.splash.actions;

import android.content.DialogInterface;

import i0.l;
import i0.p.c.h;
import i0.p.c.i;

import sk.melroza.ui.splash.SplashFragment;

import unnamed.DialogClickCallback;

/**
 * Adds a single OK button with a fixed Korean label. The click runs variant 3.
 */
public final class OkDialogBuilder extends i implements i0.p.b.b<n0.b.a.a<? extends DialogInterface>, l> {
    public final SplashFragment fragment;

    public OkDialogBuilder(SplashFragment splashFragment) {
        super(1);
        this.fragment = splashFragment;
    }

    @Override
    public Object b(Object obj) {
        n0.b.a.a builder = (n0.b.a.a) obj;
        if (builder != null) {
            // The label is hard-coded here rather than read from resources.
            builder.a("확인", new DialogClickCallback(3, this));
            return l.a;
        }
        h.f("$receiver");
        throw null;
    }
}
