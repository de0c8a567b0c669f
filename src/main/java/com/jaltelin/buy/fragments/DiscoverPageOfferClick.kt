/*
 * Handles a tap on the discover page's offer button. It first refreshes the product detail view
 * model with the stored user, the selected product and the login status. It then either navigates
 * an owner to the mark-as-sold screen or opens the price-entry bottom sheet for anyone else. The
 * view model update must come first because the offer branch reads the price from the view model's
 * product rather than from the list. In the offer branch, the price text, cursor and focus flag
 * are written before the coroutine shows the sheet, requests focus and raises the keyboard, in
 * that order.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.Navigation

import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getPrice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun DiscoverPageOfferClick(
    selectedProduct: Int,
    prod: State<List<Product>?>,
    page: DiscoverPage,
    textFieldState: MutableState<TextFieldValue>,
    scope: CoroutineScope,
    priceVal: MutableState<String>,
    focusPrice: MutableState<Boolean>,
    sheetState: ModalBottomSheetState,
    requestFocus: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    page.mProductDetailViewModel.mUser = PreferenceUtils.getUser(page.requireContext())
    val product = prod.value?.get(selectedProduct)
    // This is skipped when the list is null, and the view model then keeps whatever product it
    // held before.
    product?.let {
        page.mProductDetailViewModel.setProduct(product)
    }
    page.mProductDetailViewModel.setIsUserLogin(PreferenceUtils.isUserLoggedIn(page.requireContext()))
    if (page.isProductOwner(prod.value?.get(selectedProduct))) {
        val bundle = Bundle()
        // The product is sent as a Parcelable under the key "product"; it is null if the list is
        // null.
        bundle.putParcelable(
            "product",
            prod.value?.get(selectedProduct)
        )
        val navController =
            Navigation.findNavController(page.requireView())
        navController.navigate(R.id.mark_as_sold_action, bundle)
    } else {
        // The price is read from the view model's product, which was set above, and getPrice turns
        // it into the string shown in the field.
        val price = getPrice(page.mProductDetailViewModel.product?.price)
        priceVal.value = price

        focusPrice.value = false
        // Cursor goes to the start while the price field is focused, otherwise to the end of the text
        textFieldState.value = TextFieldValue(
            text = priceVal.value,
            selection = TextRange(
                index = if (focusPrice.value) 0 else priceVal.value.length.takeIf { it <= priceVal.value.length }
                    ?: priceVal.value.length
            )
        )
        focusPrice.value = false
        // ModalBottomSheetState.show suspends until the sheet has animated open, so focus and the
        // keyboard are requested only once the sheet is up.
        scope.launch {
            sheetState.show()
            requestFocus.requestFocus()
            keyboardController?.show()
        }
    }
}
