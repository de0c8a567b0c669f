/*
 * Draws the discover page body from Compose state, choosing between an embedded map and a list by
 * the tab string. The map shows only for a non-empty nearby list, with no loading or error and a
 * stored location that has both coordinates; mapViewFactory and mapViewUpdate drive the MapView. A
 * product card can overlay the map, and the list branch hands its rows to DiscoverPageLazyContent.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.model.Product
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.MapView
import com.google.maps.android.ui.IconGenerator
import com.jaltelin.common.model.LocationObject
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.lightGrey
import com.jaltelin.composeui.white
import com.jaltelin.utils.PreferenceUtils

/**
 * The MapView and ComposeView are passed in, so this class never creates them.
 */
internal class DiscoverPageComposeContent(
    private val page: DiscoverPage,
    private val tabState: State<String>,
    private val nearbyState: State<List<Product>?>,
    private val loadingState: State<Boolean>,
    private val errorState: State<Boolean>,
    private val composeView: ComposeView,
    private val mapView: MapView,
    private val fabState: State<Boolean?>,
    private val cardState: State<Product?>,
) {

    @Composable
    fun Content() {
        // A null list also fails this check, since null?.isEmpty() == false is false.
        if (tabState.value == "view_on_map" && nearbyState.value
                ?.isEmpty() == false && !loadingState.value && !errorState.value
        ) {
            // Preferences are read on each recomposition of this branch; if the location or a
            // coordinate is null, the map tab stays blank.
            val mLocation: LocationObject? = PreferenceUtils.getLocation(page.requireContext())
            if (mLocation?.latitude != null && mLocation.longitude != null) {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = Dimensions.grid_1_5,
                            top = Dimensions.grid_0_5,
                            end = Dimensions.grid_1_5,
                            bottom = Dimensions.grid_1_5
                        )
                ) {
                    val iconFactory = IconGenerator(composeView.context)
                    Box(
                        Modifier
                    ) {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .background(white),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // factory runs once to supply the given MapView; update runs again
                            // whenever state it reads changes.
                            AndroidView(
                                factory = mapViewFactory(mapView),
                                update = mapViewUpdate(mLocation, nearbyState, iconFactory, page, composeView)
                            )
                        }
                        // A null value hides the card, the same as false.
                        if (fabState.value == true) {
                            Column(
                                modifier = Modifier.fillMaxHeight(),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // The weighted spacer takes all free height, pushing the card to
                                // the bottom.
                                Spacer(modifier = Modifier.weight(1f))
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(Dimensions.grid_1)
                                        .clickable(
                                            onClick = cardClick(cardState, page),
                                        ),
                                    backgroundColor = lightGrey,
                                    elevation = Dimensions.grid_1,
                                    content = cardContent(cardState, page)
                                )
                            }
                        }
                    }
                }

            }
        }
        // Unlike the map branch, this list shows while loading and for a null list; the tab
        // strings differ, so at most one branch renders.
        if (tabState.value == "near_me" && !errorState.value
        ) {
            LazyColumn(
                Modifier
                    .padding(
                        start = Dimensions.grid_1_5,
                        top = Dimensions.grid_0_5,
                        end = Dimensions.grid_1_5,
                        bottom = Dimensions.grid_1_5
                    )
                    .fillMaxSize(),
                content = DiscoverPageLazyContent(nearbyState, page)
            )
        }
    }
}
