/*
 * Bridges a LiveData Boolean flag to the snackbar of a Compose material scaffold, timing each
 * message in a coroutine of the given scope.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import androidx.lifecycle.Observer
import com.jaltelin.sell.viewmodels.NewPostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the current snackbar text for two seconds each time showSnackbar turns true, then resets
 * the flag so the next true shows again.
 */
class SnackbarObserver(
    private val scope: CoroutineScope,
    private val viewModel: NewPostViewModel,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
) : Observer<Boolean> {
    /**
     * Convenience form that takes the page and uses its mPostViewModel as the flag owner.
     */
    constructor(scope: CoroutineScope, page: PostOtherItemsPage, scaffoldState: ScaffoldState, textState: State<String>) :
        this(scope, page.mPostViewModel, scaffoldState, textState)

    /**
     * False values, including the reset written below, do nothing.
     */
    override fun onChanged(value: Boolean) {
        if (value) {
            scope.launch {
                // The snackbar runs in a child job with indefinite duration, so cancelling that
                // job after 2000 ms is what dismisses it.
                val job = launch {
                    scaffoldState.snackbarHostState.showSnackbar(textState.value, duration = SnackbarDuration.Indefinite)
                }
                delay(2000)
                job.cancel()
                viewModel.showSnackbar.value = false
            }
        }
    }
}
