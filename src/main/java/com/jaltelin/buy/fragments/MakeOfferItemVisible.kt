/*
 * Reports whether the list's first visible item index is above 9, reading it through derived
 * state.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@NonRestartableComposable
@Composable
private fun makeOfferItemVisible(state: LazyListState): Boolean {

    val makeOfferFabitemVisible =
        remember {
            // Only a change in the comparison produces a new value for readers: index 9 gives
            // false, index 10 gives true.
            derivedStateOf { state.firstVisibleItemIndex > 9 }
    }

    return makeOfferFabitemVisible.value
}
