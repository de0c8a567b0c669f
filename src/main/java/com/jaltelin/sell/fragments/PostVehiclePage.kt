/*
 * Collects the details of a used vehicle listing in a Compose form, checks them, and sends them to
 * the "createOrUpdateUsedProduct" cloud function to create a new listing or update an existing
 * one. On creation the fragment loads picker lists from string resources and Firestore, copies any
 * passed-in product into the shared NewPostViewModel, and fills in a default condition, deal
 * location and mileage unit. The Compose content and the callbacks below (selected, onHandlePrice,
 * onHandleMileage, the photo actions) all read and write that one view model. Photos come back
 * through onActivityResult and are uploaded to Firebase Storage. Their download URLs are added to
 * the view model. postProduct validates the fields, then calls addProduct or updateProduct, and on
 * success postSuccess offers a boost screen or returns to the product detail.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.VehicleMake
import com.jaltelin.common.model.VehicleModel
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.composeui.Header
import com.jaltelin.composeui.MyAppTheme
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.white
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.viewmodels.NewPostViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.ImageUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import timber.log.Timber

class PostVehiclePage : Fragment() {
    /**
     * Currency code resolved in onCreateView from the user's country; onHandlePrice copies it into
     * the view model with every accepted price.
     */
    var mCurrencyCode: String? = null
    /**
     * Set in onCreateView; saveImage reads "max_image_size" from it with !!, so saveImage must not
     * run before onCreateView.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var mLoggingService: LoggingService? = null
    /**
     * Compiled in onCreateView; while it is null, onHandlePrice treats every entry as invalid.
     */
    private var mPricePattern: Pattern? = null
    /**
     * The single store of form state, shared by the Compose UI and every handler in this fragment.
     */
    var mPostViewModel = NewPostViewModel()

    /**
     * Parallel to makeModelsString: index i of both lists refers to the same make, and selected()
     * relies on that when it turns a dialog choice into a make and makeId.
     */
    var makeModels = ArrayList<VehicleMake>()
    var makeModelsString = ArrayList<String>()

    /**
     * Parallel to modelsString for the currently chosen make. selected() replaces both lists each
     * time a new make is picked.
     */
    var models = ArrayList<VehicleModel>()
    var modelsString = ArrayList<String>()
    /**
     * Holds the boost status returned by the boost screen and is forwarded on navigation back to
     * the product detail.
     */
    private var isBoostedProduct = "no"
    /**
     * Candidate years for the year picker; selected() converts the chosen entry with toInt().
     */
    var years = ProductRepository.getYears()
    var transmissions = ArrayList<String>()
    var colors = ArrayList<String>()
    var vehicleMileageUnit = ArrayList<String>()
    var fuelTypes = ArrayList<String>()
    var ownersNum = ArrayList<String>()
    var titleStatus = ArrayList<String>()
    var drivetrain = ArrayList<String>()
    var bodyStyles = ArrayList<String>()
    var owedMoney = ArrayList<String>()

    /**
     * Builds the ComposeView and prepares the view model before any UI is drawn. It loads the
     * picker arrays, decides between editing a passed-in product and starting a blank one, sets
     * defaults, starts the Firestore lookups and sets the screen content.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val composeView = ComposeView(context)

        // Each picker list is copied from a string-array resource so that selected() can index it
        // by the position the dialog reports.
        transmissions = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_transmissions)))
        colors = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_colors)))
        vehicleMileageUnit = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_mileage_unit)))
        fuelTypes = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_fuel_type)))
        ownersNum = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_number_of_owners)))
        titleStatus = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_title_status)))
        drivetrain = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_drivetrain)))
        owedMoney = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_owed_money)))
        bodyStyles = ArrayList(listOf(*composeView.resources.getStringArray(R.array.vehicle_body_styles)))

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A "product" argument means an existing listing is being edited; without it the view
        // model is cleared for a new post.
        if(arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product: Product? = requireArguments().getParcelable("product")
            product?.let { mPostViewModel.setProduct(it) }

            // "isProductBoosted" holds two comma-separated parts, a status first and a product id
            // second. The status is applied only when the id matches the product being edited,
            // e.g. "yes,abc" with product id "abc" sets isProductBoosted to "yes".
            val bp: String? = requireArguments().getString("isProductBoosted")
            if(bp != null && bp.split(",")[1] == product?.id) {
                mPostViewModel.isProductBoosted = bp.split(",")[0]
            }
        } else {
            mPostViewModel.clearProduct()
        }
        // New listings start with condition index 2, which the next call turns into the text at
        // index 2 of vehicle_condition_array.
        if(mPostViewModel.isNewProduct) {
            mPostViewModel.productCondition.value = 2
        }
        // Passes both the condition index and its display text. When no condition is set, both
        // arguments are null.
        mPostViewModel.setProductCondition(mPostViewModel.productCondition.value, mPostViewModel.productCondition.value?.let {
            composeView.resources.getStringArray(R.array.vehicle_condition_array)[it]
        })

        if(mPostViewModel.productCondition.value != null) {
            mPostViewModel.updateSlider(mPostViewModel.productCondition.value!!)
        }
        // The deal location defaults to the saved user's location only when none is already set,
        // so an edited product keeps its own location.
        if(mPostViewModel.productBingoDealLocation.value == null) {
            mPostViewModel.setProductBingoDealLocation(PreferenceUtils.getUser(requireContext())?.bingoDealLocation)
        }
        // Starts the asynchronous make lookup that fills makeModels and makeModelsString.
        initArrays()
        // Without a category, the category comes from a fixed Firestore document. The loading
        // indicator is cleared only after that document is read and mapped to a Category, so a
        // failed or empty read leaves the spinner showing.
        if(mPostViewModel.productCategory.value == null) {
            FirebaseFirestore.getInstance().collection("categories")
                .document("pGW6FJQjHJU7BaeDy0i3")
                .get()
                .addOnCompleteListener {
                    if(it.isSuccessful) {
                        val result: DocumentSnapshot = it.result
                        val category: Category? = result.toObject(Category::class.java)
                        if(category != null) {
                            mPostViewModel.setProductCategory(category)
                            // If the fragment has been detached by the time the read completes,
                            // the category is kept but the title and loading flag are not updated.
                            val ctx = context ?: return@addOnCompleteListener
                            mPostViewModel.productCategoryTitle.value = CategoryUtil.getCategoryById(ctx, mPostViewModel.productCategory.value!!.categoryId!!)
                            mPostViewModel.showLoading.value = false
                        }
                    }
                }
        } else {
            mPostViewModel.showLoading.value = false
        }
        // Accepts digits with at most one dot and at least one leading digit, e.g. "1500" and
        // "12.50" match while ".5", "1,500" and "-3" do not.
        mPricePattern = Pattern.compile("^[0-9]+\\.?[0-9]*\$")
        // Two steps: first map the user's country code to a currency code, then resolve it again
        // with the context.
        mCurrencyCode = getCurrencyCode(
            requireContext(),
            getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext()))
        )
        // The two entries of vehicle_mileage_unit are chosen by country: index 1 for a user whose
        // countryCode is "US", index 0 for everyone else.
        val mileageUnit = if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") {
            vehicleMileageUnit[1]
        } else {
            vehicleMileageUnit[0]
        }
        // The default unit is applied to every new post and to edited posts that have no unit yet,
        // so an edited product keeps its stored unit.
        if (mPostViewModel.isNewProduct || mPostViewModel.productVehicleMileageUnit.value == null) {
            mPostViewModel.setProductVehicleMileageUnit(mileageUnit)
        }
        composeView.setContent {
            MyAppTheme {
                Surface(
                    modifier = Modifier,
                    color = MaterialTheme.colorScheme.background
                ) {
                    val darkTheme = isSystemInDarkTheme()
                    // Read on every recomposition; the inline deal banner is shown only when a
                    // saved location exists.
                    val dealSelection = PreferenceUtils.getLocation(requireContext())
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(if (darkTheme) Color.Black else Color.White)
                            .padding(4.dp)
                    ) {
                        Header(
                            title = getString(R.string.title),
                            navController = findNavController(), elevation = 2.dp, titleSize = 22.dp
                        )
                        if (dealSelection != null) {
                            DisplayInlineDealBannerPost(dealSelection = dealSelection, alteredPadding = 4.dp, mPostViewModel = mPostViewModel)
                        }
                        // The spinner follows showLoading, which only the category lookup above
                        // clears.
                        if (mPostViewModel.showLoading.observeAsState().value == true) {
                            CircularProgressIndicator(modifier = Modifier.fillMaxWidth(), trackColor = accent)
                        }
                        // The snackbar's colour and text are plain reads of the view model; only
                        // showSnackbar is observed, so whichever text and colour are set when it
                        // turns true are shown.
                        if (mPostViewModel.showSnackbar.observeAsState().value == true) {
                            Snackbar(
                                modifier = Modifier
                                    .padding(12.dp),
                                contentColor = white,
                                containerColor = mPostViewModel.colorSnackbar.value ?: Color.Red
                            ) {
                                Text(
                                    text = mPostViewModel.textSnackbar.value ?: "",
                                    modifier = Modifier.padding(8.dp)
                                )
                            }
                            // hide the snackbar after a short delay
                            LaunchedEffect("myUniqueKey") {
                                // The constant key means the effect starts once each time the
                                // snackbar enters composition. After three seconds it hides the
                                // snackbar and also clears the price error highlight.
                                delay(3000)
                                mPostViewModel.showSnackbar.value = false
                                mPostViewModel.isErrorPrice.value = false
                            }
                        }
                        // Receives this fragment so the form can call back into postProduct,
                        // selected, the photo actions and the input handlers.
                        VehicleDetailsContent(mPostViewModel = mPostViewModel, post = this@PostVehiclePage)
                    }
                }
            }
        }
        return composeView
    }

    /**
     * Creates a new listing. It builds the title, metadata and tags from the vehicle fields, packs
     * everything into a Product, sends it as JSON to the cloud function, and stores the returned
     * id before calling postSuccess. postProduct must have validated the fields first, because the
     * required ones are read with !!.
     */
    private fun addProduct() {
        val pd: AlertDialog =
            SpotsDialog.Builder().setContext(activity).setMessage(R.string.adding).setTheme(R.style.CustomAlertDialog)
                .build()
        pd.show()
        // Records the installed Google Play services version code with the listing; any lookup
        // failure leaves "unknown".
        var googlePlayVersion = "unknown"
        try{
            googlePlayVersion = PackageInfoCompat.getLongVersionCode(
                requireActivity().packageManager.getPackageInfo("com.google.android.gms", 0)
            ).toString()
        } catch (e: Exception) {
            // version stays "unknown"
        }

        // field_with_space combines two values per call; nested twice it builds the title from
        // make and model, then year.
        mPostViewModel.setProductTitle(requireActivity().getString(
            R.string.field_with_space, requireActivity().getString(
                R.string.field_with_space, mPostViewModel.productVehicleMake
                    .value, mPostViewModel.productVehicleModel.value
            ), mPostViewModel.productVehicleYear.value.toString()
        ))

        // Nine nested field_with_space calls combine ten fields in this order: make, model, year,
        // body, exterior colour, drivetrain, transmission, interior colour, fuel type and title
        // status.
        mPostViewModel.setProductVehicleVehicleMetaData(requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, mPostViewModel.productVehicleMake
            .value, mPostViewModel.productVehicleModel
            .value), mPostViewModel.productVehicleYear
            .value.toString()), mPostViewModel.productVehicleBody
            .value), mPostViewModel.productVehicleExteriorColor
            .value), mPostViewModel.productVehicleDrivetrain
            .value), mPostViewModel.productVehicleTransmission
            .value), mPostViewModel.productVehicleInteriorColor
            .value), mPostViewModel.productVehicleFuelType
            .value),
            mPostViewModel.productVehicleTitleStatus
                .value))

        // The first five tags use !! because postProduct blocks posting when year, make, model,
        // body or exterior colour is missing. Optional fields are added only when set.
        val tags: ArrayList<String> = ArrayList()
        tags.add(mPostViewModel.productVehicleMake.value!!)
        tags.add(mPostViewModel.productVehicleModel.value!!)
        // toInt() keeps the year tag whole, e.g. 2015 rather than 2015.0 if the stored value is
        // fractional.
        tags.add((mPostViewModel.productVehicleYear.value!!).toInt().toString())
        tags.add(mPostViewModel.productVehicleBody.value!!)
        tags.add(mPostViewModel.productVehicleExteriorColor.value!!)
        if (mPostViewModel.productVehicleDrivetrain.value != null) {
            tags.add(mPostViewModel.productVehicleDrivetrain.value!!)
        }
        if (mPostViewModel.productVehicleTransmission.value != null) {
            tags.add(mPostViewModel.productVehicleTransmission.value!!)
        }
        if (mPostViewModel.productVehicleInteriorColor.value != null) {
            tags.add(mPostViewModel.productVehicleInteriorColor.value!!)
        }
        // When the fuel type is the localised "other" entry, the user's free text is tagged
        // instead. When that text is missing, no fuel tag is added.
        if (mPostViewModel.productVehicleFuelType.value != null) {
            if (mPostViewModel.productVehicleFuelType.value != requireActivity().getString(R.string.other)) {
                tags.add(mPostViewModel.productVehicleFuelType.value!!)
            } else if (mPostViewModel.productVehicleFuelTypeOtherText.value != null) {
                tags.add(mPostViewModel.productVehicleFuelTypeOtherText.value!!)
            }
        }
        if (mPostViewModel.productVehicleTitleStatus.value != null) {
            tags.add(mPostViewModel.productVehicleTitleStatus.value!!)
        }
        mPostViewModel.setProductTags(tags)


        // The Product constructor is positional, so argument order here must match its parameter
        // list exactly. The timestamp is taken twice, once for each of the two time fields.
        val product = Product(
            mPostViewModel.productTitle.value, mPostViewModel.productDescription.value,
            mPostViewModel.productPrice.value, mPostViewModel.productFormattedPrice.value,
            mPostViewModel.productCurrencyCode.value, 3.5,
            Calendar.getInstance().timeInMillis, Calendar.getInstance().timeInMillis,
            PreferenceUtils.getUser(requireContext()), PreferenceUtils.getUserId(requireContext()),
            mPostViewModel.productBingoDealLocation.value, mPostViewModel.productCategory.value,
            mPostViewModel.productCategory.value?.categoryId,  mPostViewModel.productCoverImagePath.value, mPostViewModel.productImageUrl2Path
                .value, mPostViewModel.productImageUrl3Path
                .value, mPostViewModel.productImageUrl4Path
                .value, mPostViewModel.productImageUrl5Path
                .value, true, mPostViewModel.productCondition
                .value, mPostViewModel.productConditionText
                .value, mPostViewModel.countryCode, mPostViewModel.getTagsList(), true, "android",
            "0.0.254", mPostViewModel.productBingoDealLocation.value?.name,
            mPostViewModel.productBingoDealLocation.value?.address, mPostViewModel.productBingoDealLocation.value?.city,
            mPostViewModel.productBingoDealLocation.value?.state, mPostViewModel.productBingoDealLocation
                .value?.country, mPostViewModel.productBingoDealLocation
                .value?.zip, mPostViewModel.productBingoDealLocation
                .value?.latitude, mPostViewModel.productBingoDealLocation
                .value?.longitude, Build.MANUFACTURER, Build.BRAND,
            Build.MODEL, Build.BOARD, googlePlayVersion,
            mPostViewModel.productVehicleYear
                .value, mPostViewModel.productVehicleMake
                .value, mPostViewModel.productVehicleMakeId
                .value, mPostViewModel.productVehicleModel
                .value, mPostViewModel.productVehicleModelId
                .value, mPostViewModel.productVehicleTransmission
                .value, mPostViewModel.productVehicleBody
                .value, mPostViewModel.productVehicleFuelType
                .value, mPostViewModel.productVehicleExteriorColor
                .value, mPostViewModel.productVehicleMileageUnit
                .value, mPostViewModel.productVehicleDrivetrain
                .value, mPostViewModel.productVehicleInteriorColor
                .value, mPostViewModel.productVehicleTitleStatus
                .value, mPostViewModel.productVehicleNumberOfOwners
                .value, mPostViewModel.productVehicleMileage
                .value, mPostViewModel.productVehicleMoneyOwed
                .value, mPostViewModel.productVehicleVehicleMetaData
                .value, mPostViewModel.productVehicleFuelTypeOtherText
                .value, mPostViewModel.productVehicleVin
                .value
        )
        val productJson = Gson().toJson(product)
        val addNewProductFun = FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
        // On success the response data is parsed as a Product only to take its id. A parse error
        // is ignored, and the dialog is still dismissed and postSuccess still runs.
        addNewProductFun.call(productJson)
            .continueWith { task: Task<HttpsCallableResult?> ->
                val result = ""
                if (task.isSuccessful && task.result != null && task.result?.getData() != null) {
                    try {
                        val product = Gson().fromJson(
                            task.result?.getData().toString(),
                            Product::class.java
                        )
                        // Stores the server-assigned id so that postSuccess and later edits refer
                        // to the created listing.
                        mPostViewModel.productId.value = product.id
                        try {
                            // Conversion logging runs in its own try so that a logging failure
                            // cannot stop the success path.
                            LoggingService(requireContext()).logProductPostConversionEvent(mPostViewModel.getProduct(requireContext()  ))
                        } catch (ignored: Exception) {
                        }
                    } catch (ignored: JsonSyntaxException) {
                    }
                    pd.dismiss()
                    postSuccess()
                } else {
                    // On failure the dialog is closed and the error is only logged; the user sees
                    // no snackbar from this path.
                    val e = task.exception
                    if (e != null) {
                        if (e is FirebaseFunctionsException) {
                            Timber.w(
                                e,
                                "%s: Error adding rating and review: %s %s",
                                TAG,
                                e.code,
                                e.details
                            )
                        }
                    }
                    pd.dismiss()
                    Timber.w(e, "%s: Error adding document", TAG)
                }
                // The continuation's value is the empty string and nothing reads it.
                result
            }
    }

    /**
     * Validates the form before saving. Every check runs, so all missing fields get their error
     * flags in one pass. The snackbar text is overwritten by each failing check, so the last
     * failure among image, price, location and condition is the one shown. For example, a missing
     * image with a zero price shows invalid_price.
     */
    fun postProduct() {
        var isReady = true
        if(mPostViewModel.productCoverImagePath.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.missing_image)
            isReady = false
        }
        // A price that was never entered counts as 0.0 and so fails the positive-price check.
        val price =
            if (mPostViewModel.productPrice.value == null) {
                0.0
            } else {
                mPostViewModel.productPrice.value!!
            }
        if(price <= 0) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_price)
            mPostViewModel.isErrorPrice.value = true
            isReady = false
        }
        // A location needs both latitude and longitude; a location object missing either is
        // rejected like a missing one.
        if(mPostViewModel.productBingoDealLocation.value == null
            || mPostViewModel.productBingoDealLocation.value!!.longitude == null
            || mPostViewModel.productBingoDealLocation.value!!.latitude == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_location)
            isReady = false
        }
        if(mPostViewModel.productCondition.value == null) {
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_condition)
            isReady = false
        }

        // The vehicle checks only raise field error flags and set no snackbar text.
        if (mPostViewModel.productVehicleYear.value == null) {
            mPostViewModel.isErrorVehicleYear.value = true
            isReady = false
        }
        if (mPostViewModel.productVehicleMake.value == null) {
            mPostViewModel.isErrorBrand.value = true
            isReady = false
        }
        if (mPostViewModel.productVehicleModel.value == null) {
            mPostViewModel.isErrorModel.value = true
            isReady = false
        }
        if (mPostViewModel.productVehicleBody.value == null) {
            mPostViewModel.isErrorVehicleBody.value = true
            isReady = false
        }
        if (mPostViewModel.productVehicleExteriorColor.value == null) {
            mPostViewModel.isErrorVehicleExteriorColor.value = true
            isReady = false
        }
        if (mPostViewModel.productVehicleMileage.value == null) {
            mPostViewModel.isErrorMileage.value = true
            isReady = false
        }

        // isNewProduct picks the path: new listings go to addProduct, edited ones to
        // updateProduct, and both reach the same cloud function.
        if(isReady) {
            if(!mPostViewModel.isNewProduct) {
                updateProduct()
            } else {
                addProduct()
            }
        }
    }

    /**
     * Uploads a compressed image file from a local path to Storage under "images/" with the user
     * id as custom metadata. It then fetches the download URL and adds it to the view model's
     * image list. A null path does nothing.
     */
    private fun updateImage(imageFile: String?) {
        val storageRef = FirebaseStorage.getInstance().reference
        if (imageFile != null) {
            val fileUri = Uri.fromFile(File(imageFile))
            val pd: AlertDialog = SpotsDialog.Builder().setContext(activity).setMessage(R.string.uploading)
                .setTheme(R.style.CustomAlertDialog).build()
            pd.show()
            // The name is the current time in milliseconds followed by a random UUID, which keeps
            // names from colliding between uploads.
            val imageName =
                "" + Calendar.getInstance().timeInMillis + UUID.randomUUID()
            val imageRef = storageRef.child("images/$imageName")
            val metadata: StorageMetadata = StorageMetadata.Builder()
                .setCustomMetadata("uid", PreferenceUtils.getUserId(requireContext())).build()
            val uploadTask = imageRef.putFile(fileUri, metadata)
            val uploading = requireActivity().resources.getString(R.string.uploading)
            // The progress percentage is bytesTransferred over totalByteCount, e.g. 512 of 2048
            // bytes shows "25%" after the uploading text.
            uploadTask.addOnProgressListener { taskSnapshot ->
                val progress = 100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
                pd.setMessage("$uploading ${progress.toInt()}%")
            }
                .addOnFailureListener { e ->
                    pd.dismiss()
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(
                        R.string.image_storage_failed
                    ) + e.message
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        pd.dismiss()
                        throw task.exception!!
                    }
                    imageRef.downloadUrl
                }.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val uri = task.result
                        mPostViewModel.addImagePath(uri.toString())
                        mPostViewModel.imageUpdated.value = true
                    }
                    pd.dismiss()
                }
        }
    }

    /**
     * Sends the bitmap to the cloud image labeler and writes each label with its confidence to the
     * debug log. Nothing in this fragment reads the labels.
     */
    private fun identifyImage(bitmap: Bitmap) {
        val image: FirebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap)
        val labeler = FirebaseVision.getInstance()
            .cloudImageLabeler
        val result = labeler.processImage(image)
        result.addOnSuccessListener { labels ->
            for (label in labels) {
                Timber.d("%s: %f", label.text, label.confidence)
            }
        }
            .addOnFailureListener { e ->
                Timber.i(e, "Image Recognition Failed: $e")
            }
    }

    /**
     * Uploads a bitmap without writing a file: it labels it, encodes it as JPEG at quality 100
     * into memory, and uploads the bytes. Unlike the file overload, it sets no uid metadata. The
     * bitmap must not be null, because it is dereferenced with !! at once.
     */
    private fun updateImage(bitmap: Bitmap?) {
        identifyImage(bitmap!!)
        val storageRef = FirebaseStorage.getInstance().reference
        val pd: AlertDialog = SpotsDialog.Builder().setContext(activity).setMessage(R.string.uploading)
            .setTheme(R.style.CustomAlertDialog).build()
        pd.show()
        val imageName =
            "" + Calendar.getInstance().timeInMillis + UUID.randomUUID()
        val stream = ByteArrayOutputStream()
        // Quality 100 keeps full JPEG quality; this is the path taken when shouldCompressImage
        // says no compression is needed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val bitmapdata = stream.toByteArray()
        val imageRef = storageRef.child("images/$imageName")
        val uploadTask = imageRef.putStream(ByteArrayInputStream(bitmapdata))
        val uploading = requireActivity().resources.getString(R.string.uploading)
        uploadTask.addOnProgressListener { taskSnapshot ->
            val progress = 100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
            pd.setMessage("$uploading ${progress.toInt()}%")
        }
            .addOnFailureListener { e ->
                pd.dismiss()
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(
                    R.string.image_storage_failed
                ) + e.message
            }
            .continueWithTask { task ->
                if (!task.isSuccessful) {
                    pd.dismiss()
                    throw task.exception!!
                }
                imageRef.downloadUrl
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val downUri = task.result
                    mPostViewModel.addImagePath(downUri.toString())
                    mPostViewModel.imageUpdated.value = true
                }
                pd.dismiss()
            }
    }

    /**
     * Shows the success snackbar. Listings not yet boosted open the boost screen for a result
     * (handled under IS_BOOSTED). Listings already boosted go straight back to the product detail
     * with the product and its boost status.
     */
    private fun postSuccess() {
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value = accent
        mPostViewModel.textSnackbar.value = getString(R.string.product_updated)
        //only show "boost" option to users for products that have NOT been boosted
        if(mPostViewModel.isProductBoosted != "yes") {
            val product = mPostViewModel.getProduct(context)
            val activityIntent: Intent = BoostProductActivity.createIntent(requireView().context, product)
            val args = Bundle()
            args.putParcelable("product", product)
            startActivityForResult(activityIntent, IS_BOOSTED)
        } else {
            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel.getProduct(context))
            bundle.putString("isBoostedProduct", mPostViewModel.isProductBoosted)
            Navigation.findNavController(requireView()).navigate(
                R.id.return_to_product_detail_action,
                bundle
            )
        }
    }

    /**
     * Updates an existing listing. It rebuilds the title, metadata and tags the same way as
     * addProduct, but sends a field map keyed by the stored productId from ProductRepository
     * instead of a full Product. The update callable's response body is not read.
     */
    private fun updateProduct() {
        val pd: AlertDialog = SpotsDialog.Builder().setContext(activity).setMessage(R.string.uploading)
            .setTheme(R.style.CustomAlertDialog).build()
        pd.show()

        mPostViewModel.setProductTitle(requireActivity().getString(
            R.string.field_with_space, requireActivity().getString(
                R.string.field_with_space, mPostViewModel.productVehicleMake
                    .value, mPostViewModel.productVehicleModel.value
            ), mPostViewModel.productVehicleYear.value.toString()
        ))

        mPostViewModel.setProductVehicleVehicleMetaData(requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, mPostViewModel.productVehicleMake
            .value, mPostViewModel.productVehicleModel
            .value), mPostViewModel.productVehicleYear
            .value.toString()), mPostViewModel.productVehicleBody
            .value), mPostViewModel.productVehicleExteriorColor
            .value), mPostViewModel.productVehicleDrivetrain
            .value), mPostViewModel.productVehicleTransmission
            .value), mPostViewModel.productVehicleInteriorColor
            .value), mPostViewModel.productVehicleFuelType
            .value),
            mPostViewModel.productVehicleTitleStatus
                .value))

        // As in addProduct, the !! on the first five fields relies on postProduct having checked
        // them.
        val tags: ArrayList<String> = ArrayList()
        tags.add(mPostViewModel.productVehicleMake.value!!)
        tags.add(mPostViewModel.productVehicleModel.value!!)
        tags.add((mPostViewModel.productVehicleYear.value!!).toInt().toString())
        tags.add(mPostViewModel.productVehicleBody.value!!)
        tags.add(mPostViewModel.productVehicleExteriorColor.value!!)
        if (mPostViewModel.productVehicleDrivetrain.value != null) {
            tags.add(mPostViewModel.productVehicleDrivetrain.value!!)
        }
        if (mPostViewModel.productVehicleTransmission.value != null) {
            tags.add(mPostViewModel.productVehicleTransmission.value!!)
        }
        if (mPostViewModel.productVehicleInteriorColor.value != null) {
            tags.add(mPostViewModel.productVehicleInteriorColor.value!!)
        }
        if (mPostViewModel.productVehicleFuelType.value != null) {
            if (mPostViewModel.productVehicleFuelType.value != requireActivity().getString(R.string.other)) {
                tags.add(mPostViewModel.productVehicleFuelType.value!!)
            } else if (mPostViewModel.productVehicleFuelTypeOtherText.value != null) {
                tags.add(mPostViewModel.productVehicleFuelTypeOtherText.value!!)
            }
        }
        if (mPostViewModel.productVehicleTitleStatus.value != null) {
            tags.add(mPostViewModel.productVehicleTitleStatus.value!!)
        }
        mPostViewModel.setProductTags(tags)

        // productId comes from the product passed in when editing, so this path expects that value
        // to be set.
        val productMap: Map<String, Any?> = ProductRepository.updateProductWithImageAndTags(mPostViewModel.productId.value, PreferenceUtils.getUserId(
            requireContext()
        ),
            mPostViewModel.productTitle.value, mPostViewModel.productDescription.value,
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
            mPostViewModel.productImageUrl5Path.value, mPostViewModel.getTagsList(), mPostViewModel
                .productVehicleYear.value, mPostViewModel.productVehicleMake
                .value, mPostViewModel.productVehicleMakeId
                .value, mPostViewModel.productVehicleModel
                .value, mPostViewModel.productVehicleModelId
                .value, mPostViewModel.productVehicleTransmission
                .value, mPostViewModel.productVehicleBody
                .value, mPostViewModel.productVehicleFuelType
                .value, mPostViewModel.productVehicleExteriorColor
                .value, mPostViewModel.productVehicleMileageUnit
                .value, mPostViewModel.productVehicleDrivetrain
                .value, mPostViewModel.productVehicleInteriorColor
                .value, mPostViewModel.productVehicleTitleStatus
                .value, mPostViewModel.productVehicleNumberOfOwners
                .value, mPostViewModel.productVehicleMileage
                .value, mPostViewModel.productVehicleMoneyOwed
                .value, mPostViewModel.productVehicleVehicleMetaData
                .value, mPostViewModel.productVehicleFuelTypeOtherText
                .value, mPostViewModel.productVehicleVin
                .value
        )
        val productJson = Gson().toJson(productMap)
        val updateProductFun = FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
        // Success dismisses the dialog and runs postSuccess. Failure only logs, with no message to
        // the user.
        updateProductFun.call(productJson)
            .continueWith { task: Task<HttpsCallableResult?> ->
                val result = ""
                if (!task.isSuccessful) {
                    val e = task.exception
                    if (e != null) {
                        if (e is FirebaseFunctionsException) {
                            Timber.w(
                                e,
                                "%s: Error adding rating and review: %s %s",
                                TAG,
                                e.code,
                                e.details
                            )
                        }
                    }
                    pd.dismiss()
                    Timber.w(e, "%s: Error adding document", TAG)
                } else {
                    pd.dismiss()
                    this.postSuccess()
                }
                result
            }
    }

    /**
     * Routes results from the camera, gallery, location picker and boost screen by request code.
     * IS_BOOSTED is handled after the when because the when has no branch for it.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CAMERA -> if (resultCode == Activity.RESULT_OK) {
                //get image uris
                val images = data?.getStringArrayListExtra("no")
                if (images == null || images.size == 0) {
                    return
                }
                val currentImages = mPostViewModel.productImages.value
                // productImages must be non-null here, as it is dereferenced with !!.
                val currentNumImages = currentImages!!.size - 1
                // remove images that are no longer in the camera result
                for (i in currentNumImages downTo 0) {
                    if (!images.contains(mPostViewModel.productImages.value?.get(i))) {
                        val selectedImagePath = mPostViewModel.productImages.value?.get(i)
                        mPostViewModel.productSelectedImagePath.value = selectedImagePath
                        mPostViewModel.deleteSelectedPhoto()
                        mPostViewModel.imageUpdated.value = true
                    }
                }
                for (i in images.indices) {
                   // Entries starting with "http" are left as they are; only the other entries are
                   // decoded from their URI and uploaded.
                   if (!images[i].startsWith("http")) {
                        val uri = Uri.parse(images[i])
                        try {
                            // ImageDecoder is used from API 28 (P); older versions fall back to
                            // MediaStore.Images.Media.getBitmap.
                            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source: ImageDecoder.Source = ImageDecoder.createSource(
                                    requireActivity().contentResolver,
                                    uri
                                )
                                ImageDecoder.decodeBitmap(source)
                            } else {
                                MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                            }
                            mPostViewModel.shouldCompressImage(requireActivity())
                            val shouldCompress = mPostViewModel.shouldCompressImage(requireActivity())

                            if(shouldCompress) {
                                //compress image
                                val compressedFile = saveImage(bitmap)

                                // saveImage returns an empty string when saving fails, which is
                                // shown as image_not_saved instead of attempting an upload.
                                if(compressedFile.isNotEmpty()) {
                                    //upload compressed file
                                    updateImage(compressedFile)
                                } else {
                                    mPostViewModel.showSnackbar.value = true
                                    mPostViewModel.colorSnackbar.value = Color.Red
                                    mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                                }
                            } else {
                                updateImage(bitmap)
                            }
                        } catch (e: Exception) {
                            // skip images that can't be loaded
                        }
                    }
                }
            }
            GALLERY -> if (resultCode == Activity.RESULT_OK) {
                // A successful decode ends with the return below. A missing URI or activity, or an
                // IOException, falls through to the image_not_saved snackbar.
                if (data != null && data.data != null && activity != null && requireActivity().contentResolver != null) {
                    val imageUri = data.data!!
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source: ImageDecoder.Source = ImageDecoder.createSource(
                                requireActivity().contentResolver,
                                imageUri
                            )
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
                        }
                        mPostViewModel.shouldCompressImage(requireActivity())
                        val shouldCompress = mPostViewModel.shouldCompressImage(requireActivity())
                        if(shouldCompress) {
                            //compress image
                            val compressedFile = saveImage(bitmap!!)

                            if(compressedFile.isNotEmpty()) {
                                //upload compressed file
                                updateImage(compressedFile)
                            } else {
                                mPostViewModel.showSnackbar.value = true
                                mPostViewModel.colorSnackbar.value = Color.Red
                                mPostViewModel.textSnackbar.value = getString(
                                    R.string.image_not_saved
                                )
                            }
                        } else {
                            updateImage(bitmap)
                        }
                        return
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
            }
            // The location must carry both latitude and longitude to be stored. A cancelled
            // result, missing data or incomplete coordinates all show location_error.
            REQUEST_CODE_USER_LOCATION -> if (resultCode == Activity.RESULT_OK && data != null) {
                val location: LocationObject? = data.getParcelableExtra("location_key")
                if (location?.latitude == null || location.longitude == null) {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.location_error)
                } else {
                    mPostViewModel.setProductBingoDealLocation(location)
                }
            } else {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.location_error)
            }
        }
        // The boost screen returns an optional boost status and optional feedback. Feedback "yes"
        // goes to the feedback screen. Otherwise a non-null status is saved and the app returns to
        // the product detail; with no status the fragment stays where it is.
        if (requestCode == IS_BOOSTED && resultCode == Activity.RESULT_OK) {
            val isBoosted: String? = data?.getStringExtra("is_boosted_key")
            val feedback = data?.getStringExtra("feedback")
            if(feedback != null) {
                if(feedback == "yes") {
                    val bundle = Bundle()
                    bundle.putParcelable("product", mPostViewModel.getProduct(context))
                    bundle.putString("isBoostedProduct", isBoosted)
                    Navigation.findNavController(requireView()).navigate(
                        R.id.feedback_action,
                        bundle
                    )
                } else {
                    if(isBoosted != null) {
                        isBoostedProduct = isBoosted
                        val bundle = Bundle()
                        bundle.putParcelable("product", mPostViewModel.getProduct(context))
                        bundle.putString("isBoostedProduct", isBoostedProduct)
                        Navigation.findNavController(requireView()).navigate(
                            R.id.return_to_product_detail_action,
                            bundle
                        )
                    }
                }
            } else {
                if(isBoosted != null) {
                    isBoostedProduct = isBoosted
                    val bundle = Bundle()
                    bundle.putParcelable("product", mPostViewModel.getProduct(context))
                    bundle.putString("isBoostedProduct", isBoostedProduct)
                    Navigation.findNavController(requireView()).navigate(
                        R.id.return_to_product_detail_action,
                        bundle
                    )
                }
            }

        }
    }

    /**
     * Loads vehicle makes ordered by name. The lists are replaced, not cleared, and a make is
     * added to both lists at once, skipping documents with no make name, so both lists keep the
     * same indices.
     */
    private fun initArrays() {
        val makesQuery =
            FirebaseFirestore.getInstance().collection("vehicles_models").orderBy("make", Query.Direction.ASCENDING)
        makesQuery.get()
            .addOnSuccessListener { queryDocumentSnapshots ->
                makeModels = ArrayList()
                makeModelsString = ArrayList()
                for (doc in queryDocumentSnapshots.documents) {
                    val make: VehicleMake? = doc.toObject(VehicleMake::class.java)
                    if (make != null) {
                        val makeName = make.make
                        if (makeName != null) {
                            makeModels.add(make)
                            makeModelsString.add(makeName)
                        }
                    }
                }
            }
    }

    /**
     * Opens the camera screen with the current photos and the number still allowed, 5 minus the
     * current count, e.g. 2 photos leaves room for 3. productImages must be non-null.
     */
    fun takePhotoFromCamera() {
        val intent = CameraActivity.createIntent(
            requireContext(),
            "post",
            mPostViewModel.productImages.value!!.toMutableList(),
            5 - mPostViewModel.currentNumOfPhotos()
        )
        startActivityForResult(intent, CAMERA)
    }

    fun choosePhotoFromGallery() {
        // The picked image URI comes back to onActivityResult under GALLERY.
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * Saves the image to external storage.
     * @param myBitmap the image to be saved.
     * @return the file path.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        // Labels the image, then saves it with a size limit from remote config. A value of 0 or
        // below falls back to 100. The returned path is empty on failure, and callers check for
        // that.
        identifyImage(myBitmap)
        val imageSize = mFirebaseRemoteConfig!!.getLong("max_image_size")
        val maxImageSize: Int = if (imageSize > 0) {
            imageSize.toInt()
        } else {
            100
        }
        return ImageUtil.saveImageToExternalStorage(requireActivity(), myBitmap, maxImageSize)
    }

    /**
     * Called from the form; the view model decides which image becomes the cover.
     */
    fun setAsCoverImage() {
        mPostViewModel.swapCoverImage()
    }

    /**
     * Receives the free-text fuel type typed when "other" is chosen; addProduct and updateProduct
     * tag it in place of the fuel type.
     */
    fun done(text: String) {
        mPostViewModel.setProductVehicleFuelTypeOtherText(text)
    }

    override fun onDestroy() {
        // mLoggingService is released only if it was set.
        if (mLoggingService != null) {
            mLoggingService!!.onDestroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logs this screen by its class name each time it becomes visible.
        LoggingService.logCurrentScreen(requireActivity(), this.javaClass.simpleName)
    }

    /**
     * Runs the shared app-bar share action with this fragment and its view model.
     */
    fun share() = AppBarShareAction(this, mPostViewModel).invoke()

    /**
     * Applies a picker choice. type is the dialog's title text, compared with the localised title
     * resources to find the list, and choiceNum is the index chosen in that list. Error flags for
     * required fields are reset once a value is chosen.
     */
    fun selected(type: String, choiceNum: Int) {
        if (type == getString(R.string.dialog_make_title)) {
            mPostViewModel.setProductVehicleMake(makeModelsString[choiceNum])
            makeModels[choiceNum].makeId?.let {
                mPostViewModel.setProductVehicleMakeId(it)
            }
            // Choosing a make resets model and model id, because a model from the previous make no
            // longer applies.
            mPostViewModel.isErrorBrand.value = null

            mPostViewModel.setProductVehicleModel(null)
            mPostViewModel.setProductVehicleModelId(null)

            // Fresh model lists are created and captured in locals. A late reply for an earlier
            // make then fills only the lists it was started with, not the ones for the current
            // make.
            models = ArrayList()
            modelsString = ArrayList()
            val queryModels = models
            val queryModelsString = modelsString

            val modelsCollection = FirebaseFirestore.getInstance().collection("vehicles_models")
            // makeId must be present for the chosen make, since it is used with !! to find its
            // models subcollection.
            val documentModels = modelsCollection.document(makeModels[choiceNum].makeId!!)
            val modelsQuery = documentModels.collection("models").orderBy("model", Query.Direction.ASCENDING)

            modelsQuery.get()
                .addOnSuccessListener { queryDocumentSnapshots ->
                    for (doc in queryDocumentSnapshots.documents) {
                        val model: VehicleModel? = doc.toObject(VehicleModel::class.java)
                        model?.let {
                            queryModels.add(it)
                            // A model with no name is stored as "" so that modelsString stays
                            // index-aligned with models.
                            queryModelsString.add(it.model ?: "")
                        }
                    }

                }
        } else if (type == getString(R.string.dialog_model_title)) {
            mPostViewModel.isErrorModel.value = null
            // Relies on the model lists having been loaded for the current make; an index beyond
            // them would fail.
            mPostViewModel.setProductVehicleModel(modelsString[choiceNum])
            mPostViewModel.setProductVehicleModelId(models[choiceNum].modelId)
        } else if (type == getString(R.string.dialog_year_title)) {
            mPostViewModel.setProductVehicleYear(years[choiceNum].toInt())
            mPostViewModel.isErrorVehicleYear.value = false
        } else if (type == getString(R.string.dialog_body_style_title)) {
            mPostViewModel.setProductVehicleBody(bodyStyles[choiceNum])
            mPostViewModel.isErrorVehicleBody.value = false
        } else if (type == getString(R.string.dialog_owners_num_title)) {
            mPostViewModel.setProductVehicleNumberOfOwners(ownersNum[choiceNum])
        } else if (type == getString(R.string.dialog_transmission_title)) {
            mPostViewModel.setProductVehicleTransmission(transmissions[choiceNum])
        } else if (type == getString(R.string.dialog_drivetrain_title)) {
            mPostViewModel.setProductVehicleDrivetrain(drivetrain[choiceNum])
        } else if (type == getString(R.string.dialog_fuel_type_title)) {
            mPostViewModel.setProductVehicleFuelType(fuelTypes[choiceNum])
        } else if (type == getString(R.string.title_status)) {
            mPostViewModel.setProductVehicleTitleStatus(titleStatus[choiceNum])
        } else if (type == getString(R.string.dialog_exterior_color_title)) {
            mPostViewModel.setProductVehicleExteriorColor(colors[choiceNum])
            mPostViewModel.isErrorVehicleExteriorColor.value = false
        } else if (type == getString(R.string.dialog_interior_color_title)) {
            mPostViewModel.setProductVehicleInteriorColor(colors[choiceNum])
        } else if (type == getString(R.string.dialog_vehicle_owed_money_title)) {
            // Index 0 of vehicle_owed_money means money is owed (true); any other index stores
            // false.
            mPostViewModel.setProductVehicleMoneyOwed(choiceNum == 0)
        }
    }

    /**
     * Validates typed price text with mPricePattern. A match stores the numeric price, the text as
     * typed as the formatted price, and the currency code. For example, "1500" stores 1500.0 and
     * "1500", while "1,500" sets the price error instead.
     */
    fun onHandlePrice(newPrice: String) {
        mPostViewModel.isErrorPrice.value = null
        val matcher: Matcher? = if(mPricePattern != null) mPricePattern?.matcher(newPrice) else null
        if(matcher?.matches() == true) {
            try {
                val price = newPrice.toDouble()
                mPostViewModel.setProductPrice(price)
                mPostViewModel.productFormattedPrice.value = newPrice
                mPostViewModel.setProductCurrencyCode(mCurrencyCode)
            } catch (e: IOException) {
                mPostViewModel.isErrorPrice.value = true
            }
        } else {
            mPostViewModel.isErrorPrice.value = true
        }
    }

    /**
     * Parses typed mileage. The error flag is cleared first, and text that does not match the
     * pattern is ignored without an error. For example, "5." and "" leave the stored mileage
     * unchanged.
     */
    fun onHandleMileage(mileageText: String) {
        //Numeric value with a decimal, but not a decimal only one.
        val pattern = "[0-9]*\\.?[0-9][0-9]*"
        mPostViewModel.isErrorMileage.value = null
        val matcher: Matcher = Pattern.compile(pattern).matcher(mileageText)
        if(matcher.matches()) {
            // The pattern allows a leading dot, so this check rejects input such as ".5" with an
            // error, while "1200" is stored as 1200.0 with its text kept.
            if (mileageText[0].isDigit() && mileageText.toDouble() >= 0) {
                try {
                    mPostViewModel.productVehicleMileageText.value = mileageText
                    mPostViewModel.setProductVehicleMileage(mileageText.toDouble())
                } catch (e: IOException) {
                    mPostViewModel.isErrorMileage.value = true
                }
            } else {
                mPostViewModel.isErrorMileage.value = true
            }
        }
    }

    /**
     * Request codes for startActivityForResult; each must be distinct so that onActivityResult can
     * route the result.
     */
    companion object {
        const val CAMERA = 2
        const val GALLERY = 3
        const val IS_BOOSTED = 1000
        @JvmField
        val TAG: String = PostVehiclePage::class.java.simpleName
        const val REQUEST_CODE_USER_LOCATION = 1080
    }

}
