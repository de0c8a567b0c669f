/*
 * Supplies the body of a LazyColumn as a function object: when invoked with the list scope, it
 * adds a single item that renders PostItemContent. Every constructor value is held unchanged and
 * passed through in the same order. The class binds these values to that one item: the two sheet
 * states, the selected image path, twenty-two text states, the focus and keyboard handles, the
 * page, the image list and two coroutine scopes. PaddedContent builds a new instance with freshly
 * observed state each time its own invoke runs.
 */
package com.jaltelin.sell.fragments

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope

/**
 * Opt-in is required because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
class LazyColumnContent(
    private val sheetState: ModalBottomSheetState,
    private val secondSheetState: ModalBottomSheetState,
    private val selectedImagePath: State<String?>,
    private val firstState: State<String>,
    private val secondState: State<String>,
    private val thirdState: State<String>,
    private val fourthState: State<String>,
    private val fifthState: State<String>,
    private val sixthState: State<String>,
    private val seventhState: State<String>,
    private val eighthState: State<String>,
    private val ninthState: State<String>,
    private val tenthState: State<String>,
    private val eleventhState: State<String>,
    private val twelfthState: State<String>,
    private val thirteenthState: State<String>,
    private val fourteenthState: State<String>,
    private val fifteenthState: State<String>,
    private val sixteenthState: State<String>,
    private val seventeenthState: State<String>,
    private val eighteenthState: State<String>,
    private val nineteenthState: State<String>,
    private val twentiethState: State<String>,
    private val twentyFirstState: State<String>,
    private val twentySecondState: State<String>,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val text: AnnotatedString,
    private val page: PostHomePage,
    private val imagePaths: ArrayList<Uri>,
    private val coroutineScope: CoroutineScope,
    private val secondScope: CoroutineScope
) : (LazyListScope) -> Unit {

    // LazyColumn calls this with its LazyListScope, and it registers exactly one item, so the list
    // holds a single entry containing everything PostItemContent draws.
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Arguments are matched to PostItemContent by position, and the twenty-two String
            // states share one type, so swapping two of them still compiles but routes each value
            // to the other's field.
            PostItemContent(
                sheetState,
                secondSheetState,
                selectedImagePath,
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
                thirteenthState,
                fourteenthState,
                fifteenthState,
                sixteenthState,
                seventeenthState,
                eighteenthState,
                nineteenthState,
                twentiethState,
                twentyFirstState,
                twentySecondState,
                focusRequester,
                keyboardController,
                text,
                page,
                imagePaths,
                coroutineScope,
                secondScope,
            )
        }
    }
}
