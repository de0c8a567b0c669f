/*
 * Draws the add button that opens the modal bottom sheet, but only while posting is enabled, and
 * lets the back key close that sheet.
 */
package com.jaltelin.sell.fragments

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jaltelin.composeui.accent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun MyUsedProductsPageBody(
    sheetState: ModalBottomSheetState,
    postProducts: State<Boolean?>,
    scope: CoroutineScope,
) {
    // A null value, before the state has loaded, counts as false and hides the button.
    val shouldShowFloatingActionButton = postProducts.value == true
    if (shouldShowFloatingActionButton) {
        FloatingActionButton(
            {
                // show and hide suspend while the sheet animates, so they run in the scope passed
                // in.
                scope.launch {
                    sheetState.show()
                }
            },
            backgroundColor = accent,
            content = MyUsedProductsPageSingletons.addIcon
        )

        // Enabled only while the sheet is visible; otherwise back presses go to the usual handler.
        BackHandler(sheetState.currentValue == ModalBottomSheetValue.HalfExpanded || sheetState.currentValue == ModalBottomSheetValue.Expanded) {
            scope.launch {
                sheetState.hide()
            }
        }
    }
}
