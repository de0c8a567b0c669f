/*
 * Drives a Compose screen for posting a new used item or editing an existing one, keeping all form
 * state in a NewPostViewModel that the Compose content and this fragment both read and write. UI
 * callbacks update the view model. Save validates every field and sends the product as JSON to the
 * callable function "createOrUpdateUsedProduct". Photos come back from a camera screen or the
 * gallery through onActivityResult; each is either compressed to a local file or uploaded as a
 * JPEG to Firebase Storage, and both routes also run cloud image labelling, which sets tags and
 * may pick a category from a Firestore document. onCreateView must run before price parsing and
 * image saving, because it sets the price pattern and remote config those steps read.
 */
package com.jaltelin.sell.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.label.FirebaseVisionImageLabel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask.TaskSnapshot
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.composeui.Accent
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.NewPostViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.ImageUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TranslateUtil
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Implements both the photo and finish contracts, so the Compose content can call photo actions
 * (gallery, camera, delete, cover) and finish actions (save, post, terms) on this one object.
 * Results of screens it starts return through onActivityResult and are routed by the request codes
 * in the companion object.
 */
class PostOtherItemsPage() : androidx.fragment.app.Fragment(), IPostPhotoFragment, IPostFinishFragment  {

    /**
     * Set in onCreateView; image uploads in updateImage fetch their own Storage reference instead
     * of reading these two fields.
     */
    private var mFirebaseStorage: FirebaseStorage? = null
    private var storageReference: StorageReference? = null
    /**
     * Holds the "is_boosted_key" value returned by the boost screen; it is passed on as
     * "isBoostedProduct" when navigating back to product detail.
     */
    private var isBoostedProduct = "no"
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Null until onCreateView compiles it; while it is null, onHandlePrice treats every non-empty
     * price as invalid.
     */
    private var mPricePattern: Pattern? = null

    /**
     * Created in onCreateView and released in onDestroy.
     */
    private var mLoggingService: LoggingService? = null

    /**
     * Resolved in onCreateView from the user's stored country code and attached to the product
     * each time a valid price is entered.
     */
    var mCurrencyCode: String? = null

    /**
     * Writes the category to preferences and then reads it back, so the view model gets the stored
     * copy; if the read returns null, the view model is left unchanged.
     */
    fun selectCategory(category: Category) {
        PreferenceUtils.storeCategory(requireContext(), category)
        val storedCategory = PreferenceUtils.getCategory(requireContext())
        if (storedCategory != null) {
            mPostViewModel.setProductCategory(storedCategory)
            // The title is looked up by id; a category without a categoryId makes the non-null
            // assertion throw.
            mPostViewModel.productCategoryTitle.value =
                CategoryUtil.getCategoryById(requireContext(), mPostViewModel.productCategory.value!!.categoryId!!)
        }
    }

    override fun showChangeLocationActivity() {
    }

    /**
     * The picked image comes back to onActivityResult under the GALLERY request code.
     */
    override fun choosePhotoFromGallery() {
        val mGalleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(mGalleryIntent, GALLERY)
    }

    override fun openTermsOfServiceLink() = OpenTermsAction(this)()

    override fun showTags() {
        mPostViewModel.productTags.value
    }

    /**
     * Hands the camera screen the current image list and the number of free slots, out of five.
     * For example, with 2 photos already present the camera may add 3 more. The result returns
     * under CAMERA.
     */
    override fun takePhotoFromCamera() {
        startActivityForResult(CameraActivity.createIntent(requireView().context,
                "post", mPostViewModel.productImages.value!!.toMutableList(),
                5 - mPostViewModel.currentNumOfPhotos()), CAMERA)
    }

    /**
     * Lazily built by createCategoryIdsMap; maps an id from R.array.category_ids to its index,
     * which is then used in R.array.category_array.
     */
    private var mCategoryIdsMaps: HashMap<String, Int>? = null

    /**
     * Created directly with its constructor, so its state belongs to this fragment instance. Every
     * snackbar in this file is raised by setting three of its fields together: the show flag, the
     * colour and the text.
     */
    var mPostViewModel: NewPostViewModel = NewPostViewModel()

    fun showErrorCategory() {
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value = Color.Red
        mPostViewModel.textSnackbar.value = getString(R.string.category_loading_error)
    }

    // maps each category id to its position in the category arrays
    private fun createCategoryIdsMap() {
        val length = resources.getStringArray(R.array.category_ids).size
        // Built only on the first call; later calls reuse the same map.
        if (mCategoryIdsMaps == null) {
            mCategoryIdsMaps = HashMap()
            for (i in 0 until length) {
                mCategoryIdsMaps!![resources.getStringArray(R.array.category_ids)[i]] = i
            }
        }
    }

