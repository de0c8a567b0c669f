/*
 * Selects option 1 in the activity's view model when invoked.
 */
package com.jaltelin.sell.activities

class SelectOptionOneAction(private val activity: BoostProductActivity): () -> Unit {

    override fun invoke() = activity.viewModel.setSelectedOption(1)
}
