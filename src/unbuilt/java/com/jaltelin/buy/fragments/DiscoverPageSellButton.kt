/*
 * Draws the sell button for one product in a row. It forwards the selected position, the sheet and
 * dialog visibility flags, the sheet state, focus requester, keyboard controller and coroutine
 * scope to DiscoverPageSellAction, which handles the tap. DiscoverPageSellLabel builds the button
 * content from the same position, products and page.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.common.model.Product
import kotlinx.coroutines.CoroutineScope

/**
 * rowScope is kept because weight can only be used inside a RowScope, so the button must be placed
 * in the Row whose scope was passed in.
 */
internal class DiscoverPageSellButton(
    private val rowScope: RowScope,
    private val page: DiscoverPage,
    private val position: Int,
    private val selectedPosition: MutableState<Int?>,
    private val scope: CoroutineScope,
    private val productsState: State<List<Product>?>,
    private val sheetVisible: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = DiscoverPageSellAction(
                page = page,
                position = position,
                selectedPosition = selectedPosition,
                scope = scope,
                productsState = productsState,
                sheetVisible = sheetVisible,
                dialogVisible = dialogVisible,
                sheetState = sheetState,
                focusRequester = focusRequester,
                keyboardController = keyboardController
            ),
            modifier = with(rowScope) {
                // If one sibling also has weight 0.5, each button gets half of the row's free
                // width; if this button is the only weighted child, it takes all of that width.
                Modifier.weight(0.5f)
            },
            shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = DiscoverPageSellLabel(position, productsState, page)
        )
    }
}
