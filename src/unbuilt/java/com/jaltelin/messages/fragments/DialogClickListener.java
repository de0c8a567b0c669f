/*
 * Routes a dialog button press to one of three static MessagesPage handlers picked by the selector
 * fixed at construction.
 */
package com.jaltelin.messages.fragments;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;

    public DialogClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Selectors 0 and 1 have their own handlers; every other value, for example 2 or 5,
        // reaches handleDefaultDialogClick, so the default branch also absorbs unexpected
        // selectors.
        switch (selector) {
            case 0:
                MessagesPage.handleDialogClick(dialog, which);
                return;
            case 1:
                MessagesPage.handleOtherDialogClick(dialog, which);
                return;
            default:
                MessagesPage.handleDefaultDialogClick(dialog, which);
                return;
        }
    }
}
