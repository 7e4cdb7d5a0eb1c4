package app.splash.actions;

import android.content.DialogInterface;

import i0.l;
import i0.p.c.h;
import i0.p.c.i;

import app.dto.DtoCheckApi;

import sk.melroza.ui.splash.SplashFragment;

import unnamed.DialogClickCallback;

/**
 * Forced-update dialog: it gets only an update button, with no way to defer.
 */
public final class UpdateDialogBuilder extends i implements i0.p.b.b<n0.b.a.a<? extends DialogInterface>, l> {
    public final SplashFragment fragment;
    public final DtoCheckApi checkApi;

    public UpdateDialogBuilder(SplashFragment splashFragment, DtoCheckApi dtoCheckApi) {
        super(1);
        this.fragment = splashFragment;
        this.checkApi = dtoCheckApi;
    }

    @Override
    public Object b(Object obj) {
        n0.b.a.a builder = (n0.b.a.a) obj;
        if (builder != null) {
            String text = this.fragment.v(sk.melroza.R.string.update);
            h.b(text, "getString(R.string.update)");
            // Variant 4 gets this builder, and through it the fragment and the DtoCheckApi it
            // holds.
            builder.a(text, new DialogClickCallback(4, this));
            return l.a;
        }
        h.f("$receiver");
        throw null;
    }
}
