/*
 * Forwards a completed follow-related Task, with the captured view model and user, to one of two
 * static FollowViewModel handlers selected by kind.
 */
package com.jaltelin.profile.viewmodel;

import com.jaltelin.common.model.User;

public final class FollowCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final FollowViewModel viewModel;
    public final User user;

    public FollowCompleteListener(FollowViewModel viewModel, User user, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.user = user;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // onComplete fires for successful and failed tasks alike, so both handlers see either
        // outcome; kind 0 takes the first path and any other value the delete path.
        switch (kind) {
            case 0:
                FollowViewModel.onFollowTaskComplete(viewModel, user, task);
                return;
            default:
                FollowViewModel.deleteFollowDocuments(viewModel, user, task);
                return;
        }
    }
}
