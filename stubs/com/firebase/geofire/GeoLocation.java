// Stand-in for GeoFire's GeoLocation (com.firebase:geofire-android-common).
package com.firebase.geofire;

public final class GeoLocation {
    public final double latitude;
    public final double longitude;

    /**
     * Takes any values in this stub; GeoFire's GeoLocation throws IllegalArgumentException for a
     * latitude outside ±90 or a longitude outside ±180.
     */
    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
