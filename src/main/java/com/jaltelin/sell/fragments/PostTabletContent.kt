/*
 * Builds the Compose screen for posting a tablet for sale. It reads each form field, error flag
 * and the loading flag from the page's view model as Compose state, then hands them to a list
 * builder inside a Scaffold under an app bar. Snackbar requests arrive through a LiveData observer
 * that is registered in a DisposableEffect and removed when the effect is disposed. While loading
 * is true, a centred progress indicator replaces the form. A modal bottom sheet, hidden at first,
 * is drawn after the Scaffold and shares its sheet state and coroutine scope with the list
 * content.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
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
import com.jaltelin.composeui.accent
import com.jaltelin.sell.views.PostProductBottomSheet
import com.jaltelin.sell.views.toAnnotatedString

/**
 * Wraps the page, whose view model and lifecycle owner drive every value below, together with the
 * list and ComposeView, which are only passed through to the list content.
 */
class PostTabletContent(
    private val page: PostTabletPage,
    private val list: ArrayList<*>,
    private val view: ComposeView
) {

    /**
     * The suppression silences the lint rule that expects Unit-returning composables to start with
     * a capital letter, since this one is named invoke.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    fun invoke() {
        // Reads as an empty string until the LiveData emits. The State object is also a key of the
        // effect below.
        val snackbarText =
            page.mPostViewModel.textSnackbar.observeAsState("")
        val snackbarColor =
            page.mPostViewModel.colorSnackbar.observeAsState(Color.Red)

        val scaffoldState =
            rememberScaffoldState()
        val scope = rememberCoroutineScope()

        // The effect restarts whenever one of its four keys changes. The onDispose step removes
        // the previous observer, so only one SnackbarObserver stays attached. Without it, each
        // restart would leave one more observer bound to the lifecycle owner.
        DisposableEffect(page.viewLifecycleOwner, scope, scaffoldState, snackbarText) {
            val snackbarObserver = SnackbarObserver(
                scope,
                page.mPostViewModel,
                scaffoldState,
                snackbarText
            )
            // Bound to the view lifecycle owner, so LiveData delivers values only while that owner
            // is at least started.
            page.mPostViewModel.showSnackbar.observe(
                page.viewLifecycleOwner,
                snackbarObserver
            )
            onDispose {
                page.mPostViewModel.showSnackbar.removeObserver(snackbarObserver)
            }
        }

        // Bottom Sheet
        val bottomSheetState =
            rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden
            )
        // Has no initial value, so it is null until the first emission. The later check against
        // true treats null as not loading, and the form is shown.
        val loading = page.mPostViewModel.showLoading.observeAsState()
        // This scope is separate from the snackbar scope. Both the list content and the
        // PostProductBottomSheet receive it, so they work through the same scope with the same
        // sheet state.
        val scopeSheet = rememberCoroutineScope()

        val modelTablet =
            page.mPostViewModel.productTabletModel.observeAsState("")
        val brandTablet =
            page.mPostViewModel.productTabletBrand.observeAsState("")
        val memoryTablet =
            page.mPostViewModel.productTabletInternalMemory.observeAsState(
                ""
            )
        val description =
            page.mPostViewModel.productDescription.observeAsState(
                ""
            )
        val sizeScreenTablet =
            page.mPostViewModel.productTabletScreenSize.observeAsState(
                ""
            )
        // Starts as null rather than false, so the list content gets null until the view model
        // emits a value.
        val cellular =
            page.mPostViewModel.productHasCellularCapability
                .observeAsState(null)

        // Remembered so the same FocusRequester survives recompositions. It is passed to the list
        // content together with the description state.
        val focusProductDescription =
            remember { FocusRequester() }

        val stringLocation =
            page.mPostViewModel.productStringLocation.observeAsState("")


        val keyboard = LocalSoftwareKeyboardController.current

        val isError =
            page.mPostViewModel.isErrorPrice.observeAsState(false)
        val isErrorBrand =
            page.mPostViewModel.isErrorBrand.observeAsState(false)
        val isErrorModel =
            page.mPostViewModel.isErrorModel.observeAsState(false)
        // The terms text is read as a CharSequence and turned into an annotated string. Its styled
        // parts are shown underlined in the theme's secondary colour, and this is rebuilt on every
        // recomposition.
        val text = page.getText(R.string.product_terms)
        val textSpan = text.toAnnotatedString(
            SpanStyle(
                color = MaterialTheme.colorScheme.secondary,
                textDecoration = TextDecoration.Underline
            )
        )

        // The view model state is a flow collected as Compose state, unlike the LiveData fields
        // above.
        val state = page.mPostViewModel.state.collectAsState()

        // The snackbar host is built by calling SnackbarHostContent with the observed colour and
        // applying the result to the host state that the Scaffold supplies.
        Scaffold(
            snackbarHost = {
                SnackbarHostContent(snackbarColor)(it)
            },
            scaffoldState = scaffoldState,
            backgroundColor = MaterialTheme.colorScheme
                .background,
            content = { paddingValues ->
                Column {
                    // Both the action and close handlers are callback objects; the action callback
                    // receives the page.
                    AppBar(
                        appBarTitle = stringResource(id = R.string.title_sell),
                        showUnblock = true,
                        action = AppBarActionCallback(page),
                        close = AppBarBackCallback,
                        icon = painterResource
                            (id = R.drawable.ic_share_24px),
                        showClose = false,
                    )

                    // Observed inside the Scaffold content lambda, so changes to it recompose only
                    // this scope.
                    val resultImagePath =
                        page.mPostViewModel.productSelectedImagePath
                            .observeAsState()

                    // Comparing with true rather than testing truthiness handles the nullable
                    // loading value.
                    if (loading.value == true) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment
                                .CenterHorizontally
                        ) {
                            CircularProgressIndicator(
                                color = accent,
                                strokeWidth =
                                Dimensions.grid_0_5
                            )
                        }
                    } else {
                        // PostTabletListContent is used as the LazyListScope content lambda. It
                        // receives every observed state along with the page, list, view, keyboard
                        // controller and sheet scope.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal =
                                    Dimensions.grid_2
                                ),
                            content =
                            PostTabletListContent(
                                bottomSheetState,
                                resultImagePath,
                                isErrorBrand,
                                brandTablet,
                                isErrorModel,
                                modelTablet,
                                memoryTablet,
                                sizeScreenTablet,
                                cellular,
                                state,
                                description,
                                isError,
                                stringLocation,
                                focusProductDescription,
                                view,
                                keyboard,
                                textSpan,
                                page,
                                list,
                                scopeSheet
                            ),
                        )
                    }
                }
            }
        )

        // Placed after the Scaffold so the sheet is drawn over the form. The page's selected
        // method is passed as a callback, the next callback does nothing, and the label comes from
        // R.string.other.
        PostProductBottomSheet(
            bottomSheetState,
            scopeSheet,
            page.mPostViewModel,
            page::selected,
            {},
            stringResource(id = R.string.other)
        )
    }
}
