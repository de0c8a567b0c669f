/*
 * Holds the chosen location as observable LiveData and derives from it the display text and
 * whether the zip code button applies. Set selectLocationString before the first
 * setProductJalteLinLocation call, because that string is the fallback text. The camera flag can
 * be written only through setanimateCamera; observers read it through animateCamera.
 */
package com.jaltelin.common.location.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.getCityState

/**
 * View Model to keep a reference to the location and has results text.
 */
class JalteLinViewModel : ViewModel() {
    var mFusedLocationClient: FusedLocationProviderClient? = null
    var productStringLocation = MutableLiveData("")
    var mapLocation = MutableLiveData<LatLng?>()
    private val _animateCamera = MutableLiveData<Boolean?>()
    val animateCamera: LiveData<Boolean?> = _animateCamera
    var showSnackbar = MutableLiveData<Boolean?>()
    var isViewNote = MutableLiveData("")
    var showZipBtn = MutableLiveData(false)
    var selectLocationString = ""
    var productJalteLinLocation: MutableLiveData<LocationObject?> =
        MutableLiveData<LocationObject?>()

    fun setProductJalteLinLocation(productJalteLinLocation: LocationObject?) {
        this.productJalteLinLocation.value = productJalteLinLocation
        // The city/state text needs both city and state to be non-null. A null location, or one
        // with a city but no state, shows selectLocationString instead.
        if (productJalteLinLocation?.city != null && productJalteLinLocation.state != null) {
            productStringLocation.value = getCityState(productJalteLinLocation)
        } else {
            productStringLocation.value = selectLocationString
        }
    }

    val isZipCodeButtonVisible: Boolean
        get() {
        // The match is case-sensitive: "US" gives true, while "us", a missing location or a
        // missing country code gives false.
        return productJalteLinLocation.value?.countryCode.equals("US", ignoreCase = false)
    }

    fun setanimateCamera(isBlocked: Boolean) {
        _animateCamera.value = isBlocked
    }

}
