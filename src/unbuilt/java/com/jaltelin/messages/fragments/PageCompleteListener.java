/*
 * Forwards a finished task to one of four static handlers across InboxPage and MessagesPage,
 * picked by the constructor's selector; the listener holds no other state.
 */
package com.jaltelin.messages.fragments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PageCompleteListener implements OnCompleteListener {
    public final int selector;

    public PageCompleteListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onComplete(Task task) {
        // 0 and 1 go to InboxPage code, 2 to handleTaskComplete, and any other value, such as 3 or
        // 9, to handleOtherTaskComplete.
        switch (selector) {
            case 0:
                InboxPage$onCreateView$1$1.onTaskComplete(task);
                return;
            case 1:
                InboxPage.onStatusWritten(task);
                return;
            case 2:
                MessagesPage.handleTaskComplete(task);
                return;
            default:
                MessagesPage.handleOtherTaskComplete(task);
                return;
        }
    }
}
