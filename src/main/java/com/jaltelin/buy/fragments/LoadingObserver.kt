/*
 * When called with true, shows the category loading error snackbar, removes it after two seconds
 * and clears the view model's showSnackbar flag; false does nothing.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the category loading error for two seconds, then resets the snackbar flag
 */
class LoadingObserver(
    private val scope: CoroutineScope,
    private val page: SearchPage,
    private val scaffoldState: ScaffoldState
) :
    Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            scope.launch {
                // Runs as a child job because showSnackbar with Indefinite duration suspends until
                // the snackbar is dismissed, so the parent can go on to the timer.
                val job = launch {
                    scaffoldState.snackbarHostState.showSnackbar(
                        page.getString(R.string.category_loading_error),
                        duration = SnackbarDuration.Indefinite
                    )
                }
                delay(2000)
                // Cancelling the child dismisses the snackbar, and the flag is reset only after
                // that, so it stays true for the full 2000 ms.
                job.cancel()
                page.searchViewModel.showSnackbar.value = false
            }
        }
    }
}
