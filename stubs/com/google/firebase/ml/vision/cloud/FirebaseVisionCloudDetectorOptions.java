// Stand-in for com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions (Firebase ML Vision, not served).
package com.google.firebase.ml.vision.cloud;

/**
 * Options are stored but never read: there are no getters, and no labeler here takes them.
 */
public final class FirebaseVisionCloudDetectorOptions {
    private final int modelType;
    private final int maxResults;

    private FirebaseVisionCloudDetectorOptions(int modelType, int maxResults) {
        this.modelType = modelType;
        this.maxResults = maxResults;
    }

    public static class Builder {
        private int modelType = 1;
        private int maxResults = 10;

        public Builder setModelType(int modelType) {
            this.modelType = modelType;
            return this;
        }

        public Builder setMaxResults(int maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        public FirebaseVisionCloudDetectorOptions build() {
            return new FirebaseVisionCloudDetectorOptions(modelType, maxResults);
        }
    }
}
