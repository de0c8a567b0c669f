/*
 * Passes the page's back action on to its host activity.
 */
package com.jaltelin.sell.fragments

private class PostVehicleNavigateBackAction(private val page: PostVehiclePage) : () -> Unit {
    /**
     * requireActivity throws if the page is not attached.
     */
    override fun invoke() = page.requireActivity().onBackPressed()
}
