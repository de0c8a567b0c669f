/*
 * Callback that, on true, launches a coroutine in scope to show textState's text, then clears the
 * page's showSnackbar flag.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackbarTrigger(
    val scope: CoroutineScope,
    val page: PostHomePage,
    val scaffoldState: ScaffoldState,
    val textState: State<String>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // A false argument does nothing.
        if (isChecked) {
            // Shows the snackbar for two seconds, then dismisses it and resets the flag.
            scope.launch {
                val job = launch {
                    // Indefinite keeps the snackbar up until cancelling the job removes it.
                    scaffoldState.snackbarHostState.showSnackbar(
                        textState.value,
                        duration = SnackbarDuration.Indefinite
                    )
                }
                delay(2000)
                // Cancelling the suspended showSnackbar call removes the snackbar from the host.
                job.cancel()
                page.mPostViewModel.showSnackbar.value = false
            }
        }
    }
}
