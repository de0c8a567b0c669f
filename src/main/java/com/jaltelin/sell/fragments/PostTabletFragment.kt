/*
 * Builds the form for posting or editing a used tablet listing. It loads tablet brands from
 * Firestore and, when a product argument is present, fills the activity-scoped PostViewModel from
 * it. It then binds the condition seek bar, price field, photo list and map to that view model.
 * The brand, model and cellular pickers are ChooseVehicleOptionsDialog instances whose callbacks
 * write both the text field and the view model. Camera, gallery, location and boost results come
 * back through onActivityResult, keyed by the companion's request codes. postProduct validates,
 * then creates or updates through the "createOrUpdateUsedProduct" callable, and postSuccess either
 * returns to product detail or opens BoostProductActivity.
 */
package com.jaltelin.sell.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.MobileBrand
import com.jaltelin.common.model.MobileModel
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostTabletBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern
import timber.log.Timber

/**
 * The layout binding receives this fragment as both IPostPhotoFragment and IPostFinishFragment, so
 * layout clicks land in the overrides below. As OnMapReadyCallback it receives the map once
 * mapView.getMapAsync completes.
 */
class PostTabletFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    /**
     * Assigned only in onCreateView. onPause, onResume, onLowMemory, onSaveInstanceState and
     * onDestroy all touch it, so none of them may run before the view has been created.
     */
    lateinit var mBinding: FragmentPostTabletBinding
    /**
     * Obtained with ViewModelProvider(requireActivity()), so the same instance is shared with the
     * hosting activity and keeps its values when this fragment's view is rebuilt.
     */
    var mPostViewModel: PostViewModel? = null
    /**
     * Created in onCreateView before MoneyTextWatcher is attached to the price field, so every
     * text change the watcher forwards finds a handler.
     */
    private var mEventHandler: EventHandler? = null
    /**
     * Holds "^[1-9]+[0-9]*$", which accepts only whole numbers without a leading zero. For
     * example, "250" matches, while "0", "025", "12.5" and an empty string do not.
     */
    private var mPricePattern: Pattern? = null
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Stays null until onMapReady runs, so a location result arriving earlier passes a null map to
     * saveLocation.
     */
    private var mGoogleMap: GoogleMap? = null
    private var mLoggingService: LoggingService? = null
    /**
     * Holds the last "is_boosted_key" returned by the boost screen and is forwarded in the bundle
     * used to navigate to product detail. It starts as "no".
     */
    private var isBoostedProduct = "no"

    /**
     * brands and brandsString are filled together in the Firestore listener, so index i of one
     * always matches index i of the other. The brand dialog reports an index into brandsString.
     */
    var brands: ArrayList<MobileBrand> = ArrayList()
    var brandsString: ArrayList<String> = ArrayList()
    /**
     * The model dialog reads models and modelsString with the same choice index, so both lists
     * must stay the same length and in the same order.
     */
    var models: ArrayList<MobileModel> = ArrayList()
    var modelsString: ArrayList<String> = ArrayList()
    /**
     * Shown next to the price field and stored with the price each time a valid price is entered.
     */
    private var mCurrencyCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPostTabletBinding.inflate(inflater)

        // The query runs asynchronously. Until it succeeds, the brand dialog shows whatever
        // brandsString holds, which is empty at first. A failure leaves the lists unchanged and
        // shows no message.
        FirebaseFirestore.getInstance()
            .collection("tablets_models")
            .orderBy("brand", Query.Direction.ASCENDING)
            .get()
            .addOnSuccessListener { documentSnapshots ->
                brands = ArrayList()
                // Both lists are replaced rather than appended to, so a second successful load
                // does not duplicate brands.
                brandsString = ArrayList()
                for (documentSnapshot in documentSnapshots.documents) {
                    // A document that cannot be mapped, or that has no brand name, is skipped in
                    // both lists, which keeps them aligned.
                    val brand: MobileBrand =
                        documentSnapshot.toObject(MobileBrand::class.java) ?: continue
                    val brandName = brand.brand ?: continue
                    brands.add(brand)
                    brandsString.add(brandName)
                }
            }

        // Index 0 of this array stands for "true" and index 1 for "false" of the cellular flag.
        // That holds both when restoring the field below and in the picker, where choice 0 maps to
        // true.
        val vehicleOwedArray =
            ArrayList(listOf(*resources.getStringArray(R.array.vehicle_owed_money)))

        mPostViewModel = ViewModelProvider(requireActivity()).get(
            PostViewModel::class.java
        )

        // Editing path: the Product argument is loaded into the view model and the text fields are
        // prefilled from it. Without a product argument, clearProduct resets the shared view model
        // for a new listing.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product = requireArguments()
                .getParcelable<Product>("product")
            product?.let { mPostViewModel?.setProduct(it) }

            // The let body runs only when the flag is non-null, so a product with an unknown
            // cellular capability leaves the field empty.
            mPostViewModel?.productHasCellularCapability?.get()?.let {
                if (mPostViewModel?.productHasCellularCapability?.get() == true) {
                    mBinding.editTextHasCellularCapability.setText(vehicleOwedArray[0])
                } else {
                    mBinding.editTextHasCellularCapability.setText(vehicleOwedArray[1])
                }
            }

            // An empty memory string is not copied into the field, so the field keeps showing its
            // hint.
            mPostViewModel?.productTabletInternalMemory?.get()?.let {
                if (mPostViewModel?.productTabletInternalMemory?.get() != "") {
                    mBinding.editTextInternalMemory.setText(mPostViewModel?.productTabletInternalMemory?.get())
                }
            }

            // Same rule as memory: only a non-empty screen size is written into the field.
            mPostViewModel?.productTabletScreenSize?.get()?.let {
                if (mPostViewModel?.productTabletScreenSize?.get() != "") {
                    mBinding.editTextScreenSize.setText(mPostViewModel?.productTabletScreenSize?.get())
                }
            }

            // The argument has the form "flag,productId". The flag is applied only when the id
            // after the comma equals the loaded product's id. For example, "yes,abc" with product
            // id "abc" sets isProductBoosted to "yes", while "yes,xyz" changes nothing.
            val isBoostedKey = requireArguments().getString("isProductBoosted")

            isBoostedKey?.let {

                isBoostedKey.split(",").let {

                    if(it[1] == product?.id) {
                        val list = isBoostedKey.split(",")
                        mPostViewModel?.isProductBoosted = list[0]
                    }
                }
            }

        } else {
            mPostViewModel?.clearProduct()
        }

        // Re-applies the stored condition so its text matches the current resources. A stored
        // index 2 yields condition_array[2] as the text. A null index leaves both values null.
        mPostViewModel?.setProductCondition(
            mPostViewModel?.productCondition?.get(),
            if (mPostViewModel?.productCondition?.get() != null)
                resources.getStringArray(R.array.condition_array)[mPostViewModel?.productCondition?.get()!!]
            else
                null
        )

        // Progress is restored before the listener is attached below, so this assignment does not
        // trigger onProgressChanged.
        mPostViewModel?.productCondition?.get()?.let { mBinding.seekBar.progress = it }

        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The progress value i is used directly as an index into condition_array, so the seek
            // bar's maximum must not exceed that array's last index.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                mPostViewModel?.setProductCondition(
                    i,
                    resources.getStringArray(R.array.condition_array)[i]
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        //set location
        mPostViewModel?.productBingoDealLocation?.get() ?: run {
            // Runs only when the view model has no location yet. It falls back to the location of
            // the user saved in preferences, and the result may still be null if no user is stored
            // there.
            mPostViewModel?.setProductBingoDealLocation(
                PreferenceUtils.getUser(
                    requireContext()
                )?.bingoDealLocation
            )
        }

        //Check category
        if (mPostViewModel?.productCategory?.get() == null) {
            // Reached only when the view model has no category. The form stays hidden behind the
            // progress bar until this fixed category document is read and mapped. If the read
            // fails or maps to null, the form is never shown.
            val firestoreDatabase = FirebaseFirestore.getInstance()
            val docRef = firestoreDatabase.collection("categories")
                .document("DLy5hU0ySDrhpEdgmCQB")
            docRef.get().addOnCompleteListener {
                if (it.isSuccessful) {
                    val category = it.result.toObject(
                        Category::class.java
                    )
                    if (category != null) {
                        mPostViewModel?.setProductCategory(category)
                        // The title is set after the category because it is derived from the
                        // category just stored in the view model.
                        mPostViewModel?.setProductCategoryTitle(context)
                        mBinding.processingProgressBar.setVisibility(View.GONE)
                        mBinding.rootLeyaut.setVisibility(View.VISIBLE)
                    }
                }
            }
        } else {
            // A category is already known, for example when editing or when the activity-scoped
            // view model still holds one, so the form is shown at once.
            mBinding.processingProgressBar.setVisibility(View.GONE)
            mBinding.rootLeyaut.setVisibility(View.VISIBLE)
        }

        // Layout expressions read the view model and call back into this fragment through these
        // binding variables.
        mBinding.postViewModel = mPostViewModel
        mBinding.iPostPhotoFragment = this

        mEventHandler = EventHandler()
        mPricePattern = Pattern.compile("^[1-9]+[0-9]*$")

        // The inner call turns the user's country code into a currency value. The outer call then
        // resolves the displayed code from that value with the context.
        mCurrencyCode =
            getCurrencyCode(
                requireContext(),
                getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext()))
            )
        mBinding.textCurrency.text = mCurrencyCode
        // Each edit of the price text goes through MoneyTextWatcher, which validates it and
        // updates the view model.
        mBinding.editTextPrice.addTextChangedListener(MoneyTextWatcher())
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The adapter is built on the same view model, so it shows that view model's image list.
        // That is why photo changes below are followed by notifyDataSetChanged.
        mPostViewModel?.let { mPostPhotoAdapter = PostPhotoAdapter(it) }
        mBinding.iPostFinishFragment = this
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mPostPhotoAdapter

        // MapView needs its lifecycle forwarded by hand: onCreate here, then onResume, onPause,
        // onLowMemory, onSaveInstanceState and onDestroy below. Its saved state is read from the
        // sub-bundle under MAPVIEW_BUNDLE_KEY and is null on first creation.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
        }

        mBinding.mapView.onCreate(mapViewBundle)
        // onMapReady is called later, once the map is loaded.
        mBinding.mapView.getMapAsync(this)

        mBinding.closeFragmentIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The current brand, or a single space when none is set, is passed to the dialog as the
        // preselected entry. The chosen index is read from brandsString.
        mBinding.editTextBrand.setOnClickListener(View.OnClickListener { v ->
            val chooseBrandDialog: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    mBinding.editTextBrand.setText(brandsString[choiceNum])
                    mBinding.editTextBrandLayout.error = null
                    mPostViewModel?.setProductTabletBrand(brandsString[choiceNum])
                    // This sets the brand and its id, then clears the model and loads the brand's models.
                    TabletBrandDialogChoices(this@PostTabletFragment).setChoiceNum(choiceNum)
                }

                override fun setChoiceText(choiceTxt: String) {}
            }
            val chooseVehicleOptionsDialog = ChooseVehicleOptionsDialog.newInstance(
                chooseBrandDialog,
                brandsString,
                requireActivity().resources.getString(R.string.brand_title),
                mPostViewModel?.productTabletBrand?.get() ?: " ",
                ""
            )
            chooseVehicleOptionsDialog.show(
                requireActivity().supportFragmentManager,
                "ChooseTabletBrandDialog"
            )
        })

        mBinding.editTextModel.setOnClickListener {

            // The model picker opens only after a brand has been entered, because the model lists
            // are loaded for the chosen brand. Otherwise a warning snackbar is shown.
            if (mBinding.editTextBrand.text?.isNotEmpty() == true) {
                val iDialogChoices: IDialogChoices = object : IDialogChoices {
                    override fun setChoiceNum(choiceNum: Int) {
                        mBinding.editTextModel.setText(modelsString[choiceNum])
                        mBinding.editTextModelLayout.error = null
                        // The model's default memory is written into the memory field only when it
                        // is non-empty, and in that case it replaces anything already typed there.
                        if (models[choiceNum].defaultMemory.length > 0) {
                            mBinding.editTextInternalMemory.setText(
                                models[choiceNum].defaultMemory
                            )
                        }
                        // The model name and its id are stored together, so addProduct and
                        // updateProduct send a matching pair.
                        mPostViewModel?.setProductTabletModel(modelsString[choiceNum])
                        mPostViewModel?.setProductTabletModelId(models[choiceNum].modelId)
                    }

                    override fun setChoiceText(choiceTxt: String) {}
                }

                val chooseVehicleOptionsDialog = ChooseVehicleOptionsDialog.newInstance(
                    iDialogChoices,
                    modelsString,
                    requireActivity().resources.getString(R.string.dialog_model_title),
                    mPostViewModel?.productTabletModel?.get()
                        ?: " ",
                    ""
                )
                chooseVehicleOptionsDialog.show(
                    requireActivity().supportFragmentManager,
                    "ChooseTabletModelsDialog"
                )
            } else {
                // The snackbar is anchored in a coordinator layout looked up through MainActivity,
                // so this screen must be hosted by MainActivity. The same holds for every snackbar
                // below.
                val snackbar =
                    Snackbar.make(
                        (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                            R.id.snackbarErrorCoordinatorLayout
                        )!!,
                        requireActivity().resources.getString(R.string.mobile_model_warning),
                        Snackbar.LENGTH_SHORT
                    )
                snackbar.show()
            }
        }

        mBinding.editTextHasCellularCapability.setOnClickListener(View.OnClickListener { v: View? ->
            var input = ""

            mPostViewModel?.productHasCellularCapability?.get()?.let {
                input = if (mPostViewModel?.productHasCellularCapability?.get() == true)
                    requireActivity().getString(R.string.yes) else requireActivity().getString(
                    R.string.no
                )
            }

            val iDialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // Choice 0 maps to true and any other index to false, matching the order of
                    // vehicleOwedArray.
                    val choice = choiceNum == 0
                    mPostViewModel?.setProductHasCellularCapability(choice)
                    mBinding.editTextHasCellularCapability.setText(vehicleOwedArray[choiceNum])
                    mBinding.editTextHasCellularCapabilityLayout.error = null
                }

                override fun setChoiceText(choiceTxt: String) {}
            }
            val chooseVehicleOptionsDialog = ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices,
                vehicleOwedArray,
                requireActivity().resources.getString(R.string.has_cellular_capability),
                input,
                ""
            )
            chooseVehicleOptionsDialog.show(
                requireActivity().supportFragmentManager,
                "ChooseTabletHasCellular"
            )
        })

        return mBinding.root
    }

    override fun onDestroy() {
        // A NullPointerException from MapView.onDestroy is logged and ignored so that the rest of
        // the teardown still runs.
        try {
            mBinding.mapView.onDestroy()
        } catch (npe: NullPointerException) {
            Timber.e(npe, "Error while attempting MapView.onDestroy(), ignoring exception")
        }
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onHandleSaveClick() {}

    override fun onLowMemory() {
        super.onLowMemory()
        mBinding.mapView.onLowMemory()
    }

    /**
     * Centres the map on the product's stored coordinates through updateMap. When either
     * coordinate is missing, it falls back to DETROIT.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        val bingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        val latitude = bingoDealLocation?.latitude
        val longitude = bingoDealLocation?.longitude
        if (latitude != null && longitude != null) {
            mPostViewModel?.updateMap(
                LatLng(
                    latitude.toDouble(),
                    longitude.toDouble()
                ),
                mGoogleMap,
                requireContext()
            )
        } else {
            mPostViewModel?.updateMap(DETROIT, mGoogleMap, requireContext())
        }
    }

    override fun onPause() {
        mBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), this.javaClass.simpleName)
        mBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is registered in outState before MapView fills it. Because the stored bundle
        // is this same object, the map's state ends up in outState, and onCreateView reads it back
        // from there.
        val mapViewBundle = Bundle()
        if (outState.getBundle(MAPVIEW_BUNDLE_KEY) == null) {
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }
        mBinding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Required fields get their label through the label_with_star format, which wraps the
        // plain title.
        mBinding.editTextBrandLayout.hint =
            requireActivity().getString(
                R.string.label_with_star,
                requireActivity().getString(R.string.brand_title)
            )

        mBinding.editTextModelLayout.hint =
            requireActivity().getString(
                R.string.label_with_star,
                requireActivity().getString(R.string.dialog_model_title)
            )

        mBinding.textViewPrice.text = requireActivity()
            .getString(R.string.label_with_star, requireActivity().getString(R.string.price_label))
    }

    override fun openTermsOfServiceLink() {
        // The terms screen is started under TERMS_OF_SERVICE, and onActivityResult does not act on
        // that request code.
        startActivityForResult(
            TermsOfServiceActivity.createIntent(
                requireView().context
            ),
            TERMS_OF_SERVICE
        )
    }

    override fun postProduct() {

        // validateTabletData checks the price, brand and model layouts. Only an explicit false
        // stops posting, so a null result from a missing view model goes on to post.
        val validated =
            mPostViewModel?.validateTabletData(
                requireActivity(),
                mBinding.editTextPriceLayout,
                mBinding.editTextBrandLayout, mBinding.editTextModelLayout
            )
        if (validated == false) return

        // A null or true result from isNewProduct creates a new listing, and only false updates an
        // existing one.
        if (mPostViewModel?.isNewProduct() != false) {
            addProduct()
        } else {
            updateProduct()
        }
    }

    override fun setAsCoverImage() {
        // Swapping changes the order of the images, so the whole adapter is refreshed.
        mPostViewModel?.swapCoverImage()
        mPostPhotoAdapter?.notifyDataSetChanged()
    }

    override fun showChangeLocationActivity() {
        startActivityForResult(
            BingoDealLocationActivity.createIntent(
                requireContext(),
                "product"
            ), REQUEST_CODE_USER_LOCATION
        )
    }

    override fun showTags() {
    }

    override fun takePhotoFromCamera() {
        // CameraActivity receives the current image list and the number of free slots. For
        // example, with 2 photos already present it is given 5 - 2 = 3.
        startActivityForResult(
            CameraActivity.createIntent(
                requireView().context, "post",
                mPostViewModel?.productImages?.get()
                    ?.toMutableList()!!, 5 - mPostViewModel?.currentNumOfPhotos()!!
            ), CAMERA
        )
    }

    override fun choosePhotoFromGallery() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), GALLERY
        )
    }

    override fun deletePhoto() {
        // The photo removed is the one currently selected in the view model. The update flag makes
        // the next save include the changed image set.
        mPostViewModel?.deleteSelectedPhoto()
        mPostPhotoAdapter?.notifyDataSetChanged()
        mPostViewModel?.setImageUpdated(true)
    }

    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are matched by request code, and IS_BOOSTED is handled separately after this
        // when block.
        when (requestCode) {
            // The camera screen returns the full updated image list under the "no" extra. Local
            // images missing from that list are deleted first. Then each entry that does not start
            // with "http" is decoded and added, while "http" entries are taken as already
            // uploaded.
            CAMERA -> if (resultCode == Activity.RESULT_OK) {
                val updatedImages =
                    data!!.getStringArrayListExtra("no")
                if (updatedImages != null && updatedImages.size > 0) {
                    // Remove the photos that are no longer in the returned list
                    var lastIndex = mPostViewModel?.productImages?.get()!!.size - 1
                    if (lastIndex >= 0) {
                        var i = 0
                        // After a deletion both i and lastIndex go down by one, so the same index
                        // is checked again, now holding the next image. Example: [a,b,c] against
                        // returned [a,c]. At i=0, a is kept. At i=1, b is removed, lastIndex
                        // becomes 1 and i becomes 0, then 1. At i=1, c is kept, and since i >=
                        // lastIndex the loop ends.
                        while (true) {
                            if (!updatedImages.contains(mPostViewModel?.productImages?.get()?.get(i))) {
                                mPostViewModel?.setProductSelectedImagePath(
                                    mPostViewModel?.productImages?.get()
                                        ?.get(i)
                                )
                                mPostViewModel?.deleteSelectedPhoto()
                                mPostPhotoAdapter?.notifyDataSetChanged()
                                mPostViewModel?.setImageUpdated(true)
                                lastIndex--
                                i--
                            }
                            mBinding.postViewModel = mPostViewModel
                            mPostPhotoAdapter?.notifyDataSetChanged()
                            if (i >= lastIndex) break
                            i++
                        }
                    }
                    val updatedSize = updatedImages.size
                    if (updatedSize > 0) {
                        for (i in 0 until updatedSize) {
                            if (!updatedImages[i].startsWith("http")) {
                                val uri = Uri.parse(updatedImages[i])
                                try {
                                    val bitmap: Bitmap
                                    // ImageDecoder is used on API 28 and above, and
                                    // MediaStore.Images.Media.getBitmap on older versions.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        val source =
                                            ImageDecoder.createSource(
                                                requireActivity().contentResolver,
                                                uri
                                            )
                                        bitmap = ImageDecoder.decodeBitmap(source)
                                    } else {
                                        bitmap = MediaStore.Images.Media.getBitmap(
                                            requireActivity().contentResolver,
                                            uri
                                        )
                                    }
                                    // When compression applies, saveImageHome writes a file using
                                    // remote config settings, and updateImage adds that path. A
                                    // null or empty path shows "image not saved". Without
                                    // compression, the bitmap goes straight to updateImageHome.
                                    if (mPostViewModel?.shouldCompressImage(requireActivity()) != null &&
                                        mPostViewModel?.shouldCompressImage(requireActivity()) == true
                                    ) {
                                        val path =
                                            mPostViewModel?.saveImageHome(bitmap, mFirebaseRemoteConfig, requireActivity())
                                        if (path != null && path.length > 0) {
                                            mPostViewModel?.updateImage(
                                                path,
                                                requireActivity(), requireContext(),
                                                mPostPhotoAdapter
                                            )
                                        } else {
                                            val snackbar =
                                                Snackbar.make(
                                                    (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                                                        R.id.snackbarErrorCoordinatorLayout
                                                    )!!,
                                                    requireActivity().resources
                                                        .getString(R.string.image_not_saved),
                                                    Snackbar.LENGTH_SHORT
                                                )
                                            snackbar.show()
                                        }
                                    } else {
                                        mPostViewModel?.updateImageHome(
                                            bitmap,
                                            requireActivity(),
                                            mPostPhotoAdapter
                                        )
                                    }
                                } catch (ex: Exception) {
                                    // The catch sits inside the loop, so a failed image is logged
                                    // and reported and the next returned image is still processed.
                                    Timber.e(ex, "Error while reading camera image")
                                    val snackbar =
                                        Snackbar.make(
                                            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                                                R.id.snackbarErrorCoordinatorLayout
                                            )!!,
                                            requireActivity().resources
                                                .getString(R.string.image_not_saved),
                                            Snackbar.LENGTH_SHORT
                                        )
                                    snackbar.show()
                                }
                            }
                        }
                    }
                }
            }
            // A cancelled pick leaves the photos as they are, without a message. Any missing piece
            // after a pick ends in the "image not saved" snackbar.
            GALLERY -> if (resultCode != Activity.RESULT_OK) return else if (data != null && data.data != null && activity != null && requireActivity().contentResolver != null) {
                val selectedImage = data.data!!
                try {
                    // Same decode and compression path as the camera branch, applied to the single
                    // picked URI.
                    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source =
                            ImageDecoder.createSource(
                                requireActivity().contentResolver,
                                selectedImage
                            )
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        MediaStore.Images.Media.getBitmap(
                            requireActivity().contentResolver,
                            selectedImage
                        )
                    }
                    if (mPostViewModel?.shouldCompressImage(requireActivity()) != null &&
                        mPostViewModel?.shouldCompressImage(requireActivity()) == true
                    ) {
                        val path =
                            bitmap?.let { mPostViewModel?.saveImageHome(it, mFirebaseRemoteConfig, requireActivity()) }
                        if (path != null && path.length > 0) {
                            mPostViewModel?.updateImage(
                                path,
                                requireActivity(), requireContext(),
                                mPostPhotoAdapter
                            )
                        } else {
                            val snackbar =
                                Snackbar.make(
                                    (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                                        R.id.snackbarErrorCoordinatorLayout
                                    )!!,
                                    requireActivity().resources.getString(R.string.image_not_saved),
                                    Snackbar.LENGTH_SHORT
                                )
                            snackbar.show()
                        }
                    } else {
                        mPostViewModel?.updateImageHome(
                            bitmap,
                            requireActivity(),
                            mPostPhotoAdapter
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    val snackbar =
                        Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                                R.id.snackbarErrorCoordinatorLayout
                            )!!,
                            requireActivity().resources.getString(R.string.image_not_saved),
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.show()
                }
            } else {
                val snackbar =
                    Snackbar.make(
                        (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                            R.id.snackbarErrorCoordinatorLayout
                        )!!,
                        requireActivity().resources.getString(R.string.image_not_saved),
                        Snackbar.LENGTH_SHORT
                    )
                snackbar.show()
            }
            REQUEST_CODE_USER_LOCATION ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val locationObject =
                        data.getParcelableExtra<LocationObject>("location_key")
                    // saveLocation runs only when both coordinates are present. A cancelled
                    // result, missing data or missing coordinates all show location_error instead.
                    if (locationObject?.latitude != null && locationObject.longitude != null) mPostViewModel?.saveLocation(
                        locationObject,
                        mGoogleMap, requireContext()
                    ) else {
                        val snackbar =
                            Snackbar.make(
                                (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                                    R.id.snackbarErrorCoordinatorLayout
                                )!!,
                                getString(R.string.location_error),
                                Snackbar.LENGTH_SHORT
                            )
                        snackbar.show()
                    }
                } else {
                    val snackbar =
                        Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                                R.id.snackbarErrorCoordinatorLayout
                            )!!,
                            getString(R.string.location_error),
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.show()
                }
        }
        // This is the result of BoostProductActivity, which postSuccess starts. Feedback of "yes"
        // navigates to the feedback screen and returns early. Otherwise a non-null boost key leads
        // to product detail. With neither, the screen stays where it is.
        if (requestCode == IS_BOOSTED && resultCode == Activity.RESULT_OK) {
            val isBoostedKey = data?.getStringExtra("is_boosted_key")

            val feedback = data?.getStringExtra("feedback")

            feedback?.let {
                if (it == "yes") {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "product", mPostViewModel?.getProduct(context) ?: null
                    )
                    // The feedback screen receives the raw boost key, not the isBoostedProduct
                    // field, which is left unchanged on this path.
                    bundle.putString("isBoostedProduct", isBoostedKey)
                    Navigation.findNavController(requireView()).navigate(
                        R.id.feedback_action, bundle
                    )
                    return
                }
            }

            isBoostedKey?.let {
                isBoostedProduct = it

                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context) ?: null)
                bundle.putString("isBoostedProduct", isBoostedProduct)
                val navController = Navigation.findNavController(requireView())
                navController.navigate(R.id.return_to_product_detail_action, bundle)
            }
        }
    }

    private fun addProduct() {
        // The dialog stays up until the callable finishes and is dismissed on every outcome below.
        val newProductDialog = SpotsDialog(
            activity,
            getString(R.string.adding),
            R.style.CustomAlertDialog
        )
        newProductDialog.show()

        // The Play services version code is sent as a string. If the package lookup throws,
        // "unknown" is sent instead.
        val googlePlayServicesVersionCode = try {
            val packageInfo = requireActivity().packageManager.getPackageInfo(
                "com.google.android.gms",
                0
            )
            PackageInfoCompat.getLongVersionCode(packageInfo).toString()
        } catch (e: Exception) {
            "unknown"
        }

        // Memory and screen size are copied from their fields only when the fields are non-empty,
        // so an empty field keeps the value already in the view model.
        if (mBinding.editTextInternalMemory.text.toString().length > 0)
            mPostViewModel?.setProductTabletInternalMemory(
                mBinding.editTextInternalMemory.text.toString()
            )

        if (mBinding.editTextScreenSize.text.toString().length > 0)
            mPostViewModel?.setProductTabletScreenSize(
                mBinding.editTextScreenSize.text.toString()
            )

        // The title is built as brand and model through the field_with_space format, so it always
        // follows the current picker values.
        mPostViewModel?.setProductTitle(
            getString(
                R.string.field_with_space,
                mPostViewModel?.productTabletBrand?.get(),
                mPostViewModel?.productTabletModel?.get()
            )

        )

        mPostViewModel?.setTabletTags(requireActivity())

        // Arguments are positional, so their order must match Product's constructor. Creation and
        // update time both take the current moment, and the location parts are repeated as
        // separate fields.
        val product = Product(
            mPostViewModel?.productTitle?.get(),
            mPostViewModel?.productDescription?.get(),
            mPostViewModel?.productPrice?.get(),
            mPostViewModel?.productFormattedPrice?.get(),
            mPostViewModel?.productCurrencyCode?.get(),
            3.5,
            Calendar.getInstance().timeInMillis,
            Calendar.getInstance().timeInMillis,
            PreferenceUtils.getUser(requireContext()),
            PreferenceUtils.getUserId(requireContext()),
            mPostViewModel?.productBingoDealLocation?.get(),
            mPostViewModel?.productCategory?.get(),
            mPostViewModel?.productCategory?.get()?.categoryId,
            mPostViewModel?.productCoverImagePath?.get(),
            mPostViewModel?.productImageUrl2Path?.get(),
            mPostViewModel?.productImageUrl3Path?.get(),
            mPostViewModel?.productImageUrl4Path?.get(),
            mPostViewModel?.productImageUrl5Path?.get(),
            true,
            mPostViewModel?.productCondition?.get(),
            mPostViewModel?.productConditionText?.get(),
            mPostViewModel?.countryCode,
            mPostViewModel?.tagsList,
            true,
            "android",
            "0.0.213",
            mPostViewModel?.productBingoDealLocation?.get()?.name,
            mPostViewModel?.productBingoDealLocation?.get()?.address,
            mPostViewModel?.productBingoDealLocation?.get()?.city,
            mPostViewModel?.productBingoDealLocation?.get()?.state,
            mPostViewModel?.productBingoDealLocation?.get()?.country,
            mPostViewModel?.productBingoDealLocation?.get()?.zip,
            mPostViewModel?.productBingoDealLocation?.get()?.latitude,
            mPostViewModel?.productBingoDealLocation?.get()?.longitude,
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.BOARD,
            googlePlayServicesVersionCode,
            mPostViewModel?.productTabletBrand?.get(),
            mPostViewModel?.productTabletBrandId?.get(),
            mPostViewModel?.productTabletModel?.get(),
            mPostViewModel?.productTabletModelId?.get(),
            mPostViewModel?.productTabletInternalMemory?.get(),
            mPostViewModel?.productHasCellularCapability?.get(),
            mPostViewModel?.productTabletScreenSize?.get()
        )

        // The whole product is serialized to a JSON string and sent as the callable's data.
        val json = Gson().toJson(product)

        // Without an executor, continueWith runs its block on the main thread, which lets it
        // dismiss the dialog and navigate directly.
        Firebase.functions
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(json)
            .continueWith { task: Task<HttpsCallableResult?> ->
                if (task.isSuccessful && task.result != null && task.result!!.data != null) {

                    val gson = Gson()
                    try {
                        val product = gson.fromJson(
                            task.result!!.data.toString(),
                            Product::class.java
                        )
                        mPostViewModel?.productId?.set(product.id)

                        // Errors from conversion logging are swallowed, so they never stop
                        // postSuccess.
                        try {
                            LoggingService(requireContext()).logProductPostConversionEvent(mPostViewModel?.getProduct(requireContext())!!)
                        } catch (ex: Exception) {
                        }
                    } catch (ex: JsonSyntaxException) {
                        // If the response cannot be parsed, the dialog closes and postSuccess is
                        // skipped, so the user stays on the form.
                        newProductDialog.dismiss()
                        Timber.w(ex, "Error reading posted product")
                        return@continueWith ""
                    }

                    newProductDialog.dismiss()
                    postSuccess()
                } else {
                    // On failure, the function error code and details are logged when present, the
                    // dialog closes, and no message is shown to the user.
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        val code = e.code
                        val details = e.details
                        Timber.w(
                            e, "Error adding rating and review: %s %s",
                            code, details
                        )
                    }
                    newProductDialog.dismiss()
                    Timber.w(e, "Error adding document")
                }
                ""
            }
    }

    private fun updateProduct() {
        // Applies the same field copying, title and tags steps as addProduct. ProductRepository
        // then builds the payload from the existing product id plus the edited values, with the
        // current time as the update time.
        val newProductDialog = SpotsDialog(
            activity,
            getString(R.string.updating),
            R.style.CustomAlertDialog
        )
        newProductDialog.show()

        mPostViewModel?.setProductTitle(
            getString(
                R.string.field_with_space,
                mPostViewModel?.productTabletBrand?.get(),
                mPostViewModel?.productTabletModel?.get()
            )
        )

        if (mBinding.editTextInternalMemory.text.toString().length > 0)
            mPostViewModel?.setProductTabletInternalMemory(
                mBinding.editTextInternalMemory.text.toString()
            )

        if (mBinding.editTextScreenSize.text.toString().length > 0)
            mPostViewModel?.setProductTabletScreenSize(
                mBinding.editTextScreenSize.text.toString()
            )

        mPostViewModel?.setTabletTags(requireActivity())

        val data = ProductRepository.updateProductWithImageAndTags(
            mPostViewModel?.productId?.get(),
            PreferenceUtils.getUserId(requireContext()),
            mPostViewModel?.productTitle?.get(),
            mPostViewModel?.productDescription?.get(),
            mPostViewModel?.productPrice?.get(),
            mPostViewModel?.productFormattedPrice?.get(),
            mPostViewModel?.productCurrencyCode?.get(),
            Calendar.getInstance().timeInMillis,
            mPostViewModel?.productBingoDealLocation?.get(),
            mPostViewModel?.productCategory?.get(),
            mPostViewModel?.productCondition?.get(),
            mPostViewModel?.productConditionText?.get(),
            mPostViewModel?.countryCode,
            PreferenceUtils.getUser(requireContext()),
            mPostViewModel?.productCoverImagePath?.get(),
            mPostViewModel?.productImageUrl2Path?.get(),
            mPostViewModel?.productImageUrl3Path?.get(),
            mPostViewModel?.productImageUrl4Path?.get(),
            mPostViewModel?.productImageUrl5Path?.get(),
            mPostViewModel?.tagsList,
            mPostViewModel?.productTabletBrand?.get(),
            mPostViewModel?.productTabletBrandId?.get(),
            mPostViewModel?.productTabletModel?.get(),
            mPostViewModel?.productTabletModelId?.get(),
            mPostViewModel?.productTabletInternalMemory?.get(),
            mPostViewModel?.productHasCellularCapability?.get(),
            mPostViewModel?.productTabletScreenSize?.get(),
        )

        val json = Gson().toJson(data)
        // Only task success is checked here. The returned data is not read, since the product id
        // is already known.
        Firebase.functions
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(json)
            .continueWith { task: Task<HttpsCallableResult?> ->
                if (!task.isSuccessful) {
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        val code = e.code
                        val details = e.details
                        Timber.w(
                            e, "Error adding rating and review: %s %s",
                            code, details
                        )
                    }
                    newProductDialog.dismiss()
                    Timber.w(e, "Error adding document")
                } else {
                    newProductDialog.dismiss()
                    postSuccess()
                }
                ""
            }
    }

    /**
     * The confirmation uses snackbarCoordinatorLayout, not the error layout used elsewhere. An
     * already boosted product goes straight back to detail. Any other product opens
     * BoostProductActivity, whose outcome returns under IS_BOOSTED.
     */
    private fun postSuccess() {
        val snackbar =
            Snackbar.make(
                (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                    R.id.snackbarCoordinatorLayout
                )!!,
                getString(R.string.product_updated),
                Snackbar.LENGTH_SHORT
            )
        snackbar.show()

        if (mPostViewModel?.isProductBoosted == "yes") {
            val bundle = Bundle()
            bundle.putParcelable(
                "product",
                mPostViewModel?.getProduct(context) ?: null
            )
            bundle.putString("isBoostedProduct", mPostViewModel?.isProductBoosted)
            Navigation.findNavController(requireView()).navigate(
                R.id.return_to_product_detail_action,
                bundle
            )
        } else {
            val product = mPostViewModel?.getProduct(context)
            // If the view model cannot build a product, nothing is started and the screen stays on
            // the form.
            product?.let {

                val intent = BoostProductActivity.createIntent(
                    requireView().context, it
                )

                val bundle = Bundle()
                bundle.putParcelable("product", product)

                startActivityForResult(
                    intent,
                    IS_BOOSTED
                )
            }
        }
    }

    // Show price and send price to view model as user types in price
    inner class MoneyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Non-empty text is revalidated through EventHandler on every change. Clearing the field
         * sets the price to null.
         */
        override fun afterTextChanged(s: Editable?) {
            if (mBinding.editTextPrice.text.toString().length > 0) {
                mEventHandler?.onHandleSaveClick()
            } else {
                mPostViewModel?.setProductPrice(null)
            }
        }
    }

    inner class EventHandler() {
        /**
         * The error is cleared first, so a valid entry removes an earlier error. For example,
         * "120" stores 120.0 and the currency code. "012" shows invalid_price and leaves the
         * previous price in the view model.
         */
        fun onHandleSaveClick() {
            mBinding.editTextPriceLayout.error = null
            val price = mBinding.editTextPrice.text.toString()
            val priceDone = mPricePattern?.matcher(price)
            if (priceDone != null && priceDone.matches()) {
                try {
                    mPostViewModel?.setProductPrice(price.toDouble())
                    mPostViewModel?.setProductCurrencyCode(mCurrencyCode)
                } catch (e: IOException) {
                    mBinding.editTextPriceLayout.error = getString(R.string.invalid_price)
                }
            } else {
                mBinding.editTextPriceLayout.error = getString(R.string.invalid_price)
            }
        }
    }

    companion object {

        /**
         * The request codes 50, 2, 3, 1080 and 1000 are all distinct, so onActivityResult can tell
         * each result apart.
         */
        const val TERMS_OF_SERVICE = 50
        @JvmField
        val TAG: String = PostTabletFragment::class.java.simpleName
        const val CAMERA = 2
        const val GALLERY = 3
        /**
         * Key of the sub-bundle in which MapView state is saved and restored.
         */
        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
        const val REQUEST_CODE_USER_LOCATION = 1080
        /**
         * Map centre used by onMapReady when the product location lacks a coordinate.
         */
        @JvmField
        val DETROIT: LatLng = LatLng(42.331429,-83.045753)
        const val IS_BOOSTED = 1000
    }
}
