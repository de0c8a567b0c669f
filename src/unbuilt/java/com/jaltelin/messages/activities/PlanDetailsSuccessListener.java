/*
 * Bridges a task's success result to one of two MessagePlanDetails handlers chosen by an integer
 * fixed at construction, passing the stored callback along unchanged.
 */
package com.jaltelin.messages.activities;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class PlanDetailsSuccessListener implements OnSuccessListener {
    public final Function1 callback;
    public final int selector;

    public PlanDetailsSuccessListener(int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        int selector = this.selector;
        Function1 callback = this.callback;
        // Only selector 0 reaches handlePlanSuccess; any other value, such as 1 or -1, falls to
        // handleOtherPlanSuccess.
        switch (selector) {
            case 0:
                MessagePlanDetails.handlePlanSuccess(result, callback);
                return;
            default:
                MessagePlanDetails.handleOtherPlanSuccess(result, callback);
                return;
        }
    }
}
