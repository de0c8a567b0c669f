/*
 * A lazy list item composable that draws one row per entry in optionsState, each with a title, a
 * radio button and a trailing spacer. The selection is kept in a remembered local state, which
 * starts from selectedState and is overwritten by it whenever selectedState holds a non-null
 * value. A row counts as selected only when the local and external values both match it. A click
 * on the row or on its radio button builds ProductOptionClickAction or ProductRadioClickAction
 * with the same arguments, including the local setter and the onSelected callback.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.sell.viewmodels.NewPostViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.PostProductOptionsItem(
    selectedState: State<String?>,
    optionsState: State<List<String>?>,
    scope: CoroutineScope,
    section: String,
    model: NewPostViewModel,
    sheetState: ModalBottomSheetState,
    onSelected: (String, String) -> Unit,
    otherTextState: State<String>,
    keyboardState: State<String?>
) {
    // Destructuring a MutableState yields its value and its setter. remember keeps that state
    // across recompositions, so selectedState seeds it only on the first composition.
    val (selected, onOptionSelected) = remember { mutableStateOf(selectedState.value) }
    // Keep the local selection in sync with the externally selected option
    selectedState.value?.let(onOptionSelected)
    Column {
        // A null options list leaves the column empty, and each option becomes a full-width
        // selectable row.
        optionsState.value?.let { sheetOptions ->
            sheetOptions.forEach { sheetOption ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = sheetOption == selected && sheetOption == selectedState.value,
                            onClick = ProductOptionClickAction(
                                scope,
                                sheetOption,
                                section,
                                model,
                                sheetState,
                                onOptionSelected,
                                onSelected,
                                otherTextState,
                                keyboardState,
                                optionsState
                            )
                        )
                        .padding(start = Dimensions.grid_1)
                ) {
                    // Weight 1f lets the title take all the width left over after the radio button
                    // and spacer.
                    Text(
                        text = sheetOption,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        textAlign = TextAlign.Start,
                        style = textTitleStyle().headlineMedium
                    )
                    // This uses the same selected expression as the row's selectable, so both show
                    // one state. For example, with local 'A' and external null, no row appears
                    // selected.
                    RadioButton(
                        selected = sheetOption == selected && sheetOption == selectedState.value,
                        onClick = ProductRadioClickAction(
                            scope,
                            sheetOption,
                            section,
                            model,
                            sheetState,
                            onOptionSelected,
                            onSelected,
                            otherTextState,
                            keyboardState,
                            optionsState
                        ),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = accent
                        )
                    )
                    // A small fixed gap after the radio button at the end of the row.
                    Spacer(modifier = Modifier.size(Dimensions.grid_0_5))
                }
            }
        }
    }
}
