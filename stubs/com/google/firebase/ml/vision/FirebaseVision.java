// Stand-in for com.google.firebase.ml.vision.FirebaseVision (Firebase ML Vision, not served).
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler;

/**
 * The cloud labeler it returns calls no service and finds no labels, unlike the library's.
 */
public final class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    private FirebaseVision() {
    }

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionImageLabeler getCloudImageLabeler() {
        return new FirebaseVisionImageLabeler();
    }
}
