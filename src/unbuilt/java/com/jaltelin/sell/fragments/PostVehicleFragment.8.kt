package com.jaltelin.sell.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.R
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.VehicleMake
import com.jaltelin.common.model.VehicleModel
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostVehicleBinding
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.TermsOfServiceActivity
import java.io.IOException
import java.util.regex.Pattern
import kotlin.jvm.JvmField
import timber.log.Timber

class PostVehicleFragment : Fragment(), OnMapReadyCallback, IPostPhotoFragment, IPostFinishFragment {

    private var mPricePattern: Pattern? = null
    private var mVinEventHandler: EventHandler? = null
    private var mLoggingService: LoggingService? = null
    private var mMileageEventHandler: EventHandler? = null
    private var mGoogleMap: GoogleMap? = null
    private var mEventHandler: EventHandler? = null
    lateinit var mBinding: FragmentPostVehicleBinding
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    private var mCurrencyCode: String? = null
    internal var mPostViewModel: PostViewModel? = null
    var years: ArrayList<String> = ProductRepository.getYears()
    var makeModels: ArrayList<VehicleMake?> = ArrayList()
    var makeModelsString: ArrayList<String?> = ArrayList()

    var models: ArrayList<VehicleModel?> = ArrayList()
    var modelsString: ArrayList<String?> = ArrayList()


