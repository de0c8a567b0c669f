/*
 * Runs the last page of a multi-page product posting flow: it shows the deal location on an
 * embedded map, lets the user change that location, and sends the product to a Firebase callable
 * function. Every page shares its state through a PostViewModel scoped to the activity, and this
 * page reaches the pager through a static ViewPager that must be set before onViewCreated runs. A
 * save goes from postProduct to either addProduct or updateProduct, which send JSON to
 * "createOrUpdateUsedProduct". On success, postSuccess either returns to the product detail screen
 * or opens the boost screen, and onActivityResult turns that screen's result into a navigation.
 */
package com.jaltelin.sell.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostFinishBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import dmax.dialog.SpotsDialog
import java.util.Calendar
import timber.log.Timber

/**
 * Forwards each MapView lifecycle call from the matching fragment callback, because a MapView used
 * this way needs onCreate, onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy
 * passed to it.
 */
class PostFinishFragment : Fragment(), IPostFinishFragment, OnMapReadyCallback {

    private var mFirebaseStorage: FirebaseStorage? = null
    /**
     * The same instance is bound into the layout for click handling and is also called by the
     * page-change listener set up in onViewCreated.
     */
    private var mEventHandler: EventHandler? = null
    /**
     * Assigned in onCreateView; the lifecycle overrides below use it directly, so they depend on
     * the view having been created first.
     */
    lateinit var mBinding: FragmentPostFinishBinding
    private var mPostViewModel: PostViewModel? = null
    /**
     * Stays null until onMapReady runs, so a location result that arrives before the map is ready
     * passes a null map to saveLocation.
     */
    private var mGoogleMap: GoogleMap? = null
    private var storageReference: StorageReference? = null
    private var mLoggingService: LoggingService? = null
    /**
     * Starts as "no" and is replaced only by a non-null "is_boosted_key" extra returned from the
     * boost screen.
     */
    private var isBoostedProduct = "no"
    /**
     * Kept so that onDestroyView can remove this exact listener from the shared static pager.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Used as the camera target when the chosen deal location lacks a latitude or a longitude.
     */
    private val dETROIT = LatLng(42.331429, -83.045753) // DETROIT is the default location

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // data binding:
        mBinding = FragmentPostFinishBinding.inflate(inflater)
        val view: View = mBinding.root

        // Get our ViewModel.
        val activity = requireActivity()
        // Scoped to the activity rather than the fragment, so each page hosted by the same
        // activity gets the same PostViewModel and sees the fields filled in on earlier pages.
        mPostViewModel = ViewModelProvider(activity)[PostViewModel::class.java]
        // Fall back to the user's saved deal location
        if (mPostViewModel?.productBingoDealLocation?.get() == null) {
            // Runs only when no deal location is set yet. If no user is stored, null is passed and
            // the location stays empty, which later fails the save-click check.
            mPostViewModel?.let{ vm ->
                val user = PreferenceUtils.getUser(requireContext())
                vm.setProductBingoDealLocation(user?.bingoDealLocation)
            }
        }

        // Gives the layout the shared ViewModel and this fragment, which the layout calls back
        // through the IPostFinishFragment methods.
        mBinding.setPostViewModel(mPostViewModel)
        mBinding.setIPostFinishFragment(this)

        mEventHandler = EventHandler()
        mBinding.setHandler(mEventHandler)

        //Setup firebase
        mFirebaseStorage = FirebaseStorage.getInstance()
        storageReference = mFirebaseStorage?.reference

