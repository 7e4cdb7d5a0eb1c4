/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), the splash screen's config
 * server, which no registry here serves. It serves a JSON tree read from the file named by the system
 * property "melroza.config.file" (sample data: sample-config.json beside this file). No file, or one that can't
 * be read, is a failed read that reaches the listener's onCancelled.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String CONFIG_FILE_PROPERTY = "melroza.config.file";

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty(CONFIG_FILE_PROPERTY), "");
    }
}
