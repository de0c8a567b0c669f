// Stand-in for maps-compose (com.google.maps.android.compose), which needs the real play-services-maps:
// GoogleMap, Marker and Circle composables drawn by the stand-in MapView, with the settings the app passes.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

enum class MapType(val value: Int) { NONE(0), NORMAL(1) }

data class MapProperties(val mapType: MapType = MapType.NORMAL)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)

    companion object {
        // Saves only target and zoom, so tilt and bearing come back as zero, unlike maps-compose,
        // whose saver keeps the whole CameraPosition.
        val Saver: Saver<CameraPositionState, List<Double>> = Saver(
            save = { listOf(it.position.target.latitude, it.position.target.longitude, it.position.zoom.toDouble()) },
            restore = { CameraPositionState(CameraPosition.fromLatLngZoom(LatLng(it[0], it[1]), it[2].toFloat())) }
        )
    }
}

private val LocalMap = staticCompositionLocalOf<com.google.android.gms.maps.GoogleMap?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = remember { CameraPositionState() },
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    val mapView = remember { MapView(context) }
    var map by remember { mutableStateOf<com.google.android.gms.maps.GoogleMap?>(null) }
    AndroidView(factory = { mapView }, modifier = modifier)
    DisposableEffect(mapView) {
        mapView.getMapAsync {
            map = it
            // Runs as soon as the map object arrives, unlike maps-compose, which waits for the
            // map's loaded callback.
            onMapLoaded()
        }
        onDispose { }
    }
    val googleMap = map ?: return
    SideEffect {
        googleMap.mapType = properties.mapType.value
        googleMap.uiSettings.apply {
            isCompassEnabled = uiSettings.compassEnabled
            isMapToolbarEnabled = uiSettings.mapToolbarEnabled
            isScrollGesturesEnabled = uiSettings.scrollGesturesEnabled
            isScrollGesturesEnabledDuringRotateOrZoom = uiSettings.scrollGesturesEnabledDuringRotateOrZoom
            isZoomControlsEnabled = uiSettings.zoomControlsEnabled
            isZoomGesturesEnabled = uiSettings.zoomGesturesEnabled
        }
    }
    val position = cameraPositionState.position
    // Only pushes the state to the map; camera gestures never write back into cameraPositionState,
    // unlike maps-compose, where position follows the camera.
    DisposableEffect(googleMap, position) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position.target, position.zoom))
        onDispose { }
    }
    CompositionLocalProvider(LocalMap provides googleMap, content = content)
}

@Composable
fun Marker(position: LatLng) {
    val map = LocalMap.current ?: return
    DisposableEffect(map, position) {
        val marker = map.addMarker(MarkerOptions().position(position))
        onDispose { marker.remove() }
    }
}

@Composable
fun Circle(center: LatLng, radius: Double = 0.0, strokeColor: Color = Color.Black, strokeWidth: Float = 10f) {
    val map = LocalMap.current ?: return
    DisposableEffect(map, center, radius, strokeColor, strokeWidth) {
        val circle = map.addCircle(
            CircleOptions().center(center).radius(radius).strokeColor(strokeColor.toArgb()).strokeWidth(strokeWidth)
        )
        onDispose { circle.remove() }
    }
}
