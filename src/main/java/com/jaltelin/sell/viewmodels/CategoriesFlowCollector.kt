/*
 * Flow collector that stores each categories response in the view model's state flow and then
 * hides its loading indicator.
 */
package com.jaltelin.sell.viewmodels

import com.jaltelin.common.repository.CategoriesResponse
import kotlinx.coroutines.flow.FlowCollector

class CategoriesFlowCollector(private val model : NewPostViewModel) : FlowCollector<CategoriesResponse> {
    override suspend fun emit(value: CategoriesResponse) {
        model.categoriesStateFlow.value = value
        model.showLoading.value = false
    }
}
