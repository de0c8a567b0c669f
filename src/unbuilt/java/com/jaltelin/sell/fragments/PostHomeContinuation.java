/*
 * Continues a Play services Task into PostHomePage's update or add result handler with the
 * captured dialog and page; the handler's return value becomes the chained task's result.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostHomeContinuation implements com.google.android.gms.tasks.Continuation {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostHomePage page;

    public PostHomeContinuation(AlertDialog dialog, PostHomePage page, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // Only 0 means update; every other kind means add.
        switch (kind) {
            case 0:
                return PostHomePage.updateProductResult(dialog, page, task);
            default:
                return PostHomePage.addProductResult(dialog, page, task);
        }
    }
}
