/*
 * Renders the body of a feedback form: a heading, one tappable row per option string with a radio
 * button, and a free-text field below them. The component keeps no state of its own. Which row is
 * marked comes from selectedOption, and taps are reported through onOptionSelected. The text field
 * reads and writes selectedState directly. The radio list and the text field take separate inputs,
 * so changing one does not change the other.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners

@Composable
fun FeedbackCardContent(options: List<String>, selectedOption: String, onOptionSelected: (String) -> Unit, selectedState: MutableState<String>) {
    Column(
        Modifier.padding(Dimensions.grid_1), verticalArrangement = Arrangement.Top
    ) {


        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            Text(
                modifier = Modifier
                    .padding(horizontal = Dimensions.grid_1)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.feedback_type),
                style = textTitleStyle().bodyMedium,
                textAlign = TextAlign.Start,
            )

            Spacer(Modifier.height(Dimensions.grid_1))

            Column(verticalArrangement = Arrangement.Top) {
                // Rows follow list order, and selection is decided by string equality, so two
                // identical option strings would both appear selected. An empty list leaves only
                // the heading, the spacer and the text field.
                for (item in options) {
                    // The selectable modifier makes the whole row a tap target and reports the
                    // same selected flag as the radio button, so tapping either the label or the
                    // button calls onOptionSelected with this item.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = (item == selectedOption),
                                onClick = { onOptionSelected(item) }
                            )
                            .padding(start = Dimensions.grid_1),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Weight 1 gives the label all the width the radio button leaves, which
                        // pushes the button to the end of the row.
                        MaterialText(
                            text = item,
                            style = textTitleStyle().headlineMedium,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(1f)
                        )
                        RadioButton(
                            selected = (item == selectedOption),
                            onClick = { onOptionSelected(item) },
                            modifier = Modifier.align(Alignment.CenterVertically),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = accent
                            )
                        )
                    }
                }
                Spacer(Modifier.height(Dimensions.grid_1))
                Row(
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Each keystroke is written straight into selectedState, so anything reading
                    // that state recomposes with the new text; weight 1 stretches the field across
                    // the row.
                    OutlinedTextField(
                        value = selectedState.value,
                        onValueChange = { selectedState.value = it },
                        label = { MaterialText(text = stringResource(id = R.string.feedback_type)) },
                        shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            textColor = secondary_text,
                            disabledTextColor = secondary_text,
                            cursorColor = accent,
                            focusedBorderColor = accent,
                            unfocusedBorderColor = accent.copy(alpha = 0.5f),
                            placeholderColor = secondary_text
                        ),
                        modifier = Modifier
                            .weight(1f)
                    )
                }
            }
        }
    }
}
