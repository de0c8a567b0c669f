/*
 * Hands the completed Play review Task and the captured activity to one of two static review-flow
 * handlers chosen by kind.
 */
package com.jaltelin.sell.activities;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class BoostCompleteListener implements OnCompleteListener {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final BoostProductActivity activity;

    public BoostCompleteListener(BoostProductActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // Kind 0 selects the first handler; every other value, negative or large, selects the
        // second.
        switch (kind) {
            case 0:
                BoostProductActivity$onCreate$2$1$2$3$7.onReviewFlowComplete(activity, task);
                return;
            default:
                BoostProductActivity$onCreate$4.onReviewFlowComplete(activity, task);
                return;
        }
    }
}
