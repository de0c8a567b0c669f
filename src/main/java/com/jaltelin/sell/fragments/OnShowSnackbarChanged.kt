/*
 * Reacts to changes in a boolean show flag. True launches the timed snackbar in the given scope,
 * and false does nothing.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnShowSnackbarChanged(
    private val scope: CoroutineScope,
    private val page: PostOtherItemsPage,
    private val scaffoldState: ScaffoldState,
    private val textState: State<String>
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            scope.launch(block = HideSnackbarAfterDelay(page, scaffoldState, textState))
        }
    }
}
