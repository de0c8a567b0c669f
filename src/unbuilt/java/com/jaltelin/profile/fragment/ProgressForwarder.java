/*
 * Relays Firebase Storage progress snapshots, together with a captured one-argument Kotlin
 * callback, to one of three static handlers chosen by kind.
 */
package com.jaltelin.profile.fragment;

import com.jaltelin.sell.viewmodels.NewPostViewModel;

import kotlin.jvm.functions.Function1;

public final class ProgressForwarder implements com.google.firebase.storage.OnProgressListener {
    // Selects which handler the progress is forwarded to.
    public final int kind;
    public final Function1 callback;

    public ProgressForwarder(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onProgress(Object snapshot) {
        // Kind 0 routes to ProfilePage, 1 to the progress handler of NewPostViewModel, and any
        // other value, such as 2 or -1, to its upload-progress handler.
        switch (kind) {
            case 0:
                ProfilePage.invokeCallback(snapshot, callback);
                return;
            case 1:
                NewPostViewModel.invokeProgressCallback(snapshot, callback);
                return;
            default:
                NewPostViewModel.invokeUploadProgressCallback(snapshot, callback);
                return;
        }
    }
}
