/*
 * Runs the form for posting or editing a used mobile phone listing, with all form state held in a
 * NewPostViewModel that this fragment and PostMobileScreen both read and write. onCreateView loads
 * phone brands from Firestore and seeds the view model, either from an optional "product" argument
 * or by clearing it. It then fills in a default location and category and hands itself to
 * PostMobileScreen, which calls back into selected, onHandlePrice, the photo pickers and
 * postProduct. postProduct validates the form and sends JSON to the createOrUpdateUsedProduct
 * callable function. Results from pickers, location lookup and the boost screen come back through
 * onActivityResult, keyed by the companion's request codes.
 */
package com.jaltelin.sell.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.MobileBrand
import com.jaltelin.common.model.MobileModel
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.composeui.accent
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.viewmodels.NewPostViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.io.IOException
import java.util.Calendar
import java.util.regex.Pattern
import timber.log.Timber

/**
 * PostMobileScreen draws the UI while this class holds the logic behind it. The brand and model
 * lists are filled by asynchronous queries, so anything reading them before a query returns sees
 * them empty or partly filled.
 */
class PostMobilePage : Fragment() {
    /**
     * Assigned in onCreateView and only passed on to saveImageHome when a picked image is
     * compressed.
     */
    private var    mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var    mLoggingService: LoggingService? = null
    /**
     * Compiled in onCreateView; while it is still null, onHandlePrice rejects every price because
     * the matcher call yields null.
     */
    private var    mPricePattern: Pattern? = null
    /**
     * Created together with the fragment and shared with PostMobileScreen through the `this`
     * passed to it; every method here reads and writes form state only through this object.
     */
    var  mPostViewModel = NewPostViewModel()
    /**
     * Kept parallel to brandsString: entry i there is brands[i].brand, so selected can use one
     * dialog index for both lists.
     */
    private var brands = ArrayList<MobileBrand>()
    internal var brandsString = ArrayList<String>()
    /**
     * Parallel to modelsString in the same way; both are replaced each time a brand is selected
     * and refilled by that brand's model query.
     */
    var models = ArrayList<MobileModel>()
    internal var modelsString = ArrayList<String>()
    /**
     * Resolved once in onCreateView and stamped onto the product each time a valid price is
     * entered.
     */
    internal var mCurrencyCode: String? = null
    /**
     * Starts as "no" and is overwritten by the value returned from the boost screen before
     * navigating back to the product detail.
     */
    private var isBoostedProduct = "no"


