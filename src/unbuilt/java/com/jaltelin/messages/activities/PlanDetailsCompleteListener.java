/*
 * Adapts a Play services task completion into a call to MessagePlanDetails.handlePlanTaskComplete,
 * carrying the plan id and details captured at construction.
 */
package com.jaltelin.messages.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PlanDetailsCompleteListener implements OnCompleteListener {
    public final String planId;
    public final MessagePlanDetails planDetails;

    /**
     * Arguments arrive as details then id but are passed on as id, details, task, so keep that
     * order in mind when editing either side.
     */
    public PlanDetailsCompleteListener(MessagePlanDetails planDetails, String planId) {
        this.planId = planId;
        this.planDetails = planDetails;
    }

    @Override
    public final void onComplete(Task task) {
        MessagePlanDetails.handlePlanTaskComplete(planId, planDetails, task);
    }
}
