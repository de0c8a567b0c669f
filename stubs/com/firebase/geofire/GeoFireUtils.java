// Stand-in for GeoFire's GeoFireUtils (com.firebase:geofire-android-common): geohashes, geohash
// ranges covering a circle, and great-circle distances in metres.
package com.firebase.geofire;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GeoFireUtils {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final double METRES_PER_DEGREE_LAT = 110574;
    private static final int MAX_PRECISION = 10;

    private GeoFireUtils() {
    }

    public static String getGeoHashForLocation(GeoLocation location) {
        return getGeoHashForLocation(location, MAX_PRECISION);
    }

    /**
     * There is no check on precision here, so zero gives an empty hash; GeoFire's own throws
     * IllegalArgumentException for a precision below 1 or above 22.
     */
    public static String getGeoHashForLocation(GeoLocation location, int precision) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bits = 0, ch = 0;
        while (hash.length() < precision) {
            double[] range = even ? lng : lat;
            double value = even ? location.longitude : location.latitude;
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bits == 5) {
                hash.append(BASE32.charAt(ch));
                bits = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }

    public static double getDistanceBetween(GeoLocation a, GeoLocation b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /**
     * Ranges of geohashes that together hold every point within radius metres of center: the
     * cells, at the finest precision where a cell is at least as large as the radius, that the
     * circle's bounding box touches (at most nine).
     */
    public static List<GeoQueryBounds> getGeoHashQueryBounds(GeoLocation center, double radius) {
        double latDelta = radius / METRES_PER_DEGREE_LAT;
        double cosLat = Math.cos(Math.toRadians(Math.min(89.9, Math.abs(center.latitude) + latDelta)));
        double lngDelta = Math.min(360, radius / (METRES_PER_DEGREE_LAT * cosLat));
        int precision = 0;
        for (int p = MAX_PRECISION; p >= 1; p--) {
            int lngBits = (5 * p + 1) / 2, latBits = 5 * p / 2;
            if (180 / Math.pow(2, latBits) >= latDelta && 360 / Math.pow(2, lngBits) >= lngDelta) {
                precision = p;
                break;
            }
        }
        List<GeoQueryBounds> bounds = new ArrayList<>();
        if (precision == 0) {
            bounds.add(new GeoQueryBounds("", "~"));
            return bounds;
        }
        Set<String> cells = new LinkedHashSet<>();
        for (double dLat : new double[]{-latDelta, 0, latDelta}) {
            for (double dLng : new double[]{-lngDelta, 0, lngDelta}) {
                double lat = Math.max(-90, Math.min(90 - 1e-9, center.latitude + dLat));
                double lng = center.longitude + dLng;
                lng = ((lng + 180) % 360 + 360) % 360 - 180;
                cells.add(getGeoHashForLocation(new GeoLocation(lat, lng), precision));
            }
        }
        for (String cell : cells) bounds.add(new GeoQueryBounds(cell, cell + "~"));
        return bounds;
    }
}
