/*
 * Runs the screen for posting or editing a used tablet listing. onCreateView loads tablet brands
 * from Firestore and seeds NewPostViewModel from an optional "product" argument, the user's
 * preferences and a default category. It then hands this fragment to a Compose view. Picker
 * choices come back through selected(), photo, location and boost results through
 * onActivityResult, and price text through onHandlePrice, and all of them write into the same view
 * model. postProduct validates that state, then addProduct or updateProduct sends the product as
 * JSON to the createOrUpdateUsedProduct callable function. After a successful save, postSuccess
 * either returns to product detail or opens BoostProductActivity, whose result picks the next
 * screen.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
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
import com.jaltelin.composeui.getAccent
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
 * Fragment whose list fields feed the brand and model pickers. brandsString and modelsString are
 * kept index-aligned with brands and models, so selected() can use one choice index for both.
 */
class PostTabletPage : Fragment() {
    /**
     * Constructed directly with the fragment, so each fragment instance starts with its own view
     * model; form values, error flags and snackbar state all live there.
     */
    var mPostViewModel: NewPostViewModel = NewPostViewModel()
    /**
     * Brand objects from tablets_models, filled when the query in onCreateView succeeds; the
     * callback replaces the list instead of appending to it.
     */
    private var brands = ArrayList<MobileBrand>()
    /**
     * Brand names in the same order as brands; an entry is added to both lists or to neither,
     * which keeps the indices aligned.
     */
    var brandsString = ArrayList<String>()
    /**
     * Models of the brand last picked in selected(); every brand choice replaces this with a new
     * list.
     */
    var models = ArrayList<MobileModel>()
    /**
     * Model names, aligned with models by index.
     */
    var modelsString = ArrayList<String>()
    /**
     * Boost flag last returned by BoostProductActivity; it starts as "no" and is only written in
     * onActivityResult just before navigating.
     */
    private var isBoostedProduct: String = "no"
    /**
     * Compiled in onCreateView. While it is still null, onHandlePrice treats every input as
     * invalid, because the null match result falls back to false.
     */
    private var mPricePattern: Pattern? = null
    /**
     * Resolved from the user's country in onCreateView and stamped on the product whenever a valid
     * price is entered.
     */
    internal var mCurrencyCode: String? = null
    /**
     * Passed to saveImageHome when a picked photo has to be compressed before it is stored.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Released in onDestroy when it is set.
     */
    private var mLoggingService: LoggingService? = null


