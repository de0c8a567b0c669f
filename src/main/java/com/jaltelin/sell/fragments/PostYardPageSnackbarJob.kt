/*
 * Suspending block that shows the current message in snackbarState with indefinite duration.
 * showSnackbar suspends until the snackbar is dismissed; cancelling the coroutine that runs this
 * block ends the wait and removes the message.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class PostYardPageSnackbarJob(
    private val scaffoldState: ScaffoldState,
    private val snackbarState: State<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val host = scaffoldState.snackbarHostState
        val message = snackbarState.value
        host.showSnackbar(message = message, duration = SnackbarDuration.Indefinite)
    }
}
