/*
 * Builds the page as a Scaffold followed by a modal bottom sheet layout, with each slot filled by
 * a helper object that is constructed and then invoked in place. The same sheet state and
 * coroutine scope go to both the floating action button body and the sheet content, so both work
 * on one sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class MyUsedProductsPageScaffoldContent(
    private val sheetState: ModalBottomSheetState,
    private val state: State<Boolean?>,
    private val scope: CoroutineScope,
    private val page: MyUsedProductsPage,
    private val pageState: State<Boolean?>
) {
    @Composable
    operator fun invoke() {
        Scaffold(
            topBar = MyUsedProductsPageSingletons.sellAppBar,
            floatingActionButton = {
                MyUsedProductsPageBody(sheetState = sheetState, postProducts = state, scope = scope)
            }, content = { MyUsedProductsPageContent(page = page, state = pageState)(it) }
        )

        // The main content lambda is empty, so this layout adds only the sheet and its scrim,
        // emitted after the Scaffold.
        ModalBottomSheetLayout(
            sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
            sheetState = sheetState,
            sheetElevation = Dimensions.grid_0_5,
            sheetContent = { MyUsedProductsPageSheetContent(page = page, scope = scope, sheetState = sheetState)(this) },
        ) {}
    }
}
