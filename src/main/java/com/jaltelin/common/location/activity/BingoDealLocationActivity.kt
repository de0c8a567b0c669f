/*
 * Shows a map on which the user picks a deal location by tapping, by panning the camera, from the
 * device's last known location or through a zip code dialog, and returns the pick to the caller.
 * The view model holds the chosen LocationObject in an observable field, draws it on the map and
 * decides whether the zip code button shows; this activity only feeds it input and mirrors that
 * flag onto the button. The MapView is driven by hand, so each lifecycle callback forwards to it,
 * and its saved state is kept in a nested bundle. onCreate may choose a location before the map
 * exists, so onMapReady draws whatever location is held at that point.
 */
package com.jaltelin.common.location.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.jaltelin.R
import com.jaltelin.common.location.interfaces.ILocationActivity
import com.jaltelin.common.location.viewmodel.BingoDealLocationViewModel
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.common.model.LocationObject
import com.jaltelin.databinding.ActivityLocationBinding
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.utils.ChooseZipCodeDialog
import com.jaltelin.utils.PreferenceUtils
import timber.log.Timber

/**
 * selectLocation returns the held location under LOCATION_KEY with RESULT_OK.
 */
class BingoDealLocationActivity : BaseActivity(), ILocationActivity, OnMapReadyCallback {
  private var mGoogleMap: GoogleMap? = null
  private var mLocationViewModel: BingoDealLocationViewModel? = null
  private lateinit var mBinding: ActivityLocationBinding

  override fun enterZipCode() {
    ChooseZipCodeDialog
      .newInstance(this)
      .show(
        supportFragmentManager,
        getString(R.string.dialog_choose_location)
      )
  }

  override fun getLocation() {
    mLocationViewModel?.fetchUserLocation(
      this, this,
      mGoogleMap,
      mBinding.buttonEnterZipCode
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_location)
    mLocationViewModel = ViewModelProvider(
      this
    ).get(BingoDealLocationViewModel::class.java)
    // The stored location is set first; the block further down may replace it with the user's own
    // deal location.
    mLocationViewModel?.selectLocationString = getString(R.string.select_location)
    mLocationViewModel?.setProductBingoDealLocation(
      PreferenceUtils.getLocation(
        this
      )
    )
    mBinding.locationViewModel = mLocationViewModel
    mBinding.iLocationActivity = this

    // Closing goes up to the declared parent activity when there is one, otherwise behaves like
    // back; home in the action bar does the same.
    mBinding.closeFragmentIcon.setOnClickListener { view: View? ->
      if (parentActivityIntent == null) {
        onBackPressed()
      } else {
        NavUtils.navigateUpFromSameTask(this)
      }
    }
    // isViewNote is the static value last passed to createIntent; an empty string hides the note.
    if (isViewNote.isEmpty()) {
      mBinding.textViewNote.visibility = View.GONE
    }
    // On a fresh start the map view gets a null bundle; after recreation it gets the nested bundle
    // written in onSaveInstanceState.
    var mapViewBundle: Bundle? = null
    if (savedInstanceState != null) {
      mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
    }
    mBinding.mapView.onCreate(mapViewBundle)
    mBinding.mapView.getMapAsync(this)
    // Prefer the user's saved deal location, fall back to the stored location
    val user = PreferenceUtils.getUser(this)
    // The user's deal location wins whenever it is non-null; only when both sources are null is
    // the device location fetched.
    var location =
      if (user?.bingoDealLocation != null) user?.bingoDealLocation else PreferenceUtils.getLocation(
        this
      )
    if (location == null) {
      mLocationViewModel?.fetchUserLocation(
        this, this,
        mGoogleMap,
        mBinding.buttonEnterZipCode
      )
    } else {
      mLocationViewModel?.setProductBingoDealLocation(location)
      // The button's visibility is recomputed from the view model's flag after each location
      // change, here and in both map listeners.
      if (mLocationViewModel!!.isZipCodeButtonVisible) mBinding.buttonEnterZipCode.visibility =
        View.VISIBLE else mBinding.buttonEnterZipCode.visibility = View.GONE
      mLocationViewModel?.updateMap(mGoogleMap)
    }
  }

  override fun onDestroy() {
    // A NullPointerException from the map view is logged and swallowed so that super.onDestroy
    // still runs.
    try {
      mBinding.mapView.onDestroy()
    } catch (npe: NullPointerException) {
      Timber.e(npe, "Error while attempting MapView.onDestroy(), ignoring exception")
    }
    super.onDestroy()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    mBinding.mapView.onLowMemory()
  }

