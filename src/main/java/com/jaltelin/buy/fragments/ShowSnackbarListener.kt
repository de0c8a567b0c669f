/*
 * Callback that, when given true, shows the product-removed snackbar on the scaffold for about two
 * seconds and then clears the page view model's showSnackbar flag.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShowSnackbarListener(
	private val scope: CoroutineScope,
	private val page: ChooseUserPage,
	private val state: ScaffoldState
) : (Boolean) -> Unit {
	override fun invoke(b: Boolean) {
		if (b) {
			scope.launch {
				val job = launch {
					state.snackbarHostState.showSnackbar(
						message = page.getString(R.string.product_removed),
						actionLabel = null,
						duration = SnackbarDuration.Indefinite
					)
				}
				// An Indefinite snackbar never ends by itself, so the child job is cancelled after
				// 2000 ms to dismiss it, and only then is the flag reset.
				delay(2000)
				job.cancel()
				page.chooseBuyerViewModel.showSnackbar.value = false
			}
		}
	}
}
