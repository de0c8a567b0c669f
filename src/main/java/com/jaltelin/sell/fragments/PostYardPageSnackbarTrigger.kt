/*
 * On true, launches one PostYardPageSnackbarTimer in scope, which shows the message for two
 * seconds. On false it does nothing and leaves any timer that is already running alone.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostYardPageSnackbarTrigger(
    private val scope: CoroutineScope,
    private val page: PostYardPage,
    private val scaffoldState: ScaffoldState,
    private val snackbarState: State<String>,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show)
            scope.launch(block = PostYardPageSnackbarTimer(page, scaffoldState, snackbarState))
    }
}
