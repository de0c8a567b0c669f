/*
 * Turns a task completion into a MessagesPage call, with the selector deciding both the handler
 * and the type the untyped target is cast to.
 */
package com.jaltelin.messages.fragments;

import android.content.DialogInterface;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PageTaskListener implements OnCompleteListener {
    /** A MessagesPage for selector 0, otherwise a DialogInterface. */
    public final Object target;
    public final int selector;

    public PageTaskListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        int selector = this.selector;
        Object target = this.target;
        // Selector 0 casts target to MessagesPage and any other value casts it to DialogInterface,
        // so a page stored with selector 1 throws ClassCastException before any handler runs.
        switch (selector) {
            case 0:
                MessagesPage.handlePageTaskComplete((MessagesPage) target, task);
                return;
            default:
                MessagesPage.handleDialogTaskComplete((DialogInterface) target, task);
                return;
        }
    }
}
