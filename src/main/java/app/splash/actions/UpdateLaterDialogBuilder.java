package app.splash.actions;

import android.content.DialogInterface;

import i0.l;
import i0.p.c.h;
import i0.p.c.i;

import app.dto.DtoCheckApi;

import sk.melroza.ui.splash.SplashFragment;

import unnamed.DialogClickCallback;
import unnamed.DialogClickListener;

/**
 * Optional-update dialog: it gets an update button (variant 5) and a later button (variant 6).
 */
public final class UpdateLaterDialogBuilder extends i implements i0.p.b.b<n0.b.a.a<? extends DialogInterface>, l> {
    public final SplashFragment fragment;
    public final DtoCheckApi checkApi;

    public UpdateLaterDialogBuilder(SplashFragment splashFragment, DtoCheckApi dtoCheckApi) {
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
            builder.a(text, new DialogClickCallback(5, this));
            text = this.fragment.v(sk.melroza.R.string.later);
            h.b(text, "getString(R.string.later)");
            DialogClickCallback laterCallback = new DialogClickCallback(6, this);
            // The later button is set on the wrapped native builder and wrapped in
            // DialogClickListener 0 as the negative button.
            builder.a.setNegativeButton(text, new DialogClickListener(0, laterCallback));
            return l.a;
        }
        h.f("$receiver");
        throw null;
    }
}
