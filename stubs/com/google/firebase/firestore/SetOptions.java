// Stand-in for Cloud Firestore's SetOptions (see FirebaseFirestore): merge() keeps the fields a write does not name.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
