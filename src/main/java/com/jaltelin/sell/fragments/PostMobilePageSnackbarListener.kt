/*
 * When the flag is true, shows the current snackbar text for about two seconds, then resets the
 * view model's showSnackbar flag. A false flag does nothing.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class PostMobilePageSnackbarListener(
    private val scope: CoroutineScope,
    private val page: PostMobilePage,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            scope.launch {
                val job = launch {
                    // Indefinite duration keeps the snackbar up until this inner job is cancelled,
                    // so the delay below sets how long it shows.
                    scaffoldState.snackbarHostState.showSnackbar(textState.value, null, SnackbarDuration.Indefinite)
                }
                delay(2000)
                job.cancel()
                page.mPostViewModel.showSnackbar.value = false
            }
        }
    }
}
