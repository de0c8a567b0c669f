/*
 * Builds the sheet body as a full-width column holding one padded LazyColumn. That list's items
 * come from DiscoverSheetItems, which gets this class's sheet state, main state, view, page and
 * scope. Each invoke builds a new DiscoverSheetItems from the fields.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.jaltelin.composeui.Dimensions
import com.jaltelin.sell.viewmodels.MainState
import kotlinx.coroutines.CoroutineScope

internal class DiscoverSheetContent(
    private val state: ModalBottomSheetState,
    private val state1: State<MainState>,
    private val view: ComposeView,
    private val page: DiscoverPage,
    private val scope: CoroutineScope
) {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(columnScope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // DiscoverSheetItems is passed as the LazyColumn content, so it must act as the
            // LazyListScope builder for the rows.
            LazyColumn(
                modifier = Modifier.padding(Dimensions.grid_4),
                content = DiscoverSheetItems(state, state1, view, page, scope)
            )
        }
    }
}
