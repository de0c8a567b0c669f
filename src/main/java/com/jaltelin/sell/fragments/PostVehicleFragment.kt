/*
 * Lets a seller create or edit a used-vehicle listing: onCreateView binds an activity-scoped
 * PostViewModel, fills it from a "product" argument or clears it, and wires pickers, text
 * watchers, a photo strip and a map. Pickers and watchers write each choice into the view model.
 * Photos come back through onActivityResult, are sometimes first saved as a smaller file, then
 * uploaded to Firebase Storage, and their download URLs are added to the view model. postProduct
 * validates the form, then addProduct or updateProduct rebuilds the title, metadata and tags and
 * sends the product as JSON to the createOrUpdateUsedProduct callable function. After a successful
 * add, postSuccess goes back to product detail or opens the boost screen, and onActivityResult
 * handles that screen's reply.
 */
package com.jaltelin.sell.fragments

import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.FirebaseVision
import android.widget.EditText
import android.app.Activity
import android.content.Context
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
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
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
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.VehicleMake
import com.jaltelin.common.model.VehicleModel
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostVehicleBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.ImageUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID
import java.util.regex.Pattern
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Implements the photo and finish callbacks the bound layout calls, since onCreateView hands the
 * fragment to the binding as iPostPhotoFragment and iPostFinishFragment. It is also the map-ready
 * callback for the embedded MapView.
 */
