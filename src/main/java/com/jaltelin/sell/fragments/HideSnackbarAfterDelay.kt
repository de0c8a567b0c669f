/*
 * Shows a snackbar with the current text for two seconds, then cancels it and clears the view
 * model's show flag.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HideSnackbarAfterDelay(
    private val page: PostOtherItemsPage,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val job = scope.launch(block = SnackbarJob(scaffoldState, textState))
        delay(2000)
        // Cancelling the job ends the Indefinite showSnackbar call, which removes the snackbar.
        job.cancel()
        page.mPostViewModel.showSnackbar.value = false
    }
}
