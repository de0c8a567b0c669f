/*
 * Shows a snackbar for about two seconds each time it is called with true, then clears the page's
 * showSnackbar flag; a false argument does nothing.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ShowSnackbarHandler(
    private val scope: CoroutineScope,
    private val page: PostTabletPage,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
) : (Boolean) -> Unit {
    override fun invoke(toShow: Boolean) {
        if (toShow) {
            scope.launch {
                // The snackbar runs in a child job with Indefinite duration, so the 2000 ms delay
                // alone sets how long it shows. Cancelling the child dismisses the snackbar before
                // the flag is reset.
                val job =
                    launch {
                        scaffoldState.snackbarHostState.showSnackbar(textState.value, duration = SnackbarDuration.Indefinite)
                    }
                delay(2000)
                job.cancel()
                page.mPostViewModel.showSnackbar.value = false
            }
        }
    }
}
