/*
 * Hands a completed image Task of PostVehiclePage, plus the captured dialog and page, to the
 * first-upload or update URL handler chosen by kind.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostVehicleCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final PostVehiclePage page;
    public final AlertDialog dialog;

    public PostVehicleCompleteListener(int kind, AlertDialog alertDialog, PostVehiclePage page) {
        this.kind = kind;
        this.page = page;
        this.dialog = alertDialog;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // Called on success and failure alike; kind 0 is the first upload and any other value the
        // update.
        switch (kind) {
            case 0:
                PostVehiclePage.onImageUrlReady(dialog, page, task);
                return;
            default:
                PostVehiclePage.onUpdatedImageUrlReady(dialog, page, task);
                return;
        }
    }
}