@StabilityInferred(parameters = 0)
class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    /**
     * Assigned in onCreateView. Every method that touches it must run after that, or the lateinit
     * access throws.
     */
    lateinit var mBinding: FragmentPostVehicleBinding

    /**
     * Resolved from the user's country in onCreateView. The price handler stores it with each
     * valid price and skips that step while it is null.
     */
    private var mCurrencyCode: String? = null

    /**
     * Price validator behind MoneyTextWatcher. It is created in onCreateView together with the
     * mileage and VIN handlers.
     */
    private var mEventHandler: EventHandler? = null

    private var mLoggingService: LoggingService? = null

    /**
     * Obtained with ViewModelProvider(requireActivity()), so it is the same instance anything else
     * in the hosting activity gets for PostViewModel.
     */
    internal var mPostViewModel: PostViewModel? = null

    /**
     * Compiled in onCreateView before the text watchers are attached, because onHandleSaveClick
     * dereferences it with !!.
     */
    private var mPricePattern: Pattern? = null

    /**
     * Year choices for showYearDialog. Each entry must parse as an Int, since the picker stores
     * Integer.parseInt of the chosen entry.
     */
    var years: ArrayList<String> = ProductRepository.getYears()
    /**
     * makeModels and makeModelsString are kept index-aligned: entry i of the name list is the make
     * of entry i, so one picker index selects both.
     */
    var makeModels: ArrayList<VehicleMake> = ArrayList()
    /**
     * models and modelsString are aligned the same way, and onModelClick reads the same choice
     * index from both.
     */
    var models: ArrayList<VehicleModel> = ArrayList()
    var makeModelsString: ArrayList<String> = ArrayList()
    var modelsString: ArrayList<String> = ArrayList()

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? =
        null

    /**
     * Takes the boost flag returned by the boost screen before it is forwarded to product detail.
     */
    private var isBoostedProduct = "no"

    private var mMileageEventHandler: EventHandler? = null
    private var mVinEventHandler: EventHandler? = null

    private var mPostPhotoAdapter: PostPhotoAdapter? = null

    /**
     * Null until onMapReady runs. onActivityResult passes it to saveLocation when a new location
     * is picked.
     */
    private var mGoogleMap: GoogleMap? = null

    companion object {
        @JvmField
        val TAG: String = PostVehicleFragment::class.java.simpleName

        /**
         * IS_BOOSTED, REQUEST_CODE_USER_LOCATION, GALLERY, CAMERA and TERMS_OF_SERVICE equal the
         * literal codes 1000, 1080, 3, 2 and 50 used in the startActivityForResult calls and in
         * onActivityResult, so a change here must also be made there.
         */
        const val IS_BOOSTED = 1000
        const val REQUEST_CODE_USER_LOCATION = 1080

        const val GALLERY = 3
        const val CAMERA = 2
        const val TERMS_OF_SERVICE = 50

        /**
         * Same text as the literal key used in onCreateView and onSaveInstanceState to hold the
         * MapView's own saved state.
         */
        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

        // Fallback map position when the product has no location
        @JvmField
        val DETROIT = LatLng(42.331429, -83.045753)
    }

    // Builds the listing's title, vehicle metadata and tags from the view model, gathers the
    // product fields and submits the product as JSON.
    private fun addProduct() {
        // This progress dialog stays up until onUpdateProductComplete dismisses it, on success and
        // on failure.
        val dialog = SpotsDialog(activity, getString(R.string.adding), R.style.CustomAlertDialog)
        dialog.show()

        // Reads the version of the Google Play services package, which is sent with the product.
        // Any failure in the lookup, such as the package being absent, gives "unknown".
        val googlePlayVersion = try {
            PackageInfoCompat.getLongVersionCode(
                requireActivity().packageManager.getPackageInfo("com.google.android.gms", 0)
            ).toString()
        } catch (exception: Exception) {
            "unknown"
        }

        mPostViewModel?.apply {
            // The title joins make with model, then joins that text with the year, using two
            // R.string.field_with_space formats.
            this.setProductTitle(
                requireActivity().getString(
                    R.string.field_with_space,
                    requireActivity().getString(
                        R.string.field_with_space,
                        mPostViewModel?.productVehicleMake?.get(),
                        mPostViewModel?.productVehicleModel?.get()
                    ),
                    mPostViewModel?.productVehicleYear?.get().toString()
                )
            )
        }

        mPostViewModel?.apply {
            // The metadata text grows one field at a time: each step formats the text so far
            // together with the next field. The order is make, model, year, body, exterior colour,
            // drivetrain, transmission, interior colour, fuel type, title status.
            var vehicleMetaData = requireActivity().getString(
                R.string.field_with_space,
                mPostViewModel?.productVehicleMake?.get(),
                mPostViewModel?.productVehicleModel?.get()
            )
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleYear?.get().toString())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleBody?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleExteriorColor?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleDrivetrain?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleTransmission?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleInteriorColor?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleFuelType?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleTitleStatus?.get())
            this.setProductVehicleVehicleMetaData(vehicleMetaData)
        }

        // These five fields are read with !!, so a null make, model, year, body or exterior colour
        // throws here. They are also the five values always put into the tags.
        val make = mPostViewModel?.productVehicleMake?.get()!!
        val model = mPostViewModel?.productVehicleModel?.get()!!
        val year = mPostViewModel?.productVehicleYear?.get()!!
        val body = mPostViewModel?.productVehicleBody?.get()!!
        val exteriorColor = mPostViewModel?.productVehicleExteriorColor?.get()!!
        val drivetrain = mPostViewModel?.productVehicleDrivetrain?.get()
        val transmission = mPostViewModel?.productVehicleTransmission?.get()
        val interiorColor = mPostViewModel?.productVehicleInteriorColor?.get()
        val fuelType = mPostViewModel?.productVehicleFuelType?.get()
        val fuelTypeOtherText = mPostViewModel?.productVehicleFuelTypeOtherText?.get()
        val titleStatus = mPostViewModel?.productVehicleTitleStatus?.get()

        // Tags start with the five required values, then add each optional value that is set, in a
        // fixed order.
        val tagsList = ArrayList<String>()

        tagsList.add(make)
        tagsList.add(model)
        tagsList.add(year.toString())
        tagsList.add(body)
        tagsList.add(exteriorColor)

        drivetrain?.let {
            tagsList.add(it)
        }

        transmission?.let {
            tagsList.add(it)
        }

        interiorColor?.let {
            tagsList.add(it)
        }

        // A fuel type equal to R.string.other is replaced in the tags by the user's free text. If
        // that text is null, no fuel tag is added.
        fuelType?.let {
            if (it != requireActivity().getString(R.string.other)) {
                tagsList.add(it)
            } else {
                fuelTypeOtherText?.let { text -> tagsList.add(text) }
            }
        }

        titleStatus?.let {
            tagsList.add(it)
        }

        // Stored before the product is built, because tags below is read back from the view
        // model's tagsList.
        mPostViewModel?.setProductTags(tagsList)

        val title = mPostViewModel?.productTitle?.get()
        val description = mPostViewModel?.productDescription?.get()
        val price = mPostViewModel?.productPrice?.get()
        val formattedPrice = mPostViewModel?.productFormattedPrice?.get()
        val currencyCode = mPostViewModel?.productCurrencyCode?.get()
        // rating, vinScanned, deviceDuplicated, deviceOs and deviceOsVersion are fixed values
        // here, not read from the form.
        val rating = 3.5
        // Created and updated times are both taken at submit time, in epoch milliseconds.
        val createdTime = Calendar.getInstance().timeInMillis
        val updatedTime = Calendar.getInstance().timeInMillis
        val context = requireContext()
        val user = PreferenceUtils.getUser(context)
        val userId = PreferenceUtils.getUserId(context)
        val bingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        val category = mPostViewModel?.productCategory?.get()
        val categoryId = mPostViewModel?.productCategory?.get()?.categoryId
        val coverImagePath = mPostViewModel?.productCoverImagePath?.get()
        val imageUrl2Path = mPostViewModel?.productImageUrl2Path?.get()
        val imageUrl3Path = mPostViewModel?.productImageUrl3Path?.get()
        val imageUrl4Path = mPostViewModel?.productImageUrl4Path?.get()
        val imageUrl5Path = mPostViewModel?.productImageUrl5Path?.get()
        val vinScanned = true
        val condition = mPostViewModel?.productCondition?.get()
        val conditionText = mPostViewModel?.productConditionText?.get()
        val countryCode = mPostViewModel?.countryCode
        val tags = mPostViewModel?.tagsList
        val deviceDuplicated = true
        val deviceOs = "android"
        val deviceOsVersion = "0.0.213"
        // The location fields are copied out of the location object as flat values. All of them
        // are null when no location is set.
        val locationName = bingoDealLocation?.name
        val locationAddress = bingoDealLocation?.address
        val locationCity = bingoDealLocation?.city
        val locationState = bingoDealLocation?.state
        val locationCountry = bingoDealLocation?.country
        val locationZip = bingoDealLocation?.zip
        val latitude = bingoDealLocation?.latitude
        val longitude = bingoDealLocation?.longitude
        // Device details come straight from android.os.Build.
        val phoneManufacturer: String = Build.MANUFACTURER
        val phoneBrand: String = Build.BRAND
        val phoneModel: String = Build.MODEL
        val phoneBoard: String = Build.BOARD
        val googlePlayServicesVersion = googlePlayVersion

        // Vehicle Fields
        val vehicleYear = mPostViewModel?.productVehicleYear?.get()
        val vehicleMake = mPostViewModel?.productVehicleMake?.get()
        val vehicleMakeId = mPostViewModel?.productVehicleMakeId?.get()
        val vehicleModel = mPostViewModel?.productVehicleModel?.get()
        val vehicleModelId = mPostViewModel?.productVehicleModelId?.get()
        val vehicleTransmission = mPostViewModel?.productVehicleTransmission?.get()
        val vehicleBody = mPostViewModel?.productVehicleBody?.get()
        val vehicleFuelType = mPostViewModel?.productVehicleFuelType?.get()
        val vehicleExteriorColor = mPostViewModel?.productVehicleExteriorColor?.get()
        val vehicleMileageUnit = mPostViewModel?.productVehicleMileageUnit?.get()
        val vehicleDrivetrain = mPostViewModel?.productVehicleDrivetrain?.get()
        val vehicleInteriorColor = mPostViewModel?.productVehicleInteriorColor?.get()
        val vehicleTitleStatus = mPostViewModel?.productVehicleTitleStatus?.get()
        val vehicleNumberOfOwners = mPostViewModel?.productVehicleNumberOfOwners?.get()
        val vehicleMileage = mPostViewModel?.productVehicleMileage?.get()
        val vehicleMoneyOwed = mPostViewModel?.productVehicleMoneyOwed?.get()
        val vehicleMetaData = mPostViewModel?.productVehicleVehicleMetaData?.get()
        val vehicleFuelTypeOtherText = mPostViewModel?.productVehicleFuelTypeOtherText?.get()
        val vehicleVin = mPostViewModel?.productVehicleVin?.get()

        // The arguments are positional, so their order must match the Product constructor's
        // parameter order exactly. Swapping two arguments of the same type still compiles but
        // sends wrong data.
        val prod = Product(
            title,
            description,
            price,
            formattedPrice,
            currencyCode,
            rating,
            createdTime,
            updatedTime,
            user,
            userId,
            bingoDealLocation,
            category,
            categoryId,
            coverImagePath,
            imageUrl2Path,
            imageUrl3Path,
            imageUrl4Path,
            imageUrl5Path,
            vinScanned,
            condition,
            conditionText,
            countryCode,
            tags,
            deviceDuplicated,
            deviceOs,
            deviceOsVersion,
            locationName,
            locationAddress,
            locationCity,
            locationState,
            locationCountry,
            locationZip,
            latitude,
            longitude,
            phoneManufacturer,
            phoneBrand,
            phoneModel,
            phoneBoard,
            googlePlayServicesVersion,
            vehicleYear,
            vehicleMake,
            vehicleMakeId,
            vehicleModel,
            vehicleModelId,
            vehicleTransmission,
            vehicleBody,
            vehicleFuelType,
            vehicleExteriorColor,
            vehicleMileageUnit,
            vehicleDrivetrain,
            vehicleInteriorColor,
            vehicleTitleStatus,
            vehicleNumberOfOwners,
            vehicleMileage,
            vehicleMoneyOwed,
            vehicleMetaData,
            vehicleFuelTypeOtherText,
            vehicleVin
        )

        val gson = Gson()
        // Gson turns the whole Product into one JSON string for the callable, including its nested
        // user, location and category objects.
        val jsonParams = gson.toJson(prod)

        // Call API
        FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(jsonParams).continueWith { task -> onUpdateProductComplete(dialog, task) }
    }

    /**
     * Curried: the outer call takes the option list and returns the click handler, used as
     * onTitleStatusClick(list)(this, view). Choosing index i stores titleStatus[i], shows it in
     * the field and clears the field error. The current value, or a single space when none is set,
     * is passed as the dialog subtitle.
     */
    private val onTitleStatusClick: (titleStatus : ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit =
        { titleStatus ->
            { fragment, _ ->
                val choiceDialog: IDialogChoices = object : IDialogChoices {
                    override fun setChoiceNum(choiceNum: Int) {
                        mPostViewModel?.setProductVehicleTitleStatus(titleStatus[choiceNum])
                        mBinding.editTextTitleStatus.setText(titleStatus[choiceNum])
                        mBinding.editTextTitleStatusLayout.error = null
                    }

                    override fun setChoiceText(text: String) { }
                }

                val title = requireActivity().resources.getString(R.string.title_status)
                val subtitle = if (mPostViewModel?.productVehicleTitleStatus?.get() != null) mPostViewModel?.productVehicleTitleStatus?.get()!!
                else " "

                ChooseVehicleOptionsDialog.newInstance(choiceDialog, titleStatus, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleTitleStatusDialog")
            }
        }

    /**
     * Same curried shape as onTitleStatusClick, applied to the number of owners.
     */
    private val onOwnersNumClick: (titleStatus : ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit =
        { ownersNum ->
            { fragment, _ ->
                val choiceDialog: IDialogChoices = object : IDialogChoices {
                    override fun setChoiceNum(choiceNum: Int) {
                        mPostViewModel?.setProductVehicleNumberOfOwners(ownersNum[choiceNum])
                        mBinding.editTextOwnersNum.setText(ownersNum[choiceNum])
                        mBinding.editTextOwnersNumLayout.error = null
                    }

                    override fun setChoiceText(text: String) { }
                }

                val title = requireActivity().resources.getString(R.string.dialog_owners_num_title)
                val subtitle = if (mPostViewModel?.productVehicleNumberOfOwners?.get() != null) mPostViewModel?.productVehicleNumberOfOwners?.get()!!
                else " "

                ChooseVehicleOptionsDialog.newInstance(choiceDialog, ownersNum, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleOwnersNumDialog")
            }
        }

    /**
     * Money owed is stored as a Boolean in the view model, while the field shows the chosen label.
     * The subtitle is R.string.yes or R.string.no for a stored value, and empty when nothing is
     * stored.
     */
    private val onMoneyOwedClick: (owedMoney: ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit = {owedMoney ->
        { fragment: PostVehicleFragment, _ ->
            val owed = mPostViewModel?.productVehicleMoneyOwed?.get()
            val choicesText: String = if (owed == null) ""
                                      else {
                                          if (mPostViewModel?.productVehicleMoneyOwed?.get() == true) requireActivity().getString(
                                              R.string.yes
                                          )
                                          else requireActivity().getString(R.string.no)
                                      }

            val choiceDialog: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // Index 0 of R.array.vehicle_owed_money stands for yes, and every other index
                    // for no, so reordering that array flips the stored value.
                    mPostViewModel?.setProductVehicleMoneyOwed(choiceNum == 0)

                    mBinding.editTextMoneyOwed.setText(owedMoney[choiceNum])
                    mBinding.editTextMoneyOwedLayout.error = null
                }

                override fun setChoiceText(text: String) {}
            }

            val title = requireActivity().resources.getString(R.string.dialog_vehicle_owed_money_title)
            ChooseVehicleOptionsDialog.newInstance(choiceDialog, owedMoney, title, choicesText, "")
                .show(requireActivity().supportFragmentManager, "ChooseVehicleMoneyOwedDialog")
        }
    }

    // Makes are loaded from Firestore on first use, then the picker is shown
    private val onMakeClick: (fragment: PostVehicleFragment, view: View) -> Unit = { fragment, _ ->
        if (fragment.makeModels.size == 0) {
            // First tap with no cached makes: this fetches every document in vehicles_models
            // sorted by make, and the picker opens only when the documents arrive. initArrays
            // normally fills the cache at startup, so this path runs when that fetch has not yet
            // finished or found nothing.
            FirebaseFirestore.getInstance().collection("vehicles_models").orderBy("make", Query.Direction.ASCENDING).get()
                .addOnSuccessListener { snapshot -> onMakeModelsLoaded(fragment, snapshot) }
        } else {
            // Later taps reuse the cached makes with VehicleMakeDialogChoices, whereas the first
            // load uses VehicleMakeDialogChoicesAlt.
            val listener = VehicleMakeDialogChoices(fragment)
            // Despite the name, this is the list of make names.
            val models = fragment.makeModelsString
            val title = requireActivity().resources.getString(R.string.dialog_make_title)
            val subtitle = if (fragment.mPostViewModel?.productVehicleMake?.get() == null) " "
                           else fragment.mPostViewModel?.productVehicleMake?.get()!!
            ChooseVehicleOptionsDialog.newInstance(listener, models, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleMakeDialog")
        }
    }

    /**
     * Replaces both make lists with the query results, skipping documents that do not map to
     * VehicleMake or have no make name, so the two lists stay index-aligned. It then opens the
     * make picker. A null snapshot throws at the !!.
     */
    private val onMakeModelsLoaded: (fragment: PostVehicleFragment, snapshot: QuerySnapshot?) -> Unit = {fragment, snapshot ->
        fragment.makeModels = ArrayList()
        fragment.makeModelsString = ArrayList()
        for (doc in snapshot!!.documents) {
            val make = doc.toObject(VehicleMake::class.java) ?: continue
            val name = make.make ?: continue
            fragment.makeModels.add(make)
            fragment.makeModelsString.add(name)
        }
        val listener = VehicleMakeDialogChoicesAlt(fragment)
        val models = fragment.makeModelsString
        val title = requireActivity().resources.getString(R.string.dialog_make_title)
        val subtitle = if (fragment.mPostViewModel?.productVehicleMake?.get() == null) " "
        else fragment.mPostViewModel?.productVehicleMake?.get()!!
        ChooseVehicleOptionsDialog.newInstance(listener, models, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleMakeDialog")
    }

    /**
     * Models depend on the chosen make, so an empty make field only shows a warning snackbar.
     * Otherwise the picker lists modelsString, and choice i sets the model name from
     * modelsString[i] and the model id from models[i], which relies on the two lists being
     * aligned.
     */
    private val onModelClick: (fragment: PostVehicleFragment, view: View) -> Unit = { fragment, _ ->
        val make = fragment.mBinding.editTextMake.text
        if (make == null || make.isEmpty()) {
            // Needs the host activity to be MainActivity with the error coordinator layout;
            // otherwise the cast or the !! throws.
            Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, requireActivity().resources.getString(R.string.model_warning), Snackbar.LENGTH_SHORT).show()
        } else {
            val choiceDialog: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    fragment.mBinding.editTextModel.setText(fragment.modelsString[choiceNum])
                    fragment.mBinding.editTextModelLayout.error = null
                    fragment.mPostViewModel?.setProductVehicleModel(fragment.modelsString[choiceNum])
                    fragment.mPostViewModel?.setProductVehicleModelId(fragment.models[choiceNum].modelId)
                }

                override fun setChoiceText(text: String) {}
            }

            val models = fragment.modelsString
            val title = requireActivity().resources.getString(R.string.dialog_model_title)
            val subtitle = if (mPostViewModel?.productVehicleModel?.get() == null) " "
            else mPostViewModel?.productVehicleModel?.get()!!
            ChooseVehicleOptionsDialog.newInstance(choiceDialog, models, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleModelsDialog")
        }
    }

    /**
     * Curried like the other dedicated pickers: the choice is stored as the body style, shown in
     * its field, and the field error is cleared.
     */
    private val onBodyStyleClick: (bodyStyles: ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit = { bodyStyles ->
        { fragment, _ ->
            val choiceDialog: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    mPostViewModel?.setProductVehicleBody(bodyStyles[choiceNum])
                    mBinding.editTextBody.setText(bodyStyles[choiceNum])
                    mBinding.editTextBodyLayout.error = null
                }

                override fun setChoiceText(text: String) {}
            }
            val title = requireActivity().resources.getString(R.string.dialog_body_style_title)
            val subtitle = if (mPostViewModel?.productVehicleBody?.get() == null) " "
            else mPostViewModel?.productVehicleBody?.get()!!
            ChooseVehicleOptionsDialog.newInstance(choiceDialog, bodyStyles, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleBodyStyleDialog")
        }
    }

    /**
     * Appends to models and modelsString in step without clearing them; the caller in onCreateView
     * resets both lists before running the query. A document that maps but has no model name
     * throws at the !!.
     */
    private val onModelsLoaded: (fragment: PostVehicleFragment, snapshot: QuerySnapshot?) -> Unit = {fragment, snapshot ->
        for (doc in snapshot!!.documents) {
            val model = doc.toObject(VehicleModel::class.java) ?: continue
            fragment.models.add(model)
            fragment.modelsString.add(model.model!!)
        }
    }

    /**
     * Closing the form acts the same as pressing back in the activity.
     */
    private val onBackClick : (fragment: PostVehicleFragment, view: View) -> Unit = { fragment, _ ->
        requireActivity().onBackPressed()
    }

    /**
     * On success, stores the fetched category, lets the view model derive the category title from
     * it, and reveals the form. On failure nothing is stored here.
     */
    private val onCategoryLoaded : (fragment: PostVehicleFragment, task : Task<*>) -> Unit = { fragment, task ->
        if (task.isSuccessful) {
            val doc : DocumentSnapshot? = task.result as DocumentSnapshot
            mPostViewModel?.setProductCategory(doc?.toObject(Category::class.java))
            mPostViewModel?.setProductCategoryTitle(context)

            mBinding.rootLeyaut.visibility = View.VISIBLE
            mBinding.processingProgressBar.visibility = View.GONE
        }
    }

    /** Picks one entry of an option list: the view model gets it through save, and its field shows it. */
    private fun showOptions(options: ArrayList<String>, title: Int, field: EditText, chosen: String?, save: (String) -> Unit) {
        // Generic picker used for transmission, fuel, both colours and drivetrain. Unlike the
        // dedicated pickers it clears no field error. The current choice, or a single space, is
        // the subtitle.
        ChooseVehicleOptionsDialog.newInstance(object : IDialogChoices {
            override fun setChoiceNum(choiceNum: Int) {
                save(options[choiceNum])
                field.setText(options[choiceNum])
            }

            override fun setChoiceText(text: String) {}
        }, options, getString(title), chosen ?: " ", "").show(requireActivity().supportFragmentManager, "ChooseVehicleOptionsDialog")
    }

    /** Loads the makes for the make picker. */
    private fun initArrays() {
        // Fills the make cache in the background so later taps on the make field can open the
        // picker at once. Both lists are replaced together and come from the same filtered list,
        // so they stay aligned. There is only a success callback, so on failure the cache stays
        // empty and onMakeClick fetches on tap instead.
        FirebaseFirestore.getInstance().collection("vehicles_models").orderBy("make", Query.Direction.ASCENDING).get()
            .addOnSuccessListener { snapshot ->
                makeModels = ArrayList(snapshot.documents.mapNotNull { it.toObject(VehicleMake::class.java) }.filter { it.make != null })
                makeModelsString = ArrayList(makeModels.map { it.make!! })
            }
    }

    /** Labels the photo with the cloud image labeler; the labels are only logged. */
    private fun identifyImage(bitmap: Bitmap) {
        // The labels do not affect the upload. saveImage and the Bitmap overload of updateImage
        // call this before doing their own work.
        FirebaseVision.getInstance().cloudImageLabeler.processImage(FirebaseVisionImage.fromBitmap(bitmap))
            .addOnSuccessListener { labels -> labels.forEach { Timber.d("%s: %f", it.text, it.confidence) } }
    }

    private fun showYearDialog() {
        ChooseVehicleOptionsDialog.newInstance(
            object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // Each entry of years must parse as an integer, or parseInt throws
                    // NumberFormatException.
                    mPostViewModel?.setProductVehicleYear(Integer.parseInt(years[choiceNum]))
                    mBinding.editTextYear.setText(years[choiceNum])
                    mBinding.editTextYearLayout.error = null
                }

                override fun setChoiceText(text: String) {

                }
            },
            years,
            requireActivity().resources.getString(R.string.dialog_year_title),
            mPostViewModel?.productVehicleYear?.get().toString(),
            ""
        ).show(requireActivity().supportFragmentManager, "ChooseVehicleYearDialog")
    }

    /**
     * Runs only after a successful add. A product already marked "yes" for boosting goes back to
     * product detail with the product and the flag. Otherwise the boost screen opens, and its
     * result is handled at the end of onActivityResult.
     */
    private fun postSuccess() {
        Snackbar.make(
            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarCoordinatorLayout)!!,
            getString(R.string.product_updated),
            Snackbar.LENGTH_SHORT
        ).show()
        if (mPostViewModel?.isProductBoosted == "yes") {
            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel?.getProduct(context))
            bundle.putString("isBoostedProduct", mPostViewModel?.isProductBoosted)
            val navController = Navigation.findNavController(requireView())
            navController.navigate(R.id.return_to_product_detail_action, bundle)

        } else {
            mPostViewModel?.getProduct(context)?.let {
                val intent = BoostProductActivity.createIntent(requireView().context, it)
                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context))

                // 1000 equals IS_BOOSTED; the reply is read in the last block of onActivityResult.
                startActivityForResult(intent, 1000)

            }
        }
    }

    /**
     * Writes a size-limited copy of the bitmap and returns its path; callers treat an empty path
     * as a failed save. The limit is the remote config value max_image_size when it is above 0,
     * else 100. An unset key reads as 0 and so gives 100.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        identifyImage(myBitmap)
        var max_image_size = 100
        // mFirebaseRemoteConfig is set in onCreateView, so this must only run after that.
        val maxImageSize = mFirebaseRemoteConfig!!.getLong("max_image_size")
        if (maxImageSize > 0) {
            max_image_size = maxImageSize.toInt()
        }
        return ImageUtil.saveImageToExternalStorage(
            requireActivity(),
            myBitmap,
            max_image_size
        )
    }

    /**
     * Uploads an in-memory bitmap. It is compressed to JPEG at quality 100 and sent as a stream to
     * images/<millis><uuid>. Its download URL is then added to the view model, and the photo strip
     * is refreshed.
     */
    private fun updateImage(bitmap: Bitmap?){
        identifyImage(bitmap!!)
        // get a reference to firebase storage service
        val storage = FirebaseStorage.getInstance()
        // get storage reference
        val storageRef = storage.reference
        val alertDialog = SpotsDialog(
            activity,
            requireActivity().resources.getString(R.string.uploading),
            R.style.CustomAlertDialog
        )
        alertDialog.show()

        val calendar = Calendar.getInstance()
        // The name is the current millisecond count followed by a random UUID, so two uploads in
        // the same millisecond still get distinct names.
        val fileName = calendar.timeInMillis.toString() + UUID.randomUUID().toString()
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)//quality = 0~100
        val fileInBytes = baos.toByteArray()
        //use method putStream
        val spaceRef = storageRef.child("images/$fileName")
        val uploadTask = spaceRef.putStream(ByteArrayInputStream(fileInBytes))
        val message = requireActivity().resources.getString(R.string.uploading)
        // A failure is reported along two paths. The failure listener shows a snackbar.
        // continueWithTask rethrows, so the complete listener sees an unsuccessful task and only
        // dismisses the dialog.
        uploadTask
                .addOnProgressListener {
                    alertDialog.setMessage(message)
                }
                .addOnFailureListener { e ->
                    alertDialog.dismiss()
                    Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                            requireActivity().resources.getString(R.string.image_storage_failed) + e.message,
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        alertDialog.dismiss()
                        throw task.exception!!
                    }
                    // On success, the finished upload is swapped for the task that fetches the
                    // file's download URL.
                    spaceRef.downloadUrl
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val downloadUri = task.result
                        // Goes through the binding's view model, which is the instance
                        // onCreateView assigned to mBinding.postViewModel; setImageUpdated marks
                        // the photos as changed.
                        mBinding.postViewModel?.addImagePath(downloadUri.toString())
                        mBinding.postViewModel?.setImageUpdated(true)
                        mPostPhotoAdapter?.notifyDataSetChanged()
                    }
                    alertDialog.dismiss()
                }
    }

    /**
     * File variant, used after saveImage. It does the same upload, but from a local file URI and
     * with the user id attached as custom metadata uid. A null path does nothing, with no dialog
     * or message.
     */
    private fun updateImage(imageFile: String?) {
        // get a reference to firebase storage service
        val storage = FirebaseStorage.getInstance()
        // get storage reference
        val storageRef = storage.reference
        if (imageFile != null) {
            // get the file that we want to store on the server
            val myFile = File(imageFile)
            val fileUri = Uri.fromFile(myFile)

            val alertDialog = SpotsDialog(
                activity,
                requireActivity().resources.getString(R.string.uploading),
                R.style.CustomAlertDialog
            )
            alertDialog.show()

            val calendar = Calendar.getInstance()
            val fileName = calendar.timeInMillis.toString() + UUID.randomUUID().toString()

            val spaceRef = storageRef.child("images/$fileName")

            //add some metadata, such as custom attributes
            val metadata = StorageMetadata.Builder()
                .setCustomMetadata(
                    "uid",
                    PreferenceUtils.getUserId(requireContext())
                ).build()

            val uploadTask = spaceRef.putFile(fileUri, metadata)
            val message = requireActivity().resources.getString(R.string.uploading)
            uploadTask
                .addOnProgressListener {
                    alertDialog.setMessage(message)
                }
                .addOnFailureListener { e ->
                    alertDialog.dismiss()
                    Snackbar.make(
                        (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                        requireActivity().resources.getString(R.string.image_storage_failed) + e.message,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        alertDialog.dismiss()
                        throw task.exception!!
                    }
                    spaceRef.downloadUrl
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val downloadUri = task.result
                        mBinding.postViewModel?.addImagePath(downloadUri.toString())
                        mBinding.postViewModel?.setImageUpdated(true)
                        mPostPhotoAdapter?.notifyDataSetChanged()
                    }
                    alertDialog.dismiss()
                }

        }
    }

  /**
   * Edit path: rebuilds the title, metadata and tags the same way addProduct does.
   * ProductRepository then assembles the updated product with the current timestamp, and it is
   * sent to the same callable.
   */
  private fun updateProduct() {
    val spotsDialog = SpotsDialog(activity, getString(R.string.updating), R.style.CustomAlertDialog)
    spotsDialog.show()

    mPostViewModel?.let {
      it.setProductTitle(requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, mPostViewModel?.productVehicleMake?.get(), mPostViewModel?.productVehicleModel?.get()),
        mPostViewModel?.productVehicleYear?.get().toString()))
    }

    mPostViewModel?.let {
      // Nine nested R.string.field_with_space formats. The innermost joins make and model, and
      // each outer level appends year, body, exterior colour, drivetrain, transmission, interior
      // colour, fuel type and title status in turn, matching the stepwise build in addProduct.
      it.setProductVehicleVehicleMetaData(requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space,
        requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space,
        requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space,
        mPostViewModel?.productVehicleMake?.get(), mPostViewModel?.productVehicleModel?.get()),
        mPostViewModel?.productVehicleYear?.get().toString()),
        mPostViewModel?.productVehicleBody?.get()),
        mPostViewModel?.productVehicleExteriorColor?.get()),
        mPostViewModel?.productVehicleDrivetrain?.get()),
        mPostViewModel?.productVehicleTransmission?.get()),
        mPostViewModel?.productVehicleInteriorColor?.get()),
        mPostViewModel?.productVehicleFuelType?.get()),
        mPostViewModel?.productVehicleTitleStatus?.get()))
    }

    // Same tag rules as addProduct: the five required values use !! and throw when null, and a
    // fuel type equal to R.string.other is replaced by its free text.
    val tags = ArrayList<String>()
    tags.add(mPostViewModel?.productVehicleMake?.get()!!)
    tags.add(mPostViewModel?.productVehicleModel?.get()!!)
    tags.add(mPostViewModel?.productVehicleYear?.get()!!.toString())
    tags.add(mPostViewModel?.productVehicleBody?.get()!!)
    tags.add(mPostViewModel?.productVehicleExteriorColor?.get()!!)
    mPostViewModel?.productVehicleDrivetrain?.get()?.let { tags.add(it) }
    mPostViewModel?.productVehicleTransmission?.get()?.let { tags.add(it) }
    mPostViewModel?.productVehicleInteriorColor?.get()?.let { tags.add(it) }
    mPostViewModel?.productVehicleFuelType?.get()?.let {
      if (it != requireActivity().getString(R.string.other)) {
        tags.add(it)
      } else {
        mPostViewModel?.productVehicleFuelTypeOtherText?.get()?.let { otherText ->
          tags.add(otherText)
        }
      }
    }
    mPostViewModel?.productVehicleTitleStatus?.get()?.let { tags.add(it) }
    mPostViewModel?.setProductTags(tags)

    // Named arguments are used here, so their order does not matter, unlike the positional Product
    // call in addProduct.
    val product = ProductRepository.updateProductWithImageAndTags(
      productId = mPostViewModel?.productId?.get(),
      sellerId = PreferenceUtils.getUserId(requireContext()),
      productTitle = mPostViewModel?.productTitle?.get(),
      productDescription = mPostViewModel?.productDescription?.get(),
      productPrice = mPostViewModel?.productPrice?.get(),
      productFormattedPrice = mPostViewModel?.productFormattedPrice?.get(),
      productCurrencyCode = mPostViewModel?.productCurrencyCode?.get(),
      lastModifiedTimestamp = Calendar.getInstance().timeInMillis,
      productBingoDealLocation = mPostViewModel?.productBingoDealLocation?.get(),
      productCategory = mPostViewModel?.productCategory?.get(),
      productCondition = mPostViewModel?.productCondition?.get(),
      productConditionText = mPostViewModel?.productConditionText?.get(),
      countryCode = mPostViewModel?.countryCode,
      productSeller = PreferenceUtils.getUser(requireContext()),
      imageUrl1 = mPostViewModel?.productCoverImagePath?.get(),
      imageUrl2 = mPostViewModel?.productImageUrl2Path?.get(),
      imageUrl3 = mPostViewModel?.productImageUrl3Path?.get(),
      imageUrl4 = mPostViewModel?.productImageUrl4Path?.get(),
      imageUrl5 = mPostViewModel?.productImageUrl5Path?.get(),
      productTags = mPostViewModel?.tagsList,
      vehicleYear = mPostViewModel?.productVehicleYear?.get(),
      vehicleMake = mPostViewModel?.productVehicleMake?.get(),
      vehicleMakeId = mPostViewModel?.productVehicleMakeId?.get(),
      vehicleModel = mPostViewModel?.productVehicleModel?.get(),
      vehicleModelId = mPostViewModel?.productVehicleModelId?.get(),
      vehicleTransmission = mPostViewModel?.productVehicleTransmission?.get(),
      vehicleBody = mPostViewModel?.productVehicleBody?.get(),
      vehicleFuelType = mPostViewModel?.productVehicleFuelType?.get(),
      vehicleExteriorColor = mPostViewModel?.productVehicleExteriorColor?.get(),
      vehicleMileageUnit = mPostViewModel?.productVehicleMileageUnit?.get(),
      vehicleDrivetrain = mPostViewModel?.productVehicleDrivetrain?.get(),
      vehicleInteriorColor = mPostViewModel?.productVehicleInteriorColor?.get(),
      vehicleTitleStatus = mPostViewModel?.productVehicleTitleStatus?.get(),
      vehicleNumberOfOwners = mPostViewModel?.productVehicleNumberOfOwners?.get(),
      vehicleMileage = mPostViewModel?.productVehicleMileage?.get(),
      vehicleMoneyOwed = mPostViewModel?.productVehicleMoneyOwed?.get(),
      vehicleMetaData = mPostViewModel?.productVehicleVehicleMetaData?.get(),
      vehicleFuelTypeOtherText = mPostViewModel?.productVehicleFuelTypeOtherText?.get(),
      vehicleVin = mPostViewModel?.productVehicleVin?.get()
    )
    val jsonProduct = Gson().toJson(product)

    // Sends the update to the backend function and closes the progress dialog when it completes
    FirebaseFunctions.getInstance()
      .getHttpsCallable("createOrUpdateUsedProduct").call(jsonProduct)
      .continueWith { task ->
        spotsDialog.dismiss()
        // On success the dialog closes and the form stays as it is. Only a failure shows a toast,
        // and postSuccess is not called on this path.
        if (!task.isSuccessful) {
          // activity is null once the fragment has detached, and the toast is skipped in that
          // case.
          activity?.let { Toast.makeText(it, R.string.server_error, Toast.LENGTH_LONG).show() }
        }
      }
  }

    // Completion handler for the product update: logs a failure, otherwise finishes the post
    private fun onUpdateProductComplete(progressDialog: SpotsDialog, task: Task<*>): String {
        // Used by addProduct. When the exception is a FirebaseFunctionsException, its error code
        // and details are logged first. Any failure then dismisses the dialog, logs and shows a
        // toast; success dismisses the dialog and runs postSuccess.
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception is FirebaseFunctionsException) {
                Timber.w(exception, "Error adding rating and review: %s %s", exception.code, exception.details)
            }
            progressDialog.dismiss()
            Timber.w(exception, "Error adding document")
            activity?.let { Toast.makeText(it, R.string.server_error, Toast.LENGTH_LONG).show() }
        } else {
            progressDialog.dismiss()
            postSuccess()
        }
        return ""
    }

    /**
     * The result arrives in onActivityResult under code 3, with the picked image URI in data.
     */
    override fun choosePhotoFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, 3)
    }

    /**
     * deleteSelectedPhoto acts on the photo marked as selected beforehand, as onActivityResult
     * does with setProductSelectedImagePath before calling this.
     */
    override fun deletePhoto() {
        mPostViewModel?.deleteSelectedPhoto()
        mPostPhotoAdapter?.notifyDataSetChanged()
        mPostViewModel?.setImageUpdated(true)
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Product camera images
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera screen returns the photo list it ends with, under the extra key
                    // "no". Entries starting with http are skipped below as already uploaded; the
                    // rest are parsed as URIs and uploaded.
                    val listFromIntent = data?.getStringArrayListExtra("no")
                    if (listFromIntent != null && listFromIntent.size != 0) {
                        // Remove the photos that are no longer in the returned list
                        val countPreviousPhotos = mPostViewModel?.productImages?.get()?.size
                        // Walks the current photos and deletes those not in the returned list.
                        // After a delete, the list is read again at the same index, so i steps
                        // back and lastIndex drops by one. Example: photos [a, b] and returned
                        // [b]. i=0 deletes a, so lastIndex becomes 0 and i becomes -1; i++ gives
                        // 0; b is kept, i equals lastIndex, and the loop ends.
                        var lastIndex = countPreviousPhotos!! - 1
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                if (!listFromIntent.contains(mPostViewModel?.productImages?.get()?.get(i))) {
                                    if (mPostViewModel != null) {
                                        mPostViewModel?.setProductSelectedImagePath(mPostViewModel?.productImages?.get()?.get(i))
                                    }
                                    deletePhoto()
                                    lastIndex--
                                    i--
                                }
                                // Rebinds and refreshes on every pass so the strip reflects each
                                // deletion.
                                mBinding.postViewModel = mPostViewModel
                                mPostPhotoAdapter?.notifyDataSetChanged()
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        // Each returned entry that does not start with http is decoded and
                        // uploaded, with one upload and progress dialog per photo.
                        val imagesSize = listFromIntent.size
                        for (i in 0..(imagesSize - 1)) {
                            if (!listFromIntent[i].startsWith("http")) {
                                val uri = Uri.parse(listFromIntent[i])
                                try {
                                    // ImageDecoder is used from API 28 (P); older versions use
                                    // MediaStore.Images.Media.getBitmap.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        val source = ImageDecoder.createSource(requireActivity().contentResolver, uri)
                                        val bitmap = ImageDecoder.decodeBitmap(source)
                                        // When shouldCompressImage returns true, the bitmap is
                                        // first saved smaller by saveImage and that file is
                                        // uploaded. Otherwise the full bitmap is uploaded
                                        // directly.
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null && mPostViewModel?.shouldCompressImage(requireActivity()) == true) {
                                            val imageFile = saveImage(bitmap)
                                            if (imageFile.isNotEmpty()) {
                                                updateImage(imageFile)
                                            } else {
                                                Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            updateImage(bitmap)
                                        }
                                    } else {
                                        val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null && mPostViewModel?.shouldCompressImage(requireActivity()) == true) {
                                            val imageFile = saveImage(bitmap)
                                            if (imageFile.isNotEmpty()) {
                                                updateImage(imageFile)
                                            } else {
                                                Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            updateImage(bitmap)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any decode or save exception for one photo is logged and
                                    // shown as a snackbar, and the loop moves on to the next
                                    // entry.
                                    Timber.w(e, "Error adding camera image")
                                    Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            }
            // Product gallery image
            3 -> {
                // A cancelled pick returns without any message.
                if (resultCode != Activity.RESULT_OK) return
                // A result without a data URI shows the error snackbar.
                if (data != null && data.data != null && activity != null && requireActivity().contentResolver != null) {
                    val imageUri = data.data!!
                    try {
                        val bitmap: Bitmap?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source = ImageDecoder.createSource(requireActivity().contentResolver, imageUri)
                            bitmap = ImageDecoder.decodeBitmap(source)
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
                        }
                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null && mPostViewModel?.shouldCompressImage(requireActivity()) == true) {
                            val imageFile = saveImage(bitmap!!)
                            if (imageFile.isNotEmpty()) {
                                updateImage(imageFile)
                            } else {
                                Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                            }
                        } else {
                            updateImage(bitmap)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                    }

                } else {
                    Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                }
            }
            // Product location
            1080 -> {
                // A location is saved only when the picker returns OK with a LocationObject that
                // carries both coordinates; saveLocation also receives the map so it can be
                // updated. A cancel or missing coordinates show location_error.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val location = data.getParcelableExtra<LocationObject>("location_key")
                    if (location != null && location.latitude != null && location.longitude != null) {
                        mPostViewModel?.saveLocation(location, mGoogleMap, requireContext())
                    } else {
                        Snackbar
                            .make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, getString(R.string.location_error), Snackbar.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Snackbar
                        .make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!, getString(R.string.location_error), Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Result of the boost screen
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // Boost screen reply: feedback "yes" goes to the feedback screen with the product
                // and the boost flag, whatever the flag is. Otherwise a present is_boosted_key is
                // stored and the app returns to product detail. A missing key leaves the user on
                // this screen.
                val isBoostedProductValue = data?.getStringExtra("is_boosted_key")
                val feedbackValue = data?.getStringExtra("feedback")
                if (feedbackValue != null) {
                    if (feedbackValue == "yes") {
                        val args = Bundle()
                        args.putParcelable("product", mPostViewModel?.getProduct(context))
                        args.putString("isBoostedProduct", isBoostedProductValue)
                        Navigation.findNavController(requireView()).navigate(R.id.feedback_action, args)
                        return
                    }
                }
                if (isBoostedProductValue == null) {
                    return
                }
                isBoostedProduct = isBoostedProductValue
                val args = Bundle()
                args.putParcelable("product", mPostViewModel?.getProduct(context))
                args.putString("isBoostedProduct", isBoostedProduct)
                Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, args)
            }
        }
    }

    /**
     * On each edit, non-empty text goes through onHandleSaveVinClick, and clearing the field sets
     * the stored VIN to null.
     */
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

    /**
     * Same pattern for mileage: non-empty text is validated and stored, and empty text clears the
     * stored mileage.
     */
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

    /**
     * Same pattern for price, which is checked against mPricePattern and stored together with the
     * currency code.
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

    // Form for posting a vehicle listing. The view is built by inflating the layout, reading the option
    // lists and any product passed in, wiring the field click listeners and the text watchers.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in mBinding for every other method in the fragment.
        mBinding = FragmentPostVehicleBinding.inflate(inflater)
        // Picker option lists come from string arrays. listMileage is used by position: index 1
        // for US users and index 0 for everyone else.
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
        // Must be set before anything below reads it, including the argument handling and the
        // photo adapter.
        mPostViewModel = ViewModelProvider(requireActivity()).get(PostViewModel::class.java)
        // A "product" argument means editing: the view model is filled from it, and the fields not
        // bound through the layout are prefilled. Without one, the view model is cleared for a new
        // listing.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product = requireArguments().getParcelable<Product>("product")
            if (product != null) {
                mPostViewModel?.setProduct(product)
            }
            if (mPostViewModel?.productVehicleMileage?.get() != null) {
                // Set before MileageTextWatcher is attached further down, so prefilling does not
                // trigger validation.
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
                // The seek bar position is the stored condition index.
                mPostViewModel?.productCondition?.get()?.let { mBinding.seekBar.progress = it }
            }
            val isProductBoosted = requireArguments().getString("isProductBoosted")
            // Both model lists are reset together so onModelsLoaded appends to empty, aligned
            // lists. Make ids of length 1 or less are not queried.
            if (mPostViewModel?.productVehicleMakeId?.get() != null) {
                models = ArrayList<VehicleModel>()
                modelsString = ArrayList()
                mPostViewModel?.productVehicleMakeId?.get()?.let { makeId ->
                    if (makeId.length > 1) {
                        FirebaseFirestore.getInstance().collection("vehicles_models").document(makeId)
                                .collection("models").orderBy("model", Query.Direction.ASCENDING).get()
                                .addOnSuccessListener { snapshot -> onModelsLoaded(this, snapshot) }
                    }
                }
            }
            // isProductBoosted holds "<boosted value>,<product id>"
            if (isProductBoosted != null && isProductBoosted.split(",")[1] == product?.id) {
                // Example: "yes,p7" sets the flag to "yes" only when the product's id is "p7"; a
                // value meant for another product is ignored.
                mPostViewModel?.isProductBoosted = isProductBoosted.split(",")[0]
            }
        } else {
            mPostViewModel?.clearProduct()
        }
        // An edited product keeps its own location. For a new product, or one with no location,
        // the user's saved location is used.
        if (mPostViewModel?.productBingoDealLocation?.get() == null) {
            mPostViewModel?.setProductBingoDealLocation(PreferenceUtils.getUser(requireContext())?.bingoDealLocation)
        }
        mBinding.postViewModel = mPostViewModel
        mBinding.closeFragmentIcon.setOnClickListener { v -> onBackClick(this, v) }
        mBinding.iPostPhotoFragment = this
        // Starts the make prefetch early so the make picker can usually open without waiting.
        initArrays()
        mEventHandler = EventHandler()
        mMileageEventHandler = EventHandler()
        mVinEventHandler = EventHandler()
        // Accepts whole numbers without a leading zero. "1500" and "9" match, while "0", "0500",
        // "12.50" and "" do not.
        mPricePattern = Pattern.compile("^[1-9]+[0-9]*$")
        // The user's country code is mapped to a currency, which getCurrencyCode then resolves
        // again with the context. The result is shown beside the price.
        mCurrencyCode = getCurrencyCode(requireContext(), getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext())))
        mBinding.textCurrency.text = mCurrencyCode
        mBinding.editTextPrice.addTextChangedListener(MoneyTextWatcher())
        mBinding.editTextMileage.addTextChangedListener(MileageTextWatcher())
        mBinding.editTextVin.addTextChangedListener(VinTextWatcher())
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The adapter reads the photos from the view model. Code that changes the photos elsewhere
        // calls notifyDataSetChanged on it.
        mPostViewModel?.let { mPostPhotoAdapter = PostPhotoAdapter(it) }
        mBinding.iPostFinishFragment = this
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        mBinding.recyclerView.adapter = mPostPhotoAdapter
        // The condition index also picks the label from R.array.vehicle_condition_array, so the
        // seek bar's range must stay within that array's size.
        mPostViewModel?.productCondition?.get()?.let { progress ->
            mPostViewModel?.setProductCondition(progress, resources.getStringArray(R.array.vehicle_condition_array)[progress])
        }
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            // Restores the MapView's own state from the nested bundle written in
            // onSaveInstanceState.
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }
        mBinding.mapView.onCreate(mapViewBundle)
        // The map loads asynchronously; onMapReady is called back once it is ready and centres it.
        mBinding.mapView.getMapAsync(this)
        mBinding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mPostViewModel?.setProductCondition(progress, resources.getStringArray(R.array.vehicle_condition_array)[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        if (mPostViewModel?.productCategory?.get() == null) {
            // The form stays hidden behind the progress bar until a category is present, so this
            // fetches one fixed category document. The completion listener reveals the form even
            // when the fetch fails, in which case no category is set.
            FirebaseFirestore.getInstance().collection("categories").document("pGW6FJQjHJU7BaeDy0i3").get().addOnCompleteListener {
                onCategoryLoaded(this, it)
                mBinding.rootLeyaut.visibility = View.VISIBLE
                mBinding.processingProgressBar.visibility = View.GONE
            }
        } else {
            mBinding.rootLeyaut.visibility = View.VISIBLE
            mBinding.processingProgressBar.visibility = View.GONE
        }

        mBinding.editTextYear.setOnClickListener { showYearDialog() }
        mBinding.editTextTransmissions.setOnClickListener { showOptions(listTransmissions, R.string.dialog_transmission_title, mBinding.editTextTransmissions, mPostViewModel?.productVehicleTransmission?.get()) { mPostViewModel?.setProductVehicleTransmission(it) } }
        mBinding.editTextFuel.setOnClickListener { showOptions(listFuel, R.string.dialog_fuel_type_title, mBinding.editTextFuel, mPostViewModel?.productVehicleFuelType?.get()) { mPostViewModel?.setProductVehicleFuelType(it) } }
        mBinding.editTextExteriorColor.setOnClickListener { showOptions(listColor, R.string.dialog_exterior_color_title, mBinding.editTextExteriorColor, mPostViewModel?.productVehicleExteriorColor?.get()) { mPostViewModel?.setProductVehicleExteriorColor(it) } }
        // Exterior and interior colour share one list; each picker writes its own field.
        mBinding.editTextInteriorColor.setOnClickListener { showOptions(listColor, R.string.dialog_interior_color_title, mBinding.editTextInteriorColor, mPostViewModel?.productVehicleInteriorColor?.get()) { mPostViewModel?.setProductVehicleInteriorColor(it) } }
        mBinding.editTextDrivetrain.setOnClickListener { showOptions(listDrivetrain, R.string.dialog_drivetrain_title, mBinding.editTextDrivetrain, mPostViewModel?.productVehicleDrivetrain?.get()) { mPostViewModel?.setProductVehicleDrivetrain(it) } }
        mBinding.editTextTitleStatus.setOnClickListener { v -> onTitleStatusClick(listTitleStatus)(this, v) }
        // US users get listMileage[1] as the mileage unit, both in the hint and in the view model;
        // everyone else gets listMileage[0].
        if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") {
            mBinding.editTextMileageLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.field_with_unit, requireActivity().getString(R.string.mileage), listMileage[1]))
            mPostViewModel?.setProductVehicleMileageUnit(listMileage[1])
        } else {
            mBinding.editTextMileageLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.field_with_unit, requireActivity().getString(R.string.mileage), listMileage[0]))
            mPostViewModel?.setProductVehicleMileageUnit(listMileage[0])
        }
        mBinding.editTextOwnersNum.setOnClickListener { v -> onOwnersNumClick(listNumberOfOwners)(this, v) }
        mBinding.editTextMoneyOwed.setOnClickListener { v -> onMoneyOwedClick(listOwnedMoney)(this, v) }
        mBinding.editTextMake.setOnClickListener { v -> onMakeClick(this, v) }
        mBinding.editTextModel.setOnClickListener { v -> onModelClick(this, v) }
        mBinding.editTextBody.setOnClickListener { v -> onBodyStyleClick(listBodyStyles)(this, v) }

        return mBinding.root
    }

    /**
     * Validators behind the text watchers. Each clears its field's error and stores the parsed
     * value on success, then returns; otherwise it falls through and shows the field's error.
     */
    inner class EventHandler {
        fun onHandleSaveClick() {
            mBinding.editTextPriceLayout.setError(null)
            val inputString: String = mBinding.editTextPrice.getText().toString()
            val pricePattern = mPricePattern!!
            val priceMatcher = pricePattern.matcher(inputString)
            // On a match, the price is stored as a Double ("2500" becomes 2500.0), and the
            // currency code is stored with it unless it is null.
            if (priceMatcher.matches()) {
                try {
                    mPostViewModel?.setProductPrice(inputString.toDouble())
                    if (mCurrencyCode == null) {
                        // missing value
                        return
                    }
                    mPostViewModel?.setProductCurrencyCode(mCurrencyCode!!)
                    return
                } catch (e: IOException) {
                    // nothing to do
                }
            }
            mBinding.editTextPriceLayout.setError(getString(R.string.invalid_price))
        }

        fun onHandleSaveMileageClick() {
            mBinding.editTextMileageLayout.setError(null)
            val inputString: String = mBinding.editTextMileage.getText().toString()
            // Needs a leading digit and a value of at least 0. "120000" stores 120000.0, while
            // ".5" fails the first-character test and shows invalid_mileage.
            if (inputString[0].isDigit() && inputString.toDouble() >= 0) {
                try {
                    mPostViewModel?.setProductVehicleMileage(inputString.toDouble())
                    return
                } catch (e: IOException) {
                    // nothing to do
                }
            }
            mBinding.editTextMileageLayout.setError(getString(R.string.invalid_mileage))
        }

        fun onHandleSaveVinClick() {
            mBinding.editTextVinLayout.setError(null)
            val inputString: String = mBinding.editTextVin.getText().toString()
            // Any text that reaches this point is stored as typed; the watcher calls this only for
            // non-empty text.
            if (inputString.length >= 0) {
                try {
                    mPostViewModel?.setProductVehicleVin(inputString)
                    return
                } catch (e: IOException) {
                    // nothing to do
                }
            }
            mBinding.editTextVinLayout.setError(getString(R.string.invalid_vin))
        }
    }

    override fun onDestroy() {
        try {
            // MapView needs the fragment's lifecycle forwarded to it. A NullPointerException from
            // its onDestroy is logged and ignored so the fragment still finishes being destroyed.
            mBinding.mapView.onDestroy()
        } catch (e: NullPointerException) {
            Timber.e(e, "Error while attempting MapView.onDestroy(), ignoring exception")
        }
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onHandleSaveClick() {
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mBinding.mapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Keeps the map for later location changes, then centres it on the listing's location when
        // both coordinates are set, otherwise on DETROIT.
        mGoogleMap = googleMap
        val bingoDealLocation: LocationObject? = mPostViewModel?.productBingoDealLocation?.get()
        val latitude = bingoDealLocation?.latitude
        val longitude = bingoDealLocation?.longitude
        if (latitude != null && longitude != null) {
            mPostViewModel?.updateMap(LatLng(latitude.toDouble(), longitude.toDouble()), mGoogleMap, requireContext())
        } else {
            mPostViewModel?.updateMap(DETROIT, mGoogleMap, requireContext())
        }
    }

    override fun onPause() {
        // Forwards the pause to the MapView before the fragment itself pauses.
        mBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen's name to the logging service each time the fragment resumes.
        LoggingService.logCurrentScreen(requireActivity(), "PostVehicleFragment")
        mBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the MapView state into a nested bundle under the key onCreateView reads. An
        // existing bundle under that key is left unchanged.
        if (outState.getBundle("MapViewBundleKey") == null) {
            val mapViewBundle = Bundle()
            outState.putBundle("MapViewBundleKey", mapViewBundle)
            mBinding.mapView.onSaveInstanceState(mapViewBundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the required fields with a star through R.string.label_with_star; the mileage hint
        // is set in onCreateView.
        mBinding.editTextYearLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_year_title))
        mBinding.editTextMakeLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_make_title))
        mBinding.editTextModelLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_model_title))
        mBinding.editTextBodyLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_body_style_title))
        mBinding.editTextExteriorcolorLayout.hint = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.dialog_exterior_color_title))
        mBinding.textViewPrice.text = requireActivity().getString(R.string.label_with_star, requireActivity().getString(R.string.price_label))

    }

    override fun openTermsOfServiceLink() {
        val context: Context = requireView().context
        val intent = TermsOfServiceActivity.createIntent(context)
        // Started with code 50, which onActivityResult has no branch for, so the result is not
        // used.
        startActivityForResult(intent, 50)
    }

    override fun postProduct() {
        // The view model reports validation errors on the given layouts, and a failed check stops
        // the post. An existing product is updated; a new one is added.
        if (mPostViewModel != null && !mPostViewModel!!.validateVehicleData(requireActivity(), mBinding.editTextPriceLayout, mBinding.editTextYearLayout, mBinding.editTextMakeLayout, mBinding.editTextBodyLayout, mBinding.editTextModelLayout, mBinding.editTextMileageLayout, mBinding.editTextExteriorcolorLayout)) {
            return
        }
        if (mPostViewModel != null && !mPostViewModel!!.isNewProduct()) {
            updateProduct()
        } else {
            addProduct()
        }
    }

    override fun setAsCoverImage() {
        // The cover change happens in the view model, and the adapter is then refreshed to show
        // it.
        mPostViewModel?.swapCoverImage()
        mPostPhotoAdapter?.notifyDataSetChanged()
    }



    override fun showChangeLocationActivity() {
        val context: Context = requireContext()
        // The result returns under code 1080, with a LocationObject in the location_key extra.
        startActivityForResult(BingoDealLocationActivity.createIntent(context, "product"), 1080)
    }

    override fun showTags() {
    }

    /**
     * Passes the current photo list and the number of free slots; for example, 2 photos give a
     * limit of 3. The result comes back under code 2.
     */
    override fun takePhotoFromCamera() {
        val context: Context = requireView().context
        val toMutableList = mPostViewModel!!.productImages.get()!!.toMutableList()
        // Allow only as many new photos as there are free slots out of 5
        startActivityForResult(
            CameraActivity.createIntent(context, "post", toMutableList, 5 - mPostViewModel!!.currentNumOfPhotos()), 2)
    }
}
