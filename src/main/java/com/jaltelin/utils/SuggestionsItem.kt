/*
 * Shows a card with a suggestions title and one outlined text field bound both ways to the
 * caller's MutableState. Each edit writes the new text into state.value and the field reads it
 * back from there, so whoever holds the state sees the current text. A spacer after the card
 * separates it from whatever follows in the parent layout.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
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

/**
 * Holds no state of its own; the caller must keep the state remembered, or typed text is lost on
 * recomposition.
 */
@Composable
internal fun SuggestionsItem(state: MutableState<String>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = Dimensions.grid_2_5
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.grid_1),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Start alignment on a full-width text keeps the title at the leading edge even though
            // the column centers its children horizontally.
            Text(
                text = stringResource(id = R.string.suggestions),
                modifier = Modifier
                    .padding(horizontal = Dimensions.grid_1)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = textTitleStyle().bodyMedium
            )

            Spacer(modifier = Modifier.height(Dimensions.grid_1))

            Column {
                Row {
                    // weight(1f) gives the field all the width left in the Row, which is the full
                    // width because it is the Row's only child.
                    OutlinedTextField(
                        value = state.value,
                        onValueChange = { state.value = it },
                        modifier = Modifier.weight(1f),
                        label = {
                            Text(text = stringResource(id = R.string.suggestions_placeholder))
                        },
                        shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            unfocusedBorderColor = accent.copy(alpha = 0.5f),
                            focusedBorderColor = accent,
                            cursorColor = accent,
                            disabledTextColor = secondary_text,
                            textColor = secondary_text,
                            placeholderColor = secondary_text
                        )
                    )
                }
            }
        }
    }

    // Placed after the Card rather than inside it, so the gap falls below the card in the caller's
    // layout.
    Spacer(modifier = Modifier.height(Dimensions.grid_1))
}
