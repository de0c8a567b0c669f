/*
 * Composable wrapper that draws a Material 3 button on the background color with surface-colored
 * content from lambda_6. Its click launches a coroutine in the given scope that shows the bottom
 * sheet and then requests categories from the view model.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class Lambda6ButtonContent(
    private val sheetState: ModalBottomSheetState,
    private val page: PostOtherItemsPage,
    private val scope: CoroutineScope
) {

    @Composable
    fun invoke() {
        Button(
            onClick = {
                scope.launch {
                    sheetState.show()
                    // Runs only after the suspending show call returns normally, so the sheet is
                    // already open when categories are requested.
                    page.mPostViewModel.getCategories()
                }
            },
            colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.background, contentColor = MaterialTheme.colorScheme.surface),
            content = ComposableSingletons.PostOtherItemsPageKt.lambda_6
        )
    }

}
