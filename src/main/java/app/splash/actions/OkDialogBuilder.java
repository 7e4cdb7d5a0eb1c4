/*
 * Alert-builder block that gives a splash dialog one positive button labeled 확인 ("OK"), routed to
 * DialogClickCallback with code 3 and this builder. Unlike the confirm builders, the label is a
 * literal, not a string resource.
 */
package app.splash.actions;

import android.content.DialogInterface;

import kotlin.Unit;
import i0.p.c.h;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

import sk.melroza.ui.splash.SplashFragment;

import unnamed.DialogClickCallback;

public final class OkDialogBuilder extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
    public final SplashFragment fragment;

    public OkDialogBuilder(SplashFragment splashFragment) {
        super(1);
        this.fragment = splashFragment;
    }

    @Override
    public Unit invoke(AlertBuilder<? extends DialogInterface> obj) {
        AlertBuilder<? extends DialogInterface> builder = obj;
        // A null builder calls h.f and then throws a NullPointerException.
        if (builder != null) {
            builder.positiveButton("확인", new DialogClickCallback(3, this));
            return Unit.INSTANCE;
        }
        h.f("$receiver");
        throw null;
    }
}
