/*
 * Continues a Play services Task into PostVehiclePage's add or update result handler with the
 * captured dialog and page, returning its value as the chained task's result.
 */
package com.jaltelin.sell.fragments;

import android.app.AlertDialog;

public final class PostVehicleContinuation implements com.google.android.gms.tasks.Continuation {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final PostVehiclePage page;

    /**
     * Unlike the home, mobile and tablet continuations, this constructor takes kind first; 0 means
     * add and any other value update.
     */
    public PostVehicleContinuation(int kind, AlertDialog dialog, PostVehiclePage page) {
        this.kind = kind;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        switch (kind) {
            case 0:
                return PostVehiclePage.onAddProductResult(dialog, page, task);
            default:
                return PostVehiclePage.onUpdateProductResult(dialog, page, task);
        }
    }
}
