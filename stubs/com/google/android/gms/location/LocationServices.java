// Stand-in for com.google.android.gms.location.LocationServices (play-services-location, which needs the
// Play services app): the fused client answers from the device's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
