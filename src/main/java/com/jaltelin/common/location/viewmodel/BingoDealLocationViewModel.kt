/*
 * Turns the device's last known position into a resolved location, keeps it in observable fields
 * for data binding, and moves a Google map to it. fetchUserLocation asks for fine-location
 * permission when it is missing and, once it is held, reads the fused provider's last location. On
 * success it centres the map and redraws a circle at the raw coordinates. updateLocation then
 * resolves the place through AppLocationManager, stores it, sets the zip code button's visibility
 * and animates the camera to the resolved coordinates. The circle is kept between calls so each
 * new fix replaces the previous one.
 */
package com.jaltelin.common.location.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.button.MaterialButton
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.common.model.LocationObject
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.utils.getCityState

class BingoDealLocationViewModel : ViewModel() {

    /**
     * Text shown instead of a city and state when the location lacks either of them.
     */
    var selectLocationString: String = ""

    var productBingoDealLocation = ObservableField<LocationObject>()
    var productStringLocation = ObservableField<String>()

    /**
     * Created anew on every fetch that finds permission held.
     */
    var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Kept only so the next fix can remove it before drawing a new one.
     */
    private var mCircle: Circle? = null

    private fun setProductStringLocation(cityState: String?) {
        this.productStringLocation.set(cityState)
    }

    fun fetchUserLocation(
        context: Context,
        activity: BingoDealLocationActivity,
        mGoogleMap: GoogleMap?,
        buttonEnterZipCode: MaterialButton
    ) {
        // Location
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions returns before the user answers, so the check below passes only
            // if permission was already held.
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 98
            )
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
            mFusedLocationClient?.lastLocation
                ?.addOnSuccessListener(
                    activity,
                    OnSuccessListener<Location?> { location ->
                        if (location != null) {
                            // The map moves to the raw fix first; updateLocation may move it again
                            // to the resolved place.
                            updateMap(LatLng(location.latitude, location.longitude), mGoogleMap)
                            updateLocation(location, context, buttonEnterZipCode, mGoogleMap)
                        }
                    }
                )
        }
    }

    val isZipCodeButtonVisible: Boolean
        get() {
        // The comparison ignores case, so "us" also counts; a null location or country code gives
        // false.
        return "US".equals(productBingoDealLocation.get()?.countryCode, true)
    }

    fun setProductBingoDealLocation(
        mProductBingoDealLocation: LocationObject?
    ) {
        this.productBingoDealLocation.set(mProductBingoDealLocation)
        // Both city and state must be present; for example, city "Austin" with a null state falls
        // back to selectLocationString.
        val cityState = if (mProductBingoDealLocation != null && mProductBingoDealLocation.city != null && mProductBingoDealLocation.state != null) {
            getCityState(mProductBingoDealLocation)
        } else {
            selectLocationString
        }
        setProductStringLocation(cityState)
    }

    fun updateLocation(
        location: Location,
        context: Context,
        buttonEnterZipCode: MaterialButton,
        mGoogleMap: GoogleMap?
    ) {
        val mPlaceDetailsModel = AppLocationManager.getBingoDealLocation(
            context,
            LatLng(location.latitude, location.longitude)
        )
        // If no location could be resolved for the coordinates, the location, the zip code button
        // and the map stay as they were.
        setProductBingoDealLocation(mPlaceDetailsModel ?: return)
        // This runs after the new location is stored, so the visibility reflects that location.
        buttonEnterZipCode.visibility = if (isZipCodeButtonVisible) View.VISIBLE else View.GONE
        updateMap(mGoogleMap)
    }

    fun updateMap(mGoogleMap: GoogleMap?) {
        val mProductBingoDealLocation = productBingoDealLocation.get()
        // The camera moves only when both coordinates are present, at zoom level 12.
        if (mProductBingoDealLocation?.latitude != null && mProductBingoDealLocation.longitude != null) {
            val mLatLng = LatLng(
                mProductBingoDealLocation.latitude!!,
                mProductBingoDealLocation.longitude!!
            )
            mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 12f))
        }
    }

    /**
     * With a null map nothing happens, and any old circle stays recorded.
     */
    fun updateMap(latLng: LatLng, mGoogleMap: GoogleMap?) {
        if (mGoogleMap != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
            mCircle?.remove()
            // center() sets the centre on the options object shared through MainViewModel and
            // returns it, so every circle drawn from it takes the latest centre.
            mCircle = mGoogleMap.addCircle(MainViewModel.mCircleOptions.center(latLng))
        }
    }
}
