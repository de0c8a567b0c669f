/*
 * Serves as either a billing SKU-details listener or a Play review-task listener for
 * BoostProductActivity, depending on which constructor built it. The shared payload field holds a
 * ReviewManager when the three-argument constructor is used and a BillingResult when the
 * two-argument one is used, which also fixes kind at 2.
 */
package com.jaltelin.sell.activities;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.List;

public final class BoostBillingListener implements SkuDetailsResponseListener, OnCompleteListener {
    // Selects which handler is used; 2 means the SKU details response.
    public final int kind;
    // A ReviewManager for review callbacks, or a BillingResult for the SKU details response.
    public final Object payload;
    public final BoostProductActivity activity;

    /**
     * Use this constructor for instances handed to review-task onComplete, where kind 0 picks the
     * first review handler and any other value the second.
     */
    public BoostBillingListener(ReviewManager reviewManager, BoostProductActivity activity, int kind) {
        this.kind = kind;
        this.payload = reviewManager;
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        // The cast holds only for instances from the two-argument constructor; a ReviewManager
        // payload would throw ClassCastException here.
        BillingResult setupResult = (BillingResult) payload;
        BoostProductActivity$setupBillingClient$1.handleBillingSetupResult(activity, setupResult, billingResult, skuDetailsList);
    }

    @Override
    public void onComplete(Task task) {
        // The cast holds only for instances from the three-argument constructor, whose payload is
        // the ReviewManager.
        ReviewManager reviewManager = (ReviewManager) payload;
        switch (kind) {
            case 0:
                BoostProductActivity$onCreate$2$1$2$3$7.onReviewRequestComplete(reviewManager, activity, task);
                return;
            default:
                BoostProductActivity$onCreate$4.onReviewRequestComplete(reviewManager, activity, task);
                return;
        }
    }

    public BoostBillingListener(BoostProductActivity activity, BillingResult setupResult) {
        this.kind = 2;
        this.activity = activity;
        this.payload = setupResult;
    }
}
