/*
 * Asks for fine location permission only when it is not already granted, so tapping again after
 * granting does nothing.
 */
package com.jaltelin.buy.fragments

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

internal class DiscoverPageRequestPermission(private val page: DiscoverPage) : () -> Unit {
    override fun invoke() {
        if (ContextCompat.checkSelfPermission(
                page.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // This returns at once. The answer arrives later through the activity's permission
            // callback with request code 99.
            ActivityCompat.requestPermissions(
                page.requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                99
            )
        }
    }
}
