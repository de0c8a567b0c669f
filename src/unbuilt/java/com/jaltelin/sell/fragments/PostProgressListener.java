/*
 * Forwards Firebase Storage progress snapshots and a captured one-argument Kotlin callback to
 * image-upload progress handlers on three posting pages.
 */
package com.jaltelin.sell.fragments;

import kotlin.jvm.functions.Function1;

public final class PostProgressListener implements com.google.firebase.storage.OnProgressListener {
    // Selects which handler the progress is forwarded to.
    public final int kind;
    public final Function1 callback;

    public PostProgressListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onProgress(Object snapshot) {
        // Kind 0 is the other-items page update; 1 and 2 are the vehicle first upload and update;
        // 3 is the yard first upload; any other value falls to the yard update handler.
        switch (kind) {
            case 0:
                PostOtherItemsPage.invokeUpdateImageCallback(snapshot, callback);
                return;
            case 1:
                PostVehiclePage.onImageUploadProgress(snapshot, callback);
                return;
            case 2:
                PostVehiclePage.onUpdatedImageUploadProgress(snapshot, callback);
                return;
            case 3:
                PostYardPage.onImageUploadProgress(snapshot, callback);
                return;
            default:
                PostYardPage.onUpdatedImageUploadProgress(snapshot, callback);
                return;
        }
    }
}
