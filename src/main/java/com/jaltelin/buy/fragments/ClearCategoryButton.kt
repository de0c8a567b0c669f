/*
 * Composable "Clear" button that removes the stored category from preferences and then reopens the
 * bottom sheet with dialog choice 1. It follows the same order as CategoryRowClick, but removes
 * the category instead of storing it.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.interfaces.IDialogChoices

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ClearCategoryButton(
    private val state: ModalBottomSheetState,
    private val dialogChoices: IDialogChoices,
    private val page: DiscoverPage,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = {
                PreferenceUtils.removeCategory(page.requireContext())
                scope.launch {
                    state.show()
                    // Runs only after show() returns, once the sheet has finished opening.
                    dialogChoices.setChoiceNum(1)
                }
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = { Text(text = "Clear") }
        )
    }
}
