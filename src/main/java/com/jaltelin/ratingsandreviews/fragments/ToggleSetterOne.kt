/*
 * Routes a boolean from a toggle into one of two states based on a selector, so one control edits
 * whichever flag set is active.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ToggleSetterOne(
    private val trueState: MutableState<Boolean>,
    private val falseState: MutableState<Boolean>,
    private val conditionState: State<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        // A null selector counts as false, so with a null selector and v true, falseState becomes
        // true and trueState stays unchanged.
        if (conditionState.value == true) trueState.value = v else falseState.value = v
    }
}
