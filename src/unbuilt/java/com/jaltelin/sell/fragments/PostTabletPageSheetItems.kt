/*
 * Fills a lazy list with a single item that renders PostTabletPageSheetContent. The constructor
 * captures the bottom sheet state, a set of Compose State holders, focus and keyboard controllers,
 * the page, the list and a coroutine scope, and passes them through unchanged. Because the holders
 * are State objects and not plain values, the sheet content reads their current values each time
 * it composes, so it picks up later changes without this object being rebuilt.
 */
package com.jaltelin.sell.fragments

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.ExperimentalUnitApi
import com.jaltelin.sell.viewmodels.MainState
import kotlinx.coroutines.CoroutineScope

/**
 * Instances act as the content lambda of a lazy list. Because the class uses opt-in experimental
 * Compose APIs, any caller must opt in to the same experimental annotations.
 */
@ExperimentalFoundationApi
@ExperimentalAnimationGraphicsApi
@ExperimentalUnitApi
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
class PostTabletPageSheetItems(
    private val sheetState: ModalBottomSheetState,
    private val stringListState: State<MutableList<String>>,
    private val flagState: State<Boolean?>,
    private val firstTextState: State<String?>,
    private val secondTextState: State<String?>,
    private val thirdTextState: State<String?>,
    private val fourthTextState: State<String?>,
    private val numberState: State<Int?>,
    private val fifthTextState: State<String?>,
    private val sixthTextState: State<String?>,
    private val decimalState: State<Double?>,
    private val imageState: State<ImageState>,
    private val mainState: State<MainState>,
    private val requester: FocusRequester,
    private val view: ComposeView,
    private val controller: SoftwareKeyboardController?,
    private val string: AnnotatedString,
    private val page: PostTabletPage,
    private val list: ArrayList<*>,
    private val scope: CoroutineScope,
) :
    (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        // Each call adds exactly one item, so the lazy list holds one entry no matter how many
        // elements the passed list has. Any per-element rendering is left to the sheet content.
        it.item {
            PostTabletPageSheetContent(
                sheetState = sheetState,
                stringListState = stringListState,
                flagState = flagState,
                firstTextState = firstTextState,
                secondTextState = secondTextState,
                thirdTextState = thirdTextState,
                fourthTextState = fourthTextState,
                numberState = numberState,
                fifthTextState = fifthTextState,
                sixthTextState = sixthTextState,
                decimalState = decimalState,
                imageState = imageState,
                mainState = mainState,
                requester = requester,
                view = view,
                controller = controller,
                string = string,
                page = page,
                list = list,
                scope = scope
            )
        }
    }
}
