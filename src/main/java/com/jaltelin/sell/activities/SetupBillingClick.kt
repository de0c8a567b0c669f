/*
 * Click handler that passes the billing press to the activity's setupBillingClient.
 */
package com.jaltelin.sell.activities

class SetupBillingClick(
    private val activity: BoostProductActivity
) : () -> Unit {
    override fun invoke() {
        activity.setupBillingClient()
    }
}
