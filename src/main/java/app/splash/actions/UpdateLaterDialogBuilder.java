/*
 * Alert-builder block for an update dialog that can be put off. The positive button, labeled with
 * the update string, goes to DialogClickCallback code 5. The negative button, labeled with the
 * later string, goes to code 6. Both callbacks receive this builder.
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

public final class UpdateLaterDialogBuilder extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
    public final SplashFragment fragment;
    /**
     * Held with the fragment but not read within this class.
     */
    public final DtoCheckApi checkApi;

    public UpdateLaterDialogBuilder(SplashFragment splashFragment, DtoCheckApi dtoCheckApi) {
        super(1);
        this.fragment = splashFragment;
        this.checkApi = dtoCheckApi;
    }

    @Override
    public Unit invoke(AlertBuilder<? extends DialogInterface> obj) {
        AlertBuilder<? extends DialogInterface> builder = obj;
        // A null builder adds neither button, calls h.f and then throws a NullPointerException.
        if (builder != null) {
            String text = this.fragment.getString(sk.melroza.R.string.update);
            h.b(text, "getString(R.string.update)");
            builder.positiveButton(text, new DialogClickCallback(5, this));
            // The label variable is reused, so the positive button must be added before it is
            // overwritten with the later string.
            text = this.fragment.getString(sk.melroza.R.string.later);
            h.b(text, "getString(R.string.later)");
            DialogClickCallback laterCallback = new DialogClickCallback(6, this);
            // The later button is added as the negative button.
            builder.negativeButton(text, laterCallback);
            return Unit.INSTANCE;
        }
        h.f("$receiver");
        throw null;
    }
}
