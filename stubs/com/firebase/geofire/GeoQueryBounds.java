// Stand-in for GeoFire's GeoQueryBounds (com.firebase:geofire-android-common): one geohash range.
package com.firebase.geofire;

public final class GeoQueryBounds {
    public final String startHash;
    public final String endHash;

    public GeoQueryBounds(String startHash, String endHash) {
        this.startHash = startHash;
        this.endHash = endHash;
    }
}
