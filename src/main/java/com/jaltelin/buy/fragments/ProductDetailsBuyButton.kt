/*
 * Renders a half-width button that fills a shared price text field from the product's price and
 * then opens a bottom sheet with the field focused. All its state and UI handles come from the
 * constructor, so it reads and writes the caller's states rather than its own.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.utils.getPrice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProductDetailsBuyButton(
    private val rowScope: RowScope,
    private val page: ProductDetailsPage,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
    private val priceTextState: MutableState<String>,
    private val editingState: MutableState<Boolean>,
    private val bottomSheetState: ModalBottomSheetState,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // On click the price text is rebuilt from the view model's product. The cursor goes to
        // index 0 if editing was on, and to the end of the text otherwise, and takeIf keeps it no
        // larger than the text length. Editing is read before it is reset to false, so the old
        // flag chooses the cursor: a 5-character price with editing true gives cursor 0, and with
        // editing false gives cursor 5.
        Button(
            onClick = {
                priceTextState.value = getPrice(
                    page.mProductDetailViewModel.product?.price
                )
                textFieldValueState.value = TextFieldValue(
                    text = priceTextState.value,
                    selection = TextRange(
                        index = (if (editingState.value) 0
                        else priceTextState.value.length)
                            .takeIf { it <= priceTextState.value.length }
                            ?: priceTextState.value.length
                    )
                )
                editingState.value = false
                scope.launch {
                    // show() suspends while the sheet opens, so focus and keyboard requests run
                    // only after it returns; a null keyboardController skips the keyboard request.
                    bottomSheetState.show()
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            },
            modifier = with(receiver = rowScope) { Modifier.weight(weight = 0.5f) },
            shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = productDetailsBuyButtonContent
        )
    }
}
