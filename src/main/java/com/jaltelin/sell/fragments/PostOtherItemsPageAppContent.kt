/*
 * Builds the posting screen in Compose for a PostOtherItemsPage, inside the app theme. It first
 * creates the screen's state holders: two hidden modal sheet states, each with its own coroutine
 * scope, a scaffold state and a focus requester. It also turns the page view model's LiveData and
 * StateFlow into Compose state. All of these go into a Scaffold whose LazyColumn body is built by
 * PostOtherItemsContent. The same sheet state and scope objects are then passed to the tags and
 * category bottom sheets, so the list and the sheets share them. Snackbar text and colour come
 * from the view model and are shown through the scaffold state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.sell.views.SelectCategoryBottomSheet
import com.jaltelin.sell.views.SelectTagsBottomSheet
import com.jaltelin.sell.views.toAnnotatedString

@OptIn(
    ExperimentalComposeUiApi::class,
    ExperimentalMaterialApi::class
)
/**
 * Holds the ComposeView and page that the composable body reads from; the page must expose
 * mPostViewModel and a view lifecycle owner before invoke runs.
 */
internal class PostOtherItemsPageAppContent(
    private val view: ComposeView,
    val page: PostOtherItemsPage
) {
    /**
     * Marked operator so an instance can be called like a composable function; values not wrapped
     * in remember are rebuilt on each recomposition.
     */
    @Composable
    operator fun invoke() {
        JalteLinAppTheme {
            // Both sheets start Hidden, so nothing covers the form until one of them is expanded
            // through its state.
            val tagsSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val tagsCoroutineScope = rememberCoroutineScope()
            val categorySheetCoroutineScope = rememberCoroutineScope()
            val categorySheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            // Until the LiveData emits, the snackbar text reads as an empty string and the colour
            // as red.
            val textSnackbar = page.mPostViewModel.textSnackbar.observeAsState("")
            val colorSnackbar = page.mPostViewModel.colorSnackbar.observeAsState(Color.Red)
            val scaffoldState = rememberScaffoldState()
            val snackbarCoroutineScope = rememberCoroutineScope()
            // The observer is bound to the page's view lifecycle owner, so it is removed when the
            // fragment view is destroyed.
            // Remembered, so recompositions hand LiveData the observer it already has.
            val snackbarObserver = remember { SnackbarObserver(snackbarCoroutineScope, page, scaffoldState, textSnackbar) }
            page.mPostViewModel.showSnackbar.observe(page.viewLifecycleOwner, snackbarObserver)

            val description = page.mPostViewModel.productDescription.observeAsState("")
            // Remembered so the same requester survives recompositions and stays attached to the
            // field that uses it in the list content.
            val descriptionRequester = remember { FocusRequester() }
            val productStringLocation = page.mPostViewModel.productStringLocation.observeAsState("")
            // This may be null when no keyboard controller is provided; it is passed on as is.
            val keyboardController = LocalSoftwareKeyboardController.current
            // Defaults to false, so no price error is shown before the view model reports one.
            val isErrorPrice = page.mPostViewModel.isErrorPrice.observeAsState(false)
            // Annotate the product legal terms
            val termsAndConditionsText = page.getText(R.string.product_terms).toAnnotatedString(SpanStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    textDecoration = TextDecoration.Underline
                )
            )

            // Collecting the StateFlow starts from its current value, and any new emission
            // recomposes this body.
            val mainState = page.mPostViewModel.state.collectAsState()
            // The snackbar host is built from colorSnackbar, so each shown snackbar uses the
            // colour most recently observed from the view model.
            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = { snackbarHostState ->
                    SnackbarHostContent(colorSnackbar)(snackbarHostState)
                },
                backgroundColor = MaterialTheme.colorScheme.background
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // The close button is hidden, and the share icon triggers AppBarShareAction
                    // for this page.
                    AppBar(
                        appBarTitle = stringResource(id = R.string.title_sell),
                        close = AppBarBackAction,
                        showUnblock = true,
                        icon = painterResource(id = R.drawable.ic_share_24px),
                        action = AppBarShareAction(page),
                        showClose = false
                    )
                    // No initial value is given, so this state is null until an image path is
                    // emitted, and the content must accept null.
                    val productSelectedImagePath = page.mPostViewModel.productSelectedImagePath.observeAsState()
                    // Fills the width with grid_2 padding on each side, and its items come from
                    // PostOtherItemsContent with every state gathered above.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimensions.grid_2),
                        content = PostOtherItemsContent(
                            page,
                            termsAndConditionsText,
                            productSelectedImagePath,
                            tagsCoroutineScope,
                            tagsSheetState,
                            descriptionRequester,
                            keyboardController,
                            categorySheetCoroutineScope,
                            categorySheetState,
                            mainState,
                            view,
                            description,
                            isErrorPrice,
                            productStringLocation
                        )
                    )
                }
            }

            // Select Search tags sheet
            SelectTagsBottomSheet(
                tagsSheetState,
                tagsCoroutineScope,
                page.mPostViewModel
            )

            // The category sheet receives page callbacks for looking up a category name, selecting
            // a category and showing a category error. It reads and writes through the same view
            // model as the form.
            SelectCategoryBottomSheet(
                categorySheetState,
                categorySheetCoroutineScope,
                page.mPostViewModel,
                page::getCategoryName,
                page::selectCategory,
                page::showErrorCategory
            )
        }
    }
}
