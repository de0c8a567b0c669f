/*
 * Reacts to the view model's show-message flag by acting on its message code. Codes 1 and 3 toast
 * the boost failure, 2 logs a conversion and toasts the post-purchase text, and 4 logs a boost
 * exception.
 */
package com.jaltelin.sell.activities

import android.widget.Toast
import com.jaltelin.R
import com.jaltelin.main.logging.LoggingService
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BoostMessageObserver(private val activity: BoostProductActivity) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override operator fun invoke(show: Boolean) {
        if (show) {
            when (this@BoostMessageObserver.activity.viewModel.message) {
                1 -> Toast.makeText(activity.baseContext, activity.resources.getString(R.string.boost_failed), Toast.LENGTH_SHORT).show()
                2 -> {
                    // Both the product title and category title must be loaded, or the !! throws
                    // before the toast.
                    LoggingService(activity.baseContext).logProductBoostConversionEvent(activity.viewModel.product.value?.title!!, activity.viewModel.product.value?.category?.categoryTitle!!)
                    Toast.makeText(activity.baseContext, activity.resources.getString(R.string.after_purchase), Toast.LENGTH_SHORT).show()
                }
                3 -> Toast.makeText(activity.baseContext, activity.resources.getString(R.string.boost_failed), Toast.LENGTH_SHORT).show()
                4 -> LoggingService.logBoostProductException(activity)
                else -> return
            }
            // Other codes return before this reset, leaving the flag true; setting false calls
            // this observer again, which then does nothing.
            this@BoostMessageObserver.activity.viewModel.showMessage.value = false
        }
        return
    }
}
