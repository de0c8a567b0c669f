/*
 * Renders the bottom sheet's body: a full-width, top-aligned column holding a padded lazy list.
 * The list's content is an object built from the page's dialog choices, the sheet state and the
 * coroutine scope. The caller invokes it with the ColumnScope of its sheet content lambda.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class MyUsedProductsPageSheetContent(
    private val page: MyUsedProductsPage,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Built again on each recomposition, since it is not wrapped in remember.
        val iDialogChoices = MyUsedProductsPageDialogChoices(page = page)

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // The content argument is an object rather than a lambda, so it has to be usable as
            // the LazyListScope receiver function that LazyColumn expects.
            LazyColumn(
                modifier = Modifier.padding(Dimensions.grid_4),

                content = MyUsedProductsPageLazyColumnContent(
                    state = sheetState,
                    choices = iDialogChoices,
                    scope = this@MyUsedProductsPageSheetContent.scope
                )
            )
        }
    }
}
