package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

/**
 * Sheet body: a full-width column holding one padded lazy list, with items built by
 * DiscoverSheetItems from the sheet state, view, page and scope.
 */
internal class DiscoverSheetContent(
    private val state: ModalBottomSheetState,
    private val state1: State<*>,
    private val view: ComposeView,
    private val page: DiscoverPage,
    private val scope: CoroutineScope
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(columnScope : ColumnScope, composer : Composer, int : Int) : Unit {

        // The body runs unless the flags masked with 0x51 equal 16 while the composer is skipping;
        // in that case the earlier output is kept.
        if (!((int and 0x51) == 16 && composer.skipping)) {
            if (isTraceInProgress()) {
                // Trace events are emitted only while a trace is recording, and each start here
                // pairs with the end below.
                traceEventStart(
                    1755694369, //key
                    int, //dirty1
                    -1, //dirty2
                    "com.jaltelin.buy.fragments.DiscoverPage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiscoverPage.kt:1345)")
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                LazyColumn(
                    modifier = Modifier.padding(Dimensions.grid_4),
                    content = DiscoverSheetItems(state, state1, view, page, scope)
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // There is nothing to redo, so the composer jumps past this group's stored content.
            composer.skipToGroupEnd()
        }
    }
}
