/*
 * Hands a task's success result and the stored callback to one of two MessagesManager routines
 * picked by the selector.
 */
package com.jaltelin.messages.managers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class MessagesManagerSuccessListener implements OnSuccessListener {
    public final Function1 callback;
    public final int selector;

    public MessagesManagerSuccessListener(int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        int selector = this.selector;
        Function1 callback = this.callback;
        // Selector 0 goes to MessagesManager$sendMessage$1.invokeCallback and any other value to
        // MessagesManager.invokeCallback, two same-named methods on different classes.
        switch (selector) {
            case 0:
                MessagesManager$sendMessage$1.invokeCallback(result, callback);
                return;
            default:
                MessagesManager.invokeCallback(result, callback);
                return;
        }
    }
}
