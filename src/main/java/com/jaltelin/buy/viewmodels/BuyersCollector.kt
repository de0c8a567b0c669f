/*
 * Takes each product response from a flow, stores it in ChooseBuyerViewModel's productsStateFlow,
 * then hides that model's progress bar.
 */
package com.jaltelin.buy.viewmodels

import com.jaltelin.common.repository.ProductsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BuyersCollector(private val model: ChooseBuyerViewModel) :
    FlowCollector<ProductsResponse> {
    override suspend fun emit(value: ProductsResponse) {
        @Suppress("UNNECESSARY_SAFE_CALL")
        model.productsStateFlow?.value = value
        model.setProgressBar(false)
    }
}
