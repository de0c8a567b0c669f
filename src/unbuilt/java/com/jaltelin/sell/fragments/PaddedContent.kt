/*
 * Fills a content slot that receives PaddingValues, drawing an app bar on top and then either a
 * centered progress spinner or the scrollable content list. On each invocation it observes the
 * page view model's selected product image path and then checks the loading flag. When not
 * loading, it builds a LazyColumnContent from that observed path plus every value it was
 * constructed with, and that object in turn places PostItemContent inside the list. Data moves
 * through the Compose State objects passed in, so a change to isLoading or to the observed path
 * recomposes this function and creates a new content object.
 */
package com.jaltelin.sell.fragments

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.unit.dp
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import kotlinx.coroutines.CoroutineScope

/**
 * Opt-in is required because the two sheet states are the experimental ModalBottomSheetState type.
 */
@OptIn(ExperimentalMaterialApi::class)
class PaddedContent(
    private val sheetState: ModalBottomSheetState,
    private val secondSheetState: ModalBottomSheetState,
    private val isLoading: State<Boolean?>,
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
    private val secondScope: CoroutineScope,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Stacks the app bar first, with the spinner or the list below it, starting from the top
        // edge.
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The back button is hidden while the share action is visible, and the share action is
            // wired to an AppBarShareClick built from the page.
            AppBar(
                title = stringResource(R.string.title_sell),
                backClick = AppBarBackClick,
                isActionVisible = true,
                shareClick = AppBarShareClick(page),
                actionIcon = painterResource(R.drawable.ic_share_24px),
                isBackVisible = false
            )

            // Observed before the loading check, so the LiveData subscription exists in both
            // branches. Its value starts as the LiveData's current value, which is null if nothing
            // has been set yet.
            val selectedImagePath = page.mPostViewModel.productSelectedImagePath.observeAsState()
            // Only an explicit true shows the spinner. For example, when isLoading.value is null,
            // null == true evaluates to false, so a flag that is still unknown falls through to
            // the list just as false does.
            if (isLoading.value == true) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The spinner uses the accent colour and a stroke width of half a grid unit
                    // from Dimensions.
                    CircularProgressIndicator(
                        color = accent,
                        strokeWidth = Dimensions.grid_0_5
                    )
                }
            } else {
                // Applies grid_2 horizontal padding with zero vertical inset. The content passes
                // the just-observed selectedImagePath where isLoading sat in this constructor,
                // because LazyColumnContent takes the path and not the loading flag.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimensions.grid_2, vertical = 0.dp),
                    content = LazyColumnContent(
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
                )
            }
        }
    }

    // Returns the String currently held by a State. Reading it during composition subscribes the
    // caller to later changes of that state.
    private fun stateValue(state: State<String>): String = state.value
}
