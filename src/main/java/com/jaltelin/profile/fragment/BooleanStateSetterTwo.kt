/*
 * Returns a lambda that assigns its Boolean argument to the given state's value.
 */
package com.jaltelin.profile.fragment

import androidx.compose.runtime.MutableState

fun booleanStateSetterTwo(state: MutableState<Boolean>): (Boolean) -> Unit {
    return {
        state.value = it
    }
}
