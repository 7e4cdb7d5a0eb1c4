/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth), used for Apple sign-in: a sign-in
 * service, not rebuilt; nothing here reaches Firebase or Apple. A provider sign-in signs in the user a run
 * sets up with system properties, and fails when there is none:
 *   firebase.auth.uid    the user id the sign-in returns (absent: the sign-in fails);
 *   firebase.auth.email  that user's e-mail, firebase.auth.name  that user's name (both optional).
 * Results are real play-services Tasks.
 */
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * The activity is ignored here. Firebase uses it to start the provider's sign-in flow.
     */
    public synchronized Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        String uid = System.getProperty("firebase.auth.uid");
        if (uid == null || uid.isEmpty()) {
            return Tasks.forException(new FirebaseException("sign-in with " + provider.getProviderId() + " was not completed"));
        }
        final FirebaseUser user = new FirebaseUser(uid, System.getProperty("firebase.auth.email"),
                System.getProperty("firebase.auth.name"));
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
