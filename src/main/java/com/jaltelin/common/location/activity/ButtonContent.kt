/*
 * Draws an icon button that opens a modal bottom sheet for entering a zip code. Its click handler
 * first loads any saved zip code into the shared zipState, then rebuilds the text field value with
 * that text and the cursor at its end. Finally, in a coroutine on the given scope, it shows the
 * sheet, requests focus and raises the soft keyboard. Every state object it touches is passed in
 * through the constructor, so whoever holds the same MutableState instances sees the new values.
 */
package com.jaltelin.common.location.activity

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.R
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
class ButtonContent(
    private val sheetState: ModalBottomSheetState,
    private val textFieldState: MutableState<TextFieldValue>,
    private val zipState: MutableState<String>,
    private val selectAllState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val activity: JalteLinLocationActivity,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface,
        )
        Button(
            onClick = {
                PreferenceUtils.getZipCode(activity.applicationContext)?.let {
                    zipState.value = it
                }
                selectAllState.value = false
                val text = zipState.value
                val startIndex = if (selectAllState.value) {
                    0
                } else {
                    zipState.value.length
                }

                val ttfv =
                    TextFieldValue(
                        text = text,
                        selection = TextRange(
                            if (startIndex > zipState.value.length) {
                                null
                            }else{
                                startIndex
                            } ?: zipState.value.length
                        )
                    )
                textFieldState.value = ttfv
                selectAllState.value = false

                scope.launch {
                    // show() suspends until the sheet is shown, so focus and keyboard are
                    // requested only after it returns.
                    sheetState.show()
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            },
            shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
            colors = buttonColors,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_edit_location_24),
                contentDescription = stringResource(id = R.string.zip_code),
            )
        }
    }
}
