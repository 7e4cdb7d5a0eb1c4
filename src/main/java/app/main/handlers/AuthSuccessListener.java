/*
 * Success listener for a sign-in task. It first dismisses the fragment's progress indicator, then
 * logs the signed-in user from the AuthResult, then calls sendAppleLoginInfo on the fragment. The
 * provider argument is accepted but not stored.
 */
package app.main.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.OAuthProvider;

import i0.p.c.h;

import sk.melroza.ui.main.MainFragment;

import timber.log.Timber;

public final class AuthSuccessListener<TResult> implements OnSuccessListener<AuthResult> {
    public final MainFragment fragment;

    public AuthSuccessListener(MainFragment mainFragment, OAuthProvider provider) {
        this.fragment = mainFragment;
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        this.fragment.dismissProgress();
        h.b(authResult, "authResult");
        Timber.d("activitySignIn:onSuccess:" + authResult.getUser());
        this.fragment.sendAppleLoginInfo();
    }
}