    /**
     * Several steps here are asynchronous: the brand query and the default-category fetch finish
     * after the view is returned. Only the category path, or the branch taken when a category
     * already exists, turns off showLoading.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The later calls written requireContext() resolve to the Fragment method, not to this
        // local, because Context has no invoke operator.
        val requireContext = inflater.context

        val composeView = ComposeView(requireContext)

        //models and brands
        val mDatabase = FirebaseFirestore.getInstance().collection("mobiles_models")
        // Brand documents sit at the top level of mobiles_models, ordered by name; each brand's
        // models live in a "models" subcollection read in selected.
        val mBrandQuery = mDatabase.orderBy("brand", Query.Direction.ASCENDING).get()
        // On success both lists are replaced as a whole. No failure listener is attached, so if
        // the query fails the lists stay empty.
        mBrandQuery.addOnSuccessListener { documentSnapshots ->
            brands = ArrayList()
            brandsString = ArrayList()
            for (documentSnapshot in documentSnapshots.documents) {
                val brand = documentSnapshot.toObject(MobileBrand::class.java)
                // Documents that do not map, or that have no brand name, are skipped on both lists
                // together, which keeps the two lists aligned by index.
                if (brand != null) {
                    if (brand.brand != null) {
                        brands.add(brand)
                        brandsString.add(brand.brand!!)
                    }
                }
            }
        }


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The owed-money labels come from a string-array resource and are copied into a mutable
        // list for PostMobileScreen.
        val owedMoneySring = composeView.resources.getStringArray(R.array.vehicle_owed_money)
        val owedMoneyList: MutableList<String> = ArrayList(owedMoneySring.toList())

        // With no arguments, or no "product" parcelable, the form is cleared for a new post;
        // otherwise the passed product is loaded for editing.
        if(arguments == null || requireArguments().getParcelable<Product>("product") == null) {
            mPostViewModel.clearProduct()
        }
        else {
            val product = requireArguments().getParcelable<Product>("product")
            if(product != null){
                mPostViewModel.setProduct(product)
            }
            // This argument must have the form "<flag>,<productId>" and needs at least one comma,
            // or split(",")[1] throws. The flag is applied only when the id matches: "yes,abc"
            // with product id "abc" sets isProductBoosted to "yes".
            val isBoosted = requireArguments().getString("isProductBoosted")

            if(isBoosted != null && isBoosted.split(",")[1] == product?.id) {
                mPostViewModel.isProductBoosted = isBoosted.split(",")[0]
            }
        }
        // Re-stores the condition index together with its label from condition_array. For example,
        // index 2 takes the third label; a null index sets both to null.
        mPostViewModel.setProductCondition(
            mPostViewModel.productCondition.value,
            mPostViewModel.productCondition.value?.let { composeView.resources.getStringArray(R.array.condition_array)[it] }
        )

        // The slider is synced only when there is a condition to show.
        if (mPostViewModel.productCondition.value != null) {
            mPostViewModel.updateSlider(mPostViewModel.productCondition.value!!)
        }
        //bingoDealLocation
        if (mPostViewModel.productBingoDealLocation.value == null) {
            val user = PreferenceUtils.getUser(requireContext())
            mPostViewModel.setProductBingoDealLocation(user?.bingoDealLocation)
        }

        // When no category is set, a fixed parent category document is fetched. showLoading is
        // cleared only if that fetch succeeds and maps to a Category; otherwise loading stays on.
        if (mPostViewModel.productCategory.value == null) {
            val categoryId = "mXd9yzGEp9c9KIPDj5aV"
            val getParentCategory = FirebaseFirestore.getInstance().collection("categories").document(categoryId).get()
            getParentCategory.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val parentCategory = task.result!!.toObject(Category::class.java)
                    if (parentCategory != null) {
                        mPostViewModel.setProductCategory(parentCategory)
                        // If the fragment has been detached by the time the fetch completes, the
                        // category stays set, but its title is not resolved and loading is not
                        // cleared.
                        val ctx = context ?: return@addOnCompleteListener
                        // The title comes from CategoryUtil using the category's id; the !!
                        // requires the fetched category to carry a categoryId.
                        mPostViewModel.setProductCategoryTitle(CategoryUtil.getCategoryById(ctx, mPostViewModel.productCategory.value!!.categoryId!!))
                        mPostViewModel.showLoading.value = false
                    }
                }
            }
        } else {
            mPostViewModel.showLoading.value = false
        }
        // Accepts digits, an optional single dot, then optional digits. "250", "250." and "250.75"
        // match; ".5", "1,000", "-3" and "" do not.
        mPricePattern = Pattern.compile("^[0-9]+\\.?[0-9]*$")
        // The code is derived in two steps from the user's saved country code, through the two
        // getCurrencyCode overloads.
        mCurrencyCode = getCurrencyCode(requireContext(), getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext())))
        composeView.setContent {
            JalteLinAppTheme {
                // PostMobileScreen receives this fragment, so it can call back into it, along with
                // the owed-money labels and the hosting view.
                PostMobileScreen(this, owedMoneyList, composeView).Content()
            }
        }
        return composeView
    }

    /**
     * Runs every check instead of stopping at the first failure, so all field error flags are
     * raised in one pass. The snackbar ends up with the text of the last failing snackbar check: a
     * missing image plus a zero price shows invalid_price. errorFlag stays true only when all
     * checks pass.
     */
    fun postProduct() {
        // Reset first so a price flagged earlier loses its error mark once it is valid.
        mPostViewModel.isErrorPrice.value = false
        var errorFlag = true
        if (mPostViewModel.productCoverImagePath.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.missing_image)
            errorFlag = false
        }

