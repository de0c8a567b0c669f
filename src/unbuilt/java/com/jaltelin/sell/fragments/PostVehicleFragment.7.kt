package com.jaltelin.sell.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.VehicleModel
import com.jaltelin.databinding.FragmentPostVehicleBinding
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import java.util.regex.Pattern

// Form for posting a vehicle listing. The view is built by inflating the layout, reading the option
// lists and any product passed in, wiring the field click listeners and the text watchers.
class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {
    private var mPostPhotoAdapter : PostPhotoAdapter? = null
    private var mCurrencyCode: String? = null
    lateinit var mBinding: FragmentPostVehicleBinding
    internal var mPostViewModel: PostViewModel? = null
    private var mEventHandler: EventHandler? = null
    private var mMileageEventHandler: EventHandler? = null
    private var mVinEventHandler: EventHandler? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var mPricePattern: Pattern? = null
    private var models = ArrayList<VehicleModel>()
    private var modelsString = ArrayList<String>()

    inner class VinTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextVin.text.toString().isNotEmpty()) {
                mVinEventHandler?.onHandleSaveVinClick()
            } else {
                mPostViewModel?.setProductVehicleVin(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    inner class MileageTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextMileage.text.toString().isNotEmpty()) {
                mMileageEventHandler?.onHandleSaveMileageClick()
            } else {
                mPostViewModel?.setProductVehicleMileage(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentPostVehicleBinding.inflate(inflater)
        val transmissions = resources.getStringArray(R.array.vehicle_transmissions)
        val listTransmissions = ArrayList(listOf(*transmissions))
        val colors = resources.getStringArray(R.array.vehicle_colors)
        val listColor = ArrayList(listOf(*colors))
        val mileage = resources.getStringArray(R.array.vehicle_mileage_unit)
        val listMileage = ArrayList(listOf(*mileage))
        val fuel = resources.getStringArray(R.array.vehicle_fuel_type)
        val listFuel = ArrayList(listOf(*fuel))
        val number_of_owners = resources.getStringArray(R.array.vehicle_number_of_owners)
        val listNumberOfOwners = ArrayList(listOf(*number_of_owners))
        val title_status = resources.getStringArray(R.array.vehicle_title_status)
        val listTitleStatus = ArrayList(listOf(*title_status))
        val drivetrain = resources.getStringArray(R.array.vehicle_drivetrain)
        val listDrivetrain = ArrayList(listOf(*drivetrain))
        val owned = resources.getStringArray(R.array.vehicle_owed_money)
        val listOwnedMoney = ArrayList(listOf(*owned))
        val bodyStyles = resources.getStringArray(R.array.vehicle_body_styles)
        val listBodyStyles = ArrayList(listOf(*bodyStyles))
        // The ViewModel is scoped to the activity, so fields set here are shared with the other
        // posting fragments and outlive this view.
        mPostViewModel = ViewModelProvider(requireActivity()).get(PostViewModel::class.java)
        // A "product" argument means an existing listing is being edited. Without one,
        // clearProduct() runs so values from an earlier post in the same activity do not carry
        // over.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product = requireArguments().getParcelable<Product>("product")
            if (product != null) {
                mPostViewModel?.setProduct(product)
            }
            if (mPostViewModel?.productVehicleMileage?.get() != null) {
                // This runs before MileageTextWatcher is attached further down, so restoring the
                // saved mileage does not fire the save handler.
                mBinding.editTextMileage.setText(mPostViewModel?.productVehicleMileage?.get().toString())
            }
            if (mPostViewModel?.productVehicleMoneyOwed?.get() != null) {
                if (mPostViewModel?.productVehicleMoneyOwed?.get() == true) {
                    mBinding.editTextMoneyOwed.setText(requireActivity().getString(R.string.yes))
                } else {
                    mBinding.editTextMoneyOwed.setText(requireActivity().getString(R.string.no))
                }
            }
            if (mPostViewModel?.productCondition?.get() != null) {
                // The seek bar listener is not attached yet, so this assignment sets no condition
                // label. The label is set explicitly after the adapter is created.
                mPostViewModel?.productCondition?.get()?.let { mBinding.seekBar.progress = it }
            }
            val isProductBoosted = requireArguments().getString("isProductBoosted")
            if (mPostViewModel?.productVehicleMakeId?.get() != null) {
                // The model lists are reset before the query so results for a previous make are
                // not mixed in. Make ids of one character or less skip the query entirely.
                models = ArrayList<VehicleModel>()
                modelsString = ArrayList()
                mPostViewModel?.productVehicleMakeId?.get()?.let { makeId ->
                    if (makeId.length > 1) {
                        FirebaseFirestore.getInstance().collection("vehicles_models").document(makeId)
                                .collection("models").orderBy("model", Query.Direction.ASCENDING).get()
                                .addOnSuccessListener(ModelsSuccessListener(this, 2))
                    }
                }
            }
            // isProductBoosted holds "<boosted value>,<product id>"
            if (isProductBoosted != null && isProductBoosted.split(",")[1] == product?.id) {
                mPostViewModel?.setProductBoosted(isProductBoosted.split(",")[0])
            }
        } else {
            mPostViewModel?.clearProduct()
        }
        // Falls back to the stored user's deal location only when the product did not supply one.
        if (mPostViewModel?.productBingoDealLocation?.get() == null) {
            mPostViewModel?.setProductBingoDealLocation(PreferenceUtils.getUser(requireContext())?.bingoDealLocation)
        }
        mBinding.postViewModel = mPostViewModel
        mBinding.closeFragmentIcon.setOnClickListener(PostVehicleClickListener(this, 2))
        mBinding.iPostPhotoFragment = this
        initArrays()
        mEventHandler = EventHandler()
        mMileageEventHandler = EventHandler()
        mVinEventHandler = EventHandler()
        // Accepts whole numbers with no leading zero and no decimals, e.g. "1500" matches while
        // "0", "0150" and "15.5" do not.
        mPricePattern = Pattern.compile("^[1-9]+[0-9]*$")
        mCurrencyCode = getCurrencyCode(requireContext(), getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext())))
        mBinding.textCurrency.text = mCurrencyCode
        // The watchers are added after all restored text has been set. From here on, clearing a
        // field stores null and any other text goes to its save handler.
        mBinding.editTextPrice.addTextChangedListener(MoneyTextWatcher())
        mBinding.editTextMileage.addTextChangedListener(MileageTextWatcher())
        mBinding.editTextVin.addTextChangedListener(VinTextWatcher())
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mPostViewModel?.let { mPostPhotoAdapter = PostPhotoAdapter(it) }
        mBinding.iPostFinishFragment = this
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        mBinding.recyclerView.adapter = mPostPhotoAdapter
        // This re-derives the condition label from the stored progress. The progress must be a
        // valid index into vehicle_condition_array.
        mPostViewModel?.productCondition?.get()?.let { progress ->
            mPostViewModel?.setProductCondition(progress, resources.getStringArray(R.array.vehicle_condition_array)[progress])
        }
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            // This restores the MapView's own state. MapView.onCreate must run before getMapAsync.
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }
        mBinding.mapView.onCreate(mapViewBundle)
        mBinding.mapView.getMapAsync(this)
        mBinding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This fires for every progress change, not only user drags, and keeps the index
                // and label in the ViewModel in step.
                mPostViewModel?.setProductCondition(progress, resources.getStringArray(R.array.vehicle_condition_array)[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        // The form stays hidden behind the progress bar until the category document request
        // completes. A complete listener runs on failure as well, so the form is shown either way.
        if (mPostViewModel?.productCategory?.get() == null) {
            FirebaseFirestore.getInstance().collection("categories").document("pGW6FJQjHJU7BaeDy0i3").get().addOnCompleteListener {
                mBinding.rootLeyaut.visibility = View.VISIBLE
                mBinding.processingProgressBar.visibility = View.GONE
            }
        } else {
            mBinding.rootLeyaut.visibility = View.VISIBLE
            mBinding.processingProgressBar.visibility = View.GONE
        }

        mBinding.editTextYear.setOnClickListener(PostVehicleClickListener(this, 3))
        mBinding.editTextTransmissions.setOnClickListener(OptionsClickListener(listTransmissions, this, 3))
        mBinding.editTextFuel.setOnClickListener(OptionsClickListener(listFuel, this, 4))
        mBinding.editTextExteriorColor.setOnClickListener(OptionsClickListener(listColor, this,5))
        // Exterior and interior colour share one list and are told apart only by the index passed.
        mBinding.editTextInteriorColor.setOnClickListener(OptionsClickListener(listColor, this,6))
        mBinding.editTextDrivetrain.setOnClickListener(OptionsClickListener(listDrivetrain, this, 7))
        mBinding.editTextTitleStatus.setOnClickListener(OptionsClickListener(listTitleStatus, this, 8))
        // US users get the second mileage unit and everyone else the first, so
        // vehicle_mileage_unit needs at least two entries. The unit is written to the ViewModel as
        // well as the hint.
        if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") {
            mBinding.editTextMileageLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.field_with_unit, requireActivity().getString(R.string.mileage), listMileage[1]))
            mPostViewModel?.setProductVehicleMileageUnit(listMileage[1])
        } else {
            mBinding.editTextMileageLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.field_with_unit, requireActivity().getString(R.string.mileage), listMileage[0]))
            mPostViewModel?.setProductVehicleMileageUnit(listMileage[0])
        }
        mBinding.editTextOwnersNum.setOnClickListener(OptionsClickListener(listNumberOfOwners, this, 0))
        // Money owed uses the two-argument constructor, with no field index.
        mBinding.editTextMoneyOwed.setOnClickListener(OptionsClickListener(this, listOwnedMoney))
        mBinding.editTextMake.setOnClickListener(PostVehicleClickListener(this, 0))
        mBinding.editTextModel.setOnClickListener(PostVehicleClickListener(this, 1))
        mBinding.editTextBody.setOnClickListener(OptionsClickListener(listBodyStyles, this, 2))

        return mBinding.root
    }
}
