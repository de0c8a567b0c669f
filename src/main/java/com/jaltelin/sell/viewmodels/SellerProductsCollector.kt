/*
 * Flow collector that publishes each products response to the view model's state flow and then
 * turns the progress bar off.
 */
package com.jaltelin.sell.viewmodels

import com.jaltelin.common.repository.ProductsResponse
import kotlinx.coroutines.flow.FlowCollector

class SellerProductsCollector(private val model: SellerProductsViewModel) : FlowCollector<ProductsResponse> {
    override suspend fun emit(value: ProductsResponse) {
        model.productsStateFlow.value = value
        model.setProgressBar(false)
    }
}
