package com.jaltelin.sell.fragments

/**
 * Adapter that passes the String straight to page.done.
 */
internal class DoneHandler(
    private val page: PostVehiclePage,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        page.done(p1)
    }
}
