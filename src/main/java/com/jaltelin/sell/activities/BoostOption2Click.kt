/*
 * Click handler that stores option 2 in the activity's view model.
 */
package com.jaltelin.sell.activities

class BoostOption2Click(
    private val activity: BoostProductActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setSelectedOption(2)
    }
}
