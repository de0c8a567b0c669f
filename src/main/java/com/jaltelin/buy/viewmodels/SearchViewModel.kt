/*
 * Holds the search screen state. getCategories raises showLoadingCat, then collects the
 * repository's categories flow through CategoriesCollector, which stores each response in
 * categoriesStateFlow and lowers the flag again.
 */
package com.jaltelin.buy.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.CategoriesResponse
import com.jaltelin.common.repository.ProductRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel(){

    var showLoading = MutableLiveData<Boolean>(false)
    var categoryId = MutableLiveData<String?>(null)
    var selectedCategory = MutableLiveData<Category>()

    /**
     * Internal so CategoriesCollector can reset it: getCategories sets it to true and each
     * categories emission sets it back to false.
     */
    internal var showLoadingCat = MutableLiveData<Boolean>(false)

    val categoriesStateFlow: MutableStateFlow<CategoriesResponse?> = MutableStateFlow(
        null
    )
    /**
     * The flag is set on the calling thread before launching, so observers see loading before any
     * result arrives.
     */
    fun getCategories(){
        showLoadingCat.value = true
        viewModelScope.launch {
            val categoriesFlow = ProductRepository.getCategories()

            categoriesFlow.collect(CategoriesCollector(this@SearchViewModel))

        }

    }


    var products = MutableLiveData<List<Product>>()

    var showSnackbar = MutableLiveData<Boolean>()
}
