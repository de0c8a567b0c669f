/*
 * A failure listener that passes its dialog, activity and the task's exception to one of two
 * NewPostViewModel failure handlers, chosen by branch.
 */
package com.jaltelin.sell.viewmodels;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.tasks.OnFailureListener;

public final class DialogFailureListener implements OnFailureListener {
    public final int branch;
    public final AlertDialog dialog;
    public final Activity activity;

    public DialogFailureListener(AlertDialog d, Activity act, int branch) {
        this.branch = branch;
        dialog = d;
        activity = act;
    }

    @Override
    public void onFailure(Exception e) {
        switch (branch) {
            case 0:
                NewPostViewModel.onHomeImageUploadFailure(dialog, activity, e);
                break;
            // Every branch other than 0 reaches onImageUploadFailure.
            default:
                NewPostViewModel.onImageUploadFailure(dialog, activity, e);
                break;
        }
    }

}
