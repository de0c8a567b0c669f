/*
 * Builds the Compose screen for posting a listing with brand, model, internal memory, network
 * carrier, unlock and price fields, all driven by the page's view model. Content turns the view
 * model's LiveData and StateFlow into Compose state. It then passes those holders, together with
 * the page, list and host view, to PostMobileScreenContent inside a Scaffold, and draws
 * PostProductBottomSheet next to it. A LiveData observer tied to the page's view lifecycle turns
 * showSnackbar emissions into snackbar calls, using the text and color the view model supplies.
 * The content and the bottom sheet receive the same sheet state and coroutine scope.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.Observer
import com.jaltelin.R
import com.jaltelin.sell.views.PostProductBottomSheet
import com.jaltelin.sell.views.toAnnotatedString
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own: Content reads the view model and view lifecycle owner through page,
 * and list and view are only forwarded to the content.
 */
internal class PostMobileScreen(
    private val page: PostMobilePage,
    private val list: MutableList<String>,
    private val view: ComposeView
) {
    @Composable
    fun Content() {
        val textSnackbar by page.mPostViewModel.textSnackbar.observeAsState(initial = "")
        val colorSnackbar by page.mPostViewModel.colorSnackbar.observeAsState(initial = Color.Red)
        val snackbarState = rememberScaffoldState()
        val scope = rememberCoroutineScope()
        // The observer below is built once per lifecycle owner and would otherwise capture the
        // first text; rememberUpdatedState lets it read the latest text when the snackbar is
        // shown.
        val currentTextSnackbar by rememberUpdatedState(textSnackbar)
        // Keyed on the view lifecycle owner, a new owner removes the old observer in onDispose
        // before registering a fresh one, and leaving composition removes it, so observers do not
        // pile up on showSnackbar.
        DisposableEffect(page.viewLifecycleOwner) {
            val observer = Observer<Any?> {
                // Only a Boolean true shows a snackbar; false, null or any other value is ignored.
                // Each true launches its own showSnackbar call, which suspends until that snackbar
                // is dismissed.
                if (it == true) {
                    scope.launch {
                        snackbarState.snackbarHostState.showSnackbar(
                            message = currentTextSnackbar
                        )
                    }
                }
            }
            page.mPostViewModel.showSnackbar.observe(page.viewLifecycleOwner, observer)
            onDispose { page.mPostViewModel.showSnackbar.removeObserver(observer) }
        }

        val sheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

        // From here on, the values stay as State holders rather than delegated values, so each one
        // is read only where the content accesses its value.
        val getShowLoading = page.mPostViewModel.showLoading.observeAsState()
        val coroutineScope = rememberCoroutineScope()
        val productModel = page.mPostViewModel.productMobileModel.observeAsState("")
        val productBrand = page.mPostViewModel.productMobileBrand.observeAsState("")
        val productInternalMemory =
            page.mPostViewModel.productMobileInternalMemory.observeAsState("")
        val productDescription =
            page.mPostViewModel.productDescription.observeAsState("")
        val networkCarrier =
            page.mPostViewModel.productMobileNetworkCarrier.observeAsState("")
        // Stays null until the LiveData holds a value, rather than defaulting to false.
        val isUnLocked =
            page.mPostViewModel.productMobileIsUnLocked.observeAsState(initial = null)
        val focusRequester = remember { FocusRequester() }
        val priceLocation =
            page.mPostViewModel.productStringLocation.observeAsState(initial = "")
        val keyboardController = LocalSoftwareKeyboardController.current
        val isErrorPrice = page.mPostViewModel.isErrorPrice.observeAsState(initial = false)
        val isErrorBrand = page.mPostViewModel.isErrorBrand.observeAsState(initial = false)
        val isErrorModel = page.mPostViewModel.isErrorModel.observeAsState(initial = false)
        // Fragment.getText keeps the string resource's styled spans, which toAnnotatedString
        // receives along with an underlined span style in the theme's secondary color.
        val productTermsFromResId =
            page.getText(com.jaltelin.R.string.product_terms).toAnnotatedString(SpanStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    textDecoration = TextDecoration.Underline
                )
            )
        // Unlike the holders above, the value is read right here, so every new state emission
        // recomposes all of Content.
        val viewState = page.mPostViewModel.state.collectAsState().value

        Scaffold(
            scaffoldState = snackbarState,
            snackbarHost = {
                SnackbarHost(it) { data ->
                    // custom snackbar with the custom color
                    Snackbar(
                        snackbarData = data,
                        contentColor = Color.White,
                        backgroundColor = colorSnackbar
                    )
                }
            },
            backgroundColor = MaterialTheme.colorScheme.background,
            content = PostMobileScreenContent(
                sheetState = sheetState,
                getShowLoading = getShowLoading,
                isErrorBrand = isErrorBrand,
                productBrand = productBrand,
                isErrorModel = isErrorModel,
                productModel = productModel,
                productInternalMemory = productInternalMemory,
                networkCarrier = networkCarrier,
                isUnLocked = isUnLocked,
                viewState = viewState,
                productDescription = productDescription,
                isErrorPrice = isErrorPrice,
                priceLocation = priceLocation,
                focusRequester = focusRequester,
                view = view,
                keyboardController = keyboardController,
                productTermsFromResId = productTermsFromResId,
                page = page,
                list = list,
                coroutineScope = coroutineScope,
            )
        )

        // Gets the same sheetState and coroutineScope as the Scaffold content, plus page::selected
        // as a callback and the localized "other" string.
        PostProductBottomSheet(
            sheetState,
            coroutineScope,
            page.mPostViewModel,
            page::selected,
            {},
            stringResource(R.string.other)
        )
    }
}
