/*
 * Turns a boolean permission result into a timed snackbar, and the class can be passed anywhere a
 * (Boolean) -> Unit callback is expected. On true it shows the message in a child coroutine, waits
 * two seconds, cancels that child and then clears the shared showSnackbar flag. On false it does
 * nothing.
 */
package com.jaltelin.common.location.activity

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LocationPermissionGrantedHandler(
    private val scope: CoroutineScope,
    private val state: ScaffoldState,
    private val activity: JalteLinLocationActivity
): Function1<Boolean, Unit> {

    override fun invoke(granted: Boolean) {
        if (granted) {
            this@LocationPermissionGrantedHandler.scope.launch {
                val job: Job = launch() {
                    state.snackbarHostState.showSnackbar(
                        message = activity.getString(R.string.location_permission_denied_message),
                        duration = SnackbarDuration.Indefinite
                    )
                }
                // The snackbar is indefinite, so dismiss it after two seconds
                delay(2_000)
                // Cancelling the child interrupts the suspended showSnackbar call, which removes
                // the snackbar; the flag below is reset only after that.
                job.cancel()
                JalteLinLocationActivity.mLocationViewModel.showSnackbar.value = false
            }
        }
    }
}
