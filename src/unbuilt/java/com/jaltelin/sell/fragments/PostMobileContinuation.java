/*
 * Chains a Play services Task into PostMobilePage's add or update result handler with the captured
 * dialog and page, and returns that handler's value as the next task's result.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostMobileContinuation implements com.google.android.gms.tasks.Continuation {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostMobilePage page;

    public PostMobileContinuation(AlertDialog dialog, PostMobilePage page, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // Here 0 means add and any other value update, the reverse of PostHomeContinuation.
        switch (kind) {
            case 0:
                return PostMobilePage.handleAddProductResult(dialog, page, task);
            default:
                return PostMobilePage.handleUpdateProductResult(dialog, page, task);
        }
    }
}
