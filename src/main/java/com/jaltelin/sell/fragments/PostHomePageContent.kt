/*
 * Builds a Jetpack Compose screen for posting a home listing from the LiveData held in
 * page.mPostViewModel. invoke turns each LiveData into Compose state and passes those values,
 * together with two bottom-sheet states and their coroutine scopes, to PostHomeContent inside a
 * Scaffold. The same sheet states and scopes go to PostProductBottomSheet and
 * AmenitiesBottomSheet, which are drawn after the Scaffold, so both the content and the sheets act
 * on one shared state per sheet. Snackbars are raised by a lifecycle-bound observer on
 * showSnackbar rather than by state reads, and the numeric text fields are refilled from the
 * stored values on every recomposition.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.jaltelin.sell.views.AmenitiesBottomSheet
import com.jaltelin.sell.views.PostProductBottomSheet
import com.jaltelin.sell.views.toAnnotatedString

import kotlinx.coroutines.launch

/**
 * Wraps the composable screen so that the page, its ComposeView and a list of strings are captured
 * once and reused on each call to invoke.
 */
internal class PostHomePageContent(private val page: PostHomePage, private val view: ComposeView, private val list: ArrayList<String>) {

    @Composable
    operator fun invoke() {
        // Both sheets start hidden, and each state object is created only once per composition, so
        // the content and the sheet composables below read and change the same instance.
        val mCreateCategoryBottomSheetState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val mAmenitiesBottomSheetState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val isLoading by page.mPostViewModel.showLoading.observeAsState()
        // Each sheet gets its own coroutine scope, and the same scope goes to both the content and
        // the matching sheet.
        val scope = rememberCoroutineScope()
        val amenitiesScope = rememberCoroutineScope()
        val propertyLaundry by page.mPostViewModel.productPropertyLaundry.observeAsState()
        val propertyType by page.mPostViewModel.productPropertyType.observeAsState()
        // Fields observed with an initial value are never null, while the others (for example
        // propertyType and amenities) stay null until their LiveData first holds a value.
        val yearBuilt by page.mPostViewModel.productPropertyYearBuilt.observeAsState(initial = "")
        val yearRenovated by page.mPostViewModel.productPropertyYearRenovated.observeAsState(initial = "")
        val parking by page.mPostViewModel.productPropertyParking.observeAsState(initial = "")
        val cooling by page.mPostViewModel.productPropertyAc.observeAsState()
        val forRent by page.mPostViewModel.productPropertyForRent.observeAsState()
        val forSale by page.mPostViewModel.productPropertyForSale.observeAsState()
        val heating by page.mPostViewModel.productPropertyHeating.observeAsState()
        val leaseLength by page.mPostViewModel.productPropertyLeaseLength.observeAsState()
        val address by page.mPostViewModel.productPropertyAddress.observeAsState()
        val productDescription by page.mPostViewModel.productDescription.observeAsState(initial = "")
        val focusRequester = remember { FocusRequester() }
        val strLocationName by page.mPostViewModel.productStringLocation.observeAsState(initial = "")
        val keyboardController = LocalSoftwareKeyboardController.current
        val isErrorPrice by page.mPostViewModel.isErrorPrice.observeAsState(initial = false)
        val isErrorHomeType by page.mPostViewModel.isErrorHomeType.observeAsState(initial = false)
        val isErrorPropertyType by page.mPostViewModel.isErrorPropertyType.observeAsState(
            initial = false
        )
        val isErrorBedrooms by page.mPostViewModel.isErrorHomeBedrooms.observeAsState(initial = false)
        val isErrorBathrooms by page.mPostViewModel.isErrorHomeBathrooms.observeAsState(initial = false)
        val isErrorArea by page.mPostViewModel.isErrorHomeArea.observeAsState(initial = false)
        val isErrorLotSize by page.mPostViewModel.isErrorHomeLotSize.observeAsState(initial = false)
        val bedroomsText by page.mPostViewModel.productHomeBedroomsText.observeAsState(initial = "")
        val amenities by page.mPostViewModel.mAmenities.observeAsState()
        val snackbarText by page.mPostViewModel.textSnackbar.observeAsState(initial = "")
        // This is kept as a State object rather than a delegated value, so the color is read
        // inside SnackbarHostContent and not in this function.
        val snackbarColor = page.mPostViewModel.colorSnackbar.observeAsState(initial = Color.Red)
        val snackbarState = rememberScaffoldState()
        val coroutine = rememberCoroutineScope()
        // The observer is registered only once, so it reads the text through this updated state to
        // get the latest value without being registered again.
        val currentSnackbarText by rememberUpdatedState(snackbarText)
        // Keyed on viewLifecycleOwner, so the observer is registered again only when the owner
        // changes. onDispose removes it, and without that each new effect would add another
        // observer and one trigger would show several snackbars.
        DisposableEffect(page.viewLifecycleOwner) {
            val observer = Observer<Any?> {
                // Only a value equal to true shows a snackbar, so false, null and any non-Boolean
                // value are ignored.
                if (it == true) {
                    // showSnackbar is a suspending call, so it runs in the remembered scope, and
                    // the observer callback itself does not block.
                    coroutine.launch {
                        snackbarState.snackbarHostState.showSnackbar(currentSnackbarText)
                    }
                }
            }
            page.mPostViewModel.showSnackbar.observe(page.viewLifecycleOwner, observer)
            onDispose { page.mPostViewModel.showSnackbar.removeObserver(observer) }
        }

        // Pre-fill the numeric text fields from the stored property values
        if (page.mPostViewModel.productPropertyBedrooms.value != null)
            // Runs on every recomposition, so each text field is overwritten with the formatted
            // stored number whenever one is present. A null stored value leaves its text
            // unchanged.
            page.mPostViewModel.productHomeBedroomsText.value =
                page.format.format(page.mPostViewModel.productPropertyBedrooms.value).toString()
        if (page.mPostViewModel.productPropertyBathrooms.value != null)
            page.mPostViewModel.productHomeBathroomsText.value =
                page.format.format(page.mPostViewModel.productPropertyBathrooms.value).toString()
        if (page.mPostViewModel.productPropertyArea.value != null)
            page.mPostViewModel.productHomeAreaText.value =
                page.format.format(page.mPostViewModel.productPropertyArea.value).toString()
        if (page.mPostViewModel.productPropertyLotSize.value != null)
            page.mPostViewModel.productHomeLotSizeText.value =
                page.format.format(page.mPostViewModel.productPropertyLotSize.value).toString()
        // The string resource is read as a CharSequence, and the SpanStyle with the secondary
        // color and underline is handed to toAnnotatedString for the terms text.
        val termsText = page.getText(R.string.product_terms).toAnnotatedString(
            SpanStyle(
                color = MaterialTheme.colorScheme.secondary,
                textDecoration = TextDecoration.Underline
            )
        )
        // Passing snackbarState ties the host to the same SnackbarHostState that the showSnackbar
        // observer above uses.
        Scaffold(
            scaffoldState = snackbarState,
            snackbarHost = { SnackbarHostContent(snackbarColor)(it) },
            backgroundColor = MaterialTheme.colorScheme.background
        ) {
            // it is the Scaffold content parameter, and it is passed first.
            PostHomeContent(
                it,
                mCreateCategoryBottomSheetState,
                mAmenitiesBottomSheetState,
                isLoading,
                isErrorHomeType,
                forSale,
                forRent,
                isErrorPropertyType,
                propertyType,
                bedroomsText,
                isErrorBedrooms,
                isErrorBathrooms,
                isErrorArea,
                isErrorLotSize,
                propertyLaundry,
                parking,
                yearBuilt,
                yearRenovated,
                cooling,
                amenities,
                heating,
                leaseLength,
                address,
                productDescription,
                isErrorPrice,
                strLocationName,
                focusRequester,
                keyboardController,
                termsText,
                page,
                list,
                scope,
                amenitiesScope
            )
        }
        // Drawn after the Scaffold so it sits on top of the screen. Selection is routed to
        // page::selected, the next callback does nothing, and the label comes from R.string.other.
        PostProductBottomSheet(
            mCreateCategoryBottomSheetState,
            scope,
            page.mPostViewModel,
            page::selected,
            { },
            stringResource(R.string.other)
        )
        // The amenity names are read from a string array resource and copied into a new ArrayList
        // on each recomposition.
        AmenitiesBottomSheet(
            mAmenitiesBottomSheetState,
            amenitiesScope,
            page.mPostViewModel,
            view.resources.getStringArray(R.array.home_amenities).toCollection(ArrayList())
        )
    }
}
