/*
 * Lays out the discover page by emitting a full-size Scaffold and then three
 * ModalBottomSheetLayouts in order, each driven by its own ModalBottomSheetState. The function
 * holds no state of its own: it only routes the caller's states, scopes, views, focus requester
 * and keyboard controller to the top bar, fab, body and sheet composables. Several are shared
 * across slots, so they link parts of the page. sheetState3 and scope go to both the top bar and
 * the third sheet. sheetState, sheetState2, scope2, scope3 and the three mutable states go into
 * the body as well as into the first and second sheets.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.android.gms.maps.MapView
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold of the discover page with its three modal bottom sheets stacked on top.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun DiscoverPageScaffoldContent(
    scaffoldState: ScaffoldState,
    sheetState: ModalBottomSheetState,
    sheetState2: ModalBottomSheetState,
    sheetState3: ModalBottomSheetState,
    page: DiscoverPage,
    state1: State<*>,
    state2: State<*>,
    scope: CoroutineScope,
    state3: State<*>,
    swipeRefreshState: SwipeRefreshState,
    scope2: CoroutineScope,
    state4: State<*>,
    state5: State<*>,
    state6: State<*>,
    mutableState1: MutableState<*>,
    scope3: CoroutineScope,
    mutableState2: MutableState<*>,
    mutableState3: MutableState<*>,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    state7: State<*>,
    composeView: ComposeView,
    mapView: MapView,
    state8: State<*>,
    state9: State<*>,
    state10: State<*>,
) {
    /*
    * Material scaffold
    * */
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            DiscoverPageTopBar(page, state1, state2, scope, sheetState3)
        },
        snackbarHost = { snackbarHostState ->
            DiscoverPageSnackbarHost(snackbarHostState)
        },
        floatingActionButton = {
            DiscoverPageFab(state3, state1, page)
        },
    ) { paddingValues ->
        DiscoverPageBody(
            page, swipeRefreshState, scope2, paddingValues, state4, sheetState,
            state5, state6, state2, state3, state1, mutableState1,
            scope3, mutableState2, mutableState3,
            sheetState2, focusRequester, keyboardController, state7,
            composeView, mapView, state8, state9
        )
    }

    /*
    * First bottom sheet
    * */
    ModalBottomSheetLayout(
        sheetContent = {
            DiscoverPageSheetContent(sheetState, state10, composeView, page, scope2)
        },
        sheetState = sheetState,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
    ) {
        // The first sheet's background takes no arguments, unlike the second and third
        // backgrounds, which receive their sheet state, the keyboard controller and a scope.
        DiscoverPageSheetBackground()
    }

    /*
    * Second bottom sheet, keeps the default sheet shape
    * */
    ModalBottomSheetLayout(
        sheetContent = {
            DiscoverPageSheet2Content(
                scope3, sheetState2, keyboardController, focusRequester,
                mutableState1, mutableState2, mutableState3, page
            )
        },
        sheetState = sheetState2,
        sheetElevation = Dimensions.grid_0_5,
    ) {
        // Gets the same sheetState2, keyboard controller and scope3 that the second sheet's
        // content uses. The content also shares mutableState1, mutableState2 and mutableState3
        // with the body, so changes to those states show up in both places.
        DiscoverPageSheet2Background(sheetState2, keyboardController, scope3)
    }

    /*
    * Third bottom sheet
    * */
    ModalBottomSheetLayout(
        sheetContent = {
            DiscoverPageSheet3Content(sheetState3, page, scope)
        },
        sheetState = sheetState3,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
    ) {
        // Uses scope, the same scope handed to the top bar together with sheetState3. This is not
        // scope2 or scope3, which drive the first and second sheets.
        DiscoverPageSheet3Background(sheetState3, keyboardController, scope)
    }
}
