package com.jaltelin.sell.fragments

import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.databinding.FragmentPostHomeBinding
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import java.text.DecimalFormat
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.jvm.JvmField

class PostHomeFragment(): Fragment(),
    IPostPhotoFragment,  IPostFinishFragment, OnMapReadyCallback {
    lateinit var mBinding: FragmentPostHomeBinding
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    private var mEventHandler: EventHandler? = null
    private var mBedRoomsEventHandler: EventHandler? = null
    private var mBathRoomsEventHandler: EventHandler? = null
    private var mAreaEventHandler: EventHandler? = null
    private var mLotSizeEventHandler: EventHandler? = null
    private var mPostViewModel: PostViewModel? = null
    private var isBoostedProduct: String = "no"
    private var mRoomsPattern: Pattern? = null
    private var mPricePattern: Pattern? = null
    private var format = DecimalFormat("0.#")
    private var mGoogleMap: GoogleMap? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var mCurrencyCode: String? = null
    private var mLoggingService: LoggingService? = null

    companion object {
        const val TERMS_OF_SERVICE = 50
        @JvmField
        val DETROIT = LatLng(42.331429, -83.045753)
        const val IS_BOOSTED = 1000
        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
        @JvmField
        val TAG: String = PostHomeFragment::class.java.simpleName
        const val AUTOCOMPLETE_REQUEST_CODE = 1
        const val CAMERA = 2
        const val GALLERY = 3
        const val REQUEST_CODE_USER_LOCATION = 1080
    }

    private fun addProduct() {

        val spotDialog = SpotsDialog(
            activity,
            getString(R.string.adding), R.style.CustomAlertDialog
        )
        // The dialog is shown before any work starts. This method never dismisses it; it is handed
        // to the listener on the final call.
        spotDialog.show()
        // Stays "unknown" whenever the lookup below fails.
        var gmsVersion = "unknown"

        // Getting the Google Play Services version of the app on the phone
        try {
            // getPackageInfo throws when the Play Services package is not installed. The empty
            // catch keeps gmsVersion at "unknown" so the post still goes through.
            // getLongVersionCode also folds in the major version code on newer platforms.
            gmsVersion = PackageInfoCompat.getLongVersionCode(requireActivity()
                .packageManager.getPackageInfo(
                    "com.google.android.gms",
                    0
                )
            ).toString()
        } catch (e: Exception) {}
        // Both switches are read at submit time, so each flag is always written, and it is false
        // when the switch is unchecked.
        if(mBinding.catSwitch.isChecked) mPostViewModel?.setProductPropertyCatFriendly(true)
        else mPostViewModel?.setProductPropertyCatFriendly(false)
        if(mBinding.dogSwitch.isChecked) mPostViewModel?.setProductPropertyDogFriendly(true)
        else mPostViewModel?.setProductPropertyDogFriendly(false)
        // The area unit is set only when an area was entered. It must be set before the title is
        // built, because the title reads productPropertyAreaUnit. Any country code other than
        // "US", or no stored user, gives square meters.
        if(mPostViewModel?.productPropertyArea?.get() != null){
            // Putting area units on the base of countries
            if(PreferenceUtils.getUser(requireContext())?.countryCode == "US")
                mPostViewModel?.setProductPropertyAreaUnit(requireActivity().getString(R.string.square_feet))
            else
                mPostViewModel?.setProductPropertyAreaUnit(requireActivity().getString(R.string.square_meter))
        }
        // Same country rule as the area unit. The lot size unit is not used in the title.
        if(mPostViewModel?.productPropertyLotSize?.get() != null){
            // Putting lot size units on the base of countries
            if(PreferenceUtils.getUser(requireContext())?.countryCode == "US")
                mPostViewModel?.setProductPropertyLotSizeUnit(requireActivity().getString(R.string.square_feet))
            else
                mPostViewModel?.setProductPropertyLotSizeUnit(requireActivity().getString(R.string.square_meter))
        }
        // The typed address replaces any address already held in the view model.
        mPostViewModel?.setProductPropertyAddress(mBinding.editTextAddress.text.toString())

        // Sale is checked before rent, so if both flags are true the sale title wins. If neither
        // is true, the title keeps whatever value it already had.
        if(mPostViewModel?.productPropertyForSale?.get() == true){
            // In case property is for sale
            mPostViewModel?.setProductPropertyDateAvailableTimestamp(null)
            mPostViewModel?.setProductPropertyLeaseLength(null)
            // Setting product title for property for sale
            if(mPostViewModel?.productPropertyArea?.get() != null){
                // Each field_with_space call takes two arguments, so this nesting builds the title
                // left to right from these parts: type, for_sale, bedrooms value and label,
                // bathrooms value and label, property_area, area value, and area unit. With format
                // "0.#", 2.0 bedrooms prints as "2" and 1.5 bathrooms prints as "1.5".
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            requireActivity().getString(R.string.field_with_space,
                                requireActivity().getString(R.string.field_with_space,
                                    requireActivity().getString(R.string.field_with_space, mPostViewModel?.productPropertyType?.get(), requireActivity().getString(R.string.for_sale)),
                                    requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(), requireActivity().getString(R.string.bedrooms))),
                                requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(), requireActivity().getString(R.string.bathrooms))),
                            requireActivity().getString(R.string.property_area)),
                        format.format(mPostViewModel?.productPropertyArea?.get())), mPostViewModel?.productPropertyAreaUnit?.get()))
            }else{
                // Without an area, the title stops after the bathrooms part, so no area label or
                // unit is added.
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            mPostViewModel?.productPropertyType?.get(),
                            requireActivity().getString(R.string.for_sale)),
                        requireActivity().getString(R.string.field_with_space,
                            format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                            requireActivity().getString(R.string.bedrooms))),
                    requireActivity().getString(R.string.field_with_space,
                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                        requireActivity().getString(R.string.bathrooms))))
            }
        }else if(mPostViewModel?.productPropertyForRent?.get() == true){
            // Setting product title for property for rent
            if(mPostViewModel?.productPropertyArea?.get() != null){
                // Same order as the sale title, with for_rent in place of for_sale.
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            requireActivity().getString(R.string.field_with_space,
                                requireActivity().getString(R.string.field_with_space,
                                    requireActivity().getString(R.string.field_with_space, mPostViewModel?.productPropertyType?.get(), requireActivity().getString(R.string.for_rent)),
                                    requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(), requireActivity().getString(R.string.bedrooms))),
                                requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(), requireActivity().getString(R.string.bathrooms))),
                            requireActivity().getString(R.string.property_area)),
                        format.format(mPostViewModel?.productPropertyArea?.get())), mPostViewModel?.productPropertyAreaUnit?.get()))
            }else{
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            mPostViewModel?.productPropertyType?.get(),
                            requireActivity().getString(R.string.for_rent)),
                        requireActivity().getString(R.string.field_with_space,
                            format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                            requireActivity().getString(R.string.bedrooms))),
                    requireActivity().getString(R.string.field_with_space,
                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                        requireActivity().getString(R.string.bathrooms))))
            }
        }
        // This is called after the title and units are set and before any field is read below, so
        // anything it sets is included in the product.
        mPostViewModel?.setHomeTags(requireActivity(), format)
        val productTitle: String? = mPostViewModel?.productTitle?.get()
        val productDescription: String? = mPostViewModel?.productDescription?.get()
        val productPrice: Double? = mPostViewModel?.productPrice?.get()
        val productFormattedPrice: String? = mPostViewModel?.productFormattedPrice?.get()
        val productCurrencyCode: String? = mPostViewModel?.productCurrencyCode?.get()
        // Every new post starts with the same fixed rating.
        val productRating: Double = 3.5
        // The two timestamps come from separate clock reads, so they can differ by a millisecond.
        val productCreatedAt: Long = Calendar.getInstance().timeInMillis
        val productUpdatedAt: Long = Calendar.getInstance().timeInMillis
        val productUser: User? = PreferenceUtils.getUser(requireContext())
        val productUserId: String? = PreferenceUtils.getUserId(requireContext())
        val productBingoDealLocation: LocationObject? = mPostViewModel?.productBingoDealLocation?.get()
        val productCategory: Category? = mPostViewModel?.productCategory?.get()
        val productCategoryId: String? = mPostViewModel?.productCategory?.get()?.categoryId
        val productCoverImagePath: String? = mPostViewModel?.productCoverImagePath?.get()
        val productImageUrl2Path: String? = mPostViewModel?.productImageUrl2Path?.get()
        val productImageUrl3Path: String? = mPostViewModel?.productImageUrl3Path?.get()
        val productImageUrl4Path: String? = mPostViewModel?.productImageUrl4Path?.get()
        val productImageUrl5Path: String? = mPostViewModel?.productImageUrl5Path?.get()
        // Every post from this screen is marked new and active.
        val productIsNew = true
        val productCondition: Int? = mPostViewModel?.productCondition?.get()
        val productConditionText: String? = mPostViewModel?.productConditionText?.get()
        val countryCode: String? = mPostViewModel?.countryCode
        val tagsList = mPostViewModel?.tagsList
        val isProductActive = true
        val deviceType = "android"
        // This is a fixed string and is not read from the installed package.
        val deviceVersion = "0.0.213"
        // All location parts come from productBingoDealLocation and are all null when it is null.
        val name: String? = productBingoDealLocation?.name
        val address: String? = productBingoDealLocation?.address
        val city: String? = productBingoDealLocation?.city
        val state: String? = productBingoDealLocation?.state
        val countryName: String? = productBingoDealLocation?.country
        val zip: String? = productBingoDealLocation?.zip
        val lat: Double? = productBingoDealLocation?.latitude
        val lng: Double? = productBingoDealLocation?.longitude
        // Device details are taken from android.os.Build at the time of posting.
        val deviceManufacturer = Build.MANUFACTURER
        val deviceName = Build.BRAND
        val deviceModel = Build.MODEL
        val deviceBoard = Build.BOARD
        // homes parameters
        val productPropertyForRent: Boolean? = mPostViewModel?.productPropertyForRent?.get()
        val productPropertyForSale: Boolean? = mPostViewModel?.productPropertyForSale?.get()
        val productPropertyType: String? = mPostViewModel?.productPropertyType?.get()
        val productPropertyBedrooms: Double? = mPostViewModel?.productPropertyBedrooms?.get()
        val productPropertyBathrooms: Double? = mPostViewModel?.productPropertyBathrooms?.get()
        val productPropertyAddress: String? = mPostViewModel?.productPropertyAddress?.get()
        val productPropertyArea: Double? = mPostViewModel?.productPropertyArea?.get()
        val productPropertyYearBuilt: Int? = mPostViewModel?.productPropertyYearBuilt?.get()
        val productPropertyYearRenovated: Int? = mPostViewModel?.productPropertyYearRenovated?.get()
        val productPropertyLotSize: Double? = mPostViewModel?.productPropertyLotSize?.get()
        val productPropertyLaundry: String? = mPostViewModel?.productPropertyLaundry?.get()
        val productPropertyParking: String? = mPostViewModel?.productPropertyParking?.get()
        val productPropertyAc: String? = mPostViewModel?.productPropertyAc?.get()
        val productPropertyHeating: String? = mPostViewModel?.productPropertyHeating?.get()
        // This is the amenities collection itself, read without calling get().
        val productPropertyAmenities = mPostViewModel?.propertyAmenities
        val productPropertyDateAvailableTimestamp: Long? = mPostViewModel?.productPropertyDateAvailableTimestamp?.get()
        val productPropertyLeaseLength: String? = mPostViewModel?.productPropertyLeaseLength?.get()
        val productPropertyCatFriendly: Boolean? = mPostViewModel?.productPropertyCatFriendly?.get()
        val productPropertyDogFriendly: Boolean? = mPostViewModel?.productPropertyDogFriendly?.get()
        val productPropertyAreaUnit: String? = mPostViewModel?.productPropertyAreaUnit?.get()
        val productPropertyLotSizeUnit: String? = mPostViewModel?.productPropertyLotSizeUnit?.get()
        // The location held here is separate from productBingoDealLocation and is passed as its
        // own argument.
        val productPropertyLocation: LocationObject? = mPostViewModel?.productPropertyLocation?.get()

        // Making product object for adding
        val product = Product(productTitle, productDescription, productPrice, productFormattedPrice, productCurrencyCode,
            productRating, productCreatedAt, productUpdatedAt, productUser, productUserId, productBingoDealLocation,
            productCategory, productCategoryId, productCoverImagePath, productImageUrl2Path, productImageUrl3Path,
            productImageUrl4Path, productImageUrl5Path, productIsNew, productCondition, productConditionText, countryCode, tagsList, isProductActive,
            deviceType, deviceVersion, name, address, city, state, countryName, zip, lat, lng, deviceManufacturer, deviceName,
            deviceModel, deviceBoard, gmsVersion, productPropertyForRent, productPropertyForSale, productPropertyType,
            productPropertyBedrooms, productPropertyBathrooms, productPropertyAddress, productPropertyArea, productPropertyYearBuilt,
            productPropertyYearRenovated, productPropertyLotSize, productPropertyLaundry, productPropertyParking, productPropertyAc,
            productPropertyHeating, productPropertyAmenities, productPropertyDateAvailableTimestamp, productPropertyLeaseLength,
            productPropertyCatFriendly, productPropertyDogFriendly, productPropertyAreaUnit, productPropertyLotSizeUnit,
            productPropertyLocation)
        // With a default Gson instance, null fields are left out of the JSON.
        val json = Gson().toJson(product)
        // The same spotDialog shown above is passed on here.
        com.facebook.d.g("createOrUpdateUsedProduct", json)
            .continueWith(UpdateProductListener(spotDialog, this, 1))
    }
}
