/*
 * Draws the body of a modal bottom sheet where the user types a zip code: a title row with a close
 * icon, a centered numeric text field with an optional error line, and a button pinned to the
 * bottom. The caller owns all the state. Typing writes the text into valueState and sets
 * touchedState. The error line follows errorState, which this code reads but never sets. The close
 * icon and the button both launch the same steps in the given coroutine scope: hide the sheet,
 * then hide the keyboard.
 */
package com.jaltelin.common.location.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UISpacer
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.black
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.textTitleStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declaring this on ColumnScope is what allows the inner Column to call Modifier.weight, so it can
 * take the sheet's remaining height.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun ColumnScope.JalteLinLocationSheetContent(
    state: ModalBottomSheetState,
    valueState: MutableState<TextFieldValue>,
    touchedState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    activity: JalteLinLocationActivity,
    coroutineScope: CoroutineScope,
) {
    // weight(1f, fill = true) makes this column fill all the height the sheet has left. The Spacer
    // further down needs that height to push the button to the bottom.
    Column(
        modifier = Modifier.padding(Dimensions.grid_4).weight(1f, true),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(Dimensions.grid_6),
        ) {
            // weight(1f) gives the title all the row width not used by the icon. Its text is
            // therefore centered in that leftover width, not across the full row.
            Text(
                text = stringResource(R.string.update_location),
                modifier = Modifier.weight(1f).padding(end = Dimensions.grid_1_5),
                textAlign = TextAlign.Center,
                style = textTitleStyle().bodyMedium,
            )
            Icon(
                painter = painterResource(R.drawable.ic_baseline_close_24),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier.clickable {
                    // ModalBottomSheetState.hide suspends, so it has to run in a coroutine. The
                    // keyboard is hidden only after the sheet has finished hiding.
                    coroutineScope.launch {
                        state.hide()
                        keyboardController?.hide()
                    }
                },
                tint = MaterialTheme.colorScheme.secondary,
            )
        }
        UISpacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            Column {
                // Copies the current ambient text style and changes only the alignment, so the
                // typed digits are centered in the field.
                val style = LocalTextStyle.current.copy(
                    textAlign = TextAlign.Center,
                )

                // Every edit sets touchedState to true, including one that brings the text back to
                // its first value. KeyboardType.Number only chooses which keyboard appears, so
                // text that is pasted in is not limited to digits. The Done action hides only the
                // keyboard and leaves the sheet open.
                OutlinedTextField(
                    value = valueState.value,
                    onValueChange = {
                        valueState.value = it
                        touchedState.value = true
                    },
                    modifier = Modifier.width(Dimensions.grid_20).focusRequester(focusRequester),
                    textStyle = style,
                    label = {
                        Text(text = stringResource(R.string.zip_code))
                    },
                    isError = errorState.value,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        },
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = secondary_text,
                        cursorColor = accent,
                        focusedBorderColor = accent,
                        unfocusedBorderColor = if (isSystemInDarkTheme()) {
                            // The border color follows the system dark theme setting rather than
                            // the app's color scheme. In dark mode the border is
                            // dark_mode_primary, otherwise black.
                            dark_mode_primary
                        } else {
                            black
                        },
                        trailingIconColor = Color.Red,
                    ),
                )
                // The invalid zip code line is present only while errorState is true. Because it
                // shares the field's fixed width, a long message wraps under the field instead of
                // widening the column.
                if (errorState.value) {
                    Row(
                        modifier = Modifier.width(Dimensions.grid_20),
                    ) {
                        Text(
                            text = stringResource(R.string.invalid_zip_code),
                            modifier = Modifier.width(Dimensions.grid_20),
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Start,
                        )
                    }
                }
            }
        }
        // This weighted spacer takes whatever height is left in the column, which places the
        // button at the bottom of the sheet.
        Spacer(modifier = Modifier.weight(1f))
        ButtonApplyStyle {
            // The button runs the same steps as the close icon: it hides the sheet, then the
            // keyboard. It does not read valueState.
            Button(
                onClick = {
                    coroutineScope.launch {
                        state.hide()
                        keyboardController?.hide()
                    }
                },
            ) {
                Text(text = stringResource(R.string.send_button_label))
            }
        }
    }
}
