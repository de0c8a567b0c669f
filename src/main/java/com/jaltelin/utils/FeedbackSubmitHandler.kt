/*
 * Reacts to a submission result and does nothing when it is false. When it is true, it shows a
 * thanks snackbar, ends it after a fixed delay and then leaves the page. If the page was opened
 * with a "product" argument, it navigates to product detail and forwards the product and its
 * boosted flag. Otherwise it hides the keyboard and triggers back handling.
 */
package com.jaltelin.utils

import android.os.Bundle
import android.view.View
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FeedbackSubmitHandler(
    private val scope: CoroutineScope,
    private val page: FeedbackPage,
    private val state: ScaffoldState
) : (Boolean) -> Unit {
    override fun invoke(submitted: Boolean) {
        if (submitted) {
            scope.launch {
                // Show the thanks snackbar for two seconds, then leave the page
                val snackbarHandler = launch {
                    // With Indefinite duration, showSnackbar stays suspended until dismissed, so
                    // it runs in a child job that can be cancelled.
                    state.snackbarHostState.showSnackbar(
                        page.getString(R.string.feedback_thanks),
                        duration = SnackbarDuration.Indefinite
                    )
                }
                delay(2000)
                // Cancelling the child job is what removes the snackbar after the delay.
                snackbarHandler.cancel()
                page.showSnackbar.value = false

                // Checked first because requireArguments throws when the fragment has no
                // arguments.
                val product: Product? = if (page.arguments != null) {
                    page.requireArguments().getParcelable("product")
                } else null

                if (product != null) {
                    // Passed through as a string and may be null if the key was never set.
                    val boosted = page.requireArguments().getString("isBoostedProduct")
                    val bundle = Bundle()
                    bundle.putParcelable("product", product)
                    bundle.putString("isBoostedProduct", boosted)
                    Navigation.findNavController(page.requireView())
                        .navigate(R.id.return_to_product_detail_action,
                            bundle)
                } else {
                    KeyboardUtils.hideKeyboard(page.requireView())
                    page.requireActivity().onBackPressed()
                }
            }
        }
    }
}
