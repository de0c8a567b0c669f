/*
 * Builds a lazily composed bottom-sheet body of two list items: a top section that receives the
 * sheet's states, and below it a free-text entry with an apply button that appears only while
 * isOther and hasOther are both true. Typed text goes to the caller through onTextOtherChange and
 * into the view model through saveOtherSubCategory. The field holds no text of its own and always
 * shows whatever textOther currently reads.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners
import com.jaltelin.sell.viewmodels.NewPostViewModel

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun PostProductSheetContent(
    sheetState: ModalBottomSheetState,
    topSectionFirstState: State<*>,
    topSectionSecondState: State<*>,
    hasOther: State<Boolean>,
    topSectionLastState: State<*>,
    isOther: State<Boolean>,
    textOther: State<String?>,
    keyboardController: SoftwareKeyboardController?,
    model: NewPostViewModel,
    label: String,
    onTextOtherChange: (String) -> Unit,
    topContent: @Composable () -> Unit,
    scope: CoroutineScope
) {
    LazyColumn {

        item {
            // All three top-section states, hasOther, the scope and the sheet state are passed
            // straight through; this function never reads the top-section states itself.
            PostProductTopSection(
                topSectionFirstState, topSectionSecondState, scope, label, model, sheetState,
                topContent, hasOther, topSectionLastState
            )
        }

        // The second item is added on every composition, because the checks sit inside its
        // content; when either flag is false it composes nothing.
        item {
            // The free-text field is only shown when the "other" category is both selected and available
            if (isOther.value) {
                // Reading both .value properties here makes this item recompose whenever either
                // state changes, so the entry appears and disappears with them.
                if (hasOther.value) {
                    Column(verticalArrangement = Arrangement.Top) {
                        Row(
                            horizontalArrangement = Arrangement.Start
                        ) {
                            val shape = uiRoundedCornerShapeWithSmallRoundedCorners()
                            // The focused border uses the full accent colour and the unfocused
                            // border uses accent at half alpha; text, disabled text and
                            // placeholder all use secondary_text.
                            val colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = secondary_text,
                                disabledTextColor = secondary_text,
                                cursorColor = accent,
                                focusedBorderColor = accent,
                                unfocusedBorderColor = accent.copy(alpha = 0.5f),
                                placeholderColor = secondary_text
                            )
                            // A null textOther shows as an empty field. On each change the caller
                            // is told first and must update textOther, or the field keeps showing
                            // the old text. The text is then saved to the model. weight(1f) lets
                            // the field take the row's remaining width.
                            OutlinedTextField(
                                value = textOther.value ?: "",
                                modifier = Modifier.weight(1f),
                                onValueChange = {
                                    onTextOtherChange(it)
                                    model.saveOtherSubCategory(it)
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                    }
                                ),
                                singleLine = true,
                                shape = shape,
                                colors = colors
                            )
                        }

                        // Leaves one grid unit of vertical space between the field row and the
                        // apply button.
                        Spacer(modifier = Modifier.height(Dimensions.grid_1))

                        // The button content gets the sheet state, the possibly null keyboard
                        // controller and the scope, but not the typed text, which each change has
                        // already saved to the model.
                        ButtonApplyStyle(
                            content = {
                                ApplyButtonContent(sheetState, keyboardController, scope)
                            }
                        )
                    }
                }
            }
        }
    }

}
