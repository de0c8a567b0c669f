// Stand-in for com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler (Firebase ML Vision cloud labelling,
// a cloud service that is not rebuilt): it recognises nothing, so every image gets an empty label list.
package com.google.firebase.ml.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;
import java.util.List;

public final class FirebaseVisionImageLabeler {
    public FirebaseVisionImageLabeler() {
    }

    public Task<List<FirebaseVisionImageLabel>> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(Collections.emptyList());
    }
}
