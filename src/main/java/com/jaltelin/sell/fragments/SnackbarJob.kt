/*
 * A suspending block that shows a snackbar with no timeout, so it stays until dismissed or
 * cancelled.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class SnackbarJob(
    private val state: ScaffoldState,
    private val textState: State<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The message is read once when the block runs, so later text changes don't update a
        // snackbar already shown.
        state.snackbarHostState.showSnackbar(
            message = textState.value,
            duration = SnackbarDuration.Indefinite
        )
    }
}
