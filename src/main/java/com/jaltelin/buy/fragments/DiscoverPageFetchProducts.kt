/*
 * Suspends the caller while the view model's fetchProducts runs on the IO dispatcher; invoke needs
 * a CoroutineScope receiver.
 */
package com.jaltelin.buy.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DiscoverPageFetchProducts(private val page: DiscoverPage) {
    suspend operator fun CoroutineScope.invoke() {
        withContext(Dispatchers.IO) {
            page.discoverNewViewModel.fetchProducts()
        }
    }
}
