/*
 * Wraps one category choice as a no-argument callback that launches a coroutine in the given scope
 * to show the bottom sheet and then report that category.
 */
package com.jaltelin.sell.views

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import com.jaltelin.common.model.Category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.jvm.functions.Function0

@OptIn(ExperimentalMaterialApi::class)
private class SelectCategoryAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onCategory: (it: Category) -> Unit,
    private val item: Category
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // show() suspends, so onCategory runs only after it returns.
            sheetState.show()
            onCategory(item)
        }
    }
}