  override fun onMapReady(googleMap: GoogleMap) {
    mGoogleMap = googleMap
    // Both coordinates must be non-null before the !! conversions to Double below; a location
    // without either one is not drawn.
    if (mLocationViewModel?.productBingoDealLocation?.get() != null &&
      mLocationViewModel?.productBingoDealLocation?.get()?.latitude != null &&
      mLocationViewModel?.productBingoDealLocation?.get()?.longitude != null
    ) {
      mLocationViewModel?.updateMap(
        LatLng(
          mLocationViewModel?.productBingoDealLocation?.get()!!
            .latitude!!.toDouble(),
          mLocationViewModel?.productBingoDealLocation?.get()!!.longitude!!
            .toDouble()
        ), mGoogleMap
      )
    }
    // A tap is turned into a LocationObject by AppLocationManager; when that gives null, the held
    // location and the map stay as they were.
    mGoogleMap?.setOnMapClickListener { latLng: LatLng ->
      val result = AppLocationManager.getBingoDealLocation(baseContext, latLng)
      if (result != null) {
        mLocationViewModel?.setProductBingoDealLocation(result)
        if (mLocationViewModel!!.isZipCodeButtonVisible) mBinding.buttonEnterZipCode.visibility =
          View.VISIBLE else mBinding.buttonEnterZipCode.visibility = View.GONE
        mLocationViewModel?.updateMap(latLng, mGoogleMap)
      }
    }
    // After a pan, the camera's centre becomes the location, but the map is not moved again since
    // the camera is already there.
    mGoogleMap?.setOnCameraIdleListener {
      val result = AppLocationManager.getBingoDealLocation(
        baseContext,
        mGoogleMap!!.cameraPosition.target
      )
      if (result != null) {
        mLocationViewModel?.setProductBingoDealLocation(result)
        if (mLocationViewModel!!.isZipCodeButtonVisible) mBinding.buttonEnterZipCode.visibility =
          View.VISIBLE else mBinding.buttonEnterZipCode.visibility = View.GONE
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    if (id == android.R.id.home) {
      if (parentActivityIntent == null) {
        onBackPressed()
      } else {
        NavUtils.navigateUpFromSameTask(this)
      }
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    // Pause and stop forward to the map view before super; start and resume forward after it.
    mBinding.mapView.onPause()
    super.onPause()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // For other request codes, nothing is done unless fine location is currently granted.
    if (requestCode != REQUEST_LOCATION && ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      return
    }
    // The fused location client is created lazily and kept on the view model.
    if (mLocationViewModel?.mFusedLocationClient == null) mLocationViewModel?.mFusedLocationClient =
      LocationServices.getFusedLocationProviderClient(this)
    if (requestCode == REQUEST_LOCATION) {
      // Only a single granted result counts; a null last location leaves everything unchanged.
      if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        mLocationViewModel?.mFusedLocationClient?.lastLocation
          ?.addOnSuccessListener(this) { location: Location? ->
            if (location != null) {
              mLocationViewModel?.updateLocation(
                location,
                this,
                mBinding.buttonEnterZipCode,
                mGoogleMap
              )
            }
          }
      } else {
        // The layout must contain snackbarErrorCoordinatorLayout, or the !! throws.
        Snackbar.make(
          findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!,
          getString(R.string.location_permission_denied_message),
          Snackbar.LENGTH_LONG
        ).show()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    mBinding.mapView.onResume()
  }

  override fun onStart() {
    super.onStart()
    mBinding.mapView.onStart()
  }

  override fun onStop() {
    mBinding.mapView.onStop()
    super.onStop()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // An existing nested bundle is reused, otherwise a new one is attached to outState before the
    // map view writes into it.
    var mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY)
    if (mapViewBundle == null) {
      mapViewBundle = Bundle()
      outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
    }
    mBinding.mapView.onSaveInstanceState(mapViewBundle)
  }

  override fun selectLocation() {
    // Throws if no location is held, for example after a fetch that never produced one.
    val location = mLocationViewModel?.productBingoDealLocation?.get()!!
    val intent = Intent()
    intent.putExtra(LOCATION_KEY, location)
    setResult(RESULT_OK, intent)
    finish()
  }

  override fun setLocation(bingoDealLocation: LocationObject) {
    // The map is redrawn from the stored object and then moved to its coordinates when both are
    // present.
    mLocationViewModel?.productBingoDealLocation?.set(bingoDealLocation)
    mLocationViewModel?.updateMap(mGoogleMap)
    if (mLocationViewModel?.productBingoDealLocation?.get()?.latitude != null && mLocationViewModel?.productBingoDealLocation?.get()?.longitude != null) {
      mLocationViewModel?.updateMap(
        LatLng(
          mLocationViewModel?.productBingoDealLocation?.get()?.latitude!!
            .toDouble(),
          mLocationViewModel?.productBingoDealLocation?.get()?.longitude!!
            .toDouble()
        ),
        mGoogleMap
      )
    }
  }

  companion object {
    const val LOCATION_KEY = "location_key"
    /**
     * Static and mutable, so the value persists across launches until createIntent changes it.
     */
    @JvmField
    var isViewNote = ""
    /**
     * Only permission results with this request code fetch the device location.
     */
    const val REQUEST_LOCATION = 98
    const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    @JvmField
    val TAG: String = BingoDealLocationActivity::class.java.simpleName

    // Remembers the note type for the screen being launched
    fun createIntent(context: Context, type: String): Intent {
      // The type is stored before the activity exists, since onCreate reads it from this static
      // field rather than from the intent.
      isViewNote = type
      return Intent(context, BingoDealLocationActivity::class.java)
    }
  }
}