    /**
     * Translates a category id into a display name through the index map. For example, if
     * category_ids were ["a", "b"], then "b" maps to 1 and the name is category_array[1]. An
     * unknown or null id makes the map lookup return null, the non-null assertion throws a
     * NullPointerException, and the catch returns the "others" label.
     */
    fun getCategoryName(categoryId: String?): String {
        createCategoryIdsMap()
        return try {
            val index = mCategoryIdsMaps!![categoryId]!!
            // Indexes that are not below the map size fall back to CategoryUtil's lookup instead
            // of the local array.
            if (index >= 0 && index < mCategoryIdsMaps!!.size) {
                resources.getStringArray(R.array.category_array)[index]
            } else {
                CategoryUtil.getCategoryById(requireContext(), categoryId!!)
            }
        } catch (e: NullPointerException) {
            getString(R.string.category_others)
        }
    }

    fun onTitleChanged(title: String) = mPostViewModel.setProductTitle(title)

    fun onDescChanged(description: String) = mPostViewModel.setProductDescription(description)

    /**
     * An empty field clears both the numeric price and its formatted text, so validation later
     * reads a null price as 0.0 and rejects it. Any other input goes to onHandlePrice.
     */
    fun onPriceChanged(price: String) {
        if (price.isNotEmpty()) onHandlePrice(price) else {
            mPostViewModel.setProductPrice(null)
            mPostViewModel.productFormattedPrice.value = null
        }
    }

    /**
     * The cast holds because onCreateView returns a ComposeView as this fragment's view.
     */
    fun onSliderChanged(position: Float) = ConditionSliderAction(requireView() as ComposeView, this)(position)

    fun onDeleteImage() = deletePhoto()

    fun onSetCoverImage() = setAsCoverImage()

    fun onLabelClicked() = openTermsOfServiceLink()

    fun onMapUpdate(mapView: MapView) = MapViewReady(this)(mapView)

    /** The tag icon opens the tags sheet. */
    @OptIn(ExperimentalMaterialApi::class)
    fun onPredictCategory5(sheetState: ModalBottomSheetState, scope: CoroutineScope) {
        // show() is a suspending call, so it is launched in the scope the Compose caller supplies.
        scope.launch { sheetState.show() }
    }

