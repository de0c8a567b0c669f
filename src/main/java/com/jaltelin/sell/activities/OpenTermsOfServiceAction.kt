/*
 * Click handler that opens TermsOfServiceActivity through an explicit intent, started from the
 * boost activity.
 */
package com.jaltelin.sell.activities

import android.content.Intent
import com.jaltelin.utils.TermsOfServiceActivity

class OpenTermsOfServiceAction(
    private val activity: BoostProductActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity.applicationContext, TermsOfServiceActivity::class.java)
        activity.startActivity(intent)
    }
}
