/*
 * Builds the body of the mobile sell form as a composable that takes the scaffold's padding, so
 * the caller decides where it sits. Field values and error flags arrive as State objects that are
 * already observed, while price and condition text are observed here from the page's view model.
 * Picker fields load their options into the view model's sheet fields and then show the shared
 * modal bottom sheet from the given coroutine scope. Text fields and the slider push each change
 * straight back to the view model or to page listener objects. Location, terms and posting all go
 * through the page.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import com.jaltelin.R
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.sell.viewmodels.MainState
import com.jaltelin.sell.views.MySlider
import com.jaltelin.utils.TermsOfServiceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The mobile listing form inside the page scaffold: brand and model pickers, memory, carrier,
 * unlocked, condition, then the shared footer.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun PostMobileScreenContent(
    sheetState: ModalBottomSheetState,
    getShowLoading: State<Boolean?>,
    isErrorBrand: State<Boolean?>,
    productBrand: State<String?>,
    isErrorModel: State<Boolean?>,
    productModel: State<String?>,
    productInternalMemory: State<String?>,
    networkCarrier: State<String?>,
    isUnLocked: State<Boolean?>,
    viewState: MainState,
    productDescription: State<String?>,
    isErrorPrice: State<Boolean?>,
    priceLocation: State<String?>,
    focusRequester: FocusRequester,
    view: ComposeView,
    keyboardController: SoftwareKeyboardController?,
    productTermsFromResId: AnnotatedString,
    page: PostMobilePage,
    list: MutableList<String>,
    coroutineScope: CoroutineScope,
): @Composable (PaddingValues) -> Unit = { padding ->
    val viewModel = page.mPostViewModel
    Column(modifier = Modifier.padding(padding), verticalArrangement = Arrangement.Top) {
        // Close goes through the activity's back-press dispatcher, so any registered back
        // callbacks run before the default back handling.
        AppBar(
            appBarTitle = stringResource(R.string.title_sell),
            action = {},
            showClose = true,
            close = { page.requireActivity().onBackPressedDispatcher.onBackPressed() },
            icon = painterResource(R.drawable.ic_share_24px),
            showUnblock = false
        )
        // Observed before the loading branch, so the subscriptions are kept whichever branch is
        // shown.
        val price = viewModel.productFormattedPrice.observeAsState()
        val conditionText = viewModel.productConditionText.observeAsState()
        // Only an explicit true shows the loader; null, as before the view model has set a value,
        // falls through to the form.
        if (getShowLoading.value == true) PostLoading() else LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.grid_2)
        ) {
            item {
                PostPhotos(viewModel, page::takePhotoFromCamera, page::choosePhotoFromGallery)
                // The brand picker sets the sheet's options, title and preselection before show()
                // runs, so the sheet opens with brand data; a null brand preselects a single space
                // rather than null.
                PostSheetField(R.string.brand_title, productBrand.value, isErrorBrand.value) {
                    keyboardController?.hide()
                    viewModel.setDataSheet(page.brandsString)
                    viewModel.dialogTitle.value = page.getString(R.string.brand_title)
                    viewModel.selectedOp.value = productBrand.value ?: " "
                    // Clears the free-text entry left by any earlier picker so it does not carry
                    // over.
                    viewModel.otherText.value = null
                    viewModel.hasother.value = false
                    // show() suspends while the sheet animates, so it runs in the coroutine scope
                    // rather than in the click handler itself.
                    coroutineScope.launch { sheetState.show() }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.weight(1f)) {
                        // No click action is passed, so this field only displays the model; the
                        // icon button beside it opens the model picker.
                        PostSheetField(R.string.dialog_model_title, productModel.value, isErrorModel.value, null)
                    }
                    PostMobileIconButton(keyboardController, page, coroutineScope, sheetState)
                }
                // Each edit goes to the view model at once, and the error flag is fixed at false.
                PostTextField(R.string.default_internal_memory, productInternalMemory.value, false) {
                    viewModel.setProductMobileInternalMemory(it)
                }
                PostTextField(R.string.network_carrier, networkCarrier.value, false) {
                    viewModel.setProductMobileNetworkCarrier(it)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.weight(1f)) {
                        // true shows list[0] and false shows list[1], so list needs at least two
                        // entries; null shows no value.
                        PostSheetField(R.string.is_unlocked, isUnLocked.value?.let { list[if (it) 0 else 1] }, false, null)
                    }
                    // The helper returns a composable that is called at once; it gets a copy of
                    // list, so it cannot alter the caller's list.
                    PostMobileIconButtonContent(keyboardController, page, ArrayList(list), coroutineScope, sheetState)()
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MySlider(
                        value = viewState.sliderValue,
                        onValueChange = PostMobileSliderListener(view, page),
                        modifier = Modifier.weight(1f),
                        valueRange = 0f..6f,
                        steps = 5
                    )
                    // Empty until the condition text LiveData emits.
                    Text(conditionText.value ?: "")
                }
                PostFormFooter(
                    productDescription.value, PostMobileDescriptionListener(page),
                    stringResource(R.string.price_label), price.value, isErrorPrice.value, PostMobilePriceListener(page),
                    priceLocation.value,
                    {
                        // The picked location comes back to the page as an activity result under
                        // REQUEST_CODE_USER_LOCATION.
                        page.startActivityForResult(
                            JalteLinLocationActivity.createIntent(page.requireContext(), "product"),
                            PostMobilePage.REQUEST_CODE_USER_LOCATION
                        )
                    },
                    productTermsFromResId,
                    { page.startActivity(Intent(page.requireContext(), TermsOfServiceActivity::class.java)) },
                    page::postProduct
                )
            }
        }
    }
}
