/*
 * VIN text callback that stores the input unchanged, or null when it is empty or whitespace only.
 */
package com.jaltelin.sell.fragments

class VinChangeAction(private val page: PostVehiclePage) : (String) -> Unit {

    override fun invoke(it: String) {
        val hasVin = it.isNotBlank()
        if (hasVin) {
            page.mPostViewModel.setProductVehicleVin(it)
        } else {
            page.mPostViewModel.setProductVehicleVin(null)
        }
    }
}
