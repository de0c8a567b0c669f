/*
 * Supplies the content lambda for a LazyColumn. It holds the page, coroutine scope, bottom sheet
 * state, keyboard controller, focus requester, view and many Compose State handles. When the lazy
 * list invokes it, it adds one item that hands all of these to LazyColumnItemContent. Because it
 * implements (LazyListScope) -> Unit, an instance can be passed straight as LazyColumn's content
 * argument, as PaddingContent does. The State objects themselves are forwarded rather than their
 * current values, so reading them is left to the item's composition.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString

import kotlinx.coroutines.CoroutineScope

/** Fills the page's lazy list with its whole content as one item. */
class LazyColumnContent (
    private val page: PostVehiclePage,
    private val text: AnnotatedString,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val productImagePath: State<String?>,
    private val pageState1: State<String>,
    private val pageState2: State<androidx.compose.ui.graphics.ImageBitmap?>,
    private val pageState3: State<Boolean>,
    private val pageState4: State<String>,
    private val pageState5: State<String>,
    private val pageState6: State<Int>,
    private val pageState7: State<String?>,
    private val pageState8: State<String?>,
    private val pageState9: State<Double>,
    private val pageState10: State<Double>,
    private val pageState11: State<Double>,
    private val pageState12: State<Double>,
    private val pageState13: State<Double>,
    private val pageState14: State<Double>,
    private val pageState15: State<*>,
    private val pageState16: State<*>,
    private val pageState17: State<Boolean?>,
    private val pageState18: State<Boolean>,
    private val pageState19: State<Boolean>,
    private val pageState20: State<Boolean>,
    private val pageState21: State<Boolean>,
    private val pageState22: State<Boolean>,
    private val pageState23: State<Boolean>,
    private val requester: FocusRequester,
    private val view: ComposeView
): (LazyListScope) -> Unit {

    /**
     * Called by the lazy list when it builds its items. Each call registers one item with no key,
     * so the whole form is a single list entry.
     */
    override operator fun invoke(lazyListScope: LazyListScope) {
            lazyListScope.item {
            // The argument order differs from the constructor's: sheetState and productImagePath
            // come first, and controller, text, page and scope come last. It must follow
            // LazyColumnItemContent's parameter order, and since the arguments are passed by
            // position, a swap between parameters of the same State type would still compile.
            LazyColumnItemContent(
                sheetState, productImagePath, pageState1, pageState2, pageState3, pageState4, pageState5, pageState6, pageState7, pageState8, pageState9, pageState10, pageState11, pageState12, pageState13, pageState14, pageState15, pageState16, pageState17, pageState18, pageState19, pageState20, pageState21, pageState22, pageState23, requester, view, controller, text, page, scope
, )
        }
    }


}
