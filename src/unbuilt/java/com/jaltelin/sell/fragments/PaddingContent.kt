/*
 * Builds the sell screen's body: an app bar with close and share actions, above either a loading
 * spinner or a lazy list holding the form. The caller supplies the page, coroutine scope, sheet
 * state, focus requester, view and many State handles. This function adds the product image path,
 * observed from the page's view model, and forwards everything to LazyColumnContent. The isLoading
 * state chooses the branch on every recomposition, so the list leaves composition while loading is
 * shown.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent

import kotlinx.coroutines.CoroutineScope

/**
 * This must run inside composition, because it calls stringResource, painterResource and
 * observeAsState, which are all composable.
 */
@Composable
fun PaddingContent(
    text: AnnotatedString,
    controller: SoftwareKeyboardController?,
    page: PostVehiclePage,
    padding: PaddingValues,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    isLoading: State<Boolean?>,
    pageState1: State<String>,
    pageState2: State<androidx.compose.ui.graphics.ImageBitmap?>,
    pageState3: State<Boolean>,
    pageState4: State<String>,
    pageState5: State<String>,
    pageState6: State<Int>,
    pageState7: State<String?>,
    pageState8: State<String?>,
    pageState9: State<Double>,
    pageState10: State<Double>,
    pageState11: State<Double>,
    pageState12: State<Double>,
    pageState13: State<Double>,
    pageState14: State<Double>,
    pageState15: State<*>,
    pageState16: State<*>,
    pageState17: State<Boolean?>,
    pageState18: State<Boolean>,
    pageState19: State<Boolean>,
    pageState20: State<Boolean>,
    pageState21: State<Boolean>,
    pageState22: State<Boolean>,
    pageState23: State<Boolean>,
    requester: FocusRequester,
    view: ComposeView,
    ) {


    Column(   verticalArrangement = Arrangement.Top,  modifier = Modifier)
    {
        // Close goes through the activity's back dispatcher rather than finishing the activity
        // directly, so any registered back callbacks still run. The share action delegates to
        // page.share.
        AppBar(
            appBarTitle = stringResource(id = R.string.title_sell),
            close = { page.requireActivity().onBackPressedDispatcher.onBackPressed() },
            showClose = true,
            action = { page.share() },
            icon = painterResource(
                id = R.drawable.ic_share_24px
            ),
            showUnblock = false

        )

        // State to observe the LiveData
        val productImagePath = page.mPostViewModel.productSelectedImagePath.observeAsState()


        // Only an explicit true shows the spinner. A null value, such as before the LiveData first
        // emits, falls through to the form.
        if (isLoading.value == true) {
            // fillMaxSize with centered arrangement and alignment places the spinner in the middle
            // of the space below the app bar.
            Column(verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize()
                    ,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                CircularProgressIndicator(strokeWidth = Dimensions.grid_0_5, color = accent)
            }
        }else {
            // Horizontal grid_2 padding insets the list content from both screen edges. The
            // content object is rebuilt whenever this branch recomposes, but it wraps the same
            // State handles each time.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_2),
                content = LazyColumnContent(
                    page, text, controller, scope, sheetState, productImagePath,
                    pageState1, pageState2, pageState3, pageState4, pageState5, pageState6, pageState7,
                    pageState8, pageState9, pageState10, pageState11, pageState12, pageState13, pageState14,
                    pageState15, pageState16, pageState17, pageState18, pageState19, pageState20, pageState21,
                    pageState22, pageState23, requester, view
                )
            )
        }
    }
}
