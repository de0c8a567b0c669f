package com.jaltelin.sell.fragments

/**
 * Adapter that forwards the (String, Int) pair to page.selected unchanged.
 */
internal class SelectedHandler(
    private val page: PostVehiclePage
) : Function2<String, Int, Unit> {
    override fun invoke(
        p1: String,
        p2: Int
    ) {
        page.selected(
            p1, p2
        )
    }

}
