/*
 * Loads one seller's products and exposes them along with two UI flags. getSellerProducts collects
 * the repository flow in viewModelScope. SellerProductsCollector writes each result to
 * productsStateFlow and clears the progress bar. userId must be set before the call.
 */
package com.jaltelin.sell.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.common.repository.ProductsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SellerProductsViewModel : ViewModel() {

    var userId: String? = null

    /**
     * This holds null until the first emission, so observers must handle that empty state.
     */
    val productsStateFlow = MutableStateFlow<ProductsResponse?>(null)
    private val _progressBar = MutableLiveData<Boolean>()
    val progressBar: LiveData<Boolean>
        get() = _progressBar
    private val _postProducts = MutableLiveData<Boolean>()
    val postProducts: LiveData<Boolean>
        get() = _postProducts


    fun getSellerProducts() {
        viewModelScope.launch {
            // When userId is null, the coroutine ends without fetching or changing the progress
            // bar.
            userId?.let { id ->
                ProductRepository.getSellerProducts(id)
                    .collect(SellerProductsCollector(this@SellerProductsViewModel))
            }
        }
    }

    fun setPostProducts(progress: Boolean) {
        _postProducts.value = progress
    }

    fun setProgressBar(progress: Boolean) {
        _progressBar.value = progress
    }
}
