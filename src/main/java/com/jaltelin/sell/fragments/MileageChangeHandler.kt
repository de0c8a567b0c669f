/*
 * Handles mileage text edits: non-blank text goes to the page's mileage handler, while blank or
 * whitespace-only text clears both stored mileage values.
 */
package com.jaltelin.sell.fragments

data class MileageChangeHandler(val page: PostVehiclePage) : Function1<String, Unit> {
    override fun invoke(tfv: String) {
        if (tfv.isNotBlank()) {
            page.onHandleMileage(tfv)
        } else {
            page.mPostViewModel.setProductVehicleMileage(null)
            page.mPostViewModel.productVehicleMileageText.value = null
        }
    }

}
