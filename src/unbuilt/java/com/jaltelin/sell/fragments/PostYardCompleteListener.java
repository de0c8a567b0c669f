/*
 * Hands a completed image-upload Task of PostYardPage, with the captured dialog and page, to the
 * first-upload or update handler chosen by kind.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostYardCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final PostYardPage page;
    public final AlertDialog dialog;

    public PostYardCompleteListener(int kind, AlertDialog alertDialog, PostYardPage page) {
        this.kind = kind;
        this.page = page;
        this.dialog = alertDialog;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // onComplete also runs for failed tasks, so the handler receives either outcome; kind 0 is
        // the first upload and any other value the update.
        switch (kind) {
            case 0:
                PostYardPage.onImageUploadSuccess(dialog, page, task);
                return;
            default:
                PostYardPage.onUpdatedImageUploadSuccess(dialog, page, task);
                return;
        }
    }
}
