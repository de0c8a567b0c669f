/*
 * Takes each categories response from a flow, stores it in SearchViewModel's categoriesStateFlow,
 * then clears the model's category loading flag.
 */
package com.jaltelin.buy.viewmodels

import com.jaltelin.common.repository.CategoriesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesCollector(private val model: SearchViewModel) :
    FlowCollector<CategoriesResponse> {
    override suspend fun emit(value: CategoriesResponse) {
        @Suppress("UNNECESSARY_SAFE_CALL")
        model.categoriesStateFlow?.value = value
        model.showLoadingCat.value = false
    }
}
