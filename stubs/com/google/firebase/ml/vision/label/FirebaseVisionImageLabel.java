// Stand-in for com.google.firebase.ml.vision.label.FirebaseVisionImageLabel (Firebase ML Vision, not served).
package com.google.firebase.ml.vision.label;

/**
 * No labeler here ever makes one, so the app gets no labels.
 */
public final class FirebaseVisionImageLabel {
    private final String text;
    private final String entityId;
    private final float confidence;

    public FirebaseVisionImageLabel(String text, String entityId, float confidence) {
        this.text = text;
        this.entityId = entityId;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public String getEntityId() {
        return entityId;
    }

    public float getConfidence() {
        return confidence;
    }
}
