/*
 * Shows a profile snackbar for a fixed time whenever the observed flag becomes true. Each true
 * value launches a coroutine that runs ProfileSnackbarJob in a child job, waits two seconds,
 * cancels that job and clears showSnackbar in the view model. A false value does nothing.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ProfileSnackbarObserver(
    private val scope: CoroutineScope,
    private val page: ProfilePage,
    private val scaffoldState: ScaffoldState,
    private val state: State<*>,
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            scope.launch {
                val job = launch {
                    ProfileSnackbarJob(
                        scaffoldState = scaffoldState,
                        state = state as State<String?>,
                    ).invoke()
                }
                // Keep the snackbar up for two seconds, then dismiss it and reset the flag
                delay(2000)
                job.cancel()
                page.mProfileViewModel.showSnackbar.value = false
            }
        }
    }
}
