/*
 * Builds a callback that writes each received Boolean into a Compose MutableState.
 */
package com.jaltelin.profile.fragment

import androidx.compose.runtime.MutableState

fun booleanStateSetter(state: MutableState<Boolean>): (Boolean) -> Unit {
    return {
        state.value = it
    }
}
