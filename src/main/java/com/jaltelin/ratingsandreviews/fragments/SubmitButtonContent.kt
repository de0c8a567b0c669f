/*
 * Draws the submit button and wires its click to a SubmitClickHandler that gets the page, both
 * flag sets, the set selector and the review text. This class only passes state through, and the
 * handler decides at click time which set to submit.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions

/**
 * Keeps the states themselves rather than snapshots, so the handler built from them reads the
 * latest flag and text values when the button is tapped.
 */
internal class SubmitButtonContent(
    private val page: RatingsAndReviewsPage,
    private val flag1: MutableState<Boolean>,
    private val flag2: MutableState<Boolean>,
    private val flag3: MutableState<Boolean>,
    private val flag4: MutableState<Boolean>,
    private val flag5: MutableState<Boolean>,
    private val flag6: MutableState<Boolean>,
    private val altFlag1: MutableState<Boolean>,
    private val altFlag2: MutableState<Boolean>,
    private val altFlag3: MutableState<Boolean>,
    private val altFlag4: MutableState<Boolean>,
    private val altFlag5: MutableState<Boolean>,
    private val altFlag6: MutableState<Boolean>,
    private val useFirstSet: State<Boolean?>,
    private val reviewText: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new handler is created on each recomposition, and because it reads the states only
        // when clicked, recreating it loses nothing.
        Button(
            onClick = SubmitClickHandler(
                page,
                flag1,
                flag2,
                flag3,
                flag4,
                flag5,
                flag6,
                altFlag1,
                altFlag2,
                altFlag3,
                altFlag4,
                altFlag5,
                altFlag6,
                useFirstSet,
                reviewText
            ),
            modifier = Modifier.padding(top = Dimensions.grid_1),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = { Text(stringResource(R.string.submit)) }
        )
    }
}
