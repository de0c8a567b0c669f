/*
 * Draws a header row, a fixed grid_6 high, with a centred title from R.string.product_make_offer
 * and a close icon at its end. The class holds the coroutine scope, sheet state and keyboard
 * controller only so that it can pass them to closeOnClick when the icon is tapped. Content is an
 * extension on LazyItemScope, so it can only be called inside a lazy list's item block.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

import kotlinx.coroutines.CoroutineScope

/**
 * The keyboard controller may be null and is handed on unchanged, so closeOnClick has to accept
 * null.
 */
class MakeOfferHeaderItem(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val keyboardController: SoftwareKeyboardController?
) {
    /**
     * The title has weight 1f, so it fills whatever width the icon leaves, and its end padding of
     * grid_1 keeps it off the icon. Its centring is within that leftover width, not the whole row.
     */
    @ExperimentalMaterialApi
    @Composable
    fun LazyItemScope.Content() {
        // Header row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimensions.grid_6),
            horizontalArrangement = Arrangement.Start
        ) {
            // Header text
            Text(
                stringResource(R.string.product_make_offer),
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = Dimensions.grid_1
                    ),
                style = textTitleStyle().bodyMedium,
                textAlign = TextAlign.Center
            )
            // Close button
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_close_24),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier.clickable { closeOnClick(sheetState, keyboardController, scope) },
                tint = MaterialTheme.colorScheme.secondary,
            )
        }
    }
}
