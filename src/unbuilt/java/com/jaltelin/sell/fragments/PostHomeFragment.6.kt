package com.jaltelin.sell.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.places.api.Places
import com.google.android.material.chip.Chip
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostHomeBinding
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class PostHomeFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    private var mCurrencyCode: String? = null
    private var mPostViewModel: PostViewModel? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var mPricePattern: Pattern? = null
    private var mRoomsPattern: Pattern? = null
    private var mEventHandler: EventHandler? = null
    private var mBedRoomsEventHandler: EventHandler? = null
    private var mBathRoomsEventHandler: EventHandler? = null
    private var mAreaEventHandler: EventHandler? = null
    private var mLotSizeEventHandler: EventHandler? = null
    /**
     * Prints at most one fraction digit and drops a zero fraction, so 3.0 shows as "3" and 2.5 as
     * "2.5".
     */
    private var format: DecimalFormat = DecimalFormat("0.#")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPostHomeBinding.inflate(inflater)

        val parkingArray = resources.getStringArray(R.array.parking_types)
        val parkingList = ArrayList<String>(listOf(*parkingArray))
        val acArray = resources.getStringArray(R.array.ac_types)
        val acList = ArrayList<String>(listOf(*acArray))
        val heatingArray = resources.getStringArray(R.array.heating_types)
        val heatingList = ArrayList<String>(listOf(*heatingArray))
        val leaseLengthArray = resources.getStringArray(R.array.lease_length)
        val leaseLengthList = ArrayList<String>(listOf(*leaseLengthArray))
        val propertyArray = resources.getStringArray(R.array.property_types)
        val propertyList = ArrayList<String>(listOf(*propertyArray))
        val laundryArray = resources.getStringArray(R.array.laundry_types)
        val laundryList = ArrayList<String>(listOf(*laundryArray))
        val homeTypes = resources.getStringArray(R.array.homes_types)
        val homeTypesList = ArrayList<String>(listOf(*homeTypes))
        val years = ProductRepository.getYears()
        val builtYears = ProductRepository.getYears()

        // Scoped to the activity, so every fragment of that activity shares this ViewModel and its
        // state outlives this view.
        mPostViewModel = ViewModelProvider(requireActivity()).get(PostViewModel::class.java)
        // A form is treated as an edit only when a non-null "product" parcelable was passed.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product = requireArguments().getParcelable<Product>("product")

            if (product != null) {
                mPostViewModel?.product = product
            }

            // The location picker is only shown while the listing has no coordinates yet
            mPostViewModel?.productPropertyAddress?.get()?.let {
                if (mPostViewModel?.productPropertyLocation?.get()?.latitude != null && mPostViewModel?.productPropertyLocation?.get()?.longitude != null) {
                    mBinding.mapView.visibility = View.GONE
                    mBinding.buttonChangeLocation.visibility = View.GONE
                    mBinding.textViewLocation.visibility = View.GONE
                    mBinding.textViewSellingFromLabel.visibility = View.GONE
                    mBinding.textViewNote.visibility = View.GONE
                } else {
                    mBinding.mapView.visibility = View.VISIBLE
                    mBinding.buttonChangeLocation.visibility = View.VISIBLE
                    mBinding.textViewLocation.visibility = View.VISIBLE
                    mBinding.textViewSellingFromLabel.visibility = View.VISIBLE
                    mBinding.textViewNote.visibility = View.VISIBLE
                }
            }

            // Only the rent branch reveals the available-date, pet and lease-length fields; the
            // sale branch leaves their visibility as the layout sets it.
            mPostViewModel?.productPropertyForSale?.get()?.let {
                if (mPostViewModel?.productPropertyForSale?.get() == true) {
                    mBinding.editTextHomeType.setText(requireActivity().getString(R.string.for_sale))
                    mBinding.textViewPrice.text =
                        requireActivity().getString(R.string.label_with_star, requireActivity()
                            .getString(R.string.price_label))
                } else {
                    mBinding.editTextHomeType.setText(requireActivity().getString(R.string.for_rent))
                    mBinding.editTextAvailableDateLayout.visibility = View.VISIBLE
                    mBinding.catLinearLayout.visibility = View.VISIBLE
                    mBinding.dogLinearLayout.visibility = View.VISIBLE
                    mBinding.editTextLeaseLengthLayout.visibility = View.VISIBLE
                    mBinding.textViewPrice.text =
                        requireActivity().getString(R.string.label_with_star, requireActivity()
                            .getString(R.string.price_per_month))
                }
            }

            mPostViewModel?.productPropertyBedrooms?.get()?.let {
                mBinding.editTextBedrooms.setText(format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString())
            }

            mPostViewModel?.productPropertyBathrooms?.get()?.let {
                mBinding.editTextBathrooms.setText(format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString())
            }

            mPostViewModel?.productPropertyArea?.get()?.let {
                mBinding.editTextArea.setText(format.format(mPostViewModel?.productPropertyArea?.get()).toString())
            }

            mPostViewModel?.productPropertyLotSize?.get()?.let {
                mBinding.editTextLotSize.setText(format.format(mPostViewModel?.productPropertyLotSize?.get()).toString())
            }

            // The switches are only ever turned on here; a false value leaves the layout's default
            // state.
            mPostViewModel?.productPropertyCatFriendly?.get()?.let {
                if (mPostViewModel?.productPropertyCatFriendly?.get() == true)
                    mBinding.catSwitch.isChecked = true
            }

            mPostViewModel?.productPropertyDogFriendly?.get()?.let {
                if (mPostViewModel?.productPropertyDogFriendly?.get() == true)
                    mBinding.dogSwitch.isChecked = true
            }

            mPostViewModel?.productPropertyAmenities?.get()?.let {
                if (mPostViewModel?.productPropertyAmenities?.get()?.size != 0) {
                    val tempSet = mPostViewModel?.productPropertyAmenities?.get()
                    mBinding.amenities.removeAllViews()
                    mPostViewModel?.setProductPropertyAmenities(tempSet?.toList())
                    tempSet?.forEach {
                        val chip =
                            View.inflate(context, R.layout.item_amenity, null) as Chip
                        chip.text = it
                        chip.isChipIconVisible = false
                        chip.isCheckable = false
                        chip.isClickable = false
                        mBinding.amenities.addView(chip)
                    }
                }
            }

            val isProductBoosted = requireArguments().getString("isProductBoosted")
            if (isProductBoosted != null &&
                isProductBoosted.split(",")[1] == product?.id
            ) {
                mPostViewModel?.productBoosted = isProductBoosted.split(",")[0]
            }
        } else {
            // Starting a new listing clears the shared ViewModel, so fields left from an earlier
            // edit in the same activity are not shown.
            mPostViewModel?.clearProduct()
        }

        // A deal location already on the listing is kept; the stored user's location is only a
        // fallback.
        if (mPostViewModel?.productBingoDealLocation?.get() == null) {
            mPostViewModel?.setProductBingoDealLocation(
                PreferenceUtils.getUser(requireContext())?.bingoDealLocation
            )
        }

        // Only when the category is already known is the form shown at once; otherwise this method
        // does not change the progress bar or root visibility.
        if (mPostViewModel?.productCategory?.get() == null) {
            val categoriesCollectionRef = FirebaseFirestore.getInstance().collection("categories")
            val docRef = categoriesCollectionRef.document("aVu7Hxc7blN2zSSHIoao")
            docRef.get()
                .addOnCompleteListener(com.firebase.ui.auth.data.remote.g(this, 10))
        } else {
            mBinding.processingProgressBar.visibility = View.GONE
            mBinding.rootLeyaut.visibility = View.VISIBLE
        }

        // A unit already on the listing wins. Otherwise a user whose country code is "US" gets
        // square feet and every other or missing country gets square meters. The choice is written
        // back, so the hint and the saved unit agree.
        if (mPostViewModel?.productPropertyAreaUnit?.get() != null) {
            mBinding.editTextAreaLayout.hint = requireActivity().getString(
                R.string.field_with_unit,
                requireActivity().getString(R.string.property_area),
                mPostViewModel?.productPropertyAreaUnit?.get()
            )
        } else {
            if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") {
                mBinding.editTextAreaLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.property_area),
                    requireActivity().getString(R.string.square_feet)
                )
                mPostViewModel?.setProductPropertyAreaUnit(
                    requireActivity().getString(R.string.square_feet)
                )
            } else {
                mBinding.editTextAreaLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.property_area),
                    requireActivity().getString(R.string.square_meter)
                )
                mPostViewModel?.setProductPropertyAreaUnit(
                    requireActivity().getString(R.string.square_meter)
                )
            }
        }

        // Same unit rule as the area field, applied to the lot size.
        if (mPostViewModel?.productPropertyLotSizeUnit?.get() != null) {
            mBinding.editTextLotSizeLayout.hint = requireActivity().getString(
                R.string.field_with_unit,
                requireActivity().getString(R.string.lot_size),
                mPostViewModel?.productPropertyLotSizeUnit?.get()
            )
        } else {
            if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") {
                mBinding.editTextLotSizeLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.lot_size),
                    requireActivity().getString(R.string.square_feet)
                )
                mPostViewModel?.setProductPropertyLotSizeUnit(
                    requireActivity().getString(R.string.square_feet)
                )
            } else {
                mBinding.editTextLotSizeLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.lot_size),
                    requireActivity().getString(R.string.square_meter)
                )
                mPostViewModel?.setProductPropertyLotSizeUnit(
                    requireActivity().getString(R.string.square_meter)
                )
            }
        }

        // The stored timestamp is shown as MM/dd/yyyy in getLocale(), the same pattern the date
        // picker writes.
        mPostViewModel?.productPropertyDateAvailableTimestamp?.get()?.let {
            mPostViewModel?.productPropertyDateAvailableTimestamp?.get()?.let { millis ->
                Date(millis)?.let { date ->
                    val dateformat =
                        SimpleDateFormat("MM/dd/yyyy", getLocale())
                    mBinding.editTextAvailableDate.setText(dateformat.format(date).toString())
                }
            }
        }

        mBinding.postViewModel = mPostViewModel
        mBinding.iPostPhotoFragment = this

        Places.initialize(requireContext(), "YOUR_PLACES_API_KEY")

        mEventHandler = EventHandler()
        mBedRoomsEventHandler = EventHandler()
        mBathRoomsEventHandler = EventHandler()
        mAreaEventHandler = EventHandler()
        mLotSizeEventHandler = EventHandler()
        // A whole number with no leading zero: "1200" matches, while "0", "012" and "12.5" do not.
        mPricePattern =
            Pattern.compile("^[1-9]+[0-9]*$")
        // Digits with an optional dot and fraction: "2", "2." and "2.5" match, but ".5" does not.
        mRoomsPattern = Pattern.compile("[0-9]+\\.?[0-9]*")

        mCurrencyCode = getCurrencyCode(
            requireContext(),
            getCurrencyCode(
                PreferenceUtils.getUserCountryCode(requireContext())
            )
        )
        mBinding.textCurrency.text = mCurrencyCode
        mBinding.editTextPrice.addTextChangedListener(MoneyTextWatcher())
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mPostViewModel?.let { mPostPhotoAdapter = PostPhotoAdapter(it) }
        mBinding.iPostFinishFragment = this

        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mPostPhotoAdapter

        mPostViewModel?.setProductCondition(
            mPostViewModel?.productCondition?.get(),
            resources.getStringArray(R.array.vehicle_condition_array)[mPostViewModel?.productCondition?.get()!!]
        )

        var mapViewBundle: Bundle? = null
        // Restores the map's own saved state when the fragment is recreated. A first creation
        // passes null.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }
        // MapView needs its lifecycle forwarded, and onCreate must run before getMapAsync.
        mBinding.mapView.onCreate(mapViewBundle)

        mBinding.mapView.getMapAsync(this)
        mPostViewModel?.setProductCondition(
            2,
            resources.getStringArray(R.array.vehicle_condition_array)[2]
        )
        mBinding.editTextBedrooms.addTextChangedListener(BedRoomTextWatcher())
        mBinding.editTextBathrooms.addTextChangedListener(BathRoomTextWatcher())
        mBinding.editTextArea.addTextChangedListener(AreaTextWatcher())
        mBinding.editTextLotSize.addTextChangedListener(LotSizeTextWatcher())

        mBinding.editTextYearBuilt.setOnClickListener(ListPickerClickListener(builtYears, this, 4))

        // This one Calendar is shared by the click listener and the date listener. The picker
        // therefore opens on the last chosen or stored date, and each pick changes it in place.
        val calendar = Calendar.getInstance()
        mPostViewModel?.productPropertyDateAvailableTimestamp?.get()?.let {
            calendar.time =
                Date(mPostViewModel?.productPropertyDateAvailableTimestamp?.get()!!)
        }

        val dateListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = "MM/dd/yyyy" // mention the format you need
                val sdf =
                    SimpleDateFormat(myFormat, getLocale())
                // Only year, month and day are set. The time of day comes from the stored
                // timestamp, or from the current time when none was stored, and it is kept in the
                // saved millis.
                mPostViewModel?.productPropertyDateAvailableTimestamp?.set(calendar.timeInMillis)
                mBinding.editTextAvailableDate.setText(sdf.format(calendar.time))
            }
        mBinding.editTextAvailableDate.setOnClickListener(
            com.firebase.ui.auth.ui.idp.a(
                this,
                dateListener,
                calendar,
                3
            )
        )

        mBinding.textViewAmenitiesTitle.setOnClickListener(ActionClickListener(this, 1))
        mBinding.editTextAddress.setOnClickListener(ActionClickListener(this, 2))

        mBinding.editTextYearRenovated.setOnClickListener(ListPickerClickListener(years, this, 5))
        mBinding.editTextPropertyType.setOnClickListener(ListPickerClickListener(propertyList, this, 6))
        mBinding.editTextHeatingType.setOnClickListener(ListPickerClickListener(heatingList, this, 7))
        mBinding.editTextLeaseLength.setOnClickListener(ListPickerClickListener(leaseLengthList, this, 8))

        mBinding.editTextLaundryType.setOnClickListener(ListPickerClickListener(laundryList, this, 0))

        mBinding.editTextAirCondType.setOnClickListener(ListPickerClickListener(acList, this, 1))
        mBinding.closeFragmentIcon.setOnClickListener(ActionClickListener(this, 0))
        mBinding.editTextHomeType.setOnClickListener(ListPickerClickListener(this, homeTypesList))
        mBinding.editTextParkingTypeType.setOnClickListener(ListPickerClickListener(parkingList, this, 3))

        return mBinding.root
    }

    /**
     * Clearing the price sets it to null rather than 0. Any non-empty text is handed to the event
     * handler.
     */
    inner class MoneyTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextPrice.text.toString().isNotEmpty()) {
                mEventHandler?.onHandleSaveClick()
            } else {
                mPostViewModel?.setProductPrice(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Same rule as the price field: empty text stores null bedrooms.
     */
    inner class BedRoomTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextBedrooms.text.toString().isNotEmpty()) {
                mBedRoomsEventHandler?.onHandleSaveBedRoomsClick()
            } else {
                mPostViewModel?.setProductPropertyBedrooms(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Empty text stores a null lot size rather than 0.
     */
    inner class LotSizeTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextLotSize.text.toString().isNotEmpty()) {
                mLotSizeEventHandler?.onHandleSaveLotSizeClick()
            } else {
                mPostViewModel?.setProductPropertyLotSize(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Empty text stores a null area rather than 0.
     */
    inner class AreaTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextArea.text.toString().isNotEmpty()) {
                mAreaEventHandler?.onHandleSaveAreaClick()
            } else {
                mPostViewModel?.setProductPropertyArea(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
