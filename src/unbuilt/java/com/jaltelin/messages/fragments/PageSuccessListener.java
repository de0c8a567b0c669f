/*
 * Passes a task's success result and the stored callback to one of two MessagesPage handlers
 * chosen by selector.
 */
package com.jaltelin.messages.fragments;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class PageSuccessListener implements OnSuccessListener {
    public final Function1 callback;
    public final int selector;

    public PageSuccessListener(int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        int selector = this.selector;
        Function1 callback = this.callback;
        // Selector 0 uses handleSuccess; all other values, including negatives, use
        // handleOtherSuccess, so a wrong selector silently changes the handler rather than
        // failing.
        switch (selector) {
            case 0:
                MessagesPage.handleSuccess(result, callback);
                return;
            default:
                MessagesPage.handleOtherSuccess(result, callback);
                return;
        }
    }
}
