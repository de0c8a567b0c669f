/*
 * Routes a task completion for a NotificationsViewModel to one of two static methods on that
 * class, passing the captured view model so the handler can act on it.
 */
package com.jaltelin.messages.viewmodels;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NotificationsTaskListener implements OnCompleteListener {
    public final NotificationsViewModel viewModel;
    public final int selector;

    public NotificationsTaskListener(NotificationsViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task task) {
        int selector = this.selector;
        NotificationsViewModel viewModel = this.viewModel;
        // Selector 0 goes to onProductLoaded and every other value to onUnclickedCountQueried, so
        // each task must be paired with the matching selector.
        switch (selector) {
            case 0:
                NotificationsViewModel.onProductLoaded(viewModel, task);
                return;
            default:
                NotificationsViewModel.onUnclickedCountQueried(viewModel, task);
                return;
        }
    }
}
