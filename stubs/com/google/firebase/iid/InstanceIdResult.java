/*
 * Stand-in for firebase-iid's InstanceIdResult: the push token service can't be had here (the served
 * firebase-iid needs a FirebaseApp and Google Play services).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
