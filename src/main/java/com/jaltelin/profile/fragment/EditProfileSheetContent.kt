/*
 * Draws the body of a bottom sheet for editing a profile name: a title row, a labelled outlined
 * text field, an optional error message and a save button. The caller owns every piece of state
 * passed in. This code writes nameState and nameEdited on each keystroke and only reads
 * invalidName. The same scope, sheet state and keyboard controller go to both the title item and
 * the save button, and focusRequester is attached to the field so the caller can move focus into
 * it.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.UISpacer
import com.jaltelin.composeui.black
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.white
import com.jaltelin.composeui.textTitleStyle

import kotlinx.coroutines.CoroutineScope

/**
 * Declared on ColumnScope so the outer Column below can use weight(1f) to take the space its
 * parent sheet column has left.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ColumnScope.EditProfileSheetContent(
    sheetState: ModalBottomSheetState,
    nameState: MutableState<TextFieldValue>,
    nameEdited: MutableState<String?>,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    page: EditProfileInfoPage,
    invalidName: MutableState<Boolean>,
    scope: CoroutineScope

) {

    Column(
        modifier = Modifier
            .padding(Dimensions.grid_4)
            .verticalScroll(rememberScrollState())
            .weight(1f),
        verticalArrangement = Arrangement.Top
    ) {
        // The list holds two items: the title, and then the whole form as a single item.
        LazyColumn(
            modifier = Modifier
                .weight(1f),
            content =
            {
                item {
                    // SheetTitleItem returns a function, which is then called at once with the
                    // current LazyItemScope as its argument.
                    SheetTitleItem(
                        scope,
                        sheetState,
                        keyboardController
                    )(this)
                }
                item {
                    Row(
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = stringResource(R.string.name),
                            modifier = Modifier
                                .padding(Dimensions.grid_0_5),
                            style = textTitleStyle().titleSmall
                        )
                    }
                    Spacer(modifier = Modifier.padding(Dimensions.grid_0_5))
                    Row(
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Both colours follow the system dark-mode setting, not the app's theme,
                        // so the text and border may not match a theme the app applies itself.
                        val textColor = if (isSystemInDarkTheme()) white else black
                        val borderColor = if (isSystemInDarkTheme()) dark_mode_primary else black

                        OutlinedTextField(
                            value = nameState.value,
                            onValueChange = remember(nameState, nameEdited) {
                                { newValue: TextFieldValue ->
                                    nameState.value = newValue
                                    // nameState keeps the full TextFieldValue so cursor and
                                    // selection survive, while nameEdited keeps only the text. For
                                    // example, typing "Ana" stores the text "Ana" with the cursor
                                    // at 3 in nameState and "Ana" in nameEdited. Until the first
                                    // keystroke, nameEdited keeps whatever the caller set, which
                                    // may be null.
                                    nameEdited.value = newValue.text
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .focusRequester(focusRequester),
                            isError = invalidName.value,
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
                                    { keyboardController?.hide() }
                                }
                            ),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = textColor,
                                cursorColor = accent,
                                focusedBorderColor = accent,
                                unfocusedBorderColor = borderColor,
                                trailingIconColor = Color.Red
                            )
                        )
                    }
                    // invalidName is Compose state, so the save button setting it redraws the
                    // error flag and this message at once.
                    if (invalidName.value) {
                        // This message takes its colour from the Material 3 scheme, while the
                        // field above uses Material 2 colour defaults.
                        Text(
                            text = stringResource(id = R.string.invalid_user_name),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                    UISpacer()
                    ButtonApplyStyle {
                        // The save button gets the same nameEdited and invalidName holders this
                        // form writes and reads, together with the scope, sheet state and keyboard
                        // controller.
                        SaveProfileButton(
                            page,
                            nameEdited,
                            invalidName,
                            scope,
                            sheetState,
                            keyboardController
                        )
                    }
                }
            })
    }
}
