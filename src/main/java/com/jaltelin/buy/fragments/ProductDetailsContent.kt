/*
 * Builds the product details screen in Compose by reading the product and several LiveData streams
 * from mProductDetailViewModel and turning them into Compose state. It also creates remembered UI
 * state: pager, list, bottom sheet, focus and the editable price. The same price, sheet, focus,
 * keyboard and scope objects go to both ProductDetailsBody and the bottom sheet composables, so a
 * change made in one is seen by the other. A lifecycle-bound observer turns showSnackbar events
 * into snackbars in the Scaffold.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Observer
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.utils.getPrice
import kotlinx.coroutines.launch

@Composable
@OptIn(
    ExperimentalPagerApi::class,
    ExperimentalComposeUiApi::class,
    ExperimentalMaterialApi::class
)
/**
 * Runs as an extension of ProductDetailsPage, which is how it reaches mProductDetailViewModel and
 * viewLifecycleOwner without taking them as parameters.
 */
internal fun ProductDetailsPage.ProductDetailsContent() {
    val product: Product? = mProductDetailViewModel.product
    // Null whenever product is null, and passed on to ProductDetailsBody as is.
    val deal = product?.bingoDealLocation

    val state = rememberPagerState()

    val lazyColumnListState = rememberLazyListState()

    // The confirmValueChange check rejects any move to HalfExpanded, so the sheet only switches
    // between Hidden and Expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        })
    val scope = rememberCoroutineScope()

    val keyboard = LocalSoftwareKeyboardController.current

    val editPriceFocusRequester = remember { FocusRequester() }

    // observeAsState returns the given default, false here and an empty string below, until the
    // LiveData holds a value.
    val showBoostProductBtn by mProductDetailViewModel.showBoostProductBtn.observeAsState(
        false
    )

    val favoritesCount: String by mProductDetailViewModel.favoritesCount.observeAsState("")
    val viewsCountText: String by mProductDetailViewModel.viewsCountText.observeAsState("")

    val favoritesProgress by mProductDetailViewModel.favoritesProgress.observeAsState(
        false
    )
    val isFavProduct by mProductDetailViewModel.isFavProduct.observeAsState(
        false
    )

    // Local flag kept apart from the view model's favoritesProgress, and both are handed to the
    // body.
    val showFavoritesProgress = remember { mutableStateOf(false) }

    // remember has no keys, so the formatted price is computed once from the first product seen,
    // and later changes to product do not reset it.
    val productPrice = remember { mutableStateOf(getPrice(product?.price)) }

    val isEmpty = remember { mutableStateOf(productPrice.value.isEmpty()) }

    // The cursor starts at the end of a non-empty price and at 0 otherwise. For example, price
    // text "150" gives a cursor at index 3, and an empty price gives index 0.
    val priceValue = remember {
        mutableStateOf(
            TextFieldValue(
                productPrice.value,
                TextRange(index = (if (isEmpty.value) 0 else productPrice.value.length).coerceAtMost(
                    productPrice.value.length
                ))
            )
        )
    }

    val showSimilarProducts by mProductDetailViewModel.showSimilarProducts.observeAsState(
        false
    )

    // The ScaffoldState's snackbarHostState is the host that the observer below shows messages on.
    val snackbarHostState = rememberScaffoldState()

    val snackbarCoroutineScope = rememberCoroutineScope()

    val textSnackbar: String by mProductDetailViewModel.textSnackbar.observeAsState("")
    // A snackbar shows only when showSnackbar emits true. Null and false are ignored, and the
    // message is the textSnackbar value at that moment.
    DisposableEffect(viewLifecycleOwner) {
        val observer = Observer<Boolean?> { show ->
            if (show == true) {
                snackbarCoroutineScope.launch {
                    // showSnackbar suspends until the snackbar is dismissed, so each event runs in
                    // its own launched coroutine instead of blocking the observer.
                    snackbarHostState.snackbarHostState.showSnackbar(textSnackbar)
                }
            }
        }
        // Keyed on viewLifecycleOwner, so the observer is registered once per view lifecycle
        // owner, not on every recomposition.
        mProductDetailViewModel.showSnackbar.observe(viewLifecycleOwner, observer)
        // Removing the observer on dispose, or when the key changes, stops a stale observer from
        // firing a second snackbar.
        onDispose {
            mProductDetailViewModel.showSnackbar.removeObserver(observer)
        }
    }

    JalteLinAppTheme {
        // Passing snackbarHostState as scaffoldState lets ProductDetailsSnackbarHost draw the
        // snackbars that the observer launches.
        Scaffold(
            scaffoldState = snackbarHostState,
            snackbarHost = { ProductDetailsSnackbarHost(it) }
        ) { _ ->
            this@ProductDetailsContent.ProductDetailsBody(
                showFavoritesProgress = showFavoritesProgress,
                listState = lazyColumnListState,
                state = state,
                isFavProduct = isFavProduct,
                favoritesProgress = favoritesProgress,
                favoritesCount = favoritesCount,
                viewsCountText = viewsCountText,
                priceValue = priceValue,
                scope = scope,
                productPrice = productPrice,
                isEmpty = isEmpty,
                modalBottomSheetState = modalBottomSheetState,
                editPriceFocusRequester = editPriceFocusRequester,
                keyboard = keyboard,
                showBoostProductBtn = showBoostProductBtn,
                deal = deal,
                showSimilarProducts = showSimilarProducts
            )
        }

        // The bottom sheet is laid out over the scaffold, not inside it.
        ModalBottomSheetLayout(
            sheetContent = {
                this@ProductDetailsContent.BottomSheetContent(
                    modalBottomSheetState = modalBottomSheetState,
                    priceValue = priceValue,
                    productPrice = productPrice,
                    isEmpty = isEmpty,
                    editPriceFocusRequester = editPriceFocusRequester,
                    keyboard = keyboard,
                    scope = scope
                )
            },
            sheetState = modalBottomSheetState,
            sheetElevation = Dimensions.grid_0_5
        ) {
            // The sheet content and this body share the same modalBottomSheetState, keyboard and
            // scope, so both can act on the one sheet.
            BottomSheetBody(
                modalBottomSheetState = modalBottomSheetState,
                keyboard = keyboard,
                scope = scope
            )
        }
    }
}
