/*
 * Adapts a Play services Task continuation to one of two static update handlers, passing along the
 * dialog, coroutine scope and bottom-sheet state captured at construction. The kind fixed in the
 * constructor picks the handler, and whatever that handler returns becomes the result of the task
 * chained by continueWith.
 */
package com.jaltelin.profile.fragment;

import android.app.AlertDialog;

public final class ProfileInfoContinuation implements com.google.android.gms.tasks.Continuation {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final AlertDialog dialog;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.material.ModalBottomSheetState sheetState;

    public ProfileInfoContinuation(AlertDialog dialog, kotlinx.coroutines.CoroutineScope scope, androidx.compose.material.ModalBottomSheetState sheetState, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // Kind 0 goes to the first handler; every other value, including negatives, falls to the
        // default.
        switch (kind) {
            case 0:
                return EditProfileInfoPage$onCreateView$1$1$2$1$2$1$1$2$3$1.onUpdateFinished(dialog, scope, sheetState, task);
            default:
                return EditProfileInfoPage$onCreateView$1$1$2$1$6$1$1$3$1$1.onUpdateFinished(dialog, scope, sheetState, task);
        }
    }
}
