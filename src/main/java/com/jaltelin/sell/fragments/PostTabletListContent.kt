/*
 * Supplies the tablet sell form as a LazyListScope block that the caller runs inside its own lazy
 * list, with every field placed in one item. As in the mobile form, field values come in as State
 * objects, while price and condition text are observed from the page's view model inside that
 * item. The brand and cellular pickers prepare the view model's sheet data through the local
 * openSheet helper before showing the shared bottom sheet. Edits and slider moves go to the view
 * model or to page action objects.
 */
package com.jaltelin.sell.fragments

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.jaltelin.R
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.sell.viewmodels.MainState
import com.jaltelin.sell.views.MySlider
import com.jaltelin.utils.TermsOfServiceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The tablet listing form as lazy list content: brand and model pickers, memory, screen size,
 * cellular, condition, then the shared footer.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun PostTabletListContent(
    sheetState: ModalBottomSheetState,
    resultImagePath: State<String?>,
    isErrorBrand: State<Boolean?>,
    brandTablet: State<String?>,
    isErrorModel: State<Boolean?>,
    modelTablet: State<String?>,
    memoryTablet: State<String?>,
    sizeScreenTablet: State<String?>,
    cellular: State<Boolean?>,
    state: State<MainState>,
    description: State<String?>,
    isError: State<Boolean?>,
    stringLocation: State<String?>,
    focusProductDescription: FocusRequester,
    view: ComposeView,
    keyboard: SoftwareKeyboardController?,
    textSpan: AnnotatedString,
    page: PostTabletPage,
    list: ArrayList<*>,
    scope: CoroutineScope
): LazyListScope.() -> Unit = {
    val viewModel = page.mPostViewModel
    // Opens the shared sheet with the given list and title, preselecting the current value.
    fun openSheet(options: List<String>, title: Int, current: String?) {
        // Hides the keyboard before the sheet opens; when keyboard is null, nothing is hidden.
        keyboard?.hide()
        viewModel.setDataSheet(options)
        viewModel.dialogTitle.value = page.getString(title)
        // A null current value preselects a single space instead of null.
        viewModel.selectedOp.value = current ?: " "
        viewModel.otherText.value = null
        viewModel.hasother.value = false
        // show() is a suspend call, so it is launched in scope; every view model field above is
        // set before it runs.
        scope.launch { sheetState.show() }
    }
    item {
        // Observed inside item because observeAsState needs a composable context, and the
        // LazyListScope block itself is not one.
        val price = viewModel.productFormattedPrice.observeAsState()
        val conditionText = viewModel.productConditionText.observeAsState()
        // list is untyped, so each entry becomes text through toString; as read below, index 0 is
        // shown for true and index 1 for false.
        val yesNo = list.map { it.toString() }
        PostPhotos(viewModel, PostTabletPageCameraAction(page), PostTabletPageGalleryAction(page))
        PostSheetField(R.string.brand_title, brandTablet.value, isErrorBrand.value) {
            openSheet(page.brandsString, R.string.brand_title, brandTablet.value)
        }
        // Unlike the mobile form, the model field itself opens the model picker through
        // ModelPickerClick.
        PostSheetField(R.string.dialog_model_title, modelTablet.value, isErrorModel.value,
            ModelPickerClick(keyboard, page, scope, sheetState))
        PostTextField(R.string.default_internal_memory, memoryTablet.value, false) {
            viewModel.setProductTabletInternalMemory(it)
        }
        PostTextField(R.string.screen_size, sizeScreenTablet.value, false) {
            viewModel.setProductTabletScreenSize(it)
        }
        // null leaves the field empty; list needs at least two entries, or the indexing throws.
        val cellularText = cellular.value?.let { yesNo[if (it) 0 else 1] }
        PostSheetField(R.string.has_cellular_capability, cellularText, false) {
            // The cellular sheet reuses the same two texts as its options and preselects the one
            // currently shown.
            openSheet(yesNo, R.string.has_cellular_capability, cellularText)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            MySlider(
                value = state.value.sliderValue,
                onValueChange = PostTabletPageConditionChange(view, page),
                modifier = Modifier.weight(1f),
                valueRange = 0f..6f,
                steps = 5
            )
            // Empty until condition text is emitted.
            Text(conditionText.value ?: "")
        }
        PostFormFooter(
            description.value, PostTabletPageDescriptionChange(page),
            stringResource(R.string.price_label), price.value, isError.value, PostTabletPagePriceChange(page),
            stringLocation.value,
            {
                // The picked location comes back to the page as an activity result under
                // REQUEST_CODE_USER_LOCATION.
                page.startActivityForResult(
                    JalteLinLocationActivity.createIntent(page.requireContext(), "product"),
                    PostTabletPage.REQUEST_CODE_USER_LOCATION
                )
            },
            textSpan,
            { page.startActivity(Intent(page.requireContext(), TermsOfServiceActivity::class.java)) },
            page::postProduct
        )
    }
}
