/*
 * A task-completion listener that forwards its view model, dialog and the finished task to one of
 * two NewPostViewModel handlers, chosen by branch.
 */
package com.jaltelin.sell.viewmodels;

import android.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DialogCompleteListener implements OnCompleteListener {
    public final int branch;
    public final NewPostViewModel viewModel;
    public final AlertDialog dialog;

    public DialogCompleteListener(NewPostViewModel vm, AlertDialog d, int branch) {
        this.branch = branch;
        viewModel = vm;
        dialog = d;
    }

    /**
     * Runs once the task finishes, whether it succeeded or failed, so each handler must check the
     * task itself.
     */
    @Override
    public void onComplete(Task task) {
        switch (branch) {
            case 0:
                NewPostViewModel.onHomeImageUploadComplete(viewModel, dialog, task);
                break;
            default:
                NewPostViewModel.onImageUploadComplete(viewModel, dialog, task);
                break;
        }
    }

}
