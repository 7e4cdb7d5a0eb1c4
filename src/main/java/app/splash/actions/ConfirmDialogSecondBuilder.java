/*
 * Alert-builder block for the splash fragment that adds a single positive button with the confirm
 * string as its label. It passes this builder to DialogClickCallback with code 2, so the click is
 * routed differently from the first confirm builder.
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

public final class ConfirmDialogSecondBuilder extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
    public final SplashFragment fragment;

    public ConfirmDialogSecondBuilder(SplashFragment splashFragment) {
        // Arity 1 matches invoke's single AlertBuilder argument.
        super(1);
        this.fragment = splashFragment;
    }

    @Override
    public Unit invoke(AlertBuilder<? extends DialogInterface> obj) {
        AlertBuilder<? extends DialogInterface> builder = obj;
        // With a null builder, h.f is called and a NullPointerException is thrown instead of a
        // button being added.
        if (builder != null) {
            String text = this.fragment.getString(sk.melroza.R.string.confirm);
            h.b(text, "getString(R.string.confirm)");
            builder.positiveButton(text, new DialogClickCallback(2, this));
            return Unit.INSTANCE;
        }
        h.f("$receiver");
        throw null;
    }
}
