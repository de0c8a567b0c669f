/*
 * Draws a half-width action button whose icon and label depend on whether the current user owns
 * the selected product, and passes every tap to DiscoverPageOfferClick with the same state
 * objects. Ownership is checked through page.isProductOwner on the product at selectedProduct in
 * prod, once for the icon and once for the label, so both switch together. Owners see a delete
 * icon with the mark-as-sold label, and others see the offer icon with the make-offer label. The
 * text field, price, focus, sheet, focus requester and keyboard are not read here; they are only
 * passed through so the click handler can prepare and open the offer sheet.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue

import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.composeui.white

import kotlinx.coroutines.CoroutineScope

/**
 * Declared on RowScope so the button can take a row weight; selectedProduct must be a valid index
 * into prod's list whenever that list is non-null, since List.get throws for an index out of
 * range.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RowScope.DiscoverPageOfferButton(
    page: DiscoverPage,
    prod: State<List<Product>?>,
    selectedProduct: Int,
    textFieldState: MutableState<TextFieldValue>,
    scope: CoroutineScope,
    priceVal: MutableState<String>,
    focusPrice: MutableState<Boolean>,
    sheetState: ModalBottomSheetState,
    requestFocus: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
        // The handler reads prod.value when the tap happens, so it acts on the list current at
        // that moment rather than the one used to draw the button.
        Button(
            onClick = {
                DiscoverPageOfferClick(
                    selectedProduct,
                    prod,
                    page,
                    textFieldState,
                    scope,
                    priceVal,
                    focusPrice,
                    sheetState,
                    requestFocus,
                    keyboardController
                )
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
            modifier = Modifier.weight(0.5f)
        ) {
            // The full-width Box gives the inner Row the whole button width, so horizontal
            // centering places the icon and label in the middle of the button.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // A null list gives a null product, and page.isProductOwner alone decides how
                    // a null product is treated.
                    val product = prod.value?.get(selectedProduct)
                    val drawable =
                        if (page.isProductOwner(product)) R.drawable.ic_delete else R.drawable.ic_make_offer_24
                    Icon(
                        painter = painterResource(
                            drawable
                        ),
                        contentDescription = stringResource(id = R.string.mark_as_sold),
                        tint = white
                    )
                    // Fixed half-grid gap between the icon and the label.
                    Spacer(Modifier.width(Dimensions.grid_0_5))
                    // This is the same ownership check as for the icon, run again on prod.value
                    // within the same composition, so the label always matches the icon.
                    if (page.isProductOwner(prod.value?.get(selectedProduct))) {

                        Text(
                            text = stringResource(id = R.string.mark_as_sold),
                            style = MaterialTheme.typography.displayLarge,
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.product_make_offer),
                            style = MaterialTheme.typography.displayLarge,
                        )
                    }
                }
            }
        }
}
