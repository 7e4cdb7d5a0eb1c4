/* Stand-in for Firebase Realtime Database's reference (see FirebaseDatabase): reads the whole tree at each listen. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String file;
    private final String path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(file, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the tree once and answers on the main thread, as the real client does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        try {
            if (file == null) {
                throw new IllegalStateException("no config file: set -D" + FirebaseDatabase.CONFIG_FILE_PROPERTY);
            }
            // The file is read afresh on the calling thread, unlike the real client, which fetches
            // in the background; any failure, even malformed JSON, reaches onCancelled.
            Object root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            snapshot = new DataSnapshot(root).child(path);
        } catch (Exception e) {
            error = new DatabaseError(e.toString());
        }
        DataSnapshot result = snapshot;
        DatabaseError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.onCancelled(failure);
            } else {
                listener.onDataChange(result);
            }
        });
    }
}
