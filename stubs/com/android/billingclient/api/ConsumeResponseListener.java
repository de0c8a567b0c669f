// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing, not served).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
