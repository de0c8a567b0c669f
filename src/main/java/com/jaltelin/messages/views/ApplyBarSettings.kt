package com.jaltelin.messages.views

import androidx.compose.runtime.MutableState

// Exactly one of the two states is switched on, depending on value
fun applyBarSettings(value: Boolean, stateOne: MutableState<Boolean>, stateTwo: MutableState<Boolean>) {
    // true switches on stateTwo and false switches on stateOne, so the two never match.
    if (value) {
        stateOne.value = false
        stateTwo.value = true
    } else {
        stateOne.value = true
        stateTwo.value = false
    }
}
