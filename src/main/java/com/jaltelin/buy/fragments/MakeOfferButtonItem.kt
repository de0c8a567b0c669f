/*
 * Shows a make-offer button in a lazy item when the view model allows offers. Clicking it fills
 * the shared price text with the product's price and places the cursor after that text. It also
 * sets the price-field flag to false. Then, in a coroutine, it opens the bottom sheet, focuses the
 * requester and shows the keyboard, in that order.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UISecondaryActionButton
import com.jaltelin.utils.getPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MakeOfferButtonItem(
    private val sheetState: ModalBottomSheetState,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val priceText: MutableState<String>,
    private val priceFieldVisible: MutableState<Boolean>,
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val page: ProductDetailsPage,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        // When isMakeOffer is false nothing is emitted, including the spacer.
        if (page.mProductDetailViewModel.isMakeOffer()) {
            Spacer(modifier = Modifier.height(Dimensions.grid_1))
            // Cursor trace: priceFieldVisible was just set to false, so start equals the text
            // length, for example 5 for a five-character price. i is not null here, so the
            // selection is a caret at index 5, the end.
            UISecondaryActionButton(
                iconRes = R.drawable.ic_make_offer_24,
                onClick = {
                    priceText.value = getPrice(page.mProductDetailViewModel.getProduct()?.price)
                    priceFieldVisible.value = false
                    val s = priceText.value
                    // Cursor goes to the start or to the end of the price text
                    val start = if (priceFieldVisible.value) 0 else priceText.value.length
                    val i =
                        if (start > priceText.value.length) null else start
                    val l = priceText.value.length
                    val newMyText = TextFieldValue(s, TextRange(i ?: l))
                    textFieldValue.value = newMyText
                    priceFieldVisible.value = false
                    scope.launch {
                        // show is a suspend call, so the focus and keyboard requests run only
                        // after it returns.
                        sheetState.show()
                        requester.requestFocus()
                        // When controller is null the keyboard step is skipped.
                        controller?.show()
                    }
                },
                textRes = R.string.product_make_offer,
                text = page.getMakeOfferButtonText()
            )
        }
    }

}
