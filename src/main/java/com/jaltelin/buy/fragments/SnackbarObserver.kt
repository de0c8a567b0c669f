/*
 * Observer of the page's snackbar flag. On true it shows the current text as a snackbar, removes
 * it after a fixed delay and resets the flag in the view model; false does nothing.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackbarObserver(
    private val scope: CoroutineScope,
    private val page: DiscoverPage,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            scope.launch {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in a child job
                // to keep it from blocking the delay below.
                val result = launch {
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = snackbarText(textState),
                        duration = SnackbarDuration.Indefinite
                    )
                }
                // The snackbar is indefinite, so it is dismissed by hand after two seconds
                delay(2000L)
                // Cancelling the job that is suspended in showSnackbar dismisses the snackbar.
                result.cancel()
                // The flag is cleared only after the snackbar is gone, so it stays true for the
                // whole display.
                page.discoverNewViewModel.showSnackbar.value = false
            }
        }
    }
}
