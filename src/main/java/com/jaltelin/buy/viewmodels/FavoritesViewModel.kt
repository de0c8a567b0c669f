/*
 * Loads the favorite products of userId. getSellerProducts collects ProductRepository's favorites
 * flow through SellerProductsCollector, which stores each response in productsStateFlow and hides
 * progressBar. The snackbar LiveData fields carry visibility, text and color for the screen.
 */
package com.jaltelin.buy.viewmodels

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.common.repository.ProductsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FavoritesViewModel : ViewModel(){


    var userId : String? = null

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
     * Set userId before calling this; if it is null, the launched coroutine returns at once and
     * nothing is fetched.
     */
    fun getSellerProducts(){

        viewModelScope.launch {

            val uid = userId?: return@launch
            val productsFlow = ProductRepository.getFavoriteProducts(uid)

            productsFlow.collect(SellerProductsCollector(this@FavoritesViewModel))

        }

    }




    var showSnackbar = MutableLiveData<Boolean>()
    var textSnackbar = MutableLiveData<String>()
    var colorSnackbar = MutableLiveData<Color>()

}
