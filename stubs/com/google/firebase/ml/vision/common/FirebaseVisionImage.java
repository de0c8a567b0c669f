// Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionImage (Firebase ML Vision, not served).
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

/**
 * The bitmap is kept but never read, as the labeler here ignores images.
 */
public final class FirebaseVisionImage {
    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }
}
