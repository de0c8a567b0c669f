/*
 * Reports whether the list's first visible item index is above 10, reading it through derived
 * state.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Because this is non-restartable, reading the value below subscribes the calling composable, so
 * the caller recomposes when the result flips.
 */
@NonRestartableComposable
@Composable
private fun boostItemVisible(state: LazyListState): Boolean {

    val boostFabitemVisible =
        remember {
            // derivedStateOf yields a new value only when the comparison changes: index 10 gives
            // false, index 11 gives true.
            derivedStateOf { state.firstVisibleItemIndex > 10 }
        }

    return boostFabitemVisible.value
}
