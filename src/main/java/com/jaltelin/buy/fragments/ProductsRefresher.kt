/*
 * Refreshes by starting a product fetch on the page's discover view model.
 */
package com.jaltelin.buy.fragments

class ProductsRefresher(private val page: DiscoverPage) {

    suspend fun refresh() {
        page.discoverNewViewModel.fetchProducts()
    }

}
