/*
 * Draws a product's map block inside a lazy list: a fixed-height map centred on the location's
 * coordinates, followed by a label saying the location is approximate. Nothing is drawn when the
 * location or either coordinate is null. The camera state is kept across recreation through its
 * saver. The expanded flag is only remembered in memory, so it resets after recreation.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.jaltelin.R
import com.jaltelin.buy.views.GoogleMapView
import com.jaltelin.common.model.LocationObject
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle

class ProductLocationItem(private val location: LocationObject?) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        if (location?.latitude != null && location.longitude != null) {
            // Smart casts do not reach these properties, so each one is read again with an early
            // return if it is null at this point.
            val latitude = location.latitude?.toDouble() ?: return
            val longitude = location.longitude?.toDouble() ?: return
            var isMapExpanded by remember { mutableStateOf(false) }
            // With CameraPositionState.Saver the camera position outlives configuration changes;
            // the init lambda runs only when there is no saved state, so CameraPositionInit only
            // sets where the camera starts.
            val cameraPositionState: CameraPositionState = rememberSaveable(saver = CameraPositionState.Saver, init = {
                CameraPositionInit(
                    latitude,
                    longitude
                )
            })
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimensions.grid_45)
                    .padding(horizontal = Dimensions.grid_1)
            ) {
                // matchParentSize makes the map take the Box's size, which is the full width by
                // grid_45 high, less the horizontal padding.
                GoogleMapView(modifier = Modifier.matchParentSize(),
                    cameraPositionState = cameraPositionState,
                    LatLng(latitude, longitude),
                    { isMapExpanded = true })
            }
            Text(
                text = stringResource(id = R.string.product_location_approximate),
                modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                textAlign = TextAlign.Start,
                style = textSubTitleStyle().displayLarge
            )
        }
    }
}
