/*
 * Builds the Compose body of a product-browsing screen as one top-aligned column that stacks four
 * parts in order: a header row with location text and a filter button, a full-screen horizontal
 * pager over the product list, an empty-list message, and a swipe-to-refresh area around the main
 * content. The class only holds state handles, scopes, sheet states and views handed in by its
 * owner. Every drawing step and user action is delegated to methods on DiscoverPage. Because
 * invoke reads State values during composition, a change to any of those states recomposes the
 * parts that read it.
 */
package com.jaltelin.buy.fragments

import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.Product
import com.jaltelin.sell.viewmodels.MainState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.android.gms.maps.MapView
import com.jaltelin.R
import com.jaltelin.buy.views.NoItems
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.black
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class,
    ExperimentalComposeUiApi::class)
/**
 * Invoked like a function through operator invoke, as DiscoverPageContent(...)(padding). The two
 * scope and sheet-state pairs are not interchangeable: scope and sheetState go only to
 * toggleLocation, while scope1 and sheetState1 go only to drawPage.
 */
internal class DiscoverPageContent(
    private val page: DiscoverPage,
    private val swipeRefreshState: com.google.accompanist.swiperefresh.SwipeRefreshState,
    private val scope: CoroutineScope,
    private val locationState: State<MainState>,
    private val sheetState: ModalBottomSheetState,
    private val distanceState: State<String>,
    private val cityState: State<String>,
    private val filterState: State<Category?>,
    private val listState: State<List<Product>?>,
    private val fullScreenState: State<Boolean>,
    private val selectedState: MutableState<TextFieldValue>,
    private val scope1: CoroutineScope,
    private val stateA: MutableState<String>,
    private val stateB: MutableState<Boolean>,
    private val sheetState1: ModalBottomSheetState,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val stateC: State<Boolean>,
    private val composeView: ComposeView,
    private val mapView: MapView,
    private val stateD: State<Boolean?>,
    private val stateE: State<Product?>,
) {
    @OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class,
        ExperimentalComposeUiApi::class
    )
    /**
     * Composes the whole column each time it runs, with no state of its own besides the pager
     * state.
     */
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header has a fixed height of grid_6 and grid_1_5 padding on every side, so its
            // contents are centred vertically inside that band.
            Row(modifier = Modifier
                .height(Dimensions.grid_6)
                .padding(start = Dimensions.grid_1_5,
                    top = Dimensions.grid_1_5, end = Dimensions.grid_1_5,
                    bottom = Dimensions.grid_1_5,),
                verticalAlignment = Alignment.CenterVertically) {
                // The whole icon-and-text group is the tap target, and a tap hands locationState,
                // scope and sheetState to the page.
                Row(modifier = Modifier.clickable { page.toggleLocation(locationState, scope, sheetState) },
                    horizontalArrangement = Arrangement.Start) {
                    Icon(
                        painterResource(R.drawable.ic_baseline_location_on_24),
                        stringResource(R.string.location),
                        tint = primary,
                    )
                    // The label joins page.getCity() and the current distanceState value through
                    // the field_with_divider format string. It re-reads distanceState on every
                    // recomposition.
                    Text(page.getString(R.string.field_with_divider, page.getCity(), distanceState.value),
                        style = textTitleStyle().headlineMedium,)
                }
                // The weighted spacer takes all leftover width, which pushes the filter button to
                // the end edge of the header.
                Spacer(modifier = Modifier.weight(1F))
                // A tap passes cityState and filterState to page.toggleCity, and the icon inside
                // is drawn from cityState.
                IconButton(
                    onClick = { page.toggleCity(cityState, filterState) },
                    modifier = Modifier.height(Dimensions.grid_6),
                    enabled = true,
                ) {
                    FiltersIcon(cityState)
                }
            }
            // No pager state until the list has been loaded
            val pagerState = listState.value?.size?.let { rememberPagerState() }
            // The pager shows only when fullScreenState is true and a pager state exists. If the
            // list later becomes null, count falls back to 0. For a list of 5 products, pages 0 to
            // 4 are each drawn by drawPage with that index.
            if (fullScreenState.value) {
                Column {
                    pagerState?.let {
                        HorizontalPager(
                            count = listState.value?.size ?: 0,
                            state = it,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(black)
                        ) { index ->
                            page.drawPage(listState,
                                selectedState, scope1, stateA, stateB, sheetState1, focusRequester, keyboardController, index
                            )
                        }
                    }
                }
            }
            // Only a loaded but empty list reaches this branch. A null list gives null == true,
            // which is false, so neither message shows while loading.
            if (listState.value?.isEmpty() == true) {
                // With no stored location, the user sees the permission-denied text and two
                // buttons. Otherwise the generic empty view appears.
                if (PreferenceUtils.getLocation(page.requireContext()) == null) {
                    Column(
                        modifier = Modifier.padding(
                            Dimensions.grid_1_5, Dimensions.grid_0_5,
                            Dimensions.grid_1_5, Dimensions.grid_1_5
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            stringResource(R.string.location_permission_denied_message),
                            textAlign = TextAlign.Center,
                            style = textTitleStyle().displaySmall,
                        )
                        Spacer(modifier = Modifier.height(Dimensions.grid_1))
                        // Each button forwards straight to its own page callback.
                        ButtonPrimaryStyle { page.onPermissionButtonOne() }
                        Spacer(modifier = Modifier.height(Dimensions.grid_1))
                        ButtonPrimaryStyle { page.onPermissionButtonTwo() }
                    }
                } else {
                    NoItems(
                        stringResource(R.string.empty_text),
                        painterResource(R.drawable.buy),
                    )
                }
            }
            // The indicator lambda ignores both of its arguments and always composes Loading().
            // Pulling down calls page.onRefresh, which is responsible for updating
            // swipeRefreshState.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = { page.onRefresh() },
                indicator = { _, _ ->
                    Loading()
                },
            ) {
                // The main content receives the list and display states along with the ComposeView
                // and MapView instances owned by the caller.
                page.drawContent(cityState, listState, stateC, fullScreenState, composeView, mapView, stateD, stateE,)
            }
        }
    }
}
