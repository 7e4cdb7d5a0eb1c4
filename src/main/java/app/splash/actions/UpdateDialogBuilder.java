/*
 * Alert-builder block for a splash update dialog. It adds one positive button labeled with the
 * update string and routes it to DialogClickCallback with code 4 and this builder. The DtoCheckApi
 * given at construction is kept in checkApi but not read in this class.
 */
package app.splash.actions;

import android.content.DialogInterface;

import kotlin.Unit;
import i0.p.c.h;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

import app.dto.DtoCheckApi;

import sk.melroza.ui.splash.SplashFragment;

import unnamed.DialogClickCallback;

public final class UpdateDialogBuilder extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
    public final SplashFragment fragment;
    public final DtoCheckApi checkApi;

    public UpdateDialogBuilder(SplashFragment splashFragment, DtoCheckApi dtoCheckApi) {
        super(1);
        this.fragment = splashFragment;
        this.checkApi = dtoCheckApi;
    }

    @Override
    public Unit invoke(AlertBuilder<? extends DialogInterface> obj) {
        AlertBuilder<? extends DialogInterface> builder = obj;
        // A null builder calls h.f and then throws a NullPointerException.
        if (builder != null) {
            String text = this.fragment.getString(sk.melroza.R.string.update);
            h.b(text, "getString(R.string.update)");
            builder.positiveButton(text, new DialogClickCallback(4, this));
            return Unit.INSTANCE;
        }
        h.f("$receiver");
        throw null;
    }
}
