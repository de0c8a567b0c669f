/*
 * Supplies reusable Compose pieces for the buy screens: an empty-state placeholder, a wrapping row
 * of clickable chips, a dot page indicator, a static map with a marker and circle, and a MapView
 * that follows the host lifecycle. ChipGroup draws one CustomChip per string and hands each chip
 * the same callback, so a tap reports that chip's own text. rememberMapViewWithLifeCycle creates
 * the MapView once and gets its observer from rememberMapLifecycleObserver. It registers that
 * observer in a DisposableEffect keyed on the lifecycle, and on dispose it unregisters it and
 * steps the view down as far as the current state needs.
 */
package com.jaltelin.buy.views

import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.flowlayout.FlowRow
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.grey
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.textTitleStyle

/**
 * Fills all available space and centres an image above centred text; a null filter leaves the
 * painter untinted.
 */
@Composable
fun NoItems(
    text: String,
    painter: Painter,
    filter: ColorFilter? = null
) {
    Column(
        modifier = Modifier
            .padding(Dimensions.grid_1)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The painter is cropped into a square of grid_30 minus its padding, and the content
        // description stays the same whatever painter is passed.
        Image(
            painter = painter,
            contentDescription = "Contact profile picture",
            modifier = Modifier
                .size(Dimensions.grid_30)
                .padding(
                    start = Dimensions.grid_2,
                    top = Dimensions.grid_1,
                    end = Dimensions.grid_2,
                    bottom = Dimensions.grid_1,
                ),
            contentScale = ContentScale.Crop,
            colorFilter = filter
        )

        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = textTitleStyle().displaySmall
        )
    }
}

/**
 * Chips wrap onto new lines when the width runs out, and an empty list draws an empty row.
 */
@Composable
fun ChipGroup(cars: List<String>, search: ((String) -> Unit)) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimensions.grid_1),
    ) {
        cars.forEach { car ->
            CustomChip(car, Modifier.padding(Dimensions.grid_0_5), search)
        }
    }
}


@Composable
fun CustomChip(text: String, modifier: Modifier = Modifier, action: (String) -> Unit) {
    // The whole circular surface is the tap target, and its colour follows the system dark-theme
    // setting rather than any app theme flag.
    Surface(
        modifier = modifier.clickable(
            onClick = { action(text) }
        ),
        shape = CircleShape,
        color = if (isSystemInDarkTheme()) dark_mode_primary else grey
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(Dimensions.grid_1),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int
) {
    LazyRow(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
    ) {
        // Only the dot whose index equals selectedIndex is filled, and the others are outlined
        // rings; a selectedIndex outside 0 until totalDots, such as -1, leaves every dot outlined.
        items(totalDots) { index ->
            // Determine the size and color of the dot
            val dot = if (index == selectedIndex) {
                Modifier
                    .size(Dimensions.grid_1_5)
                    .clip(CircleShape)
                    .background(primary)
            } else {
                Modifier
                    .size(Dimensions.grid_1_5)
                    .clip(CircleShape)
                    .border(BorderStroke(Dimensions.grid_0_25, primary), CircleShape)
            }

            // Display each dot
            Box(dot)

            // Add space between dots
            if (index != totalDots - 1) {
                // No spacer follows the last dot, so with 3 dots there are exactly 2 gaps.
                Spacer(
                    Modifier.padding(horizontal = 2.dp)
                )
            }
        }
    }
}

/**
 * By default the compass, toolbar, zoom controls and all scroll and zoom gestures are off, so the
 * map stays static unless the caller passes other settings.
 */
@Composable
fun GoogleMapView(
    modifier: Modifier,
    cameraPositionState: CameraPositionState,
    singapore: LatLng,
    onMapLoaded: () -> Unit,
    settings: MapUiSettings? = MapUiSettings(
        compassEnabled = false,
        mapToolbarEnabled = false,
        scrollGesturesEnabled = false,
        scrollGesturesEnabledDuringRotateOrZoom = false,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = false
    )
) {
    // The state is remembered without a key, so it captures settings at first composition only,
    // and later changes to that argument are ignored.
    val uiSettings by remember { mutableStateOf(settings) }
    val mapProperties by remember {
        mutableStateOf(
            MapProperties(mapType = MapType.NORMAL)
        )
    }

    // A null settings value falls back to MapUiSettings() with the library defaults.
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = uiSettings ?: MapUiSettings(),
        onMapLoaded = onMapLoaded
    ) {
        Marker(singapore)
        // The circle shares the marker's centre, and its radius is in metres, giving a 2000 m
        // ring.
        Circle(
            center = singapore,
            radius = 2000.0,
            strokeColor = dark_mode_primary,
            strokeWidth = 16.0f,
        )
    }
}

/**
 * A new observer is built only when a different mapView is passed. Each event calls the matching
 * MapView method, and ON_CREATE passes a fresh empty Bundle, so no saved state is restored. Any
 * other event, which is ON_ANY, throws.
 */
@Composable
fun rememberMapLifecycleObserver(mapView: MapView) = remember(mapView) {
    LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
            Lifecycle.Event.ON_START -> mapView.onStart()
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_STOP -> mapView.onStop()
            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
            else -> throw IllegalStateException()
        }
    }
}


@Composable
fun rememberMapViewWithLifeCycle(): MapView {
    // provide a MapView which observes the lifecycle state of the composable
    val context = LocalContext.current
    val mapView = remember {
        // Remembered without a key, the view is created once with the current context and reused
        // on every recomposition.
        MapView(context).apply {
            id = R.id.normal
        }
    }

    // forward lifecycle events to the MapView
    val lifecycleObserver = rememberMapLifecycleObserver(mapView)

    // get access to the LifecycleOwner
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // observes the lifecycle and disposes the effect
    DisposableEffect(lifecycle) {
        // add lifecycle event listener and observe the state of the MapView
        lifecycle.addObserver(lifecycleObserver)
        // Removing the observer sends no further events, so the MapView is brought down to
        // destroyed here unless the owner has already destroyed it.
        onDispose {
            // remove lifecycle event listener
            lifecycle.removeObserver(lifecycleObserver)
            // The checks run in lifecycle order, for example RESUMED triggers pause, stop and
            // destroy, STARTED triggers stop and destroy, and DESTROYED triggers none, since
            // DESTROYED is below CREATED.
            val state = lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (state.isAtLeast(Lifecycle.State.CREATED)) mapView.onDestroy()
        }
    }

    // The remembered instance is returned, so callers keep the same view and its lifecycle state
    // across recompositions.
    return mapView
}
