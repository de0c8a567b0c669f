/*
 * Turns a true flag into a two-second snackbar showing the current text state, then clears the
 * view model's flag so the next true can trigger it again. A false value does nothing.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackbarToggle(private val scope: CoroutineScope, private val page: ProductDetailsPage, private val scaffoldState: ScaffoldState, private val textState: State<String>):  (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // Show the snackbar for two seconds, then hide it
            scope.launch {
                // showSnackbar suspends until the snackbar is dismissed, and with Indefinite
                // duration that never happens on its own. Running it in a child job lets the
                // parent wait two seconds and then cancel it, which removes the snackbar.
                val job = launch {
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = textState.value,
                        actionLabel = null,
                        duration = SnackbarDuration.Indefinite
                    )
                }
                delay(timeMillis = 2000L)
                job.cancel()
                // The flag is reset only after the snackbar is gone, not when it is first shown.
                page.mProductDetailViewModel.showSnackbar.value = false
            }
        }
    }

}
