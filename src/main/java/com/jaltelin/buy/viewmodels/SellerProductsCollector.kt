/*
 * Takes each favorites response, stores it in FavoritesViewModel's productsStateFlow, then hides
 * that model's progress bar.
 */
package com.jaltelin.buy.viewmodels

import com.jaltelin.common.repository.ProductsResponse
import kotlinx.coroutines.flow.FlowCollector

//Favorites
internal class SellerProductsCollector(private val model: FavoritesViewModel) :
    FlowCollector<ProductsResponse> {
    override suspend fun emit(value: ProductsResponse) {
        @Suppress("UNNECESSARY_SAFE_CALL")
        model.productsStateFlow?.value = value
        model.setProgressBar(false)
    }
}
