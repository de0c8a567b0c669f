/*
 * Draws one page of a product pager from a shared product list: a full-size product image with a
 * panel of details and buttons laid over its lower part. The class is built once with the list
 * state and the sheet, dialog, focus and keyboard state that its buttons need. Its invoke method
 * is then called with a page index. Each lookup reads productsState.value again, so a
 * recomposition after the list changes draws the new data. Which cards and buttons appear depends
 * on the product's price, distance and title, whether the user is logged in, and whether the
 * current user owns the product.
 */
package com.jaltelin.buy.fragments

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textCurrencyStyle
import com.jaltelin.composeui.transparent_black
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Of the constructor values, only productsState and discoverPage are used directly. The sheet,
 * scope, dialog, geolock, bottom sheet, focus and keyboard values are passed on only to
 * secondaryButtonContent.
 */
@ExperimentalMaterialApi
@ExperimentalPagerApi
internal class DiscoverProductPagerItem constructor(private val productsState:State<List<Product>?>,
                                private val discoverPage: DiscoverPage,
                                private val sheetState: MutableState<TextFieldValue>,
                                private val scope: CoroutineScope,
                                private val showDialog:MutableState<String>,
                                private val showGeolock:MutableState<Boolean>,
                                private val state: ModalBottomSheetState,
                                private val focusRequester: FocusRequester,
                                private val keyboardController: SoftwareKeyboardController?){

    /**
     * As an operator, invoke lets a caller use an instance like a function, for example
     * item(page). The page must be a valid index into the current list, because get(page) is a
     * plain list lookup; only a null list short-circuits it to null.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(page: Int) {
        // Coil's data() takes Any, so this holds either the launcher icon resource id or the URL
        // string. If imageUrl1 is null or empty, the icon is loaded instead of a request with no
        // usable source.
        val defaultImage =
            if(productsState.value?.get(page)?.imageUrl1.isNullOrEmpty())
                R.mipmap.ic_launcher
            else
                productsState.value?.get(page)?.imageUrl1
        val context = LocalContext.current
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(data = defaultImage)
                .apply(block = fun ImageRequest.Builder.() {
                    // With crossfade off, the loaded image replaces the placeholder at once, with
                    // no fade animation.
                    crossfade(false)
                    // The launcher icon shows while the URL loads, so a slow URL and a missing URL
                    // look the same until loading ends.
                    placeholder(R.mipmap.ic_launcher)
                }).build()
        )

        // Tapping anywhere on the image hands the page index and list state to onImageClick.
        Image(painter = painter, contentScale = ContentScale.FillBounds, contentDescription = "Contact profile picture",
            modifier = Modifier
                .clickable {
                    onImageClick(
                        page = page,
                        productsState = productsState,
                        discoverPage = discoverPage
                    )
                }
                .fillMaxSize()
        )
        // This column is emitted after the image, so in a stacking parent it draws over it.
        Column(verticalArrangement = Arrangement.Top) {
            // This weighted spacer takes the leftover height and pushes the grey panel to the
            // bottom.
            Spacer(modifier = Modifier.weight(1f))
            Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(transparent_grey)) {
                // The row has a fixed height and aligns its content to the bottom. Each card has
                // weight 0.33f, and weights split the width only among the cards that are present.
                // Three cards get a third each, two get half each, and one gets the full width.
                Row(modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_1, vertical = 0.dp)
                    .height(Dimensions.grid_6), verticalAlignment = Alignment.Bottom) {
                    // A price of exactly 0.0 hides the price card, while a price such as 12.5
                    // shows it.
                    if(productsState.value?.get(page)?.price != 0.0) {
                        Card(modifier = Modifier
                            .fillMaxSize()
                            .padding(Dimensions.grid_1)
                            .weight(0.33f),
                            backgroundColor = transparent_black,
                            elevation = Dimensions.grid_0) {
                            priceCardContent(
                                page = page,
                                productsState = productsState,
                                discoverPage = discoverPage
                            )
                        }
                    }
                    // The comparison with true treats a null product the same as a product with no
                    // distance.
                    if (productsState.value?.get(page)?.hasDistance() == true) {
                        Card(modifier = Modifier
                            .fillMaxSize()
                            .padding(Dimensions.grid_1)
                            .weight(0.33f),
                            backgroundColor = transparent_black,
                            elevation = Dimensions.grid_0) {
                            distanceCardContent(
                                page = page,
                                productsState = productsState,
                                discoverPage = discoverPage
                            )
                        }
                    }
                    // The third card has no condition, so the row always holds at least this one
                    // card.
                    Card(modifier = Modifier
                        .fillMaxSize()
                        .padding(Dimensions.grid_1)
                        .weight(0.33f),
                        backgroundColor = transparent_black,
                        elevation = Dimensions.grid_0) {
                        thirdCardContent(
                            page = page,
                            productsState = productsState,
                            discoverPage = discoverPage
                        )
                    }
                }
                // The title block and its spacer are both skipped when the title is null. A long
                // title is cut to two lines.
                productsState.value?.get(page)?.title?.let { title ->
                    Spacer(modifier = Modifier.height(Dimensions.grid_0_5))
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimensions.grid_1, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Center) {
                        Text(text = title, style = textCurrencyStyle().headlineMedium,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            modifier = Modifier.padding(end = Dimensions.grid_0_5))
                    }
                }
                // The buy button is always drawn.
                Spacer(modifier = Modifier.height(Dimensions.grid_0_5))
                Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimensions.grid_1, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start) {
                    ButtonPrimaryStyle {
                        buyButtonContent(
                            page = page,
                            productsState = productsState,
                            discoverPage = discoverPage
                        )
                    }
                    // The secondary button and its spacer appear only for a logged-in user. This
                    // is the only place where the sheet, dialog, geolock, focus and keyboard state
                    // is handed on.
                    if (PreferenceUtils.isUserLoggedIn(discoverPage.requireContext())) {
                        Spacer(modifier = Modifier.width(Dimensions.grid_1))
                        ButtonPrimaryStyle {
                            secondaryButtonContent(
                                page = page,
                                productsState = productsState,
                                discoverPage = discoverPage,
                                sheetState = sheetState,
                                scope = scope,
                                showDialog = showDialog,
                                showGeolock = showGeolock,
                                state = state,
                                focusRequester = focusRequester,
                                keyboardController = keyboardController
                            )
                        }
                    }
                }
                //Only shown when the current user owns the product
                if(discoverPage.isProductOwner(productsState.value?.get(page))) {
                    // This spacer sits inside the owner check, so non-owners get no extra gap
                    // before the bottom spacer.
                    Spacer(modifier = Modifier.height(Dimensions.grid_1))
                    ButtonPrimaryStyle {
                        ownerButtonContent(
                            page = page,
                            productsState = productsState,
                            discoverPage = discoverPage
                        )
                    }
                }
                // This trailing gap keeps the last button off the panel's lower edge whether or
                // not the owner button is shown.
                Spacer(modifier = Modifier.height(Dimensions.grid_1))
            }
        }
    }

}
