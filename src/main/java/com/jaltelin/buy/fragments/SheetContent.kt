/*
 * Builds the body of the offer bottom sheet: a scrolling column with a lazy list of product detail
 * items above an apply button. The class hands its shared states to the item list and reads the
 * same price and error states in the button, so the price the list edits is the one the button
 * checks. A valid price stores an offer sentence in the page's view model and closes the sheet and
 * keyboard. An invalid price sets errorState to true.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.utils.getFormattedPrice
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composes the scrollable body of the offer bottom sheet.
 */
internal class SheetContent(
    private val sheetState: ModalBottomSheetState,
    private val offerState: MutableState<TextFieldValue>,
    private val priceState: MutableState<String>,
    private val errorState: MutableState<Boolean>,
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val page: ProductDetailsPage,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Running inside the caller's ColumnScope makes the weight modifier available, so invoke
        // has to be called from within a Column.
        with(columnScope) {
            // weight(1f, true) makes this column fill the height the parent has left, and
            // verticalScroll lets its content scroll inside that height.
            Column(
                modifier = Modifier
                    .padding(Dimensions.grid_4)
                    .verticalScroll(rememberScrollState())
                    .weight(1f, true),
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1f, false) lets the list take at most the remaining space without forcing
                // it to fill that space, so the button below it stays in the column.
                LazyColumn(
                    modifier = Modifier.weight(1f, false),
                ) {
                    // The with block brings the productDetailsItems extension into scope on the
                    // lazy list's receiver.
                    with(ProductDetailsItems) {
                        productDetailsItems(
                            sheetState = sheetState,
                            offerState = offerState,
                            priceState = priceState,
                            errorState = errorState,
                            requester = requester,
                            controller = controller,
                            page = page,
                            scope = scope,
                        )
                    }
                }

                ButtonApplyStyle {
                    // The click handler clears errorState first, so an error from an earlier
                    // attempt is gone before each new check. The pattern needs one or more digits,
                    // then an optional dot, then optional digits: "12", "12." and "12.50" match,
                    // while "", ".5" and "1,5" do not.
                    Button(
                        onClick = {
                            errorState.value = false

                            val pattern = Pattern.compile("^[0-9]+\\.?[0-9]*$")
                            val matcher = pattern
                                .matcher(priceState.value)

                            if (matcher.matches()) {
                                try {
                                    errorState.value = false

                                    // Each field_with_space call formats two values into one
                                    // string. The nesting builds, in order, make_offer_buy, the
                                    // product title, make_offer_buy_for, the formatted price and
                                    // the currency code.
                                    page.mProductDetailViewModel.setOfferPrice(page
                                        .getString(
                                            R.string.field_with_space,
                                            page.getString(R.string.make_offer_buy),
                                            page.getString(R.string.field_with_space,
                                                page.mProductDetailViewModel.product?.title,
                                                page.getString(R.string.field_with_space,
                                                    page.getString(R.string.make_offer_buy_for),
                                                    page.getString(R.string.field_with_space,
                                                        getFormattedPrice(priceState.value.toDouble(), page.requireContext()),
                                                        page.mProductDetailViewModel.product?.currencyCode))),
                                        ))

                                    // hide() on the sheet state is a suspend function, so it runs
                                    // in the coroutine scope; the keyboard is hidden after the
                                    // sheet.
                                    scope.launch {
                                        sheetState.hide()
                                        controller?.hide()
                                    }
                                } catch (e: IOException) {
                                    errorState.value = true
                                }
                            } else {
                                // A price that does not match the pattern never reaches the view
                                // model; only the error flag changes.
                                errorState.value = true
                            }
                        },
                        modifier = Modifier.padding(bottom = Dimensions.grid_1_5),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            contentColor = MaterialTheme.colorScheme.surface,
                        ),
                    ) {
                        with(OfferButtonLabel) { offerLabel() }
                    }
                }
            }
        }
    }
}
