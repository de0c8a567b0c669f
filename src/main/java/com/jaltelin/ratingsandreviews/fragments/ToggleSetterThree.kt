/*
 * Routes a toggle's boolean into the true-side state when the selector is true, and into the
 * false-side state otherwise.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ToggleSetterThree(
    private val trueState: MutableState<Boolean>,
    private val falseState: MutableState<Boolean>,
    private val conditionState: State<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        // Only the chosen state is written, so after the selector flips, the other set keeps the
        // value it last had.
        if (conditionState.value == true) trueState.value = v else falseState.value = v
    }
}
