/*
 * Lets the user pick a location on a map and returns it to the caller as the activity result. All
 * screen state lives in a view model held by the companion object, which this activity, the map
 * click listener and the composed content share. createIntent must run before launch, so that
 * onCreate can copy its values into that view model. On start, the activity uses a saved location
 * if one exists; otherwise it asks for fine location permission and reads the fused provider's
 * last fix. It converts that fix with AppLocationManager, stores it, and moves the map camera to
 * it.
 */
package com.jaltelin.common.location.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.R
import com.jaltelin.common.location.interfaces.ILocationActivity
import com.jaltelin.common.location.viewmodel.JalteLinViewModel
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.common.model.LocationObject
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.utils.PreferenceUtils

class JalteLinLocationActivity : BaseActivity(), ILocationActivity {

    companion object {
        @JvmField
        val TAG: String = JalteLinLocationActivity::class.java.simpleName
        /**
         * One instance lives for the whole process, so a location chosen in one launch is still
         * present in the next; MapClickListener writes into it directly.
         */
        @JvmField
        var mLocationViewModel: JalteLinViewModel = JalteLinViewModel()

        /**
         * Request code for the fine location prompt, matched in onRequestPermissionsResult.
         */
        const val REQUEST_LOCATION = 98
        /**
         * Intent extra key under which selectLocation returns the chosen LocationObject to the
         * caller.
         */
        const val LOCATION_KEY = "location_key"

        /**
         * Written by createIntent and copied into the view model's observable state in onCreate.
         */
        @JvmField
        var isViewNote: String = ""
        @JvmField
        var withCircle: Boolean = true

        // The screen state is kept in the companion; the returned intent only targets the activity.
        fun createIntent(context: Context,
                         type: String,
                         withCircle: Boolean = true,
                         locationObject: LocationObject? = null): Intent {
            isViewNote = type
            // With no explicit location, the stored preference location is used, which may itself
            // be null.
            mLocationViewModel.setProductJalteLinLocation(locationObject ?: PreferenceUtils.getLocation(context))
            // The qualifier is needed because the parameter of the same name shadows the companion
            // field.
            Companion.withCircle = withCircle
            return Intent(context, JalteLinLocationActivity::class.java)
        }
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The string is resolved with the activity's resources and handed to the view model, which
        // holds no Context of its own.
        mLocationViewModel.selectLocationString = getString(R.string.select_location)
        // Copies the plain companion value into observable state so the composed content sees it.
        mLocationViewModel.isViewNote.value = isViewNote

        setContent {
            // Builds the content object around this activity and invokes it inside the
            // composition.
            JalteLinLocationActivityOnCreate1(this)()
        }
        // The user's own location takes precedence over the stored preference location; the device
        // position is looked up only when both are null.
        val savedLocation = PreferenceUtils.getUser(this)?.bingoDealLocation ?: PreferenceUtils.getLocation(this)
        if (savedLocation == null) {
            // The permission request is asynchronous, so the check below passes only if permission
            // was already granted; a fresh grant arrives later in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_LOCATION)
            }
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                mLocationViewModel.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
                // lastLocation can produce null when the device has no recent fix, and then
                // nothing changes; passing the activity scopes the listener to its lifecycle.
                mLocationViewModel.mFusedLocationClient?.lastLocation?.addOnSuccessListener(this) { location ->
                    location?.let {
                        // When the coordinates cannot be turned into a LocationObject, the
                        // listener returns and leaves the current state untouched.
                        val googleMapLocation = AppLocationManager.getBingoDealLocation(this, LatLng(it.latitude, it.longitude)) ?: return@addOnSuccessListener
                        mLocationViewModel.apply {
                            setProductJalteLinLocation(googleMapLocation)
                            showZipBtn.value = isZipCodeButtonVisible
                            val value = productJalteLinLocation.value
                            // The camera moves only when the stored location has both coordinates;
                            // a location missing either one still updates the zip button state.
                            if (value?.latitude != null && value.longitude != null) {
                                val googleOptions = LatLng(value.latitude!!, value.longitude!!)
                                mapLocation.value = googleOptions
                                setanimateCamera(true)
                            }
                        }
                    }
                }
            }
        } else {
            // A location already in the shared view model wins over the saved one. For example,
            // createIntent with location X followed by a saved location Y still shows X, because Y
            // fills only an empty slot.
            if (mLocationViewModel.productJalteLinLocation.value == null) {
                mLocationViewModel.setProductJalteLinLocation(savedLocation)
            }
            mLocationViewModel.apply {
                showZipBtn.value = isZipCodeButtonVisible
                val value = productJalteLinLocation.value
                if (value?.latitude != null && value.longitude != null) {
                    val googleOptions = LatLng(value.latitude!!, value.longitude!!)
                    mapLocation.value = googleOptions
                    setanimateCamera(true)
                }
            }
        }
    }

    /**
     * Handles the toolbar home button: with no parent activity declared it behaves like back,
     * otherwise it navigates up; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        var returnValue = false
        when (id) {
            android.R.id.home -> {
                returnValue = when {
                    parentActivityIntent == null -> {
                        onBackPressed()
                        true
                    }
                    else -> {
                        NavUtils.navigateUpFromSameTask(this)
                        true
                    }
                }
            }
        }
        return if (!returnValue) {
            super.onOptionsItemSelected(item)
        } else returnValue
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is checked before the grant results, and the client is
        // created only if an earlier path has not already done so.
        if (requestCode == REQUEST_LOCATION) {
            if (mLocationViewModel.mFusedLocationClient == null) {
                mLocationViewModel.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
            }
            if (requestCode == REQUEST_LOCATION) {
                // Only exactly one granted result counts. A cancelled prompt yields an empty
                // array, and a denial yields a non-granted entry, so both show the snackbar.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationViewModel.mFusedLocationClient?.lastLocation?.addOnSuccessListener(this
                    ) {
                        it?.let { location ->
                            val googleMapLocation = AppLocationManager.getBingoDealLocation(this, LatLng(location.latitude, location.longitude)) ?: return@addOnSuccessListener
                            mLocationViewModel.apply {
                                setProductJalteLinLocation(googleMapLocation)
                                showZipBtn.value = isZipCodeButtonVisible
                                val value = productJalteLinLocation.value
                                if (value?.latitude != null && value.longitude != null) {
                                    val googleOptions = LatLng(value.latitude!!, value.longitude!!)
                                    mapLocation.value = googleOptions
                                    setanimateCamera(true)
                                }
                            }
                        }
                    }
                } else {
                    // The flag tells the composed content to show a snackbar about the missing
                    // permission.
                    mLocationViewModel.showSnackbar.value = true
                }
            }
        }
    }

    /**
     * Fetches the device position when the user asks for it. The camera first jumps to the raw
     * fix, so the map moves even if conversion fails, and then to the converted location's
     * coordinates.
     */
    override fun getLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION)
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            // A new client replaces any earlier one on every call.
            mLocationViewModel.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
            mLocationViewModel.mFusedLocationClient?.lastLocation?.addOnSuccessListener(this
            ) {
                it?.let {
                    mLocationViewModel.apply {
                        mapLocation.value = LatLng(it.latitude, it.longitude)
                        setanimateCamera(true)
                    }
                    val googleMapLocation = AppLocationManager.getBingoDealLocation(this, LatLng(it.latitude, it.longitude)) ?: return@addOnSuccessListener
                    mLocationViewModel.apply {
                        setProductJalteLinLocation(googleMapLocation)
                        showZipBtn.value = isZipCodeButtonVisible
                        val value = productJalteLinLocation.value
                        if (value?.latitude != null && value.longitude != null) {
                            mapLocation.value = LatLng(value.latitude!!, value.longitude!!)
                            setanimateCamera(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the given location and centres the camera on it when both coordinates are present.
     */
    override fun setLocation(bingoDealLocation: LocationObject) {
        mLocationViewModel.setProductJalteLinLocation(bingoDealLocation)
        val value = mLocationViewModel.productJalteLinLocation.value
        if (value?.latitude != null && value.longitude != null) {
            mLocationViewModel.mapLocation.value = LatLng(value.latitude!!, value.longitude!!)
            mLocationViewModel.setanimateCamera(true)
        }
        mLocationViewModel.productJalteLinLocation.value?.latitude?.let { latitude ->
            mLocationViewModel.productJalteLinLocation.value?.longitude?.let { longitude ->
                mLocationViewModel.apply {
                    mapLocation.value = LatLng(latitude, longitude)
                    setanimateCamera(true)
                }
            }
        }

    }

    /**
     * Precondition: a location must already be stored, since the non-null assertion throws
     * otherwise; the caller receives RESULT_OK with the location under LOCATION_KEY.
     */
    override fun selectLocation() {
        val intent = Intent().apply {
            putExtra(LOCATION_KEY, mLocationViewModel.productJalteLinLocation.value!!)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
