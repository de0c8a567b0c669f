/*
 * Chains a Play services Task into PostTabletPage's add or update completion handler with the
 * captured dialog and page; the handler's return value becomes the continued task's result.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostTabletContinuation implements com.google.android.gms.tasks.Continuation {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostTabletPage page;

    public PostTabletContinuation(AlertDialog dialog, PostTabletPage page, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // 0 means add and any other value update, the same order as the mobile page.
        switch (kind) {
            case 0:
                return PostTabletPage.onAddProductComplete(dialog, page, task);
            default:
                return PostTabletPage.onUpdateProductComplete(dialog, page, task);
        }
    }
}
