/*
 * A callable that sets the given Boolean state to true each time it runs.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.MutableState

internal class SetStateTrueAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
