/*
 * Shows the page's snackbar for about two seconds when the flag is true, reading the text from
 * textState once the coroutine runs.
 */
package com.jaltelin.messages.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SnackbarVisibilityHandler(
    private val scope: CoroutineScope, private val page: InboxPage,
    private val scaffoldState: ScaffoldState, private val textState: State<String>) :
    (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            scope.launch {
                // An Indefinite duration plus a cancel after 2000 ms fixes the display time here,
                // because cancelling showSnackbar dismisses the snackbar.
                val job = launch {
                    scaffoldState.snackbarHostState.showSnackbar(textState.value,
                        duration = SnackbarDuration.Indefinite)
                }
                delay(2000L)
                job.cancel()
                // Set only after the dismissal, so the flag reads false once the snackbar is gone.
                page.threadsViewModel?.showSnackbar?.value = false
            }
        }
    }

}
