/*
 * Registers as nine GoogleMap listener and callback types at once. Each callback is forwarded,
 * with its arguments unchanged, to a static method on MapPropertiesNode that also receives the
 * stored node. Only onMyLocationButtonClick returns a value, and it hands back whatever that
 * static method returns.
 */
package com.google.maps.android.compose;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

/**
 * Forwards every map event to the matching handler of the given node.
 */
public final class c_2
        implements GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        GoogleMap.OnPoiClickListener,
        GoogleMap.OnMapClickListener {

    /**
     * Set once in the constructor and passed as the first argument to every forwarding call.
     */
    public final MapPropertiesNode a;

    public c_2(MapPropertiesNode mapProperties) {
        this.a = mapProperties;
    }

    @Override
    public void onPoiClick(PointOfInterest poi) {
        MapPropertiesNode.a(a, poi);
    }

    @Override
    public void onMyLocationClick(Location location) {
        MapPropertiesNode.e(a, location);
    }

    /**
     * For this GoogleMap listener, true consumes the click and false lets the map run its default
     * my-location behaviour, so the forwarded result decides which happens.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        return MapPropertiesNode.g(a);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        MapPropertiesNode.f(a, latLng);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        MapPropertiesNode.j(a, latLng);
    }

    @Override
    public void onMapLoaded() {
        MapPropertiesNode.h(a);
    }

    @Override
    public void onCameraMove() {
        MapPropertiesNode.i(a);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        MapPropertiesNode.b(a, reason);
    }

    @Override
    public void onCameraMoveCanceled() {
        MapPropertiesNode.d(a);
    }
}
