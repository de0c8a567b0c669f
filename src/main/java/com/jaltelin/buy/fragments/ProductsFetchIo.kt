/*
 * Hands a product fetch to the page's discover view model.
 */
package com.jaltelin.buy.fragments

class ProductsFetchIo(private val page: DiscoverPage) {

    suspend fun fetch() {
        page.discoverNewViewModel.fetchProducts()
    }

}
