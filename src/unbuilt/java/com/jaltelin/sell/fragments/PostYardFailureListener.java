/*
 * Passes the exception from a failed image-upload Task, with the captured dialog and page, to
 * PostYardPage's first-upload or update failure handler.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostYardFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    // Selects which handler the failure is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostYardPage page;

    public PostYardFailureListener(int kind, AlertDialog dialog, PostYardPage page) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public void onFailure(Exception e) {
        // Runs only when the task fails; kind 0 picks the first upload and any other value the
        // update.
        switch (kind) {
            case 0:
                PostYardPage.onImageUploadFailure(dialog, page, e);
                return;
            default:
                PostYardPage.onUpdatedImageUploadFailure(dialog, page, e);
                return;
        }
    }
}
