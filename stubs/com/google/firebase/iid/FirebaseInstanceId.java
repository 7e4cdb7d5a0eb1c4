/*
 * Stand-in for firebase-iid's FirebaseInstanceId, the push-token service, which can't be had here (the
 * served one needs a FirebaseApp and Google Play services). It issues one random id and token per
 * process, i.e. per install of the host's fresh app, and returns them as a real play-services Task.
 * Setting: the system property "firebase.iid.error", when set, makes the request fail with an
 * IOException carrying that message (e.g. SERVICE_NOT_AVAILABLE, as without Play services).
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Fresh each process here; firebase-iid keeps the id stored across restarts.
     */
    private final String id = UUID.randomUUID().toString();
    private final String token = id + ":" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String error = System.getProperty("firebase.iid.error");
        if (error != null) {
            return Tasks.forException(new IOException(error));
        }
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
