/*
 * Continues a Play services Task into PostOtherItemsPage's update or add completion handler with
 * the captured dialog and page, so that handler's return value becomes the chained task's result.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostOtherItemsContinuation implements com.google.android.gms.tasks.Continuation {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostOtherItemsPage page;

    public PostOtherItemsContinuation(AlertDialog dialog, PostOtherItemsPage page, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // 0 selects update; all other kinds select add.
        switch (kind) {
            case 0:
                return PostOtherItemsPage.onUpdateProductComplete(dialog, page, task);
            default:
                return PostOtherItemsPage.onAddProductComplete(dialog, page, task);
        }
    }
}