    /**
     * Returns a ComposeView instead of an inflated layout. The Firestore loads started here finish
     * later, so the Compose content first renders with empty brand lists and no default category.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val compose = ComposeView(context)

        // Brands are read from the tablets_models collection, sorted by the brand field, so the
        // picker lists them alphabetically.
        val query = FirebaseFirestore.getInstance().collection("tablets_models")
            .orderBy("brand", Query.Direction.ASCENDING)
        // Runs only on success; a failed query leaves the lists empty without any message. Fresh
        // lists are assigned first, so a repeated load does not duplicate entries.
        query.get().addOnSuccessListener {
            brands = ArrayList()
            brandsString = ArrayList()

            for (doc in it.documents) {
                val brand = doc.toObject(MobileBrand::class.java)
                // Documents that do not map to MobileBrand or have no brand name are left out of
                // both lists, which keeps the two aligned.
                if (brand != null && brand.brand != null) {
                    brands.add(brand)
                    brandsString.add(brand.brand!!)
                }
            }
        }

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Options for the owed-money field, passed to PostTabletContent as a mutable list.
        val owedMoneyArray = compose.resources.getStringArray(R.array.vehicle_owed_money)
        val owedMoneyList = ArrayList(owedMoneyArray.toList())

        // A parcelled product in the arguments means an existing listing is being edited; without
        // one, the view model is cleared for a new listing.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val receivedProduct = requireArguments().getParcelable<Product>("product")
            receivedProduct?.let { mPostViewModel.setProduct(it) }
            // Getting the boosted product if this product has been boosted... will only return a non null value if it's been boosted
            val productBoosted = requireArguments().getString("isProductBoosted")
            // Expects the form "value,productId", and the value is kept only when the id matches
            // the received product; e.g. "yes,abc123" for the product with id abc123 sets
            // isProductBoosted to "yes". The string must contain a comma for index 1 to exist.
            if (productBoosted != null && productBoosted.split(",")[1] == receivedProduct?.id) {
                mPostViewModel.isProductBoosted = productBoosted.split(",")[0]
            }
        } else {
            mPostViewModel.clearProduct()
        }

        // Re-applies the stored condition together with its label. The condition is used as an
        // index into condition_array, so condition 2 takes the third entry; a null condition
        // passes null for both.
        val condition = mPostViewModel.productCondition.value
        mPostViewModel.setProductCondition(condition,
            condition?.let { compose.resources.getStringArray(R.array.condition_array)[it] })

        // Setup Initial Values for Slider
        if (mPostViewModel.productCondition.value != null) {
            val mCondition = mPostViewModel.productCondition.value
            // The null check just above is what makes the !! safe here.
            mPostViewModel.updateSlider(mCondition?.toInt()!!)
        }

        // The user's saved deal location is used only when none is set yet, so an edited product
        // keeps its own location.
        if (mPostViewModel.productBingoDealLocation.value == null) {
            val user = PreferenceUtils.getUser(requireContext())
            mPostViewModel.setProductBingoDealLocation(user?.bingoDealLocation)
        }

        // setting default category if a category was not selected
        if (mPostViewModel.productCategory.value == null) {
            // Fetches one fixed category document. onCategoryLoaded fills in the category and
            // clears the loading flag when the document arrives.
            FirebaseFirestore.getInstance()
                .collection("categories")
                .document("DLy5hU0ySDrhpEdgmCQB")
                .get().addOnCompleteListener { onCategoryLoaded(it) }
        } else {
            // A category is already present, for example from an edited product, so there is
            // nothing to wait for.
            mPostViewModel.showLoading.value = false
        }

        // Accepts digits, an optional single dot and more digits: "12", "12." and "12.50" match,
        // while ".5", "1,5" and "" do not.
        mPricePattern = Pattern.compile("^[0-9]+\\.?[0-9]*\$")

        // The saved country code goes through two getCurrencyCode lookups, and the final value is
        // kept in mCurrencyCode for onHandlePrice.
        val countryCode = PreferenceUtils.getUserCountryCode(requireContext())
        val userCountryCode = getCurrencyCode(countryCode)
        mCurrencyCode = getCurrencyCode(requireContext(), userCountryCode)


        // The content receives this fragment and the ComposeView, which gives it access to the
        // fragment's public and internal methods and to mPostViewModel.
        compose.setContent {
            JalteLinAppTheme {
                PostTabletContent(this, owedMoneyList, compose).invoke()
            }
        }

        return compose
    }

    /**
     * Runs every check before deciding, so all missing fields are flagged at once. Each failing
     * check overwrites the snackbar text, so when several fail, the last one (condition) is the
     * message shown. Brand and model only set their field error flags and show no snackbar.
     */
    fun postProduct() {
        // Clears the previous price error before checking again.
        mPostViewModel.isErrorPrice.value = false
        var allFilled = true

        if (mPostViewModel.productCoverImagePath.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.missing_image)
            allFilled = false
        }

