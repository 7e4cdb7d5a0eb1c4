/*
 * Failure listener for a sign-in task. It logs the exception as a warning and dismisses the
 * fragment's progress indicator. The provider passed to the constructor is not kept.
 */
package app.main.handlers;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.OAuthProvider;

import i0.p.c.h;

import sk.melroza.ui.main.MainFragment;

import timber.log.Timber;

public final class AuthFailureListener implements OnFailureListener {
    public final MainFragment fragment;

    public AuthFailureListener(MainFragment mainFragment, OAuthProvider provider) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        if (e != null) {
            Timber.w("activitySignIn:onFailure " + e);
            this.fragment.dismissProgress();
            return;
        }
        h.f("e");
        throw null;
    }
}
