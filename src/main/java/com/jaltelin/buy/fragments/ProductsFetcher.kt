/*
 * Forwards a fetch request to the page's discover view model.
 */
package com.jaltelin.buy.fragments

class ProductsFetcher(private val page: DiscoverPage) {

    suspend fun fetch() {
        page.discoverNewViewModel.fetchProducts()
    }

}
