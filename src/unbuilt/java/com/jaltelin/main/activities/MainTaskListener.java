/*
 * Routes a Task completion to static handlers that receive only the task, since no other state is
 * captured. Selector 0 goes to MainActivity.ignoreStartTask, 1 goes to ignoreResumeTask, and any
 * other value goes to NotificationsViewModel.onDeleteComplete.
 */
package com.jaltelin.main.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jaltelin.messages.viewmodels.NotificationsViewModel;

// Routes the completed task to the handler chosen by selector.
public final class MainTaskListener implements OnCompleteListener {

    public final int selector;

    public MainTaskListener(int i) {
        this.selector = i;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.selector) {
            case 0:
                MainActivity.ignoreStartTask(task);
                break;
            case 1:
                MainActivity.ignoreResumeTask(task);
                break;
            // Every value other than 0 and 1 lands on the notifications delete handler.
            default:
                NotificationsViewModel.onDeleteComplete(task);
                break;
        }
    }
}
