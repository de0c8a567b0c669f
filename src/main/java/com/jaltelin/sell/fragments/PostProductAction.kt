/*
 * Click callback with no state that only calls the page's postProduct.
 */
package com.jaltelin.sell.fragments

class PostProductAction(private val page: PostVehiclePage) : () -> Unit {
    override fun invoke() {
        page.postProduct()
    }

}
