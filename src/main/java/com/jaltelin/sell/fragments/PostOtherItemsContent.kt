/*
 * Fills a lazy column with one item that renders PostOtherItemsPageContent. The holder keeps the
 * page, the annotated text, the observed states, two sheet scopes with their sheet states, the
 * focus requester, the keyboard controller and the ComposeView, and hands them on unchanged. Being
 * a Function1 over LazyListScope, it can be passed wherever a lazy column expects its content
 * lambda.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.jaltelin.sell.viewmodels.MainState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope

internal class PostOtherItemsContent(
    private val page: PostOtherItemsPage,
    private val annotated: AnnotatedString,
    private val itemsState: State<String?>,
    private val sheetScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetScope2: CoroutineScope,
    private val sheetState2: ModalBottomSheetState,
    private val state3: State<MainState>,
    private val composeView: ComposeView,
    private val state4: State<String?>,
    private val state5: State<Boolean?>,
    private val state6: State<String?>,
) : Function1<LazyListScope, kotlin.Unit> {
    /**
     * Each call adds exactly one item to the list.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // A fresh content object is built on each composition of the item and invoked with the
            // item scope as its receiver.
            PostOtherItemsPageContent(
                page, annotated, itemsState, sheetScope, sheetState,
                focusRequester, keyboardController, sheetScope2, sheetState2,
                state3, composeView, state4, state5, state6
            )(this)
        }
    }
}