    /**
     * Clears the price error flag first, then accepts only text that fully matches the pattern
     * from onCreateView. "12", "12." and "12.50" match, while ".5", "-3" and "1,000" do not. On a
     * match, the view model gets the number, the text exactly as typed and the current currency
     * code. Anything else sets the error flag.
     */
    fun onHandlePrice(price2: String) {
        mPostViewModel.isErrorPrice.value = null
        val matcher: Matcher? = mPricePattern?.matcher(price2)
        if (matcher != null && matcher.matches()) {
            try {
                mPostViewModel.setProductPrice(price2.toDouble())
                mPostViewModel.productFormattedPrice.value = price2
                mPostViewModel.setProductCurrencyCode(mCurrencyCode)
                return
            } catch (e: IOException) {
            }
        }
        mPostViewModel.isErrorPrice.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(inflater.context)

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Digits, an optional single dot, then optional digits, anchored at both ends so that the
        // whole string has to match.
        mPricePattern = Pattern.compile("^[0-9]+\\.?[0-9]*\$")

        mCurrencyCode = getCurrencyCode(requireContext(),
            getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext())))

        // A "product" argument means an existing item is being edited; without it the form is
        // reset for a new post.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {

            val product = requireArguments().getParcelable<Product>("product")
            mPostViewModel.setProduct(product!!)
            val appData = requireArguments().getString("isProductBoosted")
            // "isProductBoosted" is read as "<flag>,<productId>". For example, "yes,abc" given
            // with a product whose id is "abc" sets the flag to "yes", and a different id leaves
            // it unchanged. A missing string fails the non-null assertion, and a string without a
            // comma has no index 1 after the split.
            val isBoosted = appData!!.split(",")[1]
            if (isBoosted == product.id) {
                mPostViewModel.isProductBoosted = appData.split(",")[0]
            }
        } else {
            mPostViewModel.clearProduct()
        }
        // Re-applies the current condition index together with its label from condition_array, so
        // the label follows the device's resources. A null index gives a null label.
        mPostViewModel.setProductCondition(
           mPostViewModel.productCondition.value,
            mPostViewModel.productCondition.value
                ?.let { view.resources.getStringArray(R.array.condition_array)[it] }
        )

        if (mPostViewModel.productCondition.value != null) {
            mPostViewModel.updateSlider(mPostViewModel.productCondition.value!!)
        }

        if (mPostViewModel.productCategory.value != null) {
            mPostViewModel.productCategoryTitle.value =
                CategoryUtil.getCategoryById(
                    requireContext(),
                    mPostViewModel.productCategory.value!!.categoryId!!
                )
        }

        // A new post starts with the stored user's deal location, so location validation can pass
        // without the user choosing one.
        if (mPostViewModel.productBingoDealLocation.value == null) {
            val user = PreferenceUtils.getUser(requireContext())
            mPostViewModel.setProductBingoDealLocation(user?.bingoDealLocation)
        }
        mFirebaseStorage = FirebaseStorage.getInstance()
        storageReference = mFirebaseStorage?.reference
        mLoggingService = LoggingService(requireContext())

        // These observers are tied to the view's lifecycle and turn each validation flag that
        // becomes true into a red snackbar. They repeat the message that validateProductData
        // already sets directly.
        mPostViewModel.viewImageError.observe(viewLifecycleOwner) { show ->
            if (show) {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.invalid_image)
            }
        }

        mPostViewModel.viewLocationError.observe(viewLifecycleOwner) { show ->
            if (show) {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.invalid_location)
            }
        }

        mPostViewModel.viewCategoryError.observe(viewLifecycleOwner) { show ->
            if (show) {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.invalid_category)
            }
        }
        // The Compose content gets both the view and this fragment, and calls back into the on*
        // handlers and interface methods above.
        view.setContent {
            PostOtherItemsPageAppContent(view, this@PostOtherItemsPage)()
        }
        return  view
    }

    /**
     * Sets the image error flag from whether a cover image exists. The title pattern matches any
     * text that is not empty or made only of whitespace: "   " fails and " a" passes. The view
     * error flag is set to false only when the title passes.
     */
    override fun onHandleSaveClick() {

        val pattern: Pattern = Pattern.compile("^(?!\\s*$).+")
        val matcher: Matcher = pattern.matcher(mPostViewModel.productTitle.value.toString())

        if (mPostViewModel.productCoverImagePath.value == null) {
            mPostViewModel.viewImageError.value = true
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_image)
        } else {
            mPostViewModel.viewImageError.value = false
        }

        if (matcher != null) {
            if (matcher.matches()) {
                try {
                    mPostViewModel.viewError.value = false
                } catch (e: IOException) {

                }
            }
        }
    }

    /**
     * Sends the product only when every check passes. isNewProduct chooses between creating it and
     * updating it, and both go to the same callable function.
     */
    override fun postProduct() {
        validateProductData()
        if (validateProductData()) {

            if (mPostViewModel.isNewProduct) {
                addProduct()
            } else {
                updateProduct()
            }
        }
    }

    /**
     * Shows a blocking progress dialog, has ProductRepository build the update payload from the
     * current view model values, serializes it with Gson and calls the cloud function. The dialog
     * is dismissed on success and on failure; only success goes on to postSuccess.
     */
    private fun updateProduct() {
        val dialog = SpotsDialog.Builder()
            .setContext(requireActivity())
            .setMessage(R.string.uploading)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        dialog.show()

        ProductRepository
            .updateProductWithImageAndTags(
                mPostViewModel.productId.value,
                PreferenceUtils.getUserId(requireContext()),
                mPostViewModel.productTitle.value,
                mPostViewModel.productDescription.value,
                mPostViewModel.productPrice.value,
                mPostViewModel.productFormattedPrice.value,
                mPostViewModel.productCurrencyCode.value,
                Calendar.getInstance().timeInMillis,
                mPostViewModel.productBingoDealLocation.value,
                mPostViewModel.productCategory.value,
                mPostViewModel.productCondition.value,
                mPostViewModel.productConditionText.value,
                mPostViewModel.countryCode,
                PreferenceUtils.getUser(requireContext()),
                mPostViewModel.productCoverImagePath.value,
                mPostViewModel.productImageUrl2Path.value,
                mPostViewModel.productImageUrl3Path.value,
                mPostViewModel.productImageUrl4Path.value,
                mPostViewModel.productImageUrl5Path.value,
                mPostViewModel.getTagsList())
            .let { Gson().toJson(it) }
            .let { FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(it) }
            .continueWith { task: Task<HttpsCallableResult?> ->
                if (!task.isSuccessful) {
                    // A failure is logged only, and no snackbar is shown, so the user sees the
                    // dialog close and the form stay as it was.
                    val e = task.exception
                    if (e != null) {
                        if (e is FirebaseFunctionsException) {
                            Timber.w(e, "Error adding rating and review: %s %s", e.code, e.details)
                        }
                    }
                    dialog.dismiss()
                    Timber.w(e, "Error adding document")
                } else {
                    dialog.dismiss()
                    postSuccess()
                }
                ""
            }
    }

    /**
     * Builds a full Product from the view model and device data and sends it as JSON to the same
     * callable function used for updates. The returned document provides the new product's id
     * before postSuccess runs.
     */
    private fun addProduct() {
        val dialog = SpotsDialog.Builder()
            .setContext(requireActivity())
            .setMessage(R.string.adding)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        dialog.show()

        // Reads the installed Google Play services version code for the product record and keeps
        // "unknown" when the package lookup throws.
        var versionCode: String = "unknown"
        try {
            val gmsVersion = requireActivity().packageManager
                .getPackageInfo("com.google.android.gms", 0)
            versionCode = PackageInfoCompat.getLongVersionCode(gmsVersion).toString()
        } catch (ignored: java.lang.Exception) {
            // Unable to get the gms version, it stays "unknown"
        }
        // Arguments are positional, so their order must match the Product constructor. The deal
        // location is passed whole and is also flattened into separate name, address, city, state,
        // country, zip, latitude and longitude values. The two timestamps come from separate
        // Calendar calls and can differ by a few milliseconds.
        val product = Product(
            mPostViewModel.productTitle.value,
            mPostViewModel.productDescription.value,
            mPostViewModel.productPrice.value,
            mPostViewModel.productFormattedPrice.value,
            mPostViewModel.productCurrencyCode.value,
            3.5,
            Calendar.getInstance().timeInMillis,
            Calendar.getInstance().timeInMillis,
            PreferenceUtils.getUser(requireContext()),
            PreferenceUtils.getUserId(requireContext()),
            mPostViewModel.productBingoDealLocation.value,
            mPostViewModel.productCategory.value,
            mPostViewModel.productCategory.value?.categoryId,
            mPostViewModel.productCoverImagePath.value,
            mPostViewModel.productImageUrl2Path.value,
            mPostViewModel.productImageUrl3Path.value,
            mPostViewModel.productImageUrl4Path.value,
            mPostViewModel.productImageUrl5Path.value,
            true,
            mPostViewModel.productCondition.value,
            mPostViewModel.productConditionText.value,
            mPostViewModel.countryCode,
            mPostViewModel.getTagsList(),
            true,
            "android",
            "0.0.254",
            mPostViewModel.productBingoDealLocation.value?.name,
            mPostViewModel.productBingoDealLocation.value?.address,
            mPostViewModel.productBingoDealLocation.value?.city,
            mPostViewModel.productBingoDealLocation.value?.state,
            mPostViewModel.productBingoDealLocation.value?.country,
            mPostViewModel.productBingoDealLocation.value?.zip,
            mPostViewModel.productBingoDealLocation.value?.latitude,
            mPostViewModel.productBingoDealLocation.value?.longitude,
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.BOARD,
            versionCode
        )
        val `object` = product.let { Gson().toJson(it) }
        FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(`object`)
            .continueWith { task: Task<HttpsCallableResult?> ->
                if (task.isSuccessful && task.result != null && task.result!!.data != null) {
                    try {
                        // The function's response is parsed as a Product only to take its id. If
                        // the response is not valid JSON, the id stays unset but postSuccess still
                        // runs.
                        val newProduct = Gson().fromJson(task.result!!.data.toString(), Product::class.java)

                        mPostViewModel.productId.value = newProduct.id
                        try {
                            // A failure while logging the conversion event is swallowed so that it
                            // cannot block the success path.
                            LoggingService(requireContext())
                                .logProductPostConversionEvent(mPostViewModel.getProduct(requireContext()))
                        } catch ( e: Exception) {
                            //ignore
                        }
                    } catch (e: JsonSyntaxException) {
                        // the product id stays unset
                    }

                    dialog.dismiss()
                    postSuccess()
                } else {
                    val e = task.exception
                    if (e != null) {
                        if (e is FirebaseFunctionsException) {
                            Timber.w(e, "Error adding rating and review: %s %s", e.code, e.details)
                        }
                    }
                    dialog.dismiss()
                    Timber.w(e, "Error adding document")
                }
                ""
            }
    }

    /**
     * Runs every check instead of stopping at the first failure, so each invalid field gets its
     * error flag. The snackbar text is overwritten by each failing check, so only the last
     * failure's message shows. For example, a missing title and a missing category together
     * display invalid_category.
     */
    private fun validateProductData(): Boolean {
        var isValid = true

        if (mPostViewModel.productTitle.value == null ||
            TextUtils.isEmpty(mPostViewModel.productTitle.value) ||
            TextUtils.isEmpty(mPostViewModel.productTitle.value?.trim())
        ) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_title)
            mPostViewModel.viewError1.value = true
            isValid = false
        }

        if (mPostViewModel.productCoverImagePath.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.missing_image)
            mPostViewModel.viewImageError.value = true
            isValid = false
        }

        // A null price is treated as 0.0, so it fails the positive-price check below together with
        // zero and negative values.
        val price: Double? = if (mPostViewModel.productPrice == null ||
            mPostViewModel.productPrice.value == null
        ) {
            0.0
        } else {
            mPostViewModel.productPrice.value
        }
        if (price == null || price <= 0) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_price)
            mPostViewModel.isErrorPrice.value = true
            isValid = false
        }

        // A location counts as set only when it has a longitude; latitude is not checked here.
        if (mPostViewModel.productBingoDealLocation.value == null ||
            mPostViewModel.productBingoDealLocation.value?.longitude == null
        ) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_location)
            mPostViewModel.viewLocationError.value = true
            isValid = false
        }

        if (mPostViewModel.productCategory.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_category)
            mPostViewModel.viewCategoryError.value = true
            isValid = false
        }

        // Condition has no per-field error flag, only the snackbar.
        if (mPostViewModel.productCondition.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_condition)
            isValid = false
        }
        return isValid
    }

    /**
     * Routes returning screens by request code. CAMERA, GALLERY and location are handled in the
     * when; the boost screen's code is checked separately afterwards.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera screen returns the full list it ended with, holding both earlier
                    // paths and new ones, under the extra "no". A missing or empty list leaves the
                    // photos as they are.
                    val newImagePaths = data?.getStringArrayListExtra("no")

                    if (newImagePaths == null || newImagePaths.size == 0) {

                        return
                    }

                    // removes the images that are no longer selected
                    var lastIndex = mPostViewModel.productImages.value?.size?.minus(1)
                    if (lastIndex != null) {
                        for (i in lastIndex downTo 0) {
                            if (!newImagePaths.contains(mPostViewModel.productImages.value?.get(i))) {
                                mPostViewModel.productSelectedImagePath.value = mPostViewModel.productImages.value?.get(i)
                                mPostViewModel.deleteSelectedPhoto()
                                mPostViewModel.imageUpdated.value = true
                                lastIndex--
                            }
                        }
                    }

                    // Entries starting with "http" are images that were already uploaded and are
                    // left alone. Any other entry is a content URI that is decoded and added.
                    val lim = newImagePaths.size
                    for (j in 0 until lim) {

                        // first we'll determine if this is a uri or http string
                        if (!newImagePaths[j].startsWith("http")) {

                            //if this is a uri
                            val newImageUri = Uri.parse(newImagePaths[j])

                            try {
                                //if the version is higher than api 28
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                                    val newBitmap: Bitmap?

                                    newBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireActivity().contentResolver, newImageUri))

                                    val compressImage: String

                                    mPostViewModel.shouldCompressImage(requireActivity())
                                    // When compression applies, the bitmap is written to a local
                                    // file and the view model receives that path, with an empty
                                    // path meaning the save failed. Otherwise the fragment's own
                                    // updateImage uploads the bitmap to Storage and adds the
                                    // download URL.
                                    if (mPostViewModel.shouldCompressImage(requireActivity())) {
                                        compressImage = saveImage(newBitmap, mFirebaseRemoteConfig)

                                        if (compressImage.isNotEmpty()) {
                                            mPostViewModel.updateImage(compressImage, requireActivity(), requireContext())
                                        } else {
                                            mPostViewModel.showSnackbar.value = true
                                            mPostViewModel.colorSnackbar.value  = Color.Red
                                            mPostViewModel.textSnackbar.value =
                                                getString(R.string.image_not_saved)
                                        }
                                    } else {
                                        updateImage(newBitmap)
                                    }
                                } else {
                                    // Below API 28, ImageDecoder is unavailable and the older
                                    // MediaStore decoder is used.
                                    @Suppress("DEPRECATION")
                                    val newBitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver,
                                        newImageUri)

                                    //compressing image
                                    val compressImage: String

                                    mPostViewModel.shouldCompressImage(requireActivity())
                                    if (mPostViewModel.shouldCompressImage(requireActivity())) {
                                        compressImage = saveImage(newBitmap, mFirebaseRemoteConfig)

                                        if (compressImage != null && compressImage.isNotEmpty()) {
                                            mPostViewModel.updateImage(compressImage, requireActivity(), requireContext())
                                        } else {
                                            mPostViewModel.showSnackbar.value = true
                                            mPostViewModel.colorSnackbar.value  = Color.Red
                                            mPostViewModel.textSnackbar.value =
                                                getString(R.string.image_not_saved)
                                        }
                                    } else {
                                        updateImage(newBitmap)
                                    }
                                }
                            } catch (e: Exception) {
                                // skips an image that cannot be read
                            }
                        }
                    }
                }
            }

            GALLERY -> {

                // A cancelled pick leaves the photos as they are, without a message.
                if (resultCode != Activity.RESULT_OK) return
                // A successful pick without a URI or content resolver is reported as an image that
                // could not be saved.
                if (data == null || data.data == null || requireActivity() == null ||
                    requireActivity().contentResolver == null) {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                    return
                }

                val contentURI = data.data
                try {
                    // ImageDecoder is used from API 28; older devices use the MediaStore decoder.
                    val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= 28) {
                        contentURI?.let { ImageDecoder.createSource(requireActivity().contentResolver, it) }?.let {
                            ImageDecoder.decodeBitmap(it)
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, contentURI)
                    }

                    //compressing image
                    val compressImage: String?
                    mPostViewModel.shouldCompressImage(requireActivity())
                    if (mPostViewModel.shouldCompressImage(requireActivity())) {
                        // A null bitmap gives a null path, and then no image is added and no
                        // message is shown.
                        compressImage = bitmap?.let { saveImage(it, mFirebaseRemoteConfig) }
                        if (compressImage != null) {
                            if (compressImage.isNotEmpty()) {
                                mPostViewModel.updateImage(compressImage, requireActivity(), requireContext())
                            } else {
                                mPostViewModel.showSnackbar.value = true
                                mPostViewModel.colorSnackbar.value  = Color.Red
                                mPostViewModel.textSnackbar.value =
                                    getString(R.string.image_not_saved)
                            }
                        }
                    } else {
                        // updateImage does nothing when given a null bitmap.
                        updateImage(bitmap)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value =
                        getString(R.string.image_not_saved)
                }
            }
            // Unlike the gallery branch, a cancelled location screen is reported with an error
            // snackbar.
            REQUEST_CODE_USER_LOCATION -> if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    val location = data.getParcelableExtra<LocationObject>("location_key")

                    // The location is accepted only with both coordinates; the view model keeps
                    // its previous location otherwise.
                    if (location?.latitude != null && location.longitude != null) {
                        mPostViewModel.setProductBingoDealLocation(location)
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
            } else {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.location_error)
            }
        }

        // Handles the result of the boost screen opened by postSuccess. A "feedback" extra of
        // "yes" goes to the feedback destination. Otherwise, a returned boost value goes back to
        // product detail, and a missing value leaves the user on this screen.
        if (requestCode == IS_BOOSTED && resultCode == Activity.RESULT_OK) {
            val appData = data?.getStringExtra("is_boosted_key")
            val isBoosted = data?.getStringExtra("feedback")
            if (isBoosted != null) {
                if (isBoosted == "yes") {
                    val bundle = Bundle()
                    bundle.putParcelable("product", mPostViewModel.getProduct(context))
                    bundle.putString("isBoostedProduct", appData)
                    Navigation.findNavController(requireView()).navigate(R.id.feedback_action, bundle)
                    return
                }
            }
            if (appData != null) {
                isBoostedProduct = appData
            } else {
                return
            }
            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel.getProduct(context))
            bundle.putString("isBoostedProduct", isBoostedProduct)
            Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, bundle)
        }
    }

    /**
     * Confirms with an accent-coloured snackbar. If the edited product was already flagged "yes"
     * as boosted, it returns straight to product detail; otherwise it opens the boost screen,
     * whose answer returns under IS_BOOSTED.
     */
    private fun postSuccess() {
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value  = Accent
        mPostViewModel.textSnackbar.value = getString(R.string.product_updated)
        if (("yes") == mPostViewModel.isProductBoosted) {
            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel.getProduct(context))
            bundle.putString("isBoostedProduct", mPostViewModel.isProductBoosted)
            Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, bundle)
        } else {
            val boostProductActivityIntent = BoostProductActivity.createIntent(
                requireView().context, mPostViewModel.getProduct(context)
            )
            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel.getProduct(context))
            startActivityForResult(boostProductActivityIntent, IS_BOOSTED)
        }
    }

    /**
     * Starts labelling for tags, then writes the bitmap to external storage scaled to a maximum
     * dimension. The default is 100, and a positive "max_image_size" from remote config replaces
     * it: 1024 gives 1024, while 0 or a negative value keeps 100. Callers treat an empty returned
     * path as a failed save.
     */
    fun saveImage(myBitmap: Bitmap, mFirebaseRemoteConfig: FirebaseRemoteConfig?): String {
        var maxDim = 100

        // Gets the correct tag
        identifyImage(myBitmap)
        if (mFirebaseRemoteConfig != null) {
            val dim: Long? = mFirebaseRemoteConfig.getLong("max_image_size")
            if (dim != null) {
                if (dim > 0) {
                    maxDim = dim.toInt()
                }
            }
        }
        val pictureFile: String = ImageUtil.saveImageToExternalStorage(requireActivity(), myBitmap, maxDim)

        return pictureFile
    }

    /**
     * Labels the image, encodes it as a JPEG at quality 100 and uploads it under "images/"
     * followed by the current time in milliseconds and a random UUID, so names do not collide.
     * Then it converts the finished upload into a download URL that is added to the view model's
     * image paths.
     */
    fun updateImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            identifyImage(bitmap)
        }
        val storageReference = FirebaseStorage.getInstance().reference
        if (bitmap != null) {
            val dialog = SpotsDialog.Builder()
                .setContext(activity)
                .setMessage(R.string.uploading)
                .setTheme(R.style.CustomAlertDialog)
                .build()
            dialog.show()
            val imageReferenceString: String =
                (Calendar.getInstance().timeInMillis
                    .toString() + UUID.randomUUID().toString())
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val data = baos.toByteArray()
            val imageReference = storageReference.child("images/$imageReferenceString")
            val uploadTask = imageReference.putStream(ByteArrayInputStream(data))
            val downloading = getString(R.string.uploading)
            uploadTask
                .addOnProgressListener(PostProgressListener { task: TaskSnapshot ->
                    val progress: Double = 100.0 * task.bytesTransferred / task.totalByteCount
                    dialog.setMessage(
                        String.format(
                            Locale.getDefault(),
                            downloading + " %1\$d%%",
                            progress.toInt()
                        )
                    )
                })
                .addOnFailureListener { e: Exception ->
                    dialog.dismiss()
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    // The exception message is appended directly after the resource text.
                    mPostViewModel.textSnackbar.value = getString(R.string.image_storage_failed) + e.message
                }
                .continueWithTask(StorageUploadContinuation(dialog, imageReference))
                .addOnCompleteListener { task ->
                    // adds the download url to the image paths
                    if (task.isSuccessful) {
                        val downloadUri = task.result
                        mPostViewModel.addImagePath(downloadUri.toString())
                        mPostViewModel.imageUpdated.value = true
                    }
                    // The dialog is dismissed whether or not the URL was obtained.
                    dialog.dismiss()
                }
        }
    }

    /**
     * Sends the bitmap to the cloud image labeler. On success it keeps two lists: the display
     * tags, translated to Arabic when the stored language is "ar", and the raw English label
     * texts. The display tags go to the view model, and the raw texts are used for category
     * prediction only while no category is set, so a category the user chose is never replaced. A
     * failure is only logged.
     */
    private fun identifyImage(bitmap: Bitmap) {
        val image =
            FirebaseVisionImage.fromBitmap(bitmap)
        val options =
            FirebaseVisionCloudDetectorOptions.Builder()
                .setModelType(2)
                .setMaxResults(15)
                .build()
        val detector =
            FirebaseVision.getInstance().cloudImageLabeler
        detector.processImage(image)
            .addOnSuccessListener { labels: List<FirebaseVisionImageLabel> ->
                val tags: ArrayList<String> = ArrayList(10)
                val categoryTags: ArrayList<String> = ArrayList(10)
                for (label in labels) {
                    categoryTags.add(label.text)
                    val text =
                        (if (PreferenceUtils.getLanguage(requireContext()) == "ar") TranslateUtil.translateEnglishToArabicText(
                            requireContext(),
                            label.text)
                        else
                            label.text)
                            as String
                    tags.add(text)
                    val text1 = label.text
                    val entityId = label.entityId
                    val confidence = label.confidence
                    Timber.i("Text: $text1 entityId: $entityId confidence: $confidence")
                }
                mPostViewModel.setProductTags(tags)

                // An empty label list skips prediction.
                if (categoryTags.size != 0 && mPostViewModel.productCategory.value == null) {
                    predictCategory(categoryTags)
                }
            }.addOnFailureListener { e ->
                Timber.i(e, "Image Recognition Failed: $e")
            }
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "PostOtherItemsPage")
    }

    override fun setAsCoverImage() {
        mPostViewModel.swapCoverImage()
    }

    override fun deletePhoto() {
        mPostViewModel.deleteSelectedPhoto()
        mPostViewModel.imageUpdated.value = true
    }

    /**
     * Releases the logging service created in onCreateView before the fragment is destroyed.
     */
    override fun onDestroy() {
        mLoggingService?.let {
            if (it != null) {
                mLoggingService!!.onDestroy()
            }
        }
        super.onDestroy()
    }

    // predict category based on image results
    private fun predictCategory(pTags: ArrayList<String>) {
        // Labels are lowercased with the default locale so they can be compared with the lowercase
        // keywords below.
        var tagsList = ArrayList<String>()

        pTags.forEach { string: String ->
            tagsList.add(string.lowercase(Locale.getDefault()))
        }


        val categoryTask: Task<DocumentSnapshot>

        // Branches are tested in order and the first match wins. For example, labels "Shoe" and
        // "Table" pick the footwear branch, because that branch is checked before the table
        // branch. Each branch fetches one fixed document from the "categories" collection, and
        // labels matching no branch leave the category unchanged.
        when {
            tagsList.contains("footwear") || tagsList.contains("aqua") || tagsList.contains("turquoise") || tagsList.contains("shoe") || tagsList.contains("shoes") || tagsList.contains("teal") || tagsList.contains("azure") || tagsList.contains("sport") || tagsList.contains("sportswear") || tagsList.contains("skate") || tagsList.contains("athletic") -> {
                categoryTask =
                    FirebaseFirestore.getInstance().collection("categories").document("JhnAzEzTae7RGy9higcn")
                        .get()
            }
            tagsList.contains("metalworking") || tagsList.contains("tool") || tagsList.contains("fork") || tagsList.contains("wood") -> {
                categoryTask =
                    FirebaseFirestore.getInstance().collection("categories").document("OyxkqOfCjld1pE7G0P31")
                        .get()
            }
            tagsList.contains("kitchen") || tagsList.contains("dishwasher") || tagsList.contains("room") || tagsList.contains("tv") || tagsList.contains("refrigerator") || tagsList.contains("cooler") || tagsList.contains("lamp") || tagsList.contains("microwave") || tagsList.contains("bed") || tagsList.contains("drawer") -> {
                categoryTask =
                    FirebaseFirestore.getInstance().collection("categories").document("QqnVfR34mNc3sdcM8Kp9")
                        .get()
            }
            tagsList.contains("laptop") || tagsList.contains("technology") || tagsList.contains("electronic") || tagsList.contains("netbook") || tagsList.contains("website") || tagsList.contains("computer") || tagsList.contains("brand") || tagsList.contains("gadget") -> {
                categoryTask = FirebaseFirestore.getInstance().collection("categories").document("RafITiYb154gATCYyqfP")
                    .get()
            }
            tagsList.contains("table") || tagsList.contains("furniture") || tagsList.contains("building") || tagsList.contains("home") || tagsList.contains("house") -> {
                categoryTask =
                    FirebaseFirestore.getInstance().collection("categories").document("eSpUBx3fwY82WwOCFEKd")
                        .get()
            }
            tagsList.contains("metal") || tagsList.contains("glass") || tagsList.contains("silver") || tagsList.contains("tableware") || tagsList.contains("serveware") -> {
                categoryTask =
                    FirebaseFirestore.getInstance().collection("categories").document("jKZtnytjsNl1Fq3c76nY")
                        .get()
            }
            tagsList.contains("jewellery") || tagsList.contains("fashion") || tagsList.contains("gold") || tagsList.contains("earrings") || tagsList.contains("brass") || tagsList.contains("gamestone") || tagsList.contains("clothes") || tagsList.contains("t-shirt") || tagsList.contains("pants") || tagsList.contains("jacket") -> {
                categoryTask =
                    FirebaseFirestore.getInstance().collection("categories").document("jpUpLYKDo7IQxy4rHR18")
                        .get()
            }
            tagsList.contains("pink") || tagsList.contains("pink") || tagsList.contains("child") || tagsList.contains(
                "cushion"
            ) || tagsList.contains("boy") || tagsList.contains("child") || tagsList.contains("toy") || tagsList.contains(
                "stuffed toy"
            ) || tagsList.contains("toys") || tagsList.contains("cushion") -> {
                categoryTask =
                    FirebaseFirestore.getInstance().collection("categories").document("o3f2X9flEB4ETLPQLdhK")
                        .get()
            }
            else -> return
        }
        // On success the fetched document becomes the category. If the fragment has lost its
        // context by then, the category is still set but its title is not updated.
        categoryTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val category = task.result.toObject(Category::class.java)
                mPostViewModel.setProductCategory(category)
                val ctx = context ?: return@addOnCompleteListener
                mPostViewModel.productCategoryTitle.value =
                    CategoryUtil.getCategoryById(ctx, mPostViewModel.productCategory.value!!.categoryId!!)
            }
        }
    }

    /**
     * Request codes for startActivityForResult; each value must stay distinct so that
     * onActivityResult can route results correctly.
     */
    companion object {
        const val TAG: String = "PostOtherItemsPage"

        // request code of the boost screen
        const val IS_BOOSTED: Int = 1000
        const val CAMERA = 2

        //Request code for user's current location sharing
        const val REQUEST_CODE_USER_LOCATION = 1080
        const val GALLERY = 3
    }
}

/**
 * Continuation between a Storage upload and its download URL: a failed upload closes the progress
 * dialog and rethrows its exception, failing the chained task. A successful upload hands on the
 * reference's download URL task.
 */
private class StorageUploadContinuation(private val dialog: AlertDialog, private val imageReference: StorageReference) : Continuation<TaskSnapshot, Task<Uri>> {
    override fun then(task: Task<TaskSnapshot>): Task<Uri> {
        if (!task.isSuccessful) {
            dialog.dismiss()
            task.exception?.let { throw it }
        }
        // Continue with the task to get the download URL
        return imageReference.downloadUrl
    }
}

/**
 * Adapts a Kotlin lambda to Firebase Storage's OnProgressListener interface, so upload progress
 * can be handled inline.
 */
private class PostProgressListener(private val listener: (TaskSnapshot) -> Unit) : OnProgressListener<TaskSnapshot> {
    override fun onProgress(taskSnapshot: TaskSnapshot) {
        listener(taskSnapshot)
    }
}
