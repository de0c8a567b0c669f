/*
 * Fills a lazy column with a single item whose content is a PostMobileItemContent, built from
 * every value this class holds. The class only forwards these values and passes them on in
 * constructor order.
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

/**
 * The twelve states are all typed State<*>, so passing them in the wrong order would still
 * compile. This parameter list and the one for PostMobileItemContent must stay in the same order.
 */
class PostMobileLazyColumnContent(
    val sheetState: ModalBottomSheetState,
    val firstState: State<*>,
    val secondState: State<*>,
    val thirdState: State<*>,
    val fourthState: State<*>,
    val fifthState: State<*>,
    val sixthState: State<*>,
    val seventhState: State<*>,
    val eighthState: State<*>,
    val ninthState: State<*>,
    val tenthState: State<*>,
    val eleventhState: State<*>,
    val twelfthState: State<*>,
    val focusRequester: FocusRequester,
    val view: ComposeView,
    val keyboardController: SoftwareKeyboardController?,
    val text: AnnotatedString,
    val page: PostMobilePage,
    val dataSheet: ArrayList<String>,
    val scope: CoroutineScope
) : Function1<LazyListScope, Unit> {
    /**
     * Each call adds exactly one item and creates a new PostMobileItemContent. This method does
     * not read any of the states itself.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            content = (PostMobileItemContent(
                sheetState,
                firstState,
                secondState,
                thirdState,
                fourthState,
                fifthState,
                sixthState,
                seventhState,
                eighthState,
                ninthState,
                tenthState,
                eleventhState,
                twelfthState,
                focusRequester,
                view,
                keyboardController,
                text,
                page,
                dataSheet,
                scope
            ))
        )
    }
}
