/*
 * Delivers a success result and the stored Function1 to one of two static handlers. Selector 0
 * goes to the dispatchResult handler on the nested block-user dialog class, and any other value
 * goes to ReportActivity$onCreate$2.invokeCallback.
 */
package com.jaltelin.common.report.activities;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

// Routes a success result and its callback to one of two handlers chosen by selector.
public final class ReportSuccessListener implements OnSuccessListener {

    public final int selector;
    public final Function1 callback;

    public ReportSuccessListener(int i, Function1 function) {
        this.selector = i;
        this.callback = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.selector;
        Function1 function = this.callback;
        // Any non-zero selector, including negatives, takes the default branch.
        switch (i) {
            case 0:
                ReportActivity$onCreate$2$onComplete$blockUserDialogBox$1$1.dispatchResult(obj, function);
                break;
            default:
                ReportActivity$onCreate$2.invokeCallback(obj, function);
                break;
        }
    }
}