    inner class MoneyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // An empty field clears the stored price instead of showing an error. Any other text goes
        // through onHandleSaveClick for validation.
        override fun afterTextChanged(editable: Editable?) {
            val textBox: String = mBinding.editTextPrice.getText().toString()
            if (textBox.length > 0) {
                mEventHandler?.onHandleSaveClick()
            } else {
                mPostViewModel?.setProductPrice(null)
            }
        }
    }

    inner class MileageTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            val textBox: String = mBinding.editTextMileage.getText().toString()
            if (textBox.isNotEmpty()) {
                mMileageEventHandler?.onHandleSaveMileageClick()
            } else {
                mPostViewModel?.setProductVehicleMileage(null)
            }
        }
    }

    inner class VinTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            val textBox: String = mBinding.editTextVin.getText().toString()
            if (textBox.isNotEmpty()) {
                mVinEventHandler?.onHandleSaveVinClick()
            } else {
                mPostViewModel?.setProductVehicleVin(null)
            }
        }
    }

    /**
     * Each handler clears its field's error first, so a valid entry removes an old message.
     */
    inner class EventHandler {
        fun onHandleSaveClick() {
            mBinding.editTextPriceLayout.setError(null)
            val inputString: String = mBinding.editTextPrice.getText().toString()
            val pricePattern = mPricePattern!!
            val priceMatcher = pricePattern.matcher(inputString)
            // matches() requires the whole input to fit the pattern, not just part of it.
            // mPricePattern must be set before the first price edit.
            if (priceMatcher.matches()) {
                try {
                    mPostViewModel?.setProductPrice(inputString.toDouble())
                    // The price is stored before this check, so without a currency code the price
                    // is kept with no code and no error.
                    if (mCurrencyCode == null) {
                        // missing value
                        return
                    }
                    mPostViewModel?.setProductCurrencyCode(mCurrencyCode!!)
                    return
                } catch (e: IOException) {
                    // nothing to do
                }
            }
            mBinding.editTextPriceLayout.setError(getString(R.string.invalid_price))
        }

        fun onHandleSaveMileageClick() {
            mBinding.editTextMileageLayout.setError(null)
            val inputString: String = mBinding.editTextMileage.getText().toString()
            // Index 0 is safe here only because MileageTextWatcher calls this for non-empty text.
            // A leading digit rejects input such as "-5" or ".5", while "12000" is stored as
            // 12000.0.
            if (inputString[0].isDigit() && inputString.toDouble() >= 0) {
                try {
                    mPostViewModel?.setProductVehicleMileage(inputString.toDouble())
                    return
                } catch (e: IOException) {
                    // nothing to do
                }
            }
            mBinding.editTextMileageLayout.setError(getString(R.string.invalid_mileage))
        }

        fun onHandleSaveVinClick() {
            mBinding.editTextVinLayout.setError(null)
            val inputString: String = mBinding.editTextVin.getText().toString()
            if (inputString.length >= 0) {
                try {
                    mPostViewModel?.setProductVehicleVin(inputString)
                    return
                } catch (e: IOException) {
                    // nothing to do
                }
            }
            mBinding.editTextVinLayout.setError(getString(R.string.invalid_vin))
        }
    }

    companion object {
        // Fallback map position when the product has no location
        @JvmField
        val DETROIT: LatLng = LatLng(42.331427, -83.045754)
    }

    /**
     * A NullPointerException from the MapView is logged and swallowed, so the logging service and
     * super.onDestroy() still run.
     */
    override fun onDestroy() {
        try {
            mBinding.mapView.onDestroy()
        } catch (e: NullPointerException) {
            Timber.e(e, "Error while attempting MapView.onDestroy(), ignoring exception")
        }
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onHandleSaveClick() {
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mBinding.mapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        // Both coordinates must be present to center on the product's location; otherwise the map
        // falls back to DETROIT.
        val bingoDealLocation: LocationObject? = mPostViewModel?.getProductBingoDealLocation()?.get()
        val latitude = bingoDealLocation?.latitude
        val longitude = bingoDealLocation?.longitude
        if (latitude != null && longitude != null) {
            mPostViewModel?.updateMap(LatLng(latitude.toDouble(), longitude.toDouble()), mGoogleMap)
        } else {
            mPostViewModel?.updateMap(DETROIT, mGoogleMap)
        }
    }

    override fun onPause() {
        // MapView calls follow the fragment lifecycle: paused before super.onPause() here, and
        // resumed after super.onResume() below.
        mBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "PostVehicleFragment")
        mBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map state goes into its own nested bundle under this key. If the key is already
        // present, the MapView does not save its state again.
        if (outState.getBundle("MapViewBundleKey") == null) {
            val mapViewBundle = Bundle()
            outState.putBundle("MapViewBundleKey", mapViewBundle)
            mBinding.mapView.onSaveInstanceState(mapViewBundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label_with_star format marks the required fields. These match the layouts passed to
        // validateVehicleData in postProduct.
        mBinding.editTextYearLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_year_title))
        mBinding.editTextMakeLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_make_title))
        mBinding.editTextModelLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_model_title))
        mBinding.editTextBodyLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_body_style_title))
        mBinding.editTextExteriorcolorLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_exterior_color_title))
        mBinding.textViewPrice.text = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.price_label))

    }

    override fun openTermsOfServiceLink() {
        val context: Context = requireView().context
        val intent = TermsOfServiceActivity.createIntent(context)
        // Request code 50 identifies the terms-of-service result.
        startActivityForResult(intent, 50)
    }

    override fun postProduct() {
        // Posting stops when vehicle validation fails. An existing product is updated; otherwise a
        // new one is added.
        if (mPostViewModel != null && !mPostViewModel!!.validateVehicleData(requireActivity(), mBinding.editTextPriceLayout, mBinding.editTextYearLayout, mBinding.editTextMakeLayout, mBinding.editTextBodyLayout, mBinding.editTextModelLayout, mBinding.editTextMileageLayout, mBinding.editTextExteriorcolorLayout)) {
            return
        }
        if (mPostViewModel != null && !mPostViewModel!!.isNewProduct()) {
            updateProduct()
        } else {
            addProduct()
        }
    }

    override fun setAsCoverImage() {
        mPostViewModel?.swapCoverImage()
        // The whole list is redrawn because the swap changes which image is first.
        mPostPhotoAdapter?.notifyDataSetChanged()
    }



    override fun showChangeLocationActivity() {
        val context: Context = requireContext()
        // Request code 1080 identifies the location-change result.
        startActivityForResult(BingoDealLocationActivity.createIntent(context, "product"), 1080)
    }

    override fun showTags() {
    }

    override fun takePhotoFromCamera() {
        val context: Context = requireView().context
        // The camera receives a copy of the current images. The slot count is 5 minus the photos
        // already attached, so with 3 photos it allows 2 more.
        val toMutableList = mPostViewModel!!.getProductImages().get()!!.toMutableList()
        // Allow only as many new photos as there are free slots out of 5
        startActivityForResult(
            CameraActivity.createIntent(context, "post", toMutableList, 5 - mPostViewModel!!.currentNumOfPhotos()), 2)
    }
}
