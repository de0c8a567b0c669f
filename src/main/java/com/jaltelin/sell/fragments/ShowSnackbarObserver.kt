/*
 * Reacts to a boolean flag. On true it shows the current text in an indefinite snackbar, and on
 * false it does nothing.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ShowSnackbarObserver(
    private val scope: CoroutineScope,
    private val page: PostVehiclePage,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            scope.launch {
                // The indefinite snackbar runs as a child job, because showSnackbar suspends until
                // dismissed. Cancelling it after 2000 ms removes the snackbar, and the flag is
                // reset so a later true can show it again.
                val snackbarJob = launch {
                    scaffoldState.snackbarHostState.showSnackbar(
                        textState.value,
                        duration = SnackbarDuration.Indefinite
                    )
                }
                delay(2000)
                snackbarJob.cancel()
                page.mPostViewModel.showSnackbar.value = false
            }
        }
    }
}
