/*
 * Lays out the offer bottom sheet's body: a padded, scrollable column that holds the offer items,
 * built lazily, above a send button. Pressing send checks priceState against a decimal pattern. On
 * a match it hands the product detail view model an offer sentence and hides the sheet and
 * keyboard; otherwise it sets errorState. The caller supplies the state holders, scope and sheet
 * state and shares them with OfferSheetItems, so the button checks the same values the items get.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.utils.getFormattedPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

@Composable
fun ColumnScope.OfferSheetContent(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    itemsState: MutableState<TextFieldValue>,
    priceState: MutableState<String>,
    errorState: MutableState<Boolean>,
    fragment: DiscoverPage
) {
    // weight with fill = true makes this column take all the height left in the enclosing
    // ColumnScope.
    Column(
        modifier = Modifier
            .padding(Dimensions.grid_4)
            .verticalScroll(rememberScrollState())
            .weight(weight = 1f, fill = true),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f, false) lets the list shrink to its content but never push past the space
        // left, keeping the button below it.
        LazyColumn(
            modifier = Modifier.weight(1f, false)
        ) {
            // OfferSheetItems returns a function that is invoked at once inside the LazyColumn's
            // scope, and it receives the same state holders used by the button.
            OfferSheetItems(
                coroutineScope,
                sheetState,
                keyboardController,
                focusRequester,
                itemsState,
                priceState,
                errorState,
                fragment
            )()
        }

        ButtonApplyStyle {
            Button(
                modifier = Modifier
                    .padding(bottom = Dimensions.grid_1_5),
                onClick = {
                    // The offered price must be a plain decimal number
                    val pattern = Pattern.compile("^[0-9]+\\.?[0-9]*$")
                    errorState.value = false

                    if (pattern.matcher(priceState.value).matches()) {
                        errorState.value = false
                        // field_with_space is nested four deep, so the arguments appear in this
                        // order: make_offer_buy, the product title, make_offer_buy_for, the price
                        // formatted from priceState, then the currency code. Title and currency
                        // code may be null if product is null.
                        fragment.mProductDetailViewModel.setOfferPrice(fragment.getString(
                                R.string.field_with_space,
                                fragment.getString(R.string.make_offer_buy),
                                fragment.getString(
                                    R.string.field_with_space,
                                    fragment.mProductDetailViewModel.product?.title,
                                    fragment.getString(
                                        R.string.field_with_space,
                                        fragment.getString(R.string.make_offer_buy_for),
                                        fragment.getString(
                                            R.string.field_with_space,
                                            getFormattedPrice(priceState.value.toDouble(), fragment.requireContext()),
                                            fragment.mProductDetailViewModel.product?.currencyCode
                                        )
                                    )
                                )
                            ))

                        // onClick cannot suspend, so hiding runs in the scope. The sheet hides
                        // first and the keyboard after.
                        coroutineScope.launch {
                            sheetState.hide()
                            keyboardController?.hide()
                        }
                    } else {
                        // The sheet stays open, and errorState is also passed to OfferSheetItems.
                        errorState.value = true
                    }
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.surface
                )
            ) {
                // The button takes the sheet's own colours, so its label is drawn in the accent.
                Text(stringResource(R.string.send_button_label), color = MaterialTheme.colorScheme.secondary)
            }
        }
    }
}
