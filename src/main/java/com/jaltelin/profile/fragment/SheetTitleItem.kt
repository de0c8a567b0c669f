/*
 * Draws one row of a lazy list: a centred title and a close icon. Tapping the icon hides the
 * bottom sheet and then the software keyboard. The sheet state and coroutine scope come from the
 * owning screen, so both must be the same objects its sheet uses. The keyboard controller may be
 * null, in which case only the sheet is hidden.
 */
package com.jaltelin.profile.fragment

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
import kotlinx.coroutines.launch

/** The title row of the username bottom sheet, with a close icon that hides the sheet and the keyboard. */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetTitleItem(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?
) {
    /**
     * Takes the LazyItemScope explicitly and enters it with `with`, so the row can be called from
     * inside a list item block.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope): Unit = with(itemScope) {
        // The row is fixed at grid_6 high and fills the width, so the title and icon share one
        // line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimensions.grid_6),
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title all width the icon leaves free, so TextAlign.Center
            // centres it in that space, not across the whole row.
            Text(
                text = stringResource(R.string.dialog_username_title),
                modifier = Modifier
                    .weight(1f)
                    .padding(end =Dimensions.grid_1),
                style = textTitleStyle().bodyMedium,
                textAlign = TextAlign.Center
            )
            // The icon keeps its own size and sits at the row's end, after the weighted title.
            Icon(
                painterResource(R.drawable.ic_baseline_close_24),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier
                    .clickable {
                        // Both steps share one coroutine because hide() suspends until the sheet
                        // animation ends.
                        scope.launch {
                            sheetState.hide()
                            // The keyboard is hidden only after the sheet is gone; a null
                            // controller skips this step.
                            controller?.hide()
                        }
                    },
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
