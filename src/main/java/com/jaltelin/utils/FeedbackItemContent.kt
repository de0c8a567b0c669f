/*
 * Wraps the feedback form in a full-width elevated card for use as an item in a lazy list, passing
 * all four arguments through unchanged, then adds a fixed gap so consecutive items do not touch.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.jaltelin.composeui.Dimensions

@Composable
fun LazyItemScope.FeedbackItemContent(options: List<String>, selectedOption: String, onOptionSelected: (String) -> Unit, selectedState: MutableState<String>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = Dimensions.grid_2_5
    ) {
        FeedbackCardContent(
            options = options,
            selectedOption = selectedOption,
            onOptionSelected = onOptionSelected,
            selectedState = selectedState
        )
    }
    // The spacer sits outside the card, so the gap appears below the card rather than inside it.
    Spacer(Modifier.height(Dimensions.grid_1))
}
