/*
 * Receives the exception from a failed image-storage Task and passes it, with the captured dialog
 * and page, to PostVehiclePage's first-upload or update failure handler.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostVehicleFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    // Selects which handler the failure is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostVehiclePage page;

    public PostVehicleFailureListener(int kind, AlertDialog dialog, PostVehiclePage page) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public void onFailure(Exception e) {
        // Runs only on failure; kind 0 picks the first-upload handler and anything else the update
        // one.
        switch (kind) {
            case 0:
                PostVehiclePage.onImageStorageFailure(dialog, page, e);
                return;
            default:
                PostVehiclePage.onUpdateImageStorageFailure(dialog, page, e);
                return;
        }
    }
}
