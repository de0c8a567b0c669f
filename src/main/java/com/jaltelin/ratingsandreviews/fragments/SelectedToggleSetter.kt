package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Writes the new value into the first state when the condition is true, otherwise into the second.
internal class SelectedToggleSetter(
    private val trueState: MutableState<Boolean>,
    private val falseState: MutableState<Boolean>,
    private val conditionState: State<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        // A null condition counts as not true, so every write before it is set lands in
        // falseState.
        if (conditionState.value == true) trueState.value = v else falseState.value = v
    }
}
