/*
 * Text-change callback that passes each new description unchanged to the post view model.
 */
package com.jaltelin.sell.fragments

class PostVehicleDescriptionChangeAction(private val page: PostVehiclePage) : (String) -> Unit {

    override fun invoke(it: String) {
        page.mPostViewModel.setProductDescription(it)
    }
}
