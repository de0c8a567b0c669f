/*
 * Passes a successful Task's result and the captured Kotlin callback to
 * BoostProductActivity.deliverResult; as an OnSuccessListener it is never called for failed tasks.
 */
package com.jaltelin.sell.activities;

import kotlin.jvm.functions.Function1;

public final class BoostSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 callback;

    public BoostSuccessListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        BoostProductActivity.deliverResult(result, callback);
    }
}
