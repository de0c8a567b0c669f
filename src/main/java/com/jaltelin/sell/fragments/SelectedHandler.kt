/*
 * Forwards a callback's type string and choice number to page.selected, in that order.
 */
package com.jaltelin.sell.fragments

internal class SelectedHandler(
    private val page: PostVehiclePage
) : Function2<String, Int, Unit> {
    override fun invoke(
        type: String,
        choiceNum: Int
    ) {
        page.selected(
            type, choiceNum
        )
    }

}