        //Setup mapview
        var mapViewBundle: Bundle? = null
        // After recreation, restores the MapView's own state from the nested bundle written in
        // onSaveInstanceState. On a first start it passes null.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
        }
        mBinding.mapView.onCreate(mapViewBundle)
        // The map arrives later through onMapReady, so mGoogleMap is still null when this method
        // returns.
        mBinding.mapView.getMapAsync(this)

        //Logging Service:
        mLoggingService = LoggingService(requireContext())

        return view
    }

    override fun onDestroy() {
        // A NullPointerException here is logged and ignored, so the logging service is still shut
        // down and super.onDestroy still runs.
        try {
            mBinding.mapView.onDestroy()
        } catch (npe: NullPointerException) {
            Timber.e(npe, "Error while attempting MapView.onDestroy(), ignoring exception")
        }
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mBinding.mapView.onLowMemory()
    }

    /**
     * Centres the map through the ViewModel on the saved deal location, or on the Detroit default
     * when that location is incomplete.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // DETROIT is the default place
        mGoogleMap = googleMap
        val productBingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        // Both coordinates must be present. For example, a latitude of 40.0 with a null longitude
        // falls through to the Detroit default.
        if (productBingoDealLocation?.latitude != null && productBingoDealLocation.longitude != null) {
            productBingoDealLocation.latitude?.let { lat ->
                productBingoDealLocation.longitude?.let { lng ->
                    mPostViewModel?.updateMap(LatLng(lat, lng), mGoogleMap, requireContext())
                }
            }
        } else {
            mPostViewModel?.updateMap(dETROIT, mGoogleMap, requireContext())
        }
    }

    override fun onPause() {
        // Pauses the map before the fragment pauses, mirroring onResume, which resumes the map
        // after super.
        mBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Logs this screen under TAG each time the page becomes visible.
        LoggingService.logCurrentScreen(activity, TAG)
        mBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The empty bundle is stored in outState before the map fills it. The map therefore writes
        // into the same Bundle object that sits under MAPVIEW_BUNDLE_KEY, which onCreateView reads
        // back.
        val mapViewBundle = Bundle()
        if (outState.getBundle(MAPVIEW_BUNDLE_KEY) == null) {
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }
        mBinding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // mViewPager is the static set by newInstance or SlidingTabsFragment. If neither set it
        // first, the lateinit access throws here.
        val listener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // After a failed location check, selecting any page re-runs the save-click check
                // with this fragment's root view. That shows the invalid-location snackbar again
                // while coordinates are still missing, or clears the flag once they exist.
                override fun onPageSelected(position: Int) {
                    if (viewLocationError) {
                        mEventHandler?.onHandleSaveClick(requireView())
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
        mPageChangeListener = listener
        // Registers on the static pager, which is shared with every other page, rather than on a
        // pager owned by this fragment.
        mViewPager.addOnPageChangeListener(listener)
    }

    override fun onDestroyView() {
        // Unregistering here stops the pager from calling requireView on this fragment after its
        // view has been destroyed.
        mPageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
        mPageChangeListener = null
        super.onDestroyView()
    }

    override fun openTermsOfServiceLink() {
        val v = requireView()
        // Started under the TERMS_OF_SERVICE request code. onActivityResult has no branch for that
        // code, so whatever the activity returns is passed to super only.
        startActivityForResult(TermsOfServiceActivity.createIntent(v.context), TERMS_OF_SERVICE)
    }

    override fun postProduct() {
        // The save stops only when validation explicitly returns false. A null ViewModel makes the
        // check null, and the code goes on to save.
        if (mPostViewModel?.validateProductData(requireActivity()) != null) {
            if (mPostViewModel?.validateProductData(requireActivity()) == false) {
                return
            }
        }
        // Only an explicit false from isNewProduct leads to an update. True, or null when there is
        // no ViewModel, creates a new product.
        if (mPostViewModel?.isNewProduct() != false) {
            addProduct()
        } else {
            updateProduct()
        }
    }

    override fun showChangeLocationActivity() {
        // The "product" argument selects the mode of the location screen. Its result comes back
        // under REQUEST_CODE_USER_LOCATION.
        startActivityForResult(
            BingoDealLocationActivity.createIntent(requireContext(), "product"),
            REQUEST_CODE_USER_LOCATION
        )
    }

    /**
     * Handles two request codes: REQUEST_CODE_USER_LOCATION for the location picker and IS_BOOSTED
     * for the boost screen.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker, missing data, or a location without both coordinates each show the
        // same location_error snackbar. Only a complete location is saved.
        if (requestCode == REQUEST_CODE_USER_LOCATION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val locationData = data.getParcelableExtra<LocationObject>("location_key")
                if (locationData != null && locationData.latitude != null && locationData.longitude != null) {
                    // The ViewModel stores the location and redraws it on the current map, which
                    // may still be null.
                    mPostViewModel?.saveLocation(locationData, mGoogleMap, requireContext())
                } else {
                    Snackbar.make(
                        (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                        getString(R.string.location_error), Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                Snackbar.make(
                    (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                    getString(R.string.location_error), Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        // When the boost screen sends back feedback "yes", the app goes to the feedback screen
        // even if is_boosted_key is null. Otherwise it returns to product detail carrying the
        // boost flag.
        if (requestCode == IS_BOOSTED && resultCode == Activity.RESULT_OK) {
            val isBoosted = data?.getStringExtra("is_boosted_key")
            val feedback = data?.getStringExtra("feedback")
            if (feedback != null && feedback == "yes") {
                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                bundle.putString("isBoostedProduct", isBoosted)
                Navigation.findNavController(requireView())
                    .navigate(R.id.feedback_action, bundle)
            } else {
                // With no boost flag in the result, no navigation happens and the user stays on
                // this page.
                if (isBoosted == null) {
                    return
                }
                isBoostedProduct = isBoosted
                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                bundle.putString("isBoostedProduct", isBoostedProduct)
                Navigation.findNavController(requireView())
                    .navigate(R.id.return_to_product_detail_action, bundle)
            }
        }
    }

    /**
     * Builds a full Product from the ViewModel, the stored user and device build details. A
     * progress dialog stays up until the callable completes.
     */
    private fun addProduct() {
        val progressDialog = SpotsDialog(
            activity,
            getString(R.string.adding),
            R.style.CustomAlertDialog
        )
        progressDialog.show()
        // Reads the installed version code of the com.google.android.gms package. Any failure,
        // such as the package not being installed, records "unknown" instead.
        val versionCodeStr: String = try {
            PackageInfoCompat.getLongVersionCode(
                requireActivity().packageManager.getPackageInfo("com.google.android.gms", 0)
            ).toString()
        } catch (e: Exception) {
            "unknown"
        }
        val productTitle = mPostViewModel?.productTitle?.get()
        val productDescription = mPostViewModel?.productDescription?.get()
        val productPrice = mPostViewModel?.productPrice?.get()
        val productFormattedPrice = mPostViewModel?.productFormattedPrice?.get()
        val productCurrencyCode = mPostViewModel?.productCurrencyCode?.get()
        // Creation and expiry are both taken from the current clock here, so the two values are
        // about equal.
        val productCreated = Calendar.getInstance().timeInMillis
        val productExpires = Calendar.getInstance().timeInMillis
        val user = PreferenceUtils.getUser(requireContext())
        val userId = PreferenceUtils.getUserId(requireContext())
        val productBingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        val category = mPostViewModel?.productCategory?.get()
        val productCategoryId = category?.categoryId
        val productCoverImagePath = mPostViewModel?.productCoverImagePath?.get()
        val productImageUrl2Path = mPostViewModel?.productImageUrl2Path?.get()
        val productImageUrl3Path = mPostViewModel?.productImageUrl3Path?.get()
        val productImageUrl4Path = mPostViewModel?.productImageUrl4Path?.get()
        val productImageUrl5Path = mPostViewModel?.productImageUrl5Path?.get()
        val productCondition = mPostViewModel?.productCondition?.get()
        val productConditionText = mPostViewModel?.productConditionText?.get()
        val countryCode = mPostViewModel?.countryCode
        val tagsList = mPostViewModel?.tagsList
        val locationName = productBingoDealLocation?.name
        val locationAddress = productBingoDealLocation?.address
        val locationCity = productBingoDealLocation?.city
        val locationState = productBingoDealLocation?.state
        val locationCountry = productBingoDealLocation?.country
        val locationZip = productBingoDealLocation?.zip
        val lat = productBingoDealLocation?.latitude
        val lng = productBingoDealLocation?.longitude
        val productCreationManufacturer = Build.MANUFACTURER
        val productCreationBrand = Build.BRAND
        val productCreationModel = Build.MODEL
        val productCreationBoard = Build.BOARD
        val playServicesVer = versionCodeStr

        // The arguments are positional, so their order is tied to the parameter list of the
        // Product constructor. Moving a value shifts it into a different field.
        val product = Product(
            productTitle,
            productDescription,
            productPrice,
            productFormattedPrice,
            productCurrencyCode,
            3.5,
            productCreated,
            productExpires,
            user,
            userId,
            productBingoDealLocation,
            category,
            productCategoryId,
            productCoverImagePath,
            productImageUrl2Path,
            productImageUrl3Path,
            productImageUrl4Path,
            productImageUrl5Path,
            true,
            productCondition,
            productConditionText,
            countryCode,
            tagsList,
            true,
            "android",
            "0.0.213",
            locationName,
            locationAddress,
            locationCity,
            locationState,
            locationCountry,
            locationZip,
            lat,
            lng,
            productCreationManufacturer,
            productCreationBrand,
            productCreationModel,
            productCreationBoard,
            playServicesVer
        )

        // The Product goes to the callable as one JSON string, not as a map of fields.
        val json = Gson().toJson(product)
        FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(json)
            .continueWith { task ->
                if (task.isSuccessful && task.result != null && task.result.data != null) {
                    try {
                        // Parses the response's string form back into a Product and copies its id
                        // into the ViewModel, so later getProduct calls carry the id the server
                        // assigned.
                        val createdProduct = Gson().fromJson(
                            task.result.data.toString(),
                            Product::class.java
                        )
                        mPostViewModel?.productId?.set(createdProduct.id)
                        try {
                            // Builds a separate LoggingService for the conversion event, and any
                            // exception from it is swallowed.
                            val logService = LoggingService(requireContext())
                            val loggedProduct = mPostViewModel?.getProduct(requireContext())
                            loggedProduct?.let { logService.logProductPostConversionEvent(it) }
                        } catch (error: Exception) {
                            // logging failures must not block the post-success flow
                        }
                    } catch (error: JsonSyntaxException) {
                        // unparsable response: skip the id update and logging
                    }
                    // The dialog is dismissed and postSuccess runs even when the response could
                    // not be parsed. In that case productId keeps its previous value.
                    progressDialog.dismiss()
                    postSuccess()
                } else {
                    val e = task.exception
                    // The code and details are logged only for FirebaseFunctionsException. Any
                    // other exception is logged only by the generic warning below.
                    if (e is FirebaseFunctionsException) {
                        Timber.w(
                            e,
                            "Error adding rating and review: %s %s",
                            e.code,
                            e.details
                        )
                    }
                    progressDialog.dismiss()
                    Timber.w(e, "Error adding document")
                }
                ""
            }
    }
    
    /**
     * Sends the edited fields and the existing productId, bundled by ProductRepository, to the
     * same callable. Success here depends only on task.isSuccessful, and the response data is not
     * read.
     */
    private fun updateProduct() {
        val progressDialog = SpotsDialog(
            activity,
            getString(R.string.updating),
            R.style.CustomAlertDialog
        )
        progressDialog.show()
        val productId = mPostViewModel?.productId?.get()
        val userId = PreferenceUtils.getUserId(requireContext())
        val productTitle = mPostViewModel?.productTitle?.get()
        val productDescription = mPostViewModel?.productDescription?.get()
        val productPrice = mPostViewModel?.productPrice?.get()
        val productFormattedPrice = mPostViewModel?.productFormattedPrice?.get()
        val productCurrencyCode = mPostViewModel?.productCurrencyCode?.get()
        val productUpdated = Calendar.getInstance().timeInMillis
        val productBingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        val category = mPostViewModel?.productCategory?.get()
        val productCondition = mPostViewModel?.productCondition?.get()
        val productConditionText = mPostViewModel?.productConditionText?.get()
        val countryCode = mPostViewModel?.countryCode
        val user = PreferenceUtils.getUser(requireContext())
        val productCoverImagePath = mPostViewModel?.productCoverImagePath?.get()
        val productImageUrl2Path = mPostViewModel?.productImageUrl2Path?.get()
        val productImageUrl3Path = mPostViewModel?.productImageUrl3Path?.get()
        val productImageUrl4Path = mPostViewModel?.productImageUrl4Path?.get()
        val productImageUrl5Path = mPostViewModel?.productImageUrl5Path?.get()
        val tagsList = mPostViewModel?.tagsList

        val productUpdates = ProductRepository.updateProductWithImageAndTags(
            productId,
            userId,
            productTitle,
            productDescription,
            productPrice,
            productFormattedPrice,
            productCurrencyCode,
            productUpdated,
            productBingoDealLocation,
            category,
            productCondition,
            productConditionText,
            countryCode,
            user,
            productCoverImagePath,
            productImageUrl2Path,
            productImageUrl3Path,
            productImageUrl4Path,
            productImageUrl5Path,
            tagsList
        )

        // The same JSON-string payload format as addProduct, so the callable receives both kinds
        // of save in one shape.
        val json = Gson().toJson(productUpdates)
        FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(json)
            .continueWith { task ->
                if (task.isSuccessful) {
                    progressDialog.dismiss()
                    postSuccess()
                } else {
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        Timber.w(
                            e,
                            "Error adding rating and review: %s %s",
                            e.code,
                            e.details
                        )
                    }
                    progressDialog.dismiss()
                    Timber.w(e, "Error adding document")
                }
                ""
            }
    }

    /**
     * Shows the product_updated snackbar after both a create and an update, then chooses where to
     * go based on the ViewModel's boost flag.
     */
    private fun postSuccess() {
            Snackbar.make(
                (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarCoordinatorLayout)!!,
                getString(R.string.product_updated), Snackbar.LENGTH_SHORT
            ).show() 
            // An already boosted product returns to the detail screen marked as boosted.
            if (mPostViewModel?.isProductBoosted == "yes") {
                // Passes the ViewModel's current product along with the string "yes" to the detail
                // screen.
                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                bundle.putString("isBoostedProduct", mPostViewModel?.isProductBoosted)
                Navigation.findNavController(requireView())
                    .navigate(R.id.return_to_product_detail_action, bundle)
            } else {
                    // The boost screen opens for a result under IS_BOOSTED, and onActivityResult
                    // later decides between the feedback screen and the detail screen.
                    mPostViewModel?.let {
                        val intent = BoostProductActivity.createIntent(
                            requireView().context, it.getProduct(context)
                        )
                        val bundle = Bundle()
                        bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                        startActivityForResult(intent, IS_BOOSTED)
                    }
        }
    }

    /**
     * An inner class, so it can reach the fragment's ViewModel, binding and requireActivity.
     */
    inner class EventHandler {
        /**
         * Every call checks the location first. Without a longitude it sets viewLocationError,
         * shows invalid_location and returns before any navigation. With a longitude the flag is
         * cleared, and only the previous button then changes the page.
         */
        fun onHandleSaveClick(view: View) {
            val productBingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
            if (productBingoDealLocation?.longitude == null) {
                viewLocationError = true
                Snackbar.make(
                    (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                    getString(R.string.invalid_location), Snackbar.LENGTH_SHORT
                ).show()
                return
            } else {
                viewLocationError = false
            }
            if (mBinding.btnPrevFinish.id == view.id) {
                // Sets this page's pager to the index read from PostDetailsFragment.mViewPager
                // minus one. For example, index 3 there moves this pager to index 2.
                mViewPager.currentItem = PostDetailsFragment.mViewPager.currentItem - 1
                return
            }
        }

    }

    /**
     * These members are static, so their values are shared by every instance of the fragment and
     * outlive any single instance.
     */
    companion object {
        @JvmField
        val TAG: String = PostFinishFragment::class.java.simpleName
        const val TERMS_OF_SERVICE = 50 
        /**
         * Set by onHandleSaveClick and read by the page-change listener, so a failed check keeps
         * re-prompting on page changes until the location check passes.
         */
        var viewLocationError = false

        /**
         * Distinguishes the location-picker result from the boost result in onActivityResult.
         */
        const val REQUEST_CODE_USER_LOCATION = 1080
        const val IS_BOOSTED = 1000
        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

        /**
         * Must be assigned before onViewCreated and onDestroyView, which access it without a
         * check.
         */
        lateinit var mViewPager: ViewPager

        /**
         * Stores the pager statically instead of in fragment arguments, so a fragment recreated by
         * the system relies on the static field still holding a pager.
         */
        fun newInstance(viewPager: ViewPager): PostFinishFragment {
            mViewPager = viewPager
            return PostFinishFragment()
        }
    }
}
