/*
 * Relays Firebase Storage progress updates to MessagesPage.handleUploadProgress together with a
 * callback captured at construction; the progress object is passed on untyped.
 */
package com.jaltelin.messages.fragments;

import com.google.firebase.storage.OnProgressListener;

import kotlin.jvm.functions.Function1;

public final class PageProgressListener implements OnProgressListener {
    public final Function1 callback;

    public PageProgressListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgress(Object progress) {
        MessagesPage.handleUploadProgress(progress, callback);
    }
}
