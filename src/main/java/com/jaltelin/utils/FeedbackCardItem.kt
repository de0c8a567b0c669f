/*
 * Shows a card with a title and an outlined text field, bound to a MutableState<String> that the
 * caller owns and that is meant to sit inside a lazy list item. FeedbackCardItem reads the field's
 * text through messageValue(state) and sends each edit to setMessageValue(state, text).
 * FeedbackTextChangeHandler is a (String) -> Unit that makes the same setMessageValue call. Code
 * given the same state instance therefore writes to the same place the card reads from.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
 * The state comes from the caller and is not created here, so the text lives as long as the caller
 * keeps that instance.
 */
class FeedbackCardItem(
    private val state: MutableState<String>
) {

    /**
     * Because this is an operator invoke, an instance is called like a composable function, for
     * example feedbackCard(this) from inside a LazyItemScope item block.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // The card spans the full width the list gives it, and its elevation comes from
        // Dimensions.grid_2_5.
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = Dimensions.grid_2_5,
            content = {
                Column(
                    modifier = Modifier
                        .padding(Dimensions.grid_1)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The parent Column centers its children horizontally, so fillMaxWidth with
                    // TextAlign.Start is what keeps this title left-aligned.
                    Text(
                        stringResource(R.string.feedback),
                        modifier = Modifier
                            .padding(horizontal = Dimensions.grid_1)
                            .fillMaxWidth(),
                        style = textTitleStyle().bodyMedium,
                        textAlign = TextAlign.Start
                    )
                    // Adds a vertical gap of grid_1 between the title and the input row.
                    Spacer(modifier = Modifier.height(Dimensions.grid_1))
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The weight(1f) on the field inside this Row stretches the field over all
                        // of the row's width.
                        Row(horizontalArrangement = Arrangement.Start) {
                            // The field is fully controlled: it shows whatever messageValue
                            // returns for state, and each edit goes through setMessageValue. Its
                            // unfocused border is accent at 0.5 alpha, so focus shows as a
                            // stronger border.
                            OutlinedTextField(
                                value = messageValue(
                                    state
                                ),
                                onValueChange = {
                                    setMessageValue(
                                        state, it)},
                                modifier = Modifier
                                    .weight(1f),
                                label = { Text(stringResource(R.string.feedback)) },
                                shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    textColor = secondary_text,
                                    disabledTextColor = secondary_text,
                                    cursorColor = accent,
                                    focusedBorderColor = accent,
                                    unfocusedBorderColor = accent.copy(0.5f),
                                    placeholderColor = secondary_text
                                )
                            )
                        }
                    }
                }
            }
        )
        // This spacer is placed after the Card and outside it, so it separates the card from
        // whatever the caller lays out next.
        Spacer(modifier = Modifier.height(Dimensions.grid_1))
    }
}

/**
 * Takes the same state as FeedbackCardItem and writes through setMessageValue, matching the
 * field's onValueChange path.
 */
class FeedbackTextChangeHandler(
    private val state: MutableState<String>
) : (String) -> Unit {

    /**
     * Passes the text through unchanged. Calling it with "abc" makes the same
     * setMessageValue(state, "abc") call that typing "abc" into the field would.
     */
    override fun invoke(it: String) {
        setMessageValue(
            state, it)
    }
}