        // Elvis binds tighter than <=, so this reads (price ?: 0.0) <= 0: a null price counts as
        // 0.0 and fails, as do zero and negative prices.
        if (mPostViewModel.productPrice.value ?: 0.0 <= 0) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_price)
            mPostViewModel.isErrorPrice.value = true
            errorFlag = false
        }

        // Only the longitude is tested here; onActivityResult accepts a picked location only when
        // both coordinates are present.
        if (mPostViewModel.productBingoDealLocation.value?.longitude == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_location)
            errorFlag = false
        }
        if (mPostViewModel.productCondition.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_condition)
            errorFlag = false
        }


        // Brand and model failures raise their field flags only and do not touch the snackbar.
        if (mPostViewModel.productMobileBrand.value == null) {
            mPostViewModel.isErrorBrand.value = true
            errorFlag = false
        }
        if (mPostViewModel.productMobileModel.value == null) {
            mPostViewModel.isErrorModel.value = true
            errorFlag = false
        }

        // isNewProduct picks the path: a full Product is sent for a new post, and a
        // repository-built update for an existing one.
        if (errorFlag) {
            if (!mPostViewModel.isNewProduct) {
                updateProduct()
            } else {
                addProduct()
            }
        }
    }

    /**
     * Shows a progress dialog, normalises the mobile fields, builds the complete Product and sends
     * it as a Gson JSON string. The dialog is dismissed in the callable's callback on both success
     * and failure.
     */
    private fun addProduct() {
        val alertDialog = SpotsDialog.Builder()
            .setContext(activity)
            .setMessage(R.string.adding)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        alertDialog.show()
        // Reads the version code of the Google Play services package; if the lookup throws (for
        // example, the package is not installed), the value stays "unknown".
        var version = "unknown"

        try {
            val pInfo: PackageInfo =
                requireActivity().packageManager.getPackageInfo("com.google.android.gms", 0)
            version = PackageInfoCompat.getLongVersionCode(pInfo).toString()
        } catch (e: Exception) {
        }

        // A blank memory or carrier string is turned into null, so empty text is not sent as a
        // value.
        if (mPostViewModel.productMobileInternalMemory.value != null && mPostViewModel.productMobileInternalMemory.value.isNullOrBlank()) {
            mPostViewModel.setProductMobileInternalMemory(null)
        }
        if (mPostViewModel.productMobileNetworkCarrier.value != null && mPostViewModel.productMobileNetworkCarrier.value.isNullOrBlank()) {
            mPostViewModel.setProductMobileNetworkCarrier(null)
        }
        // The listing title is always replaced by the model name; postProduct has already required
        // a model before this point.
        if (mPostViewModel.productMobileModel.value != null) {
            mPostViewModel.setProductTitle(mPostViewModel.productMobileModel.value)
        }
        // Tags must be rebuilt before getTagsList is read below, so they reflect the current form.
        mPostViewModel.setMobileTags(requireActivity())
        // The arguments are positional and must follow Product's constructor order; the inline
        // comments only group them. The location fields are passed again one by one as flat search
        // keys, and the two timestamps come from separate Calendar calls.
        val product = Product(
            //basic
            mPostViewModel.productTitle.value,
            mPostViewModel.productDescription.value,
            mPostViewModel.productPrice.value,
            mPostViewModel.productFormattedPrice.value,
            mPostViewModel.productCurrencyCode.value,
            3.5,
            Calendar.getInstance().timeInMillis,
            Calendar.getInstance().timeInMillis,
            //user
            PreferenceUtils.getUser(requireContext()),
            PreferenceUtils.getUserId(requireContext()),
            //location
            mPostViewModel.productBingoDealLocation.value,
            //category
            mPostViewModel.productCategory.value,
            mPostViewModel.productCategory.value?.categoryId,
            // image
            mPostViewModel.productCoverImagePath.value,
            mPostViewModel.productImageUrl2Path.value,
            mPostViewModel.productImageUrl3Path.value,
            mPostViewModel.productImageUrl4Path.value,
            mPostViewModel.productImageUrl5Path.value,
            // state
            true,
            mPostViewModel.productCondition.value,
            mPostViewModel.productConditionText.value,
            mPostViewModel.countryCode,
            mPostViewModel.getTagsList(),
            true,
            "android",
            "0.0.254",
            //search key
            mPostViewModel.productBingoDealLocation.value?.name,
            mPostViewModel.productBingoDealLocation.value?.address,
            mPostViewModel.productBingoDealLocation.value?.city,
            mPostViewModel.productBingoDealLocation.value?.state,
            mPostViewModel.productBingoDealLocation.value?.country,
            mPostViewModel.productBingoDealLocation.value?.zip,
            mPostViewModel.productBingoDealLocation.value?.latitude,
            mPostViewModel.productBingoDealLocation.value?.longitude,
            //android
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.BOARD,
            version,
            //mobile
            mPostViewModel.productMobileBrand.value,
            mPostViewModel.productMobileBrandId.value,
            mPostViewModel.productMobileModel.value,
            mPostViewModel.productMobileModelId.value,
            mPostViewModel.productMobileInternalMemory.value,
            mPostViewModel.productMobileNetworkCarrier.value,
            mPostViewModel.productMobileIsUnLocked.value
        )

        val gson = Gson()

        // The whole Product goes to the callable as one JSON string, not as a map.
        val productJson = gson.toJson(product)


        Firebase.functions
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(productJson)
            .continueWith { task ->
                if (task.isSuccessful && task.result != null && task.result!!.data != null) {
                    try {
                        // The response data's toString() is parsed back into a Product just to
                        // read its id. A JsonSyntaxException, or any failure while logging, is
                        // swallowed, and the dialog is still dismissed and postSuccess still runs.
                        val product = gson.fromJson(
                            task.result!!.data.toString(),
                            Product::class.java
                        )
                        mPostViewModel.productId.value = product.id
                        try {
                            val loggingService = LoggingService(requireContext())
                            loggingService.logProductPostConversionEvent(mPostViewModel.getProduct(requireContext()))
                        } catch (e: Exception){}
                    } catch (e: JsonSyntaxException) {}

                    alertDialog.dismiss()
                    postSuccess()
                } else {
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        val code = e.code
                        val details = e.details
                        Timber.w(e, "Error adding rating and review: %s %s", code, details)
                    }
                    alertDialog.dismiss()
                    Timber.w(e, "Error adding document")
                }
                ""
            }
    }

    /**
     * Same normalisation as addProduct, but the payload comes from
     * ProductRepository.updateProductWithImageAndTags keyed by productId. Success needs only a
     * successful task, not response data.
     */
    private fun updateProduct() {
        val alertDialog = SpotsDialog.Builder()
            .setContext(activity)
            .setMessage(R.string.updating)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        alertDialog.show()


        if (mPostViewModel.productMobileInternalMemory.value != null && mPostViewModel.productMobileInternalMemory.value.isNullOrBlank()) {
            mPostViewModel.setProductMobileInternalMemory(null)
        }
        if (mPostViewModel.productMobileNetworkCarrier.value != null && mPostViewModel.productMobileNetworkCarrier.value.isNullOrBlank()) {
            mPostViewModel.setProductMobileNetworkCarrier(null)
        }
        if (mPostViewModel.productMobileModel.value != null) {
            mPostViewModel.setProductTitle(mPostViewModel.productMobileModel.value)
        }
        mPostViewModel.setMobileTags(requireActivity())

        // Positional arguments must match the repository's parameter order; only one timestamp is
        // passed, for the update time.
        val productUpdates = ProductRepository.updateProductWithImageAndTags(
            mPostViewModel.productId.value,
            PreferenceUtils.getUserId(requireContext()),
            mPostViewModel.productTitle.value,
            mPostViewModel.productDescription.value,
            mPostViewModel.productPrice.value,
            mPostViewModel.productFormattedPrice.value,
            mPostViewModel.productCurrencyCode.value,
            Calendar.getInstance().timeInMillis,
            //location
            mPostViewModel.productBingoDealLocation.value,
            //property
            mPostViewModel.productCategory.value,
            mPostViewModel.productCondition.value,
            mPostViewModel.productConditionText.value,
            mPostViewModel.countryCode,
            PreferenceUtils.getUser(requireContext()),
            //images
            mPostViewModel.productCoverImagePath.value,
            mPostViewModel.productImageUrl2Path.value,
            mPostViewModel.productImageUrl3Path.value,
            mPostViewModel.productImageUrl4Path.value,
            mPostViewModel.productImageUrl5Path.value,
            //tags
            mPostViewModel.getTagsList(),
            //mobile specific
            mPostViewModel.productMobileBrand.value,
            mPostViewModel.productMobileBrandId.value,
            mPostViewModel.productMobileModel.value,
            mPostViewModel.productMobileModelId.value,
            mPostViewModel.productMobileInternalMemory.value,
            mPostViewModel.productMobileNetworkCarrier.value,
            mPostViewModel.productMobileIsUnLocked.value
        )


        val gson = Gson()
        val productUpdatesJason = gson.toJson(productUpdates)

        Firebase.functions
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(productUpdatesJason)
            .continueWith { task ->
                if (task.isSuccessful) {
                    alertDialog.dismiss()
                    postSuccess()
                } else {
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        val code = e.code
                        val details = e.details
                        Timber.w(e, "Error adding rating and review: %s %s", code, details)
                    }
                    alertDialog.dismiss()
                    Timber.w(e, "Error adding document")
                }
                ""
            }
    }

    /**
     * Dispatches on the request code; each branch matches one of the launches in this class or the
     * location request.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A location is accepted only when it carries both latitude and longitude. A cancel, a
        // missing extra or a missing coordinate all show location_error.
        if (requestCode == REQUEST_CODE_USER_LOCATION){
            if (resultCode == Activity.RESULT_OK && data != null) {
                val locationObject = data.getParcelableExtra<LocationObject>("location_key")
                if (locationObject != null && locationObject.latitude != null && locationObject.longitude != null) {
                    mPostViewModel.setProductBingoDealLocation(locationObject)
                } else {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.location_error)
                }
            } else {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.location_error)
            }
        } else if (requestCode == CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                val selectedImages: List<String>? =
                    data!!.getStringArrayListExtra("no")
                if (selectedImages != null && selectedImages.size != 0) {
                    // Runs from the last index down, so deleting an image does not shift the
                    // indices still to be visited; productImages must be non-null.
                    for (k in mPostViewModel.productImages.value!!.size - 1 downTo 0) {
                        if (!selectedImages.contains(mPostViewModel.productImages.value?.get(k))) {
                            // Order matters: deleteSelectedPhoto acts on the path selected just
                            // before it.
                            mPostViewModel.setProductSelectedImagePath(mPostViewModel.productImages.value?.get(k))
                            mPostViewModel.deleteSelectedPhoto()
                            mPostViewModel.setImageUpdated(true)
                        }
                    }
                    for (m in selectedImages.indices) {
                        // Entries starting with "http" are already uploaded images and are left as
                        // they are; only the other entries are decoded from their URIs.
                        if(!selectedImages[m].startsWith("http")) {
                            val photoPath = Uri.parse(selectedImages.get(m))
                            try {
                                val bitmap: Bitmap
                                // Below API 28 the MediaStore helper decodes the image; from API
                                // 28 on, ImageDecoder does.
                                bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                    MediaStore.Images.Media.getBitmap(
                                        requireActivity().contentResolver,
                                        photoPath
                                    )
                                } else {
                                    val source = ImageDecoder
                                        .createSource(requireActivity().contentResolver, photoPath)
                                    ImageDecoder.decodeBitmap(source)
                                }
                                mPostViewModel.shouldCompressImage(requireActivity())
                                // When compression applies, the bitmap is saved through
                                // saveImageHome, and a non-empty returned path is passed to
                                // updateImage; a null or empty path shows image_not_saved.
                                // Otherwise the raw bitmap goes straight to updateImageHome.
                                if (mPostViewModel.shouldCompressImage(requireActivity())) {
                                    val saved = mPostViewModel.saveImageHome(
                                        bitmap,
                                        mFirebaseRemoteConfig,
                                        requireActivity()
                                    )
                                    if (saved != null && saved.length > 0) {
                                        mPostViewModel.updateImage(
                                            saved,
                                            requireActivity(),
                                            requireContext()
                                        )
                                    } else {
                                        mPostViewModel.showSnackbar.value = true
                                        mPostViewModel.colorSnackbar.value = Color.Red
                                        mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                                    }
                                } else {
                                    mPostViewModel.updateImageHome(bitmap, requireActivity())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                mPostViewModel.showSnackbar.value = true
                                mPostViewModel.colorSnackbar.value = Color.Red
                                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                            }
                        }
                    }
                }
            }
        } else if (requestCode == GALLERY) {
            // A cancelled pick returns silently; an OK result without data or without a URI shows
            // image_not_saved.
            if (resultCode != Activity.RESULT_OK) return
            if (data != null) {
                val contentURI = data.data
                // activity is checked before requireActivity() so that a detached fragment falls
                // into the snackbar branch instead of throwing.
                if (contentURI != null && activity != null && requireActivity().contentResolver != null) {
                    try {
                        val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            MediaStore.Images.Media.getBitmap(
                                requireActivity().contentResolver,
                                contentURI
                            )
                        } else {
                            val source = ImageDecoder
                                .createSource(requireActivity().contentResolver, contentURI)
                            ImageDecoder.decodeBitmap(source)
                        }
                        mPostViewModel.shouldCompressImage(requireActivity())
                        if (mPostViewModel.shouldCompressImage(requireActivity())) {
                            // Same save-then-update path as the camera branch, with a null bitmap
                            // treated as a failed save.
                            val saved = if (bitmap != null) {
                                mPostViewModel.saveImageHome(
                                    bitmap,
                                    mFirebaseRemoteConfig,
                                    requireActivity()
                                )
                            } else {
                                null
                            }
                            if (saved != null && saved.length > 0) {
                                mPostViewModel.updateImage(saved, requireActivity(), requireContext())
                            } else {
                                mPostViewModel.showSnackbar.value = true
                                mPostViewModel.colorSnackbar.value = Color.Red
                                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                            }
                        } else {
                            mPostViewModel.updateImageHome(bitmap, requireActivity())
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        mPostViewModel.showSnackbar.value = true
                        mPostViewModel.colorSnackbar.value = Color.Red
                        mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                    }
                } else {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                }
            } else {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
            }
        } else if (requestCode == IS_BOOSTED) {
            if (resultCode == Activity.RESULT_OK) {
                val boostedResult = data?.getStringExtra("is_boosted_key")
                val feedbackResult = data?.getStringExtra("feedback")
                when {
                    feedbackResult == null -> if(boostedResult != null) {
                        isBoostedProduct = boostedResult
                        val bundle1 = Bundle()
                        // getProduct rebuilds a Product from the current view-model state for the
                        // next screen.
                        bundle1.putParcelable("product", mPostViewModel.getProduct(context))
                        bundle1.putString("isBoostedProduct", isBoostedProduct)
                        Navigation.findNavController(requireView())
                            .navigate(R.id.return_to_product_detail_action, bundle1)
                    }
                    feedbackResult == "yes" -> {
                        val bundle = Bundle()
                        bundle.putParcelable("product", mPostViewModel.getProduct(context))
                        bundle.putString("isBoostedProduct", boostedResult)
                        Navigation.findNavController(requireView())
                            .navigate(R.id.feedback_action, bundle)
                    }
                    else -> if(boostedResult != null) {
                        isBoostedProduct = boostedResult
                        val bundle1 = Bundle()
                        bundle1.putParcelable("product", mPostViewModel.getProduct(context))
                        bundle1.putString("isBoostedProduct", isBoostedProduct)
                        Navigation.findNavController(requireView())
                            .navigate(R.id.return_to_product_detail_action, bundle1)
                    }
                }
            }
        }
    }

    /**
     * The picked image comes back in the GALLERY branch of onActivityResult.
     */
    internal fun choosePhotoFromGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * First sets the error flag to null, meaning neither error nor confirmed. For "250.5", it
     * stores price 250.5, formatted text "250.5" and the currency code. For "abc" or "", the
     * previous price stays and the flag becomes true.
     */
    internal fun onHandlePrice(price: String) {
        mPostViewModel.isErrorPrice.value = null
        val isValidPrice = mPricePattern?.matcher(price)
        if (isValidPrice?.matches() == true) {
            try {
                mPostViewModel.setProductPrice(price.toDouble())
                // The formatted price is kept exactly as typed and is not reformatted.
                mPostViewModel.productFormattedPrice.value = price
                mPostViewModel.setProductCurrencyCode(mCurrencyCode)
                return
            } catch (ignore: IOException) {
            }
        }
        mPostViewModel.isErrorPrice.value = true
    }


    /**
     * Shows product_updated in the accent colour after both adds and updates. A product already
     * flagged "yes" for boosting goes straight back to the detail screen; otherwise the boost
     * screen opens, and its answer arrives under IS_BOOSTED.
     */
    private fun postSuccess() {
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value = accent
        mPostViewModel.textSnackbar.value = getString(R.string.product_updated)
        if(mPostViewModel.isProductBoosted == "yes"){
            val bundle1 = Bundle()
            bundle1.putParcelable("product", mPostViewModel.getProduct(context))
            bundle1.putString("isBoostedProduct", mPostViewModel.isProductBoosted)
            Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, bundle1)
        } else {
            val product = mPostViewModel.getProduct(context)
            val intent = BoostProductActivity.createIntent(requireView().context, product)
            val bundle = Bundle()
            bundle.putParcelable("product", product)
            startActivityForResult(intent, IS_BOOSTED)
        }
    }


    /**
     * The swap itself is done by the view model; this only forwards the call from the screen.
     */
    internal fun setAsCoverImage() {
        mPostViewModel.swapCoverImage()
    }

    /**
     * type is compared against localised string resources to tell which dialog answered, and which
     * is an index into the matching parallel lists. Picking a brand clears the model and reloads
     * the model list asynchronously.
     */
    fun selected(type: String, which: Int) {
        if (type == getString(R.string.brand_title)) {
            mPostViewModel.setProductMobileBrand(brandsString[which])
            mPostViewModel.setProductMobileBrandId(brands[which].brandId)
            mPostViewModel.isErrorBrand.value = false
            mPostViewModel.productMobileModel.value = null
            mPostViewModel.productMobileModelId.value = null
            models = ArrayList()
            modelsString = ArrayList()
            val mDatabase = FirebaseFirestore.getInstance().collection("mobiles_models")
            // The !! requires every loaded brand to carry a brandId.
            val mModelQuery = mDatabase
                .document(brands[which].brandId!!).collection("models")
                .orderBy("model", Query.Direction.ASCENDING).get()
            mModelQuery.addOnSuccessListener { documentSnapshots ->
                for (documentSnapshot in documentSnapshots.documents) {
                    val model = documentSnapshot.toObject(MobileModel::class.java)
                    if (model != null) {
                        models.add(model)
                        modelsString.add(model.model)
                    }
                }
            }
        } else if (type == getString(R.string.dialog_model_title)) {
            // A model's default memory fills the memory field only when it is non-empty; otherwise
            // the current memory value is kept.
            if(models[which].defaultMemory.isNotEmpty()) {
                mPostViewModel.setProductMobileInternalMemory(models[which].defaultMemory)
            }
            mPostViewModel.setProductMobileModel(modelsString[which])
            mPostViewModel.setProductMobileModelId(models[which].modelId)
            mPostViewModel.isErrorModel.value = false
        } else if (type == getString(R.string.is_unlocked)) {
            // Index 0 of the unlocked dialog means unlocked; any other index means locked.
            mPostViewModel.setProductMobileIsUnLocked(which == 0)
        }
    }

    /**
     * CameraActivity gets the current images plus the number of free slots out of 5: with 3 photos
     * it may add 2 more. productImages must be non-null.
     */
    fun takePhotoFromCamera() {
        val intent = CameraActivity.createIntent(requireContext(), "post", mPostViewModel.productImages.value!!.toMutableList(), 5 - mPostViewModel.currentNumOfPhotos())
        startActivityForResult(intent, CAMERA)
    }

    override fun onDestroy() {
        if (mLoggingService != null) {
            mLoggingService!!.onDestroy()
        }
        super.onDestroy()
    }


    /**
     * Logs the screen name each time the fragment resumes, including on returns from the picker
     * and boost activities.
     */
    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), TAG)
    }

    /**
     * The request codes tell the onActivityResult branches apart, so they must stay distinct from
     * each other.
     */
    companion object {
        @JvmField
        val TAG: String = PostMobilePage::class.java.simpleName
        const val GALLERY = 3
        const val CAMERA = 2
        const val IS_BOOSTED = 1000
        const val REQUEST_CODE_USER_LOCATION = 1080
    }
}
