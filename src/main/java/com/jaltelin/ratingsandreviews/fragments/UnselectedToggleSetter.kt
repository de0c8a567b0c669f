/*
 * Directs a toggle's boolean into one of two states by the current selector, so one control serves
 * both flag sets.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class UnselectedToggleSetter(
    private val trueState: MutableState<Boolean>,
    private val falseState: MutableState<Boolean>,
    private val conditionState: State<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        // Only an explicit true selects trueState, so a false or a null selector sends v to
        // falseState and leaves trueState unchanged.
        if (conditionState.value == true) trueState.value = v else falseState.value = v
    }
}
