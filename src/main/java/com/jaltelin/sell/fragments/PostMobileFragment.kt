/*
 * Hosts the form for posting or editing a used mobile phone listing: brand, model, unlock state,
 * memory, carrier, condition, price, photos and a meetup location on a map. All form state lives
 * in a PostViewModel scoped to the activity. The data binding, the photo adapter and the choice
 * dialogs all read and write it, and this fragment mostly fills it from Firestore, dialogs and
 * activity results. onCreateView loads brands, seeds the view model from a passed Product or
 * clears it, and wires the listeners. postProduct validates the form, then addProduct or
 * updateProduct serialises the view model with Gson and sends it to the createOrUpdateUsedProduct
 * callable function. A successful save either goes straight back to product detail or passes
 * through BoostProductActivity, whose result onActivityResult handles along with camera, gallery
 * and location results.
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
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.google.firebase.functions.HttpsCallableResult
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
import com.jaltelin.databinding.FragmentPostMobileBinding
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
import timber.log.Timber
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Implements IPostPhotoFragment and IPostFinishFragment so the bound layout can call back into it,
 * since the binding receives this as iPostPhotoFragment and iPostFinishFragment. Also implements
 * OnMapReadyCallback for getMapAsync.
 */
class PostMobileFragment : Fragment(),
    IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so it outlives this
     * fragment's view and is shared with anything else using the same activity. Almost every call
     * goes through ?., so a missing instance silently skips the work.
     */
    var mPostViewModel: PostViewModel? = null
    /**
     * Assigned first thing in onCreateView. Every later override reads it, and reading it before
     * the view is created throws.
     */
    lateinit var mBinding: FragmentPostMobileBinding

    private var mPostPhotoAdapter: PostPhotoAdapter? = null

    /**
     * Compiled in onCreateView and used by EventHandler. While it is null, every price edit is
     * treated as invalid.
     */
    private var mPricePattern: Pattern? = null
    private var mEventHandler: EventHandler? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var mCurrencyCode: String? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Holds the boost flag returned by BoostProductActivity. It starts as "no" and is passed on to
     * product detail.
     */
    private var isBoostedProduct: String = "no"

    /**
     * onBrandsLoaded fills brands and brandsString together, and the brand dialog reads both at
     * the same index. The model dialog reads models and modelsString the same way, so each pair
     * must keep the same order and length.
     */
    var brands = ArrayList<MobileBrand>()
    var brandsString = ArrayList<String>()
    var models = ArrayList<MobileModel>()
    var modelsString = ArrayList<String>()

    private var mLoggingService: LoggingService? = null

    /**
     * Request codes route results in onActivityResult. IS_BOOSTED is checked in a separate if
     * after the other branches.
     */
    companion object {
        const val IS_BOOSTED = 1000
        const val CAMERA: Int = 2
        const val GALLERY: Int = 3

        const val REQUEST_CODE_USER_LOCATION: Int = 1080

        const val TERMS_OF_SERVICE = 50

        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

        /**
         * Map centre that onMapReady uses when the product location lacks a coordinate.
         */
        @JvmField
        val DETROIT = LatLng(42.331429, -83.045753)

        @JvmField
        val TAG = PostMobileFragment::class.java.simpleName
    }

    /**
     * Builds a complete Product from the view model plus device and app data and sends it as JSON
     * to the createOrUpdateUsedProduct callable. The spinner dialog stays up until
     * onAddProductResult dismisses it.
     */
    private fun addProduct() {
        val dialog = SpotsDialog(activity, getString(R.string.adding), R.style.CustomAlertDialog)
        dialog.show()

        // Stores the Google Play services long version code as text. If that package lookup
        // throws, for example because the package is absent, it keeps "unknown".
        var versionName = "unknown"
        try {
            versionName = PackageInfoCompat.getLongVersionCode(
                requireActivity().packageManager.getPackageInfo("com.google.android.gms", 0)
            ).toString()
        } catch (e: Exception) {
            /** Do nothing */
        }

        // Typed memory and carrier are copied into the view model only when non-empty. A blank
        // field therefore leaves any earlier value in place.
        if (mBinding.editTextInternalMemory.text.toString().length > 0) {
            mPostViewModel?.setProductMobileInternalMemory(mBinding.editTextInternalMemory.text.toString())
        }

        if (mBinding.editTextNetworkCarrier.text.toString().length > 0) {
            mPostViewModel?.setProductMobileNetworkCarrier(mBinding.editTextNetworkCarrier.text.toString())
        }

        // The listing title is the chosen model name. With no model, the title keeps whatever the
        // view model already had.
        mPostViewModel?.productMobileModel?.get()?.let { productTitle ->
            mPostViewModel?.setProductTitle(productTitle)
        }

        // Tags are generated here, before tagsList is read below, so the payload carries the tags
        // built from the current form.
        mPostViewModel?.setMobileTags(requireActivity())

        val title = mPostViewModel?.productTitle?.get()
        val description = mPostViewModel?.productDescription?.get()
        val price = mPostViewModel?.productPrice?.get()
        val formattedPrice = mPostViewModel?.productFormattedPrice?.get()
        val currencyCode = mPostViewModel?.productCurrencyCode?.get()
        // For a new listing, creation and update time are both the current time in milliseconds.
        val datePosted = Calendar.getInstance().timeInMillis
        val dateUpdated = Calendar.getInstance().timeInMillis
        val user = PreferenceUtils.getUser(requireContext())
        val userId = PreferenceUtils.getUserId(requireContext())
        val bingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        val category = mPostViewModel?.productCategory?.get()
        val categoryID = mPostViewModel?.productCategory?.get()?.categoryId
        val coverImage = mPostViewModel?.productCoverImagePath?.get()
        val imageUrl2 = mPostViewModel?.productImageUrl2Path?.get()
        val imageUrl3 = mPostViewModel?.productImageUrl3Path?.get()
        val imageUrl4 = mPostViewModel?.productImageUrl4Path?.get()
        val imageUrl5 = mPostViewModel?.productImageUrl5Path?.get()
        val productCondition = mPostViewModel?.productCondition?.get()
        val productConditionText = mPostViewModel?.productConditionText?.get()
        val countryCode = mPostViewModel?.countryCode
        val tagsList = mPostViewModel?.tagsList
        val locationName = bingoDealLocation?.name
        val locationAddress = bingoDealLocation?.address
        val locationCity = bingoDealLocation?.city
        val locationState = bingoDealLocation?.state
        val locationCountry = bingoDealLocation?.country
        val locationZip = bingoDealLocation?.zip
        val locationLatitude = bingoDealLocation?.latitude
        val locationLongitude = bingoDealLocation?.longitude
        // These fields come from android.os.Build on the phone doing the posting, not from the
        // phone being sold.
        val deviceManufacturer = Build.MANUFACTURER
        val deviceBrand = Build.BRAND
        val deviceModel = Build.MODEL
        val deviceBoard = Build.BOARD
        val productMobileBrand = mPostViewModel?.productMobileBrand?.get()
        val productMobileBrandId = mPostViewModel?.productMobileBrandId?.get()
        val productMobileModel = mPostViewModel?.productMobileModel?.get()
        val productMobileModelId = mPostViewModel?.productMobileModelId?.get()
        val productMobileInternalMemory = mPostViewModel?.productMobileInternalMemory?.get()
        val productMobileNetworkCarrier = mPostViewModel?.productMobileNetworkCarrier?.get()
        val productMobileIsUnLocked = mPostViewModel?.productMobileIsUnLocked?.get()

        // The arguments are positional, so their order must match the Product constructor exactly.
        // Swapping two String values still compiles but stores them in the wrong fields.
        val product = Product(title, description, price, formattedPrice,
            currencyCode, 3.5.toDouble(), datePosted, dateUpdated, user, userId,
            bingoDealLocation, category, categoryID, coverImage, imageUrl2, imageUrl3, imageUrl4,
            imageUrl5, true, productCondition, productConditionText, countryCode,
            tagsList, true, "android", "0.0.213", locationName, locationAddress,
            locationCity, locationState, locationCountry, locationZip,
            locationLatitude, locationLongitude, deviceManufacturer, deviceBrand,
            deviceModel, deviceBoard, versionName, productMobileBrand, productMobileBrandId,
            productMobileModel, productMobileModelId, productMobileInternalMemory,
            productMobileNetworkCarrier, productMobileIsUnLocked)

        // continueWith without an executor runs the callback on the main thread, which lets
        // onAddProductResult dismiss the dialog and navigate.
        FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(Gson().toJson(product))
            .continueWith { task -> onAddProductResult(dialog, task) }
    }

    /**
     * Success needs a non-null result and payload. The payload is turned to text with
     * String.valueOf and parsed back into a Product only to store its id in productId.
     */
    private fun onAddProductResult(dialog: SpotsDialog, task: Task<*>): String {
        if (task.isSuccessful && task.result != null && (task.result as HttpsCallableResult?)?.data != null) {
            val responseResult: String = if ((task.result as HttpsCallableResult?)?.data != null) {
                java.lang.String.valueOf((task.result as HttpsCallableResult?)?.data)
            } else {
                ""
            }
            // If the payload does not parse as a Product, the listing still counts as posted: the
            // dialog closes and postSuccess runs, but the conversion event is not logged.
            try {
                val product = Gson().fromJson(responseResult, Product::class.java)
                mPostViewModel?.productId?.set(product.id)
            } catch (e: JsonSyntaxException) {
                dialog.dismiss()
                postSuccess()
                return ""
            }
            // Conversion logging uses a fresh LoggingService and the product rebuilt from the view
            // model. The !! throws when there is no view model, and that exception, like any other
            // here, is swallowed.
            try {
                val loggingService = LoggingService(requireContext())
                loggingService.logProductPostConversionEvent(mPostViewModel?.getProduct(requireContext())!!)
            } catch (ex: Exception) {
                /** Logging failures are ignored. */
            }
            dialog.dismiss()
            postSuccess()
        } else {
            // On failure the dialog closes and the error is only logged. No message is shown, and
            // the form stays as filled.
            val e = task.exception
            if (e is FirebaseFunctionsException) {
                Timber.w(
                    e, "Error adding rating and review: %s %s",
                    e.code,
                    e.details
                )
            }
            dialog.dismiss()
            Timber.w(e, "Error adding document")
        }
        // The empty string only serves as the continuation's result and is not read.
        return ""
    }

    /**
     * Mirrors onAddProductResult for edits but ignores the returned payload, so any successful
     * call counts as saved.
     */
    private fun onUpdateProductResult(dialog: SpotsDialog, task: Task<*>): String {
        if (!task.isSuccessful) {
            val e = task.exception
            if (e is FirebaseFunctionsException) {
                Timber.w(
                    e, "Error adding rating and review: %s %s",
                    e.code,
                    e.details
                )
            }
            dialog.dismiss()
            Timber.w(e, "Error adding document")
        } else {
            dialog.dismiss()
            postSuccess()
        }
        return ""
    }

    /**
     * Replaces both lists rather than appending, so a repeated load does not duplicate brands.
     * Documents that fail to map or have a null brand are skipped in both lists, so
     * brandsString[i] always names brands[i].
     */
    private fun onBrandsLoaded(queryDocumentSnapshots: QuerySnapshot) {
        brands = ArrayList()
        brandsString = ArrayList()
        for (qds in queryDocumentSnapshots.documents) {
            val brand = qds.toObject(MobileBrand::class.java) ?: continue
            val brandTitle = brand.brand ?: continue
            brands.add(brand)
            brandsString.add(brandTitle)
        }
    }

    /**
     * The model dialog opens only when the brand field has text. Otherwise a warning Snackbar
     * appears in the activity's error coordinator.
     */
    private fun onModelFieldClick(view: View) {
        if (mBinding.editTextBrand.text != null && mBinding.editTextBrand.text?.length!! > 0) {

            val modelChoiceListener = object : IDialogChoices {
                override fun setChoiceText(text: String) {

                }

                // The chosen position indexes both modelsString and models. A non-empty
                // defaultMemory overwrites the memory field, and addProduct and updateProduct
                // later copy that field into the view model.
                override fun setChoiceNum(choicePosition: Int) {
                    mBinding.editTextModel.setText(modelsString[choicePosition])
                    mBinding.editTextModelLayout.error = null

                    if (models[choicePosition].defaultMemory.length > 0) {
                        mBinding.editTextInternalMemory.setText(models[choicePosition].defaultMemory)
                    }

                    mPostViewModel?.setProductMobileModel(modelsString[choicePosition])
                    mPostViewModel?.setProductMobileModelId(models[choicePosition].modelId)
                }
            }

            // Passes the current model for preselection, or a single space when none is set.
            val chooseVehicleOptionsDialog = ChooseVehicleOptionsDialog.newInstance(
                modelChoiceListener,
                modelsString, requireActivity().resources.getString(R.string.dialog_model_title),
                if (mPostViewModel?.productMobileModel?.get() != null) mPostViewModel?.productMobileModel?.get()!! else " ",
                ""
            )

            chooseVehicleOptionsDialog.show(
                requireActivity().supportFragmentManager,
                "ChooseMobileModelsDialog"
            )
        } else {
            Snackbar.make(
                    (requireActivity() as MainActivity).findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!,
                    requireActivity().resources.getString(R.string.mobile_model_warning),
                    Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Position 0 of isUnLockedList means unlocked and every other position means locked.
     * onCreateView applies the same mapping in reverse, so reordering that string array would flip
     * what is stored and shown.
     */
    private fun onUnlockedFieldClick(view: View, isUnLockedList: ArrayList<String>) {
        val modelChoiceListener = object : IDialogChoices {

            override fun setChoiceText(text: String) {

            }

            override fun setChoiceNum(choicePosition: Int) {

                // For example, picking item 0 stores true and picking item 1 stores false.
                val isUnLocked = if (choicePosition == 0) true else false

                mPostViewModel?.setProductMobileIsUnLocked(isUnLocked)
                mBinding.editTextIsUnLocked.setText(isUnLockedList[choicePosition])
                mBinding.editTextIsUnlockedLayout.error = null
            }
        }

        // The preselection text is yes or no from the current flag, or an empty string while the
        // flag is unset.
        val isUnLockedValue = if (mPostViewModel?.productMobileIsUnLocked?.get() != null) {
            if (mPostViewModel?.productMobileIsUnLocked?.get() == true) {
                requireActivity().getString(R.string.yes)
            } else {
                requireActivity().getString(R.string.no)
            }
        } else ""

        val chooseVehicleOptionsDialog = ChooseVehicleOptionsDialog.newInstance(
            modelChoiceListener,
            isUnLockedList, requireActivity().resources.getString(R.string.is_unlocked),
            isUnLockedValue, ""
        )

        chooseVehicleOptionsDialog.show(
            requireActivity().supportFragmentManager,
            "ChooseIsUnLockedDialog"
        )
    }

    /**
     * Runs only when the view model had no category. The form stays hidden behind the progress bar
     * until a category document loads and maps, and it stays hidden if the fetch fails or yields
     * null.
     */
    private fun onCategoryTaskComplete(task: Task<*>) {
        if (task.isSuccessful) {
            // The !! throws if a successful task carries no snapshot.
            val category = (task.result as DocumentSnapshot?)!!.toObject(
                Category::class.java
            )
            if (category != null) {
                mPostViewModel?.setProductCategory(category)
                mPostViewModel?.setProductCategoryTitle(context)
                mBinding.processingProgressBar.visibility = View.GONE
                mBinding.rootLeyaut.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Brand choices come from brandsString as loaded by onBrandsLoaded. Until that query lands,
     * the dialog has nothing to list.
     */
    private fun onBrandFieldClick(view: View) {
        val brandChooserListener = object : IDialogChoices {
            override fun setChoiceText(text: String) {

            }

            // Writes the brand name and brand id into the view model from the same position in
            // both lists.
            override fun setChoiceNum(choicePosition: Int) {
                mBinding.editTextBrand.setText(brandsString[choicePosition])
                mBinding.editTextBrandLayout.error = null

                mPostViewModel?.setProductMobileBrand(brandsString[choicePosition])
                mPostViewModel?.setProductMobileBrandId(brands[choicePosition].brandId)
                // This sets the same brand again, then clears the model and loads the brand's models.
                MobileBrandDialogChoices(this@PostMobileFragment).setChoiceNum(choicePosition)
            }
        }

        val chooseVehicleOptionsDialog = ChooseVehicleOptionsDialog.newInstance(
            brandChooserListener,
            brandsString, requireActivity().resources.getString(R.string.brand_title),
            if (mPostViewModel?.productMobileBrand?.get() != null) mPostViewModel?.productMobileBrand?.get()!! else " ",
            ""
        )

        chooseVehicleOptionsDialog.show(
            requireActivity().supportFragmentManager,
            "ChooseMobileBrandDialog"
        )
    }

    /**
     * Runs after a successful create or update. A listing already flagged "yes" returns straight
     * to product detail with the product and flag. Any other value opens BoostProductActivity,
     * whose answer arrives in onActivityResult under IS_BOOSTED.
     */
    private fun postSuccess() {
        Snackbar.make(
                (requireActivity() as MainActivity).findViewById<View>(R.id.snackbarCoordinatorLayout)!!,
                getString(R.string.product_updated),
                Snackbar.LENGTH_SHORT
        ).show()

        var product: Product? = null

        if (mPostViewModel?.isProductBoosted == "yes") {

            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel?.getProduct(context))
            bundle.putString("isBoostedProduct", mPostViewModel?.isProductBoosted)

            Navigation.findNavController(requireView())
                    .navigate(R.id.return_to_product_detail_action, bundle)

        } else {
            product = mPostViewModel?.getProduct(context)
            product?.let {
                val intent = BoostProductActivity.createIntent(
                        requireView().context,
                        it
                )
                val bundle = Bundle()
                bundle.putParcelable("product", product)

                startActivityForResult(intent, IS_BOOSTED)
            }

        }
    }

    /**
     * Runs the same title, memory, carrier and tag steps as addProduct before reading the view
     * model. It then sends the fields through ProductRepository.updateProductWithImageAndTags,
     * with the existing productId and the user id instead of a new Product.
     */
    private fun updateProduct() {
        val dialog = SpotsDialog(activity, getString(R.string.updating), R.style.CustomAlertDialog)
        dialog.show()

        mPostViewModel?.productMobileModel?.get()?.let { productTitle ->
            mPostViewModel?.setProductTitle(productTitle)
        }

        if (mBinding.editTextInternalMemory.text.toString().length > 0) {
            mPostViewModel?.setProductMobileInternalMemory(mBinding.editTextInternalMemory.text.toString())
        }

        if (mBinding.editTextNetworkCarrier.text.toString().length > 0) {
            mPostViewModel?.setProductMobileNetworkCarrier(mBinding.editTextNetworkCarrier.text.toString())
        }

        mPostViewModel?.setMobileTags(requireActivity())

        val productID = mPostViewModel?.productId?.get()
        val userID = PreferenceUtils.getUserId(requireContext())
        val title = mPostViewModel?.productTitle?.get()
        val description = mPostViewModel?.productDescription?.get()
        val price = mPostViewModel?.productPrice?.get()
        val formattedPrice = mPostViewModel?.productFormattedPrice?.get()
        val currencyCode = mPostViewModel?.productCurrencyCode?.get()
        // Only the update time is refreshed. No post date is sent.
        val dateUpdated = Calendar.getInstance().timeInMillis

        val bingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        val category = mPostViewModel?.productCategory?.get()
        val productCondition = mPostViewModel?.productCondition?.get()
        val productConditionText = mPostViewModel?.productConditionText?.get()
        val countryCode = mPostViewModel?.countryCode
        val user = PreferenceUtils.getUser(requireContext())
        val coverImage = mPostViewModel?.productCoverImagePath?.get()
        val imageUrl2 = mPostViewModel?.productImageUrl2Path?.get()
        val imageUrl3 = mPostViewModel?.productImageUrl3Path?.get()
        val imageUrl4 = mPostViewModel?.productImageUrl4Path?.get()
        val imageUrl5 = mPostViewModel?.productImageUrl5Path?.get()
        val tagsList = mPostViewModel?.tagsList

        val productMobileBrand = mPostViewModel?.productMobileBrand?.get()
        val productMobileBrandId = mPostViewModel?.productMobileBrandId?.get()
        val productMobileModel = mPostViewModel?.productMobileModel?.get()
        val productMobileModelId = mPostViewModel?.productMobileModelId?.get()
        val productMobileInternalMemory = mPostViewModel?.productMobileInternalMemory?.get()
        val productMobileNetworkCarrier = mPostViewModel?.productMobileNetworkCarrier?.get()
        val productMobileIsUnLocked = mPostViewModel?.productMobileIsUnLocked?.get()

        // Uses the same callable as addProduct. The continuation runs on the main thread and hands
        // off to onUpdateProductResult.
        FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(
                Gson().toJson(
                    ProductRepository.updateProductWithImageAndTags(
                        productID, userID, title, description, price, formattedPrice, currencyCode, dateUpdated,
                        bingoDealLocation, category, productCondition, productConditionText, countryCode, user, coverImage, imageUrl2, imageUrl3, imageUrl4,
                        imageUrl5, tagsList,
                        productMobileBrand, productMobileBrandId, productMobileModel, productMobileModelId,
                        productMobileInternalMemory, productMobileNetworkCarrier, productMobileIsUnLocked
                    )
                )
            ).continueWith { task -> onUpdateProductResult(dialog, task) }
    }

    /**
     * The picked image comes back to onActivityResult under GALLERY.
     */
    override fun choosePhotoFromGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(photoPickerIntent, GALLERY)
    }

    /**
     * Removes the photo the view model marks as selected, redraws the strip and flags the images
     * as changed. The camera result loop selects each photo before calling this.
     */
    override fun deletePhoto() {
        mPostViewModel?.deleteSelectedPhoto()
        mPostPhotoAdapter?.notifyDataSetChanged()
        mPostViewModel?.setImageUpdated(true)
    }

    /**
     * A null answer from shouldCompressImage, which happens only without a view model, drops the
     * bitmap. When compression applies, saveImageHome saves the image with the remote config and
     * the returned path is added, while a null or empty path shows image_not_saved. Otherwise
     * updateImageHome receives the bitmap directly.
     */
    private fun handleBitmap(imageBitmap: Bitmap) {
        val activity = requireActivity()
        val shouldCompressImage =
            mPostViewModel?.shouldCompressImage(activity)
        if (shouldCompressImage != null) {
            if (mPostViewModel?.shouldCompressImage(activity) == true) {
                val imagePath =
                    mPostViewModel?.saveImageHome(
                        imageBitmap,
                        mFirebaseRemoteConfig,
                        activity
                    )
                if (imagePath != null && imagePath.isNotEmpty()) {
                    mPostViewModel?.updateImage(
                        imagePath,
                        activity,
                        requireContext(),
                        mPostPhotoAdapter
                    )
                } else {
                    Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!,
                            requireActivity().resources.getString(R.string.image_not_saved),
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                mPostViewModel?.updateImageHome(imageBitmap, activity, mPostPhotoAdapter)
            }
        }
    }

    /**
     * Routes results by request code. CAMERA syncs the photo list with the camera screen, GALLERY
     * adds one picked image, REQUEST_CODE_USER_LOCATION updates the location, and IS_BOOSTED
     * continues the post flow.
     */
    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // data!! throws if the camera screen returns RESULT_OK without an intent. The
                // returned list is treated as the full set to keep: current images missing from it
                // are deleted, then its local entries are decoded and added.
                val defaultImagePaths = data!!.getStringArrayListExtra("no")
                if (defaultImagePaths != null) {
                    if (defaultImagePaths.size != 0) {
                        // Each image to remove is first made the selected path, because
                        // deletePhoto removes whichever photo is selected.
                        val productLocalImages = mPostViewModel?.productImages?.get()
                        // Walk backwards so deleting a photo does not shift the ones still to check.
                        for (i in productLocalImages!!.indices.reversed()) {
                            if (!defaultImagePaths.contains(mPostViewModel?.productImages?.get()?.get(i))) {
                                mPostViewModel?.setProductSelectedImagePath(mPostViewModel?.productImages?.get()?.get(i))
                                deletePhoto()
                            }
                            mBinding.postViewModel = mPostViewModel
                            mPostPhotoAdapter?.notifyDataSetChanged()
                        }
                        for (j in defaultImagePaths.indices) {
                            // Entries starting with http are left as they are, and only local URIs
                            // are decoded. A decode failure silently skips that one image.
                            if (!defaultImagePaths[j].startsWith("http")) {
                                val imageUri = Uri.parse(defaultImagePaths[j])
                                try {
                                    val bitmap: Bitmap =
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                            ImageDecoder.decodeBitmap(
                                                ImageDecoder.createSource(
                                                    requireActivity().contentResolver,
                                                    imageUri
                                                )
                                            )
                                        } else {
                                            MediaStore.Images.Media.getBitmap(
                                                requireActivity().contentResolver,
                                                imageUri
                                            )
                                        }
                                    handleBitmap(bitmap)
                                } catch (e: Exception) {
                                    /* Nothing to do on exception. */
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == GALLERY) {
            // A cancelled pick returns silently. Missing data or a missing content resolver shows
            // image_not_saved.
            if (resultCode != Activity.RESULT_OK) return
            if (data == null || data.data == null
                || activity == null || requireActivity().contentResolver == null
            ) {
                Snackbar.make(
                        (requireActivity() as MainActivity).findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!,
                        requireActivity().resources.getString(R.string.image_not_saved),
                        Snackbar.LENGTH_SHORT
                ).show()
            } else {
                val imageUri = data.data
                try {
                    val imageBitmap: Bitmap =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ImageDecoder.decodeBitmap(
                                ImageDecoder.createSource(requireActivity().contentResolver,
                                imageUri!!
                                )
                            )
                        } else {
                            MediaStore.Images.Media.getBitmap(
                                requireActivity().contentResolver,
                                imageUri
                            )
                        }
                    handleBitmap(imageBitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!,
                            requireActivity().resources.getString(R.string.image_not_saved),
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == REQUEST_CODE_USER_LOCATION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The location screen returns a LocationObject under location_key. Both
                // coordinates must be present before saveLocation stores it. mGoogleMap is passed
                // as is and is null until onMapReady runs.
                val result = data.getParcelableExtra<LocationObject>("location_key")

                if (result?.latitude != null && result.longitude != null) {
                    mPostViewModel?.saveLocation(result, mGoogleMap, requireContext())
                } else {
                    Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!,
                            getString(R.string.location_error),
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                // A cancelled location pick also shows location_error.
                Snackbar.make(
                        (requireActivity() as MainActivity).findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!,
                        getString(R.string.location_error),
                        Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        // feedback equal to yes takes priority and opens the feedback screen. Otherwise a non-null
        // is_boosted_key is stored and product detail opens. With neither, the fragment stays
        // where it is.
        if (requestCode == IS_BOOSTED) {
            if (resultCode == Activity.RESULT_OK) {
                val isBoostedProduct = data?.getStringExtra("is_boosted_key")
                val feedback = data?.getStringExtra("feedback")

                if (feedback != null && feedback == "yes") {
                    // show feedback page
                    val bundle = Bundle()
                    bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                    bundle.putString("isBoostedProduct", isBoostedProduct)
                    Navigation.findNavController(requireView()).navigate(R.id.feedback_action, bundle)
                    return
                }

                if (isBoostedProduct != null) {

                    this.isBoostedProduct = isBoostedProduct

                    val bundle = Bundle()
                    bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                    bundle.putString("isBoostedProduct", this.isBoostedProduct)
                    Navigation.findNavController(requireView())
                            .navigate(R.id.return_to_product_detail_action, bundle)

                }
            }
        }
    }

    /**
     * swapCoverImage reorders the view model's images, and the adapter only redraws.
     */
    override fun setAsCoverImage() {
        mPostViewModel?.swapCoverImage()
        mPostPhotoAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPostMobileBinding.inflate(inflater)

        // Brands load asynchronously, sorted by brand name ascending. The brand lists stay empty
        // until the success listener fires, and a failed query leaves them empty.
        FirebaseFirestore.getInstance()
            .collection("mobiles_models")
            .orderBy("brand", Query.Direction.ASCENDING)
            .get()
            .addOnSuccessListener { queryDocumentSnapshots: QuerySnapshot ->
                onBrandsLoaded(
                    queryDocumentSnapshots
                )
            }

        // These labels feed the unlocked choice. Index 0 maps to true and index 1 to false, both
        // here and in onUnlockedFieldClick.
        val stringArray = resources.getStringArray(R.array.vehicle_owed_money)
        val isUnLockedList = ArrayList(listOf(*stringArray))

        // Scoping to the activity keeps form state across recreation of this fragment's view and
        // shares it with the activity's other fragments.
        mPostViewModel = ViewModelProvider(requireActivity()).get(PostViewModel::class.java)

        // A product argument means editing. Its values go into the view model, and the unlocked,
        // memory and carrier fields are filled from it.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {

            val product =
                requireArguments().getParcelable<Product>("product")

            product?.let { mPostViewModel?.setProduct(it) }

            if (mPostViewModel?.productMobileIsUnLocked?.get() != null) {
                val isLockedValue =
                    if (mPostViewModel?.productMobileIsUnLocked?.get() == true) isUnLockedList[0] else isUnLockedList[1]
                mBinding.editTextIsUnLocked.setText(isLockedValue)
            }

            // Empty strings are skipped as well as null, so those fields stay blank.
            if (mPostViewModel?.productMobileInternalMemory?.get() != null) {
                if (mPostViewModel?.productMobileInternalMemory?.get() != "") {
                    mBinding.editTextInternalMemory.setText(mPostViewModel?.productMobileInternalMemory?.get())
                }
            }

            if (mPostViewModel?.productMobileNetworkCarrier?.get() != null) {
                if (mPostViewModel?.productMobileNetworkCarrier?.get() != "") {
                    mBinding.editTextNetworkCarrier.setText(mPostViewModel?.productMobileNetworkCarrier?.get())
                }
            }

            // isProductBoosted is split as flag,productId, and the flag is applied only when the
            // id part matches this product. For example, "yes,abc" with product id abc sets
            // isProductBoosted to "yes".
            val boostedProducts = requireArguments().getString("isProductBoosted")
            if (boostedProducts != null && boostedProducts.split(",")[1] == product?.id) {
                mPostViewModel?.isProductBoosted = boostedProducts.split(",")[0]
            }
        } else {
            // Without a product, the shared view model is cleared so values from a previous post
            // do not carry into a new one.
            mPostViewModel?.clearProduct()
        }

        // Re-applies the stored condition index together with its label from condition_array,
        // keeping the two in step. For example, index 2 gets condition_array[2]. A null index
        // stays null with a null label.
        mPostViewModel?.setProductCondition(
            mPostViewModel?.productCondition?.get(),
            if (mPostViewModel?.productCondition?.get() != null) resources.getStringArray(
                R.array.condition_array
            )[mPostViewModel?.productCondition?.get()!!] else null
        )

        // The seek bar position and condition_array share one index, so the seek bar's range must
        // not go past the array's last index.
        if (mPostViewModel?.productCondition?.get() != null) {
            mBinding.seekBar.progress = mPostViewModel?.productCondition?.get()!!
        }

        // Each change, whether from the user or from the progress assignment above, stores the new
        // index and its label.
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                mPostViewModel?.setProductCondition(
                    i,
                    resources.getStringArray(R.array.condition_array)[i]
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // A missing location defaults to the one on the saved user, which may itself be null.
        if (mPostViewModel?.productBingoDealLocation?.get() == null) {
            val user = PreferenceUtils.getUser(requireContext())
            mPostViewModel?.setProductBingoDealLocation(user?.bingoDealLocation)
        }

        // Without a category, a fixed category document is fetched and the form stays hidden until
        // it arrives. With a category, the form shows at once.
        if (mPostViewModel?.productCategory?.get() == null) {
            FirebaseFirestore.getInstance().collection("categories")
                .document("mXd9yzGEp9c9KIPDj5aV")
                .get()
                .addOnCompleteListener { task -> onCategoryTaskComplete(task) }
        } else {
            mBinding.processingProgressBar.visibility = View.GONE
            mBinding.rootLeyaut.visibility = View.VISIBLE
        }

        mBinding.postViewModel = mPostViewModel
        mBinding.iPostPhotoFragment = this

        mEventHandler = EventHandler()

        // Accepts whole numbers without a leading zero. For example, 1500 matches, while 0, 0150
        // and 12.5 do not.
        mPricePattern = Pattern.compile("^[1-9]+[0-9]*$")

        // The user's country code is turned into a currency code, which then goes with the context
        // through getCurrencyCode again. The result labels the price field and is stored with
        // every valid price.
        mCurrencyCode = getCurrencyCode(
            requireContext(),
            getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext()))
        )
        mBinding.textCurrency.text = mCurrencyCode

        // Every edit of the price runs through MoneyTextWatcher into EventHandler.
        mBinding.editTextPrice.addTextChangedListener(MoneyTextWatcher())

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // The adapter is built on the view model. It stays null when there is no view model,
        // leaving the photo strip without an adapter.
        mPostViewModel?.let { mPostPhotoAdapter = PostPhotoAdapter(it) }
        mBinding.iPostFinishFragment = this

        val mRecyclerView: RecyclerView = mBinding.recyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mPostPhotoAdapter

        // Restores the MapView's own saved state, which onSaveInstanceState stores under
        // MAPVIEW_BUNDLE_KEY.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
        }

        mBinding.mapView.onCreate(mapViewBundle)
        // getMapAsync calls onMapReady once the map is available.
        mBinding.mapView.getMapAsync(this)

        mBinding.closeFragmentIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }

        mBinding.editTextBrand.setOnClickListener {
            onBrandFieldClick(mBinding.editTextBrand)
        }

        mBinding.editTextModel.setOnClickListener {
            onModelFieldClick(mBinding.editTextModel)
        }

        mBinding.editTextIsUnLocked.setOnClickListener {
            onUnlockedFieldClick(mBinding.editTextIsUnLocked, isUnLockedList)
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // label_with_star formats the required labels for brand, model and price, and the results
        // are set as hints or text in onViewCreated.
        val brandHint = requireActivity().getString(R.string.label_with_star,
        requireActivity().getString(R.string.brand_title))

        val modelHint = requireActivity().getString(R.string.label_with_star,
                requireActivity().getString(R.string.dialog_model_title))

        val priceHint = requireActivity().getString(R.string.label_with_star,
                requireActivity().getString(R.string.price_label))

        mBinding.editTextBrandLayout.hint = brandHint
        mBinding.editTextModelLayout.hint = modelHint
        mBinding.textViewPrice.text = priceHint
    }

    override fun onResume() {
        super.onResume()

        LoggingService.logCurrentScreen(requireActivity(), this.javaClass.simpleName)

        // The MapView needs lifecycle calls forwarded, so onResume, onPause, onLowMemory,
        // onDestroy and onSaveInstanceState each pass theirs on.
        mBinding.mapView.onResume()
    }

    /**
     * A NullPointerException from MapView.onDestroy is logged and swallowed so that
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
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

    override fun onPause() {
        mBinding.mapView.onPause()
        super.onPause()
    }

    /**
     * Keeps the map for later location updates and centres it on the product location. When either
     * coordinate is missing, it centres on DETROIT instead.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        val defaultLatitudeNumber = mPostViewModel?.productBingoDealLocation?.get()?.latitude
        val defaultLongitudeNumber = mPostViewModel?.productBingoDealLocation?.get()?.longitude

        if (defaultLatitudeNumber != null && defaultLongitudeNumber != null) {
            mPostViewModel?.updateMap(
                LatLng(
                    defaultLatitudeNumber.toDouble(),
                    defaultLongitudeNumber.toDouble()
                ), mGoogleMap, requireContext()
            )
        } else {
            mPostViewModel?.updateMap(DETROIT, mGoogleMap, requireContext())
        }
    }

    /**
     * An empty bundle is registered under MAPVIEW_BUNDLE_KEY only when the key is absent. The
     * MapView then writes its state into that bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val mapViewBundle = Bundle()
        if (outState.getBundle(MAPVIEW_BUNDLE_KEY) == null) {
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }

        mBinding.mapView.onSaveInstanceState(mapViewBundle)
    }

    /**
     * Validation marks errors on the price, brand and model layouts, and a failing form sends
     * nothing. An isNewProduct answer of false means an existing listing, which is updated. True,
     * or no view model, posts a new one.
     */
    override fun postProduct() {
        val validForm = mPostViewModel == null || mPostViewModel!!.validateMobileData(requireActivity(),
            mBinding.editTextPriceLayout, mBinding.editTextBrandLayout, mBinding.editTextModelLayout)
        if (!validForm) {
            return
        }

        if (mPostViewModel?.isNewProduct() == false) {
            updateProduct()
        } else {
            addProduct()
        }
    }

    /**
     * Passes the current images and the room left out of five, so with two photos the last
     * argument is 3. The !! throws if the view model or its image list is null.
     */
    override fun takePhotoFromCamera() {
        val intent = CameraActivity.createIntent(
            requireView().context,
            "post", mPostViewModel?.productImages?.get()!!.toMutableList(),
            5 - mPostViewModel?.currentNumOfPhotos()!!
        )
        startActivityForResult(intent, CAMERA)
    }

    override fun onHandleSaveClick() {
    }

    override fun openTermsOfServiceLink() {
        startActivityForResult(
            TermsOfServiceActivity.createIntent(requireView().context), TERMS_OF_SERVICE
        )
    }

    /**
     * The chosen location comes back under REQUEST_CODE_USER_LOCATION with the key location_key.
     */
    override fun showChangeLocationActivity() {
        val intent = BingoDealLocationActivity.createIntent(requireContext(), "product")
        startActivityForResult(intent, REQUEST_CODE_USER_LOCATION)
    }

    override fun showTags() {
    }

    /**
     * Runs on each non-empty price edit from MoneyTextWatcher.
     */
    inner class EventHandler {
        fun onHandleSaveClick() {
            // The error is cleared first and set again only when the text fails the pattern, so a
            // valid edit removes an earlier error.
            mBinding.editTextPriceLayout.error = null
            val price = java.lang.String.valueOf(mBinding.editTextPrice.text)
            val matcher = mPricePattern?.matcher(price)
            if (matcher != null) {
                if (matcher.matches()) {
                    try {
                        // A match stores the price as a Double with the current currency code. For
                        // example, 1500 becomes 1500.0.
                        mPostViewModel?.setProductPrice(price.toDouble())
                        mPostViewModel?.setProductCurrencyCode(mCurrencyCode)
                        return
                    } catch (ignored: IOException) {
                    }
                }
            }
            mBinding.editTextPriceLayout.error = getString(R.string.invalid_price)
        }
    }

    /**
     * Only afterTextChanged acts. Non-empty text is validated and stored, and empty text clears
     * the stored price to null.
     */
    inner class MoneyTextWatcher : TextWatcher {
        override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
        ) {
        }

        override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextPrice.text.toString().length > 0) {
                mEventHandler?.onHandleSaveClick()
            } else {
                mPostViewModel?.setProductPrice(null as Double?)
            }
        }
    }
}
