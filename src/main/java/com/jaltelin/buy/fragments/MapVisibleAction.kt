/*
 * Callback that sets the shared Boolean state to true on each call and never clears it.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.MutableState

internal class MapVisibleAction(private val state: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    state.value = true
  }
}
