/*
 * Sets the held boolean state back to false each time it is invoked.
 */
package com.jaltelin.messages.fragments

import androidx.compose.runtime.MutableState

internal class ResetFlagAction (
    private val flag : MutableState<Boolean>
)  : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
