/*
 * Acts as the shared continuation for storage uploads across the messages, profile and selling
 * screens. It forwards the finished upload task, together with a dialog and a StorageReference, to
 * a screen-specific handler. The selector picks among nine static handlers, and the handler's
 * return value becomes the continuation's result.
 */
package com.jaltelin.messages.fragments;

import android.app.AlertDialog;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.jaltelin.profile.fragment.ProfilePage;
import com.jaltelin.sell.fragments.PostOtherItemsPage;
import com.jaltelin.sell.fragments.PostVehiclePage;
import com.jaltelin.sell.fragments.PostYardPage;
import com.jaltelin.sell.viewmodels.NewPostViewModel;

public final class StorageUploadContinuation implements Continuation {
    /**
     * Values 0 to 7 each map to their own handler; 8 and any value outside 0..7 reach
     * NewPostViewModel.resolveDownloadUrl.
     */
    public final int selector;
    public final AlertDialog dialog;
    public final StorageReference storageRef;

    public StorageUploadContinuation(AlertDialog dialog, StorageReference storageRef, int selector) {
        this.selector = selector;
        this.dialog = dialog;
        this.storageRef = storageRef;
    }

    @Override
    public final Object then(Task task) {
        int selector = this.selector;
        StorageReference storageRef = this.storageRef;
        AlertDialog dialog = this.dialog;
        // 3 and 4 both target PostVehiclePage but different methods, and 5 and 6 likewise both
        // target PostYardPage, so neighbouring numbers are not interchangeable.
        switch (selector) {
            case 0:
                return MessagesPage.continueWithDownloadUrl(dialog, storageRef, task);
            case 1:
                return ProfilePage.continueUploadTask(dialog, storageRef, task);
            case 2:
                return PostOtherItemsPage.getDownloadUrlOrDismiss(dialog, storageRef, task);
            case 3:
                return PostVehiclePage.getDownloadUrlOrFail(dialog, storageRef, task);
            case 4:
                return PostVehiclePage.getDownloadUrlTask(dialog, storageRef, task);
            case 5:
                return PostYardPage.fetchDownloadUrl(dialog, storageRef, task);
            case 6:
                return PostYardPage.getDownloadUrlOrFail(dialog, storageRef, task);
            case 7:
                return NewPostViewModel.resolveHomeDownloadUrl(dialog, storageRef, task);
            default:
                return NewPostViewModel.resolveDownloadUrl(dialog, storageRef, task);
        }
    }
}
