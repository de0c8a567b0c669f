/*
 * Forwards a task's success result and a callback captured at construction to
 * InboxViewsKt$ThreadsView$1$1$1$2$1$1$1$1$1$2$5.deliverResult, adding no logic of its own.
 */
package com.jaltelin.messages.views;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class InboxSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public InboxSuccessListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        InboxViewsKt$ThreadsView$1$1$1$2$1$1$1$1$1$2$5.deliverResult(result, callback);
    }
}
