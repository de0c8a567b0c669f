/*
 * Forwards a single text callback argument to page.done unchanged.
 */
package com.jaltelin.sell.fragments

internal class DoneHandler(
    private val page: PostVehiclePage,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        page.done(text)
    }
}
