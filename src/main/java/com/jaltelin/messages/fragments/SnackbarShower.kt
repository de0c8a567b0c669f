/*
 * Shows the current text in a snackbar when passed true and does nothing when passed false. The
 * snackbar runs in a child job with indefinite duration, so the fixed delay decides how long it
 * stays up, not the snackbar's own timeout. The text is read when the child job starts.
 */
package com.jaltelin.messages.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SnackbarShower (
    private val scope : CoroutineScope,
    private val page : MessagesPage,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
)  : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if(show) {
            // Show the snackbar for two seconds, then dismiss it and reset the flag
            scope.launch {
                val job = launch{
                    scaffoldState.snackbarHostState.showSnackbar(textState.value, duration = SnackbarDuration.Indefinite)
                }

                delay(2000)
                // Cancelling the suspended showSnackbar call is what removes the snackbar.
                job.cancel()
                page.viewModel.showSnackbar.value = false
            }

        }
    }
}
