/*
 * Click handler that stores option 3 in the activity's view model.
 */
package com.jaltelin.sell.activities

class BoostOption3Click(
    private val activity: BoostProductActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setSelectedOption(3)
    }
}
