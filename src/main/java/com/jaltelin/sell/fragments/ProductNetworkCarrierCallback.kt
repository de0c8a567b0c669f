/*
 * Writes the chosen network carrier string into the page's view model.
 */
package com.jaltelin.sell.fragments

class ProductNetworkCarrierCallback(private val page: PostMobilePage) : (String) -> Unit {
    override fun invoke(carrier: String) {
        page.mPostViewModel.productMobileNetworkCarrier.value = carrier
    }
}
