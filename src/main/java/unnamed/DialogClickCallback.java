/*
 * Dialog-button callback for the splash flow. $it is a SplashFragment or a dialog builder that
 * carries one, and the id picks the action. Ids 0, 1 and 3 close the host activity. Id 2
 * relaunches the fragment's coroutine. Ids 4 and 5 open the update URL from the builder's check
 * result, and id 6 makes the view model check for updates again.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import app.splash.actions.ConfirmDialogFirstBuilder;
import app.splash.actions.ConfirmDialogSecondBuilder;
import app.splash.actions.OkDialogBuilder;
import app.splash.actions.UpdateDialogBuilder;
import app.splash.actions.UpdateLaterDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sk.melroza.ui.splash.SplashFragment;
import sk.melroza.ui.splash.SplashViewModel;

public final class DialogClickCallback extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    public final int $id;
    public final Object $it;

    /**
     * $it must be the type the chosen id casts to: SplashFragment for 0, and the matching builder
     * for 1 to 6. Otherwise the click fails with a ClassCastException.
     */
    public DialogClickCallback(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$it = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(DialogInterface dialogInterface) {
        int i = this.$id;
        if (i == 0) {
            // getActivity returns null once the fragment is detached, so finish runs only while an
            // activity is attached.
            Activity activity = ((SplashFragment) this.$it).getActivity();
            if (activity != null) {
                activity.finish();
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            Activity activity = ((ConfirmDialogFirstBuilder) this.$it).fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            return Unit.INSTANCE;
        } else if (i == 2) {
            SplashFragment.launchCoroutine(((ConfirmDialogSecondBuilder) this.$it).fragment);
            return Unit.INSTANCE;
        } else if (i == 3) {
            Activity activity = ((OkDialogBuilder) this.$it).fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            return Unit.INSTANCE;
        } else if (i == 4) {
            // The URL is read through checkApi.checkUpdate when the button is pressed, so it
            // reflects the builder's state at click time.
            SplashFragment.openUrl(((UpdateDialogBuilder) this.$it).fragment, ((UpdateDialogBuilder) this.$it).checkApi.checkUpdate.url);
            return Unit.INSTANCE;
        } else if (i == 5) {
            SplashFragment.openUrl(((UpdateLaterDialogBuilder) this.$it).fragment, ((UpdateLaterDialogBuilder) this.$it).checkApi.checkUpdate.url);
            return Unit.INSTANCE;
        } else if (i == 6) {
            SplashFragment splashFragment = ((UpdateLaterDialogBuilder) this.$it).fragment;
            SplashViewModel splashViewModel = splashFragment.viewModel;
            splashViewModel.checkUpdate();
            return Unit.INSTANCE;
        } else {
            // Any id outside 0 to 6 throws here.
            throw null;
        }
    }
}