        // A null price counts as 0.0, so an unset price fails the same way as zero or a negative
        // price.
        if ((mPostViewModel.productPrice.value ?: 0.0) <= 0) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_price)
            mPostViewModel.isErrorPrice.value = true
            allFilled = false
        }

        // Both coordinates are required; a location with a name but a null latitude or longitude
        // is rejected.
        if (mPostViewModel.productBingoDealLocation.value == null
            || mPostViewModel.productBingoDealLocation.value?.latitude == null
            || mPostViewModel.productBingoDealLocation.value?.longitude == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_location)
            allFilled = false
        }

        if (mPostViewModel.productCondition.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_condition)
            allFilled = false
        }

        if (mPostViewModel.productTabletBrand.value == null) {
            mPostViewModel.isErrorBrand.value = true
            allFilled = false
        }

        if (mPostViewModel.productTabletModel.value == null) {
            mPostViewModel.isErrorModel.value = true
            allFilled = false
        }

        if (allFilled) {
            // isNewProduct chooses the path: new listings go through addProduct, existing ones
            // through updateProduct.
            if (!mPostViewModel.isNewProduct) updateProduct() else addProduct()
        }
    }

    /**
     * Applies a picker choice. type is a dialog title, compared against localized string
     * resources, and choiceNum is the index in the list that dialog showed. A type that matches
     * none of the three titles is ignored.
     */
    fun selected(type: String, choiceNum: Int) {
        when (type) {
            getString(R.string.brand_title) -> {
                // Relies on brandsString and brands sharing indices, so the index must come from
                // the list as currently loaded.
                mPostViewModel.setProductTabletBrand(brandsString[choiceNum])
                mPostViewModel.setProductTabletBrandId(brands[choiceNum].brandId)
                mPostViewModel.isErrorBrand.value = false

                //reset model
                mPostViewModel.productTabletModel.value = null
                mPostViewModel.productTabletModelId.value = null
                // New lists are assigned instead of clearing the old ones, and the callback below
                // writes through the local references. If another brand is chosen before a slow
                // response arrives, that response fills lists the fields no longer point to.
                models = ArrayList()
                modelsString = ArrayList()
                val brandModels = models
                val brandModelsString = modelsString

                // Models live in a models subcollection under the brand's document and are sorted
                // by name. brandId must be non-null, or the !! throws.
                val query = FirebaseFirestore.getInstance().collection("tablets_models")
                    .document(brands[choiceNum].brandId!!).collection("models")
                    .orderBy("model", Query.Direction.ASCENDING)
                // Results arrive asynchronously, so the model picker has nothing to offer until
                // then; a failed query leaves both lists empty.
                query.get().addOnSuccessListener {
                    for (doc in it.documents) {
                        val model = doc.toObject(MobileModel::class.java)
                        // Each non-null model goes into both lists together, which preserves index
                        // alignment.
                        if (model != null) {
                            brandModels.add(model)
                            brandModelsString.add(model.model)
                        }
                    }
                }
            }
            getString(R.string.dialog_model_title) -> {
                // A model's default memory pre-fills the memory field only when it is non-empty;
                // otherwise any value already entered is kept.
                if (models[choiceNum].defaultMemory.isNotEmpty()) {
                    mPostViewModel.setProductTabletInternalMemory(models[choiceNum].defaultMemory)
                }
                mPostViewModel.setProductTabletModel(modelsString[choiceNum])
                mPostViewModel.setProductTabletModelId(models[choiceNum].modelId)
                mPostViewModel.isErrorModel.value = false
            }
            getString(R.string.has_cellular_capability) -> {
                // Index 0 stores true; every other index stores false.
                mPostViewModel.setProductHasCellularCapability(choiceNum == 0)
            }
        }
    }

    /**
     * Creates a new listing. It normalises optional fields, derives the title and tags, builds a
     * full Product with client and device details, and sends it as JSON. The reply is parsed back
     * into a Product to obtain the server id before postSuccess runs. On failure the dialog closes
     * and the error is only logged, so the form stays filled in.
     */
    private fun addProduct() {
        val mProgressDialog = SpotsDialog.Builder()
            .setContext(activity)
            .setMessage(R.string.adding)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        mProgressDialog.show()

        // The Play services version code is stored on the product; if the package lookup throws,
        // the exception is swallowed and "unknown" remains.
        var googlePlayServicesVersionCode = "unknown"
        try {
            val info = requireActivity().packageManager.getPackageInfo(
                "com.google.android.gms", 0)
            googlePlayServicesVersionCode = PackageInfoCompat.getLongVersionCode(info).toString()
        } catch (e: Exception) {}

        //checks if memory is empty and sets it to null
        val productTabletInternalMemory = mPostViewModel.productTabletInternalMemory.value
        // isBlank also catches whitespace-only input such as "  ", not only "".
        if (productTabletInternalMemory != null && productTabletInternalMemory.isBlank()) {
            mPostViewModel.setProductTabletInternalMemory(null)
        }

        //checks if screen size is empty and sets it to null
        val productTabletScreenSize = mPostViewModel.productTabletScreenSize.value
        if (productTabletScreenSize != null && productTabletScreenSize.isBlank()) {
            mPostViewModel.setProductTabletScreenSize(null)
        }

        // The title is always derived from brand and model through the field_with_space string,
        // and it is rebuilt on every save, so it follows any change to brand or model.
        mPostViewModel.setProductTitle(getString(R.string.field_with_space,
            mPostViewModel.productTabletBrand.value,
            mPostViewModel.productTabletModel.value))
        // Tags are set before the Product is built, so getTagsList in the constructor call returns
        // the current tags.
        mPostViewModel.setTabletTags(requireActivity())

        // Get a Date for the timestamp
        val createdDate = Calendar.getInstance().timeInMillis
        // Both timestamps come from the current clock, so a new listing starts with created and
        // refreshed times equal, apart from the gap between the two calls.
        val refreshDate = Calendar.getInstance().timeInMillis

        // Arguments are positional and must match Product's constructor order. The deal location
        // is passed whole and also spread into separate name, address and coordinate fields.
        val newProduct = Product(
            mPostViewModel.productTitle.value, mPostViewModel.productDescription.value,
            mPostViewModel.productPrice.value, mPostViewModel.productFormattedPrice.value,
            mPostViewModel.productCurrencyCode.value, 3.5,
            createdDate, refreshDate,
            PreferenceUtils.getUser(requireContext()), PreferenceUtils.getUserId(requireContext()),
            mPostViewModel.productBingoDealLocation.value, mPostViewModel.productCategory.value,
            mPostViewModel.productCategory.value?.categoryId,
            mPostViewModel.productCoverImagePath.value,
            mPostViewModel.productImageUrl2Path.value,
            mPostViewModel.productImageUrl3Path.value,
            mPostViewModel.productImageUrl4Path.value,
            mPostViewModel.productImageUrl5Path.value,
            true,
            mPostViewModel.productCondition.value, mPostViewModel.productConditionText.value,
            mPostViewModel.countryCode, mPostViewModel.getTagsList(),
            true, "android", "0.0.254",
            mPostViewModel.productBingoDealLocation.value?.name,
            mPostViewModel.productBingoDealLocation.value?.address,
            mPostViewModel.productBingoDealLocation.value?.city,
            mPostViewModel.productBingoDealLocation.value?.state,
            mPostViewModel.productBingoDealLocation.value?.country,
            mPostViewModel.productBingoDealLocation.value?.zip,
            mPostViewModel.productBingoDealLocation.value?.latitude,
            mPostViewModel.productBingoDealLocation.value?.longitude,
            Build.MANUFACTURER, Build.BRAND,
            Build.MODEL, Build.BOARD,
            googlePlayServicesVersionCode,
            mPostViewModel.productTabletBrand.value, mPostViewModel.productTabletBrandId.value,
            mPostViewModel.productTabletModel.value, mPostViewModel.productTabletModelId.value,
            mPostViewModel.productTabletInternalMemory.value,
            mPostViewModel.productHasCellularCapability.value,
            mPostViewModel.productTabletScreenSize.value)

        // The whole Product is serialised to a JSON string and passed as the callable's single
        // argument.
        val arrayProduct = Gson().toJson(newProduct)

        // continueWith runs when the call completes, whether it succeeded or failed, and without
        // an executor it runs on the main thread, so it can touch the dialog and the view model.
        // The lambda returns "" only because continueWith needs a result value.
        FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(arrayProduct)
            .continueWith {
                // Success also requires a non-null response payload; a successful call with no
                // data takes the failure branch and is only logged.
                if (it.isSuccessful && it.result != null && it.result!!.data != null) {
                    try {
                        // The reply text is parsed as a Product to pick up the server-assigned id.
                        // If the text is not valid JSON, the id stays unset but the post still
                        // counts as a success.
                        val newProduct = Gson().fromJson(it.result!!.data.toString(), Product::class.java)
                        mPostViewModel.productId.value = newProduct.id

                        try {
                            // Logging is best effort: any exception, including requireContext
                            // throwing on a detached fragment, is swallowed.
                            LoggingService(requireContext())
                                .logProductPostConversionEvent(mPostViewModel.getProduct(requireContext()))
                        } catch (e: Exception) {}
                    } catch (exception: JsonSyntaxException) {}
                    // The dialog is closed before postSuccess navigates away.
                    mProgressDialog.dismiss()
                    postSuccess()
                } else {
                    // Functions errors carry a code and details, which are logged first; every
                    // failure then gets the general warning.
                    val e = it.exception
                    if (e is FirebaseFunctionsException) {
                        val code = e.code
                        val details = e.details
                        Timber.w(e, "Error adding rating and review: %s %s", code, details)
                    }
                    mProgressDialog.dismiss()
                    Timber.w(it.exception, "Error adding document")
                }
                ""
            }
    }

    /**
     * Saves edits to an existing product. It applies the same normalisation, title and tags as
     * addProduct, but ProductRepository builds the object around the current productId. Only the
     * call's status is checked.
     */
    private fun updateProduct() {
        val mProgressDialog = SpotsDialog.Builder()
            .setContext(requireActivity())
            .setMessage(R.string.updating)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        mProgressDialog.show()

        //checks if memory is empty and sets it to null
        val productTabletInternalMemory = mPostViewModel.productTabletInternalMemory.value
        // isBlank also catches whitespace-only input, so such a value is stored as null.
        if (productTabletInternalMemory != null && productTabletInternalMemory.isBlank()) {
            mPostViewModel.setProductTabletInternalMemory(null)
        }

        //checks if screen size is empty and sets it to null
        val productTabletScreenSize = mPostViewModel.productTabletScreenSize.value
        if (productTabletScreenSize != null && productTabletScreenSize.isBlank()) {
            mPostViewModel.setProductTabletScreenSize(null)
        }

        mPostViewModel.setProductTitle(getString(R.string.field_with_space,
            mPostViewModel.productTabletBrand.value,
            mPostViewModel.productTabletModel.value))
        mPostViewModel.setTabletTags(requireActivity())

        // Update Product with details that might have been updated
        val updatedProduct = ProductRepository.updateProductWithImageAndTags(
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
            mPostViewModel.getTagsList(),
            mPostViewModel.productTabletBrand.value,
            mPostViewModel.productTabletBrandId.value,
            mPostViewModel.productTabletModel.value,
            mPostViewModel.productTabletModelId.value,
            mPostViewModel.productTabletInternalMemory.value,
            mPostViewModel.productHasCellularCapability.value,
            mPostViewModel.productTabletScreenSize.value)

        // Serialised the same way as a new product, so one callable function handles both create
        // and update.
        val arrayProduct = Gson().toJson(updatedProduct)

        FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(arrayProduct)
            .continueWith {
                // The response body is not read here; productId already holds the id.
                if (it.isSuccessful) {
                    mProgressDialog.dismiss()
                    postSuccess()
                } else {
                    val e = it.exception
                    if (e is FirebaseFunctionsException) {
                        val code = e.code
                        val details = e.details
                        Timber.w(e, "Error adding rating and review: %s %s", code, details)
                    }
                    mProgressDialog.dismiss()
                    Timber.w(it.exception, "Error adding document")
                }
                ""
            }
    }

    /**
     * Completion handler for the default-category fetch. A failed task, or a document that does
     * not map to Category, returns early and leaves showLoading unchanged. If the fragment has no
     * context by the time the document arrives, the category is set but the title and loading flag
     * are not.
     */
    private fun onCategoryLoaded(task: Task<DocumentSnapshot>) {
        if (!task.isSuccessful) return
        
        val category: Category? = task.result?.toObject(Category::class.java)
        category?.let {
            mPostViewModel.setProductCategory(category)
            val ctx = context ?: return
            // Reads the id back from the category just set; a category without a categoryId throws
            // on the !!.
            mPostViewModel.setProductCategoryTitle(CategoryUtil.getCategoryById(ctx,
                mPostViewModel.productCategory.value!!.categoryId!!))
            mPostViewModel.showLoading.value = false
        }

    }

    /**
     * Routes results by request code. Camera and gallery results change the photo set and a
     * location result sets the deal location. A boost result is checked separately after the when
     * and decides where to navigate.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A camera result carries the full list of images the user ended with. Current photos
            // missing from that list are deleted, and entries that are not http URLs are decoded
            // and added.
            CAMERA -> if (resultCode == Activity.RESULT_OK) {
                val updatedImages = data!!.getStringArrayListExtra("no")
                // A missing or empty list changes nothing, so all current photos are kept.
                if (updatedImages != null && updatedImages.size != 0) {
                    val productImages = mPostViewModel.productImages.value!!
                    if (productImages.isNotEmpty()) {
                        // Walks from the last index down, re-reading the live list each time. Each
                        // photo absent from the result is made the selected photo and deleted;
                        // e.g. photos A, B, C with a result of A, C delete only B.
                        for (i in productImages.indices.reversed()) {
                            if (!updatedImages.contains(mPostViewModel.productImages.value?.get(i))) {
                                mPostViewModel.setProductSelectedImagePath(mPostViewModel.productImages.value?.get(i))
                                mPostViewModel.deleteSelectedPhoto()
                                mPostViewModel.setImageUpdated(true)
                            }
                        }
                    }

                    for (i in updatedImages.indices) {
                        // Entries starting with http are skipped; only the other entries are
                        // parsed as URIs and decoded.
                        if (!updatedImages[i].startsWith("http")) {
                            val uri = Uri.parse(updatedImages[i])
                            try {
                                val bitmap: Bitmap
                                // Below API 28 the MediaStore bitmap helper decodes the image;
                                // from 28 on, ImageDecoder does.
                                bitmap = if (Build.VERSION.SDK_INT < 28) {
                                    MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                                } else {
                                    val source = ImageDecoder.createSource(requireActivity().contentResolver, uri)
                                    ImageDecoder.decodeBitmap(source)
                                }
                                mPostViewModel.shouldCompressImage(requireActivity())
                                // Decides whether the bitmap is stored directly through
                                // updateImageHome or is first written to a file by saveImageHome
                                // and then added by its path.
                                val compressImage = mPostViewModel.shouldCompressImage(requireActivity())

                                if (!compressImage) {
                                    mPostViewModel.updateImageHome(bitmap, requireActivity())
                                } else {
                                    val imagePath = mPostViewModel.saveImageHome(bitmap, mFirebaseRemoteConfig, requireActivity())
                                    // A null or empty path means the compressed file was not
                                    // written; the snackbar reports it and the loop continues with
                                    // the next image.
                                    if (imagePath != null && imagePath.isNotEmpty()) {
                                        mPostViewModel.updateImage(imagePath, requireActivity(), requireContext())
                                    } else {
                                        mPostViewModel.showSnackbar.value = true
                                        mPostViewModel.colorSnackbar.value = Color.Red
                                        mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                                    }
                                }


                            } catch (e: Exception) {
                                // A decode or save failure for one image is logged and reported,
                                // and the loop goes on with the remaining images.
                                Timber.w(e)
                                mPostViewModel.showSnackbar.value = true
                                mPostViewModel.colorSnackbar.value = Color.Red
                                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                            }
                        }
                    }
                }
            }
            // A cancelled pick leaves the photos as they are, without a message. A result without
            // data ends in the image_not_saved snackbar below.
            GALLERY -> if (resultCode == Activity.RESULT_OK) {
                // Becomes true only once the picked image has been stored by either route.
                // Otherwise the check after the try shows the snackbar, which also covers an
                // IOException.
                var imageSaved = false
                if (data != null && data.data != null && activity != null && requireActivity().contentResolver != null) {
                    val contentURI = data.data ?: return
                    try {
                        val bitmap: Bitmap?
                        bitmap = if (Build.VERSION.SDK_INT < 28) {
                            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, contentURI)
                        } else {
                            val source = ImageDecoder.createSource(requireActivity().contentResolver, contentURI)
                            ImageDecoder.decodeBitmap(source)
                        }

                        mPostViewModel.shouldCompressImage(requireActivity())
                        val compressImage = mPostViewModel.shouldCompressImage(requireActivity())

                        if (!compressImage) {
                            mPostViewModel.updateImageHome(bitmap, requireActivity())
                            imageSaved = true
                        } else {
                            // A null bitmap gives a null path and takes the failure branch.
                            val imagePath = bitmap?.let {
                                mPostViewModel.saveImageHome(it, mFirebaseRemoteConfig, requireActivity())
                            }
                            if (imagePath != null && imagePath.isNotEmpty()) {
                                mPostViewModel.updateImage(imagePath, requireActivity(), requireContext())
                                imageSaved = true
                            } else {
                                // The compressed image could not be stored
                                mPostViewModel.showSnackbar.value = true
                                mPostViewModel.colorSnackbar.value = Color.Red
                                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                                // Returns early because this branch has already set the failure
                                // snackbar, which the check below would otherwise set again.
                                return
                            }
                        }
                    } catch (e: IOException) {
                        // Only IOException is caught; any other exception leaves onActivityResult.
                        e.printStackTrace()
                    }
                }

                if (!imageSaved) {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                }
            }
            // A location result needs RESULT_OK and data. A cancelled picker, or one that returns
            // no data, also shows location_error.
            REQUEST_CODE_USER_LOCATION -> if (resultCode == Activity.RESULT_OK && data != null) {
                val selectedLocation = data.getParcelableExtra<LocationObject>("location_key")
                // The location is accepted only with both coordinates, the same rule postProduct
                // enforces.
                if (selectedLocation != null && selectedLocation.latitude != null && selectedLocation.longitude != null) {
                    mPostViewModel.setProductBingoDealLocation(selectedLocation)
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
        // Checked after the when because IS_BOOSTED has no branch there. Feedback "yes" opens the
        // feedback screen. Any other feedback, or none, returns to product detail, but only when
        // is_boosted_key is present.
        if (requestCode == IS_BOOSTED && resultCode == Activity.RESULT_OK) {
            val isBoostedProductValue = data?.getStringExtra("is_boosted_key")
            //Get feedback data
            val feedBackValue: String? = data?.getStringExtra("feedback")
            if (feedBackValue != null) {
                if (feedBackValue == "yes") {
                    val bundle = Bundle()
                    bundle.putParcelable("product", mPostViewModel.getProduct(context))
                    bundle.putString("isBoostedProduct", isBoostedProductValue)
                    Navigation.findNavController(requireView()).navigate(R.id.feedback_action, bundle)
                } else if (isBoostedProductValue != null) {
                    isBoostedProduct = isBoostedProductValue
                    val bundle = Bundle()
                    bundle.putParcelable("product", mPostViewModel.getProduct(context))
                    bundle.putString("isBoostedProduct", isBoostedProduct)
                    Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, bundle)
                }
            } else if (isBoostedProductValue != null) {
                isBoostedProduct = isBoostedProductValue
                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel.getProduct(context))
                bundle.putString("isBoostedProduct", isBoostedProduct)
                Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, bundle)
            }
        }
    }

    /**
     * Shows the product_updated snackbar in the accent colour after both add and update. It then
     * returns to product detail for an already boosted product, or launches BoostProductActivity
     * for a result handled under IS_BOOSTED. It runs from a Task callback, and requireView needs
     * the fragment to still have its view.
     */
    private fun postSuccess() {
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value = getAccent()
        mPostViewModel.textSnackbar.value = getString(R.string.product_updated)
        // Only the exact string "yes" counts; in this fragment it is set from the isProductBoosted
        // argument in onCreateView.
        if (mPostViewModel.isProductBoosted == "yes") {
            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel.getProduct(context))
            bundle.putString("isBoostedProduct", mPostViewModel.isProductBoosted)
            Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, bundle)
        } else {
            val product = mPostViewModel.getProduct(context)
            val boostProductIntent = BoostProductActivity.createIntent(requireView().context, product)
            val bundle = Bundle()
            bundle.putParcelable("product", product)
            startActivityForResult(boostProductIntent, IS_BOOSTED)
        }
    }

    internal fun setAsCoverImage() {
        mPostViewModel.swapCoverImage()
    }

    /**
     * Opens the camera screen with the current images and the number of free slots out of 5, so 2
     * photos leave 3. The result comes back under CAMERA.
     */
    fun takePhotoFromCamera() {
        val intent = CameraActivity.createIntent(requireContext(), "post",
            mPostViewModel.productImages.value!!.toMutableList(), 5 - mPostViewModel.currentNumOfPhotos())
        startActivityForResult(intent, CAMERA)
    }

    internal fun choosePhotoFromGallery() {
        // Uses the system picker over external images; the chosen image comes back under GALLERY.
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * Takes the raw price text and first resets the price error to null. A match stores the parsed
     * value, the text as typed and the currency code. A non-match only sets the error and leaves
     * the last valid price in place. E.g. "12.50" stores 12.5 with formatted text "12.50", while
     * "12,50" only flags the error.
     */
    internal fun onHandlePrice(price: String) {
        mPostViewModel.isErrorPrice.value = null
        val matches = mPricePattern?.matcher(price)?.matches()
        if (matches ?: false) {
            mPostViewModel.setProductPrice(price.toDouble())
            mPostViewModel.productFormattedPrice.value = price
            mPostViewModel.setProductCurrencyCode(mCurrencyCode)
        } else {
            mPostViewModel.isErrorPrice.value = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen under the class's simple name each time it returns to the
        // foreground.
        LoggingService.logCurrentScreen(requireActivity(), TAG)
    }

    override fun onDestroy() {
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    /**
     * Request codes for startActivityForResult. They must differ from each other so
     * onActivityResult can route each result.
     */
    companion object {
        @JvmField
        val TAG: String = PostTabletPage::class.java.simpleName
        const val CAMERA = 2
        const val GALLERY = 3
        const val IS_BOOSTED = 1000
        const val REQUEST_CODE_USER_LOCATION = 1080
    }
}
