/*
 * Shows an already-boosted snackbar for two seconds, then tells the view model to close the boost
 * screen; calls with false do nothing.
 */
package com.jaltelin.sell.activities

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration

import com.jaltelin.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoostCloseHandler(private val state: ScaffoldState, private val activity: BoostProductActivity, private val scope: CoroutineScope): (Boolean) -> Unit {

    override fun invoke(closeActivity: Boolean) {
        if (closeActivity) {
            scope.launch {
                // This will give snackbar an infinite duration
                val collectErrorJob: Job = launch {
                    state.snackbarHostState
                            .showSnackbar(
                                    message = activity.getString(R.string.already_boosted),
                                    duration = SnackbarDuration.Indefinite
                            )
                }
                // The snackbar runs in a child job, so this delay suspends only the outer
                // coroutine while the indefinite snackbar stays visible.
                delay(2_000)

                // This will cancel the snackbar 2 seconds after launch
                collectErrorJob.cancel()
                // Setting closeActivity to true after hiding the snackbar fires the activity's
                // closeActivity observer registered in onCreate.
                activity.viewModel.showSnackbar.value = false
                activity.viewModel.closeActivity.value = true
            }
        }
    }
}
