/*
 * Runs one timed snackbar cycle. It launches PostYardPageSnackbarJob as a child of scope, waits,
 * then cancels that job to dismiss the message and clears the view model's showSnackbar flag.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PostYardPageSnackbarTimer(
    private val page: PostYardPage,
    private val scaffoldState: ScaffoldState,
    private val snackbarState: State<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Show the snackbar for two seconds, then dismiss it.
        val job = scope.launch(block = PostYardPageSnackbarJob(scaffoldState, snackbarState))
        delay(2000L)
        job.cancel()
        val viewModel = page.mPostViewModel
        // The flag is reset only after the wait and the cancel, so it stays true for the whole
        // time the message is visible.
        viewModel.showSnackbar.value = false
    }
}
