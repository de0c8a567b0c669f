/*
 * Moves the product fetch onto Dispatchers.IO; the caller suspends until it returns.
 */
package com.jaltelin.buy.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsLoader(private val page: DiscoverPage) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            ProductsFetchIo(page).fetch()
        }
    }

}
