/*
 * Continues a Play services Task into PostYardPage's add or update completion handler with the
 * captured dialog and page, so the handler's return value becomes the chained task's result.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostYardContinuation implements com.google.android.gms.tasks.Continuation {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostYardPage page;

    public PostYardContinuation(int kind, AlertDialog dialog, PostYardPage page) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // 0 selects add; every other kind selects update.
        switch (kind) {
            case 0:
                return PostYardPage.onAddProductComplete(dialog, page, task);
            default:
                return PostYardPage.onUpdateProductComplete(dialog, page, task);
        }
    }
}
