/*
 * Serves as one dialog click listener type for the splash screen dialogs and a profile page
 * dialog. The untyped target is cast according to the selector: 0 to 3 need a SplashActivity, for
 * the update-confirm, update-dismiss, retry and no-internet-exit buttons, and any other value
 * needs a ProfilePage. If a selector is paired with the wrong kind of target, the cast throws
 * ClassCastException on the first click, not at construction.
 */
package com.jaltelin.main.activities;

import android.content.DialogInterface;

import com.jaltelin.profile.fragment.ProfilePage;

// Routes a dialog button click to the handler chosen by selector; target is cast to the matching owner.
public final class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final int selector;
    public final Object target;

    public SplashDialogClickListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int selector = this.selector;
        Object obj = this.target;
        switch (selector) {
            case 0:
                SplashActivity.onUpdateConfirmed((SplashActivity) obj, dialogInterface, i);
                break;
            case 1:
                SplashActivity.onUpdateDismissed((SplashActivity) obj, dialogInterface, i);
                break;
            case 2:
                SplashActivity.onRetryConnection((SplashActivity) obj, dialogInterface, i);
                break;
            case 3:
                SplashActivity.onNoInternetExit((SplashActivity) obj, dialogInterface, i);
                break;
            // Every selector outside 0 to 3 casts the target to ProfilePage, so an unexpected
            // number with a SplashActivity target fails here.
            default:
                ProfilePage.onContactSupportConfirmed((ProfilePage) obj, dialogInterface, i);
                break;
        }
    }
}
