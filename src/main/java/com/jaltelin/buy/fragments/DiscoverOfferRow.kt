/*
 * Draws one fixed-height row for a lazy list in a bottom sheet, with a centered offer title and a
 * close icon. Tapping the icon starts a coroutine in the given scope that hides the sheet and then
 * the soft keyboard. The sheet state, keyboard controller and scope are taken in at construction
 * and only read on that tap.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DiscoverOfferRow(
    private val state: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope
) {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Row(modifier = Modifier.run {

            // The fixed Dimensions.grid_6 height keeps the title and the icon on one line of the
            // same height.
            fillMaxWidth().height(Dimensions.grid_6)

        }) {
            // weight(1f) gives the title all the width the icon leaves free, and the end padding
            // keeps the centered text away from the icon.
            Text(
                text = stringResource(id = R.string.product_make_offer),
                modifier = Modifier.weight(1f).padding(end = Dimensions.grid_1),
                style = textTitleStyle().bodyMedium,
                textAlign = TextAlign.Center
            )
            // Closing hides the sheet and hides the soft keyboard
            val modifier = Modifier.clickable {
                // hide() suspends, so it must run in scope. The keyboard is hidden only after
                // hide() returns, and not at all if the coroutine is cancelled first.
                scope.launch {
                    state.hide()
                    // A null controller means only the sheet closes.
                    controller?.hide()
                }
            }
            // The cancel string is the content description, so accessibility services announce the
            // icon's action rather than the image.
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_close_24),
                contentDescription = stringResource(id = R.string.cancel),
                modifier = modifier,
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
