/*
 * Holds the state for choosing a buyer. getBuyers loads the contacts for productId and userId from
 * ProductRepository. Each emission goes through BuyersCollector, which fills productsStateFlow and
 * hides progressBar.
 */
package com.jaltelin.buy.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.common.repository.ProductsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChooseBuyerViewModel : ViewModel(){


    var userId : String? = null
    var productId : String? = null
    val productsStateFlow: MutableStateFlow<ProductsResponse?> = MutableStateFlow(
        null
    )

    //LOADERS
    private val _progressBar = MutableLiveData<Boolean>()
    val progressBar :LiveData<Boolean> = _progressBar

    internal fun setProgressBar(progress : Boolean){
        _progressBar.value = progress
    }
    /**
     * Set userId and productId before calling this; if either is null, the coroutine ends without
     * a query and progressBar keeps its last value.
     */
    fun getBuyers(){
        viewModelScope.launch {
            val uid = userId?: return@launch
            val pid = productId ?: return@launch
            val usersFlow = ProductRepository.getProductContacts(uid , pid)

            usersFlow.collect(BuyersCollector(this@ChooseBuyerViewModel))
        }

    }

    var showSnackbar = MutableLiveData<Boolean>()
}
