package com.jaltelin.sell.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.R
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.databinding.FragmentPostHomeBinding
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

@StabilityInferred(parameters = 0)
class PostHomeFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    /**
     * Read by every lifecycle override and text watcher below; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentPostHomeBinding

    private var mCurrencyCode: String? = null

    private var mPricePattern: Pattern? = null
    private var mEventHandler: EventHandler? = null

    /**
     * Shared by the bedroom, bathroom, lot size and area checks; while it is null every non-empty
     * entry in those four fields is marked invalid.
     */
    private var mRoomsPattern: Pattern? = null
    private var mBedRoomsEventHandler: EventHandler? = null
    private var mBathRoomsEventHandler: EventHandler? = null
    private var mLotSizeEventHandler: EventHandler? = null
    private var mAreaEventHandler: EventHandler? = null

    private var mPostPhotoAdapter: PostPhotoAdapter? = null

    private var mPostViewModel: PostViewModel? = null

    private var mLoggingService: LoggingService? = null

    override fun setAsCoverImage() {
        mPostViewModel?.swapCoverImage()
        // The whole list is refreshed because the cover swap moves two positions.
        mPostPhotoAdapter?.notifyDataSetChanged()
    }

    override fun openTermsOfServiceLink() {
        // The result comes back with request code 50; location uses 1080 and camera uses 2.
        startActivityForResult(TermsOfServiceActivity.createIntent(requireView().context), 50)
    }

    private var mGoogleMap: GoogleMap? = null

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        val lat: Double? = mPostViewModel?.productBingoDealLocation?.get()?.latitude
        val lng: Double? = mPostViewModel?.productBingoDealLocation?.get()?.longitude

        // Both coordinates are needed; if either is missing the map is centred on DETROIT.
        if (lat != null && lng != null) {
            mPostViewModel?.updateMap(LatLng(lat, lng), mGoogleMap)
        } else {
            mPostViewModel?.updateMap(DETROIT, mGoogleMap)
        }
    }


    override fun onDestroy() {
        // A NullPointerException from the map view is logged and dropped so the logging service
        // and super.onDestroy() still run.
        try {
            mBinding.mapView.onDestroy()
        } catch (npe: NullPointerException) {
            Timber.e(npe, "Error while attempting MapView.onDestroy(), ignoring exception")
        }
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onHandleSaveClick() {

    }

    /**
     * MapView does not see lifecycle events by itself, so each one is forwarded.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mBinding.mapView.onLowMemory()
    }

    /**
     * The map pauses before the fragment and resumes after it, mirroring each other.
     */
    override fun onPause() {
        mBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "PostHomeFragment")
        mBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map always saves into a fresh bundle; it is only stored when no map bundle exists yet
        val mapViewBundle = Bundle()
        if (outState.getBundle("MapViewBundleKey") == null) {
            outState.putBundle("MapViewBundleKey", mapViewBundle)
        }
        mBinding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Required fields get the starred label format.
        mBinding.editTextHometypeLayout.hint = requireActivity().getString(R.string.label_with_star,
                requireActivity().getString(R.string.create_home_title))


        mBinding.editTextPropertyTypeLayout.hint = requireActivity().getString(R.string.label_with_star,
                requireActivity().getString(R.string.property_type))


        mBinding.editTextBedroomsLayout.hint = requireActivity().getString(R.string.label_with_star,
            requireActivity().getString(R.string.bedrooms))

        mBinding.editTextBathroomsLayout.hint = requireActivity().getString(R.string.label_with_star,
            requireActivity().getString(R.string.bathrooms))
    }

    override fun postProduct() {
        // A null result counts as passed, so with no view model the save still proceeds.
        if (mPostViewModel?.validateHomeData(requireActivity(), mBinding.editTextPriceLayout,
                        mBinding.editTextBathroomsLayout,
                        mBinding.editTextBedroomsLayout,
                        mBinding.editTextHometypeLayout,
                        mBinding.editTextPropertyTypeLayout) != false) {
            // Only an explicit false means an existing product; a null view model falls through to
            // addProduct().
            if (mPostViewModel?.isNewProduct() == false) {
                updateProduct()
            } else {
                addProduct()
            }
        }
    }

    override fun showChangeLocationActivity() {
        startActivityForResult(BingoDealLocationActivity.createIntent(requireContext(), "product"), 1080)
    }

    override fun showTags() {
    }

    override fun takePhotoFromCamera() {
        // Free photo slots out of five, e.g. three photos already present leaves two. Throws if
        // the view model or its image list is null.
        startActivityForResult(CameraActivity.createIntent(requireView().context,
                "post", mPostViewModel?.productImages?.get()!!.toMutableList(),
                5 - (mPostViewModel?.currentNumOfPhotos()!!)
        ), 2)
    }

    companion object {
        @JvmField
        val DETROIT = LatLng(0.0, 0.0)
    }

    inner class EventHandler {

        /**
         * The error is cleared first so a valid entry removes an earlier one. Only a full match
         * that also parses is stored; every other path ends by setting the error.
         */
        fun onHandleSaveClick() {
            mBinding.editTextPriceLayout.error = null
            val priceString = mBinding.editTextPrice.text.toString()
            val matcher = mPricePattern?.matcher(priceString)
            if (matcher != null && matcher.matches()) {
                try {

                    val price: Double? = priceString.toDouble()
                    mPostViewModel?.setProductPrice(price)
                    // The currency code is stored with every accepted price, even when it is null.
                    mPostViewModel?.setProductCurrencyCode(mCurrencyCode)
                    return
                } catch (ignored: IOException) {

                }

            }
            mBinding.editTextPriceLayout.error = getString(R.string.invalid_price)
        }

        fun onHandleSaveBedRoomsClick() {
            mBinding.editTextBedroomsLayout.error = null
            val bedrooms = mBinding.editTextBedrooms.text.toString()
            val matcher = mRoomsPattern?.matcher(bedrooms)
            if (matcher != null && matcher.matches()) {
                try {
                    // A pattern match that still fails to parse is caught here and shown as
                    // invalid.
                    val roomsDbl = bedrooms.toDouble()
                    mPostViewModel?.setProductPropertyBedrooms(roomsDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextBedroomsLayout.error = getString(R.string.invalid_bedrooms)
        }

        fun onHandleSaveBathRoomsClick() {
            mBinding.editTextBathroomsLayout.error = null
            val bathrooms = mBinding.editTextBathrooms.text.toString()
            val matcher = mRoomsPattern?.matcher(bathrooms)
            if (matcher != null && matcher.matches()) {
                try {
                    val roomsDbl = bathrooms.toDouble()
                    mPostViewModel?.setProductPropertyBathrooms(roomsDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextBathroomsLayout.error = getString(R.string.invalid_bathrooms)
        }

        fun onHandleSaveLotSizeClick() {
            mBinding.editTextLotSizeLayout.error = null
            val lotSize = mBinding.editTextLotSize.text.toString()
            // Lot size and area are checked against the same pattern as room counts.
            val matcher = mRoomsPattern?.matcher(lotSize)
            if (matcher != null && matcher.matches()) {
                try {
                    val roomsDbl = lotSize.toDouble()
                    mPostViewModel?.setProductPropertyLotSize(roomsDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextLotSizeLayout.error = getString(R.string.invalid_lot_size)
        }

        fun onHandleSaveAreaClick() {
            mBinding.editTextAreaLayout.error = null
            val area = mBinding.editTextArea.text.toString()
            val matcher = mRoomsPattern?.matcher(area)
            if (matcher != null && matcher.matches()) {
                try {
                    val areaDbl = area.toDouble()
                    mPostViewModel?.setProductPropertyArea(areaDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextAreaLayout.error = getString(R.string.invalid_area)
        }
    }

    inner class MoneyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Empty text clears the stored price to null without a check; any other text goes
            // through the handler, which does nothing if the handler is null.
            if (!mBinding.editTextPrice.text.toString().isEmpty()) {
                mEventHandler?.onHandleSaveClick()
            } else {
                mPostViewModel?.setProductPrice(null)
            }
        }
    }

    inner class BedRoomTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Same rule as the price watcher: empty stores null, anything else is validated.
            if (!mBinding.editTextBedrooms.text.toString().isEmpty()) {
                mBedRoomsEventHandler?.onHandleSaveBedRoomsClick()
            } else {
                mPostViewModel?.setProductPropertyBedrooms(null)
            }
        }
    }

    inner class BathRoomTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (!mBinding.editTextBathrooms.text.toString().isEmpty()) {
                mBathRoomsEventHandler?.onHandleSaveBathRoomsClick()
            } else {
                mPostViewModel?.setProductPropertyBathrooms(null)
            }
        }
    }

    inner class LotSizeTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (!mBinding.editTextLotSize.text.toString().isEmpty()) {
                mLotSizeEventHandler?.onHandleSaveLotSizeClick()
            } else {
                mPostViewModel?.setProductPropertyLotSize(null)
            }
        }
    }

    inner class AreaTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (!mBinding.editTextArea.text.toString().isEmpty()) {
                mAreaEventHandler?.onHandleSaveAreaClick()
            } else {
                mPostViewModel?.setProductPropertyArea(null)
            }
        }
    }
}
