/*
 * Routes a dialog button click to a check-out or cancel handler for BoostProductActivity, carrying
 * along the pack Intent and the dialog captured when the listener was built. Kinds 0 and 1 use the
 * first pair of handlers; 2 and any other value use the second pair.
 */
package com.jaltelin.sell.activities;

import android.content.DialogInterface;
import android.content.Intent;

public final class BoostConfirmClickListener implements DialogInterface.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    public final android.content.Intent packIntent;
    public final BoostProductActivity activity;
    /**
     * Kept apart from the dialog passed to onClick, so each handler receives both the stored
     * dialog and the one that was clicked.
     */
    public final DialogInterface dialog;

    public BoostConfirmClickListener(Intent packIntent, BoostProductActivity activity, DialogInterface dialog, int kind) {
        this.kind = kind;
        this.packIntent = packIntent;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface clickedDialog, int which) {
        switch (kind) {
            case 0:
                BoostProductActivity$onCreate$2$1$2$3$7.onBoostCheckOut(packIntent, activity, dialog, clickedDialog, which);
                return;
            case 1:
                BoostProductActivity$onCreate$2$1$2$3$7.onBoostCheckOutCancelled(packIntent, activity, dialog, clickedDialog, which);
                return;
            case 2:
                BoostProductActivity$onCreate$4.onBoostCheckOut(packIntent, activity, dialog, clickedDialog, which);
                return;
            default:
                BoostProductActivity$onCreate$4.onBoostCheckOutCancelled(packIntent, activity, dialog, clickedDialog, which);
                return;
        }
    }
}
