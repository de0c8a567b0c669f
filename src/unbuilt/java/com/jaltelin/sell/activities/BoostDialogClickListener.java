/*
 * Dispatches boost-flow dialog clicks to eight static handlers on two handler classes, passing the
 * pack Intent, activity, dialog and which value. Kinds 0 to 3 map to option-selected, pack, cancel
 * and dismiss on the first class; kinds 4 to 6 and the default map to the same four roles on the
 * second.
 */
package com.jaltelin.sell.activities;

import android.content.DialogInterface;
import android.content.Intent;

public final class BoostDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    public final android.content.Intent packIntent;
    public final BoostProductActivity activity;

    public BoostDialogClickListener(Intent packIntent, BoostProductActivity activity, int kind) {
        this.kind = kind;
        this.packIntent = packIntent;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the button constant or list index Android supplies and is forwarded untouched;
        // for example kind 5 with which 2 calls the second class's pack handler with 2.
        switch (kind) {
            case 0:
                BoostProductActivity$onCreate$2$1$2$3$7.onBoostOptionSelected(packIntent, activity, dialog, which);
                return;
            case 1:
                BoostProductActivity$onCreate$2$1$2$3$7.onBoostPackClicked(packIntent, activity, dialog, which);
                return;
            case 2:
                BoostProductActivity$onCreate$2$1$2$3$7.onBoostCancelClicked(packIntent, activity, dialog, which);
                return;
            case 3:
                BoostProductActivity$onCreate$2$1$2$3$7.onBoostDismissClicked(packIntent, activity, dialog, which);
                return;
            case 4:
                BoostProductActivity$onCreate$4.onBoostOptionSelected(packIntent, activity, dialog, which);
                return;
            case 5:
                BoostProductActivity$onCreate$4.onBoostPackClicked(packIntent, activity, dialog, which);
                return;
            case 6:
                BoostProductActivity$onCreate$4.onBoostCancelClicked(packIntent, activity, dialog, which);
                return;
            default:
                BoostProductActivity$onCreate$4.onBoostDismissClicked(packIntent, activity, dialog, which);
                return;
        }
    }

    /**
     * Gives the same result as the other constructor with its first two arguments swapped; both
     * set every field.
     */
    public BoostDialogClickListener(BoostProductActivity activity, Intent packIntent, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.packIntent = packIntent;
    }
}
