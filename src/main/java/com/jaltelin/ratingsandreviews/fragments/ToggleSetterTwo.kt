/*
 * Sends a toggle's new value to one of two boolean states, chosen by reading the selector at the
 * moment of each change.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ToggleSetterTwo(
    private val trueState: MutableState<Boolean>,
    private val falseState: MutableState<Boolean>,
    private val conditionState: State<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        // The selector is read on every call, so a toggle made after the selector changes from
        // true to null writes falseState.
        if (conditionState.value == true) trueState.value = v else falseState.value = v
    }
}
