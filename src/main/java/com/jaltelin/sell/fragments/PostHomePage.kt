/*
 * Creates or edits a home listing (for sale or for rent) and sends it to a Firebase callable
 * function. onCreateView loads the picker lists, seeds the view model from the arguments or clears
 * it, fetches the category when missing, and hands a Compose tree the shared NewPostViewModel. The
 * form's sheets report choices back through selected, prices through onHandlePrice, and photo,
 * location and boost steps return through onActivityResult keyed by the companion's request codes.
 * postProduct validates, derives title, units and tags, serialises the product and, on success,
 * either returns to product detail or offers a boost.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.libraries.places.widget.Autocomplete
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.composeui.Accent
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.NewPostViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * Posts or edits a home listing (for sale or for rent). The Compose form reads and writes all its
 * state through mPostViewModel; pickers share one bottom sheet and report back through selected.
 */
class PostHomePage : Fragment(), IPostPhotoFragment, IPostFinishFragment {

    /**
     * The view model is constructed directly, so each fragment instance has its own and the
     * Compose tree reads it through this property.
     */
    var mPostViewModel: NewPostViewModel = NewPostViewModel()
    /**
     * Stays "no" unless the boost flow or an already boosted edit sets it, and is passed along
     * when navigating back to product detail.
     */
    private var isBoostedProduct: String = "no"
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var mCurrencyCode: String? = null
    /**
     * The full text must match: digits, an optional dot, then at least one digit. "12", "12.5" and
     * ".5" pass, while "12.", "1.2.3" and "" fail.
     */
    private val mPricePattern: Pattern = Pattern.compile("[0-9]*\\.?[0-9][0-9]*")

    /** Keeps at most one decimal, so 3.0 shows as "3" and 1.5 as "1.5". */
    val format: DecimalFormat = DecimalFormat("0.#")

    /**
     * selected indexes these lists by the position the sheet reports, so the sheet must show these
     * same lists in the same order.
     */
    var homeTypes = ArrayList<String>()
    var propertyTypes = ArrayList<String>()
    var laundryTypes = ArrayList<String>()
    var parkingTypes = ArrayList<String>()
    var acTypes = ArrayList<String>()
    var heatingTypes = ArrayList<String>()
    var leaseLength = ArrayList<String>()
    var yearBuilt = ArrayList<String>()
    var yearRenovated = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = ComposeView(inflater.context)

        // The lists are rebuilt from resources on every onCreateView, so they follow the current
        // locale.
        homeTypes = resources.getStringArray(R.array.homes_types).toCollection(ArrayList())
        propertyTypes = resources.getStringArray(R.array.property_types).toCollection(ArrayList())
        laundryTypes = resources.getStringArray(R.array.laundry_types).toCollection(ArrayList())
        parkingTypes = resources.getStringArray(R.array.parking_types).toCollection(ArrayList())
        acTypes = resources.getStringArray(R.array.ac_types).toCollection(ArrayList())
        heatingTypes = resources.getStringArray(R.array.heating_types).toCollection(ArrayList())
        leaseLength = resources.getStringArray(R.array.lease_length).toCollection(ArrayList())
        // selected turns the chosen year entry into an Int with toInt, so every entry must be an
        // integer string.
        yearBuilt = ProductRepository.getYears()
        yearRenovated = ProductRepository.getYears()

        // A "product" argument means editing that product; "isProductBoosted" holds
        // "status,productId" and applies only when the id matches.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product = requireArguments().getParcelable<Product>("product")
            if (product != null) mPostViewModel.setProduct(product)
            val isProductBoosted = requireArguments().getString("isProductBoosted")
            // The value is split on the comma. For example, "yes,abc" applied to a product with id
            // "abc" sets isProductBoosted to "yes". The value needs at least one comma, or get(1)
            // throws.
            if (isProductBoosted != null && isProductBoosted.split(",").get(1) == product?.id)
                mPostViewModel.isProductBoosted = isProductBoosted.split(",").get(0)
        } else {
            // With no product argument the view model is cleared, so the page starts a new
            // listing.
            mPostViewModel.clearProduct()
        }

        // A listing without a deal location takes the stored user's location; an edited listing
        // keeps its own.
        if (mPostViewModel.productBingoDealLocation.value == null) {
            mPostViewModel.setProductBingoDealLocation(PreferenceUtils.getUser(requireContext())?.bingoDealLocation)
        }

        // Homes always go to the homes category document.
        if (mPostViewModel.productCategory.value == null) {
            // The spinner is cleared whether or not the fetch succeeds. A failed fetch leaves the
            // category null, and validateHomeData then reports invalid_category.
            FirebaseFirestore.getInstance().collection("categories")
                .document("aVu7Hxc7blN2zSSHIoao")
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val category = task.result.toObject(Category::class.java)
                        if (category != null) mPostViewModel.setProductCategory(category)
                    }
                    mPostViewModel.showLoading.value = false
                }
        } else mPostViewModel.showLoading.value = false

        // The code computed here is what onHandlePrice attaches to each valid price.
        mCurrencyCode = getCurrencyCode(
            requireContext(),
            getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext()))
        )
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // The copy is taken once, when the view is created, and only serves as the photo strip's
        // initial value.
        val images = ArrayList<String>(mPostViewModel.productImages.value ?: ArrayList())
        rootView.setContent {
            JalteLinAppTheme {
                PostHomePageContent(this, rootView, images)()
            }
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "PostHomePage")
    }

    /**
     * type is the title the sheet was opened with; choiceNum indexes the list the sheet showed.
     */
    fun selected(type: String, choiceNum: Int) {
        // A type that matches none of the titles is ignored. For every list-backed title choiceNum
        // must be within that list's range, or the index lookup throws.
        when (type) {
            getString(R.string.create_home_title) -> {
                // The first home type is for sale, any other is for rent.
                mPostViewModel.setProductPropertyForSale(choiceNum == 0)
                mPostViewModel.setProductPropertyForRent(choiceNum != 0)
                mPostViewModel.isErrorHomeType.value = false
            }
            getString(R.string.property_type) -> {
                mPostViewModel.setProductPropertyType(propertyTypes[choiceNum])
                mPostViewModel.isErrorPropertyType.value = false
            }
            getString(R.string.laundry_type) -> mPostViewModel.setProductPropertyLaundry(laundryTypes[choiceNum])
            getString(R.string.parking_type) -> mPostViewModel.setProductPropertyParking(parkingTypes[choiceNum])
            getString(R.string.air_cond_type) -> mPostViewModel.setProductPropertyAc(acTypes[choiceNum])
            getString(R.string.heating_type) -> mPostViewModel.setProductPropertyHeating(heatingTypes[choiceNum])
            getString(R.string.lease_length) -> mPostViewModel.setProductPropertyLeaseLength(leaseLength[choiceNum])
            getString(R.string.year_built) -> mPostViewModel.setProductPropertyYearBuilt(yearBuilt[choiceNum].toInt())
            getString(R.string.year_renovated) -> mPostViewModel.setProductPropertyYearRenovated(yearRenovated[choiceNum].toInt())
        }
    }

    /**
     * The error flag is reset first and set again only for a mismatch. A valid "12.5" stores 12.5,
     * keeps "12.5" as the shown text and sets the currency code. An invalid "12." changes neither
     * the price nor the text, so both keep the last valid value.
     */
    fun onHandlePrice(newPrice: String) {
        mPostViewModel.isErrorPrice.value = false
        if (mPricePattern.matcher(newPrice).matches()) {
            mPostViewModel.setProductPrice(newPrice.toDouble())
            mPostViewModel.productFormattedPrice.value = newPrice
            mPostViewModel.setProductCurrencyCode(mCurrencyCode)
        } else {
            mPostViewModel.isErrorPrice.value = true
        }
    }

    /** Selects the tapped photo, so cover and delete act on it. */
    fun navigateToViewPhoto(path: String) {
        mPostViewModel.setProductSelectedImagePath(path)
    }

    override fun choosePhotoFromGallery() {
        // The picked image comes back under GALLERY.
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY)
    }

    override fun takePhotoFromCamera() {
        // productImages must be non-null here because of the !!. The last argument is 5 minus the
        // current photo count, so with 2 photos it passes 3.
        startActivityForResult(
            CameraActivity.createIntent(
                requireView().context,
                "post",
                mPostViewModel.productImages.value!!.toMutableList(),
                5 - mPostViewModel.currentNumOfPhotos()
            ), CAMERA
        )
    }

    override fun setAsCoverImage() {
        // Acts on whichever photo the selection currently names.
        mPostViewModel.swapCoverImage()
    }

    override fun deletePhoto() {
        mPostViewModel.deleteSelectedPhoto()
        mPostViewModel.setImageUpdated(true)
    }

    override fun onHandleSaveClick() {
    }

    override fun showTags() {
    }

    /**
     * The result comes back under REQUEST_CODE_USER_LOCATION and becomes the deal location.
     */
    override fun showChangeLocationActivity() {
        startActivityForResult(
            JalteLinLocationActivity.createIntent(requireContext(), "product"),
            REQUEST_CODE_USER_LOCATION
        )
    }

    override fun openTermsOfServiceLink() {
        startActivity(Intent(requireContext(), TermsOfServiceActivity::class.java))
    }

    override fun postProduct() {
        // Nothing is derived or sent unless every check passes, so bedrooms and bathrooms are
        // non-null when the title formats them.
        if (!validateHomeData()) return
        // Users whose country code is "US" get square feet and everyone else square metres; a unit
        // is set only where an area or lot size was entered.
        val sizeUnit = getString(
            if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") R.string.square_feet
            else R.string.square_meter
        )
        if (mPostViewModel.productPropertyArea.value != null) mPostViewModel.setProductPropertyAreaUnit(sizeUnit)
        if (mPostViewModel.productPropertyLotSize.value != null) mPostViewModel.setProductPropertyLotSizeUnit(sizeUnit)
        // A sale listing drops the available date and lease length, so values entered while it was
        // marked for rent are not sent.
        if (mPostViewModel.productPropertyForSale.value == true) {
            mPostViewModel.setProductPropertyDateAvailableTimestamp(null)
            mPostViewModel.setProductPropertyLeaseLength(null)
        }
        // Title: type, sale or rent, bedrooms and bathrooms, e.g. "House For Sale 3 Bedrooms 2 Bathrooms".
        val title = listOf(
            mPostViewModel.productPropertyType.value,
            getString(if (mPostViewModel.productPropertyForSale.value == true) R.string.for_sale else R.string.for_rent),
            getString(R.string.field_with_space, format.format(mPostViewModel.productPropertyBedrooms.value), getString(R.string.bedrooms)),
            getString(R.string.field_with_space, format.format(mPostViewModel.productPropertyBathrooms.value), getString(R.string.bathrooms))
        ).joinToString(" ")
        mPostViewModel.setProductTitle(title)
        // The tags are only the property type, or an empty list if it is null.
        mPostViewModel.setProductTags(listOfNotNull(mPostViewModel.productPropertyType.value))

        val progressDialog = SpotsDialog.Builder().setContext(activity)
            .setMessage(if (mPostViewModel.isNewProduct) R.string.adding else R.string.updating)
            .setTheme(R.style.CustomAlertDialog).build()
        progressDialog.show()
        // The whole product from the view model is sent as one JSON string to the
        // createOrUpdateUsedProduct callable.
        val jsonString = Gson().toJson(mPostViewModel.getProduct(requireContext()))
        FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(jsonString)
            .addOnCompleteListener { task ->
                progressDialog.dismiss()
                // The dialog is always dismissed, but the rest needs resources, the view and
                // navigation, so it is skipped once the fragment is no longer added.
                if (!isAdded) return@addOnCompleteListener
                // The returned data is read back as a Product. Keeping its id lets the app bar's
                // share action work on a listing that was just created.
                if (task.isSuccessful && task.result?.data != null) {
                    val product = Gson().fromJson(task.result!!.data.toString(), Product::class.java)
                    if (product?.id != null) mPostViewModel.productId.value = product.id
                    postSuccess()
                } else {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.server_error)
                }
            }
    }

    /**
     * Every check runs, so all failing fields get their error flags; the last failure's text is
     * the one the snackbar shows.
     */
    private fun validateHomeData(): Boolean {
        // fail captures isValid, so any failing check makes the whole result false while the
        // remaining checks still run.
        var isValid = true
        fun fail(text: Int) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(text)
        }
        // A home must be either for sale or for rent; neither being true is the only failing case.
        if (mPostViewModel.productPropertyForSale.value != true && mPostViewModel.productPropertyForRent.value != true) {
            mPostViewModel.isErrorHomeType.value = true
            fail(R.string.invalid_home_type)
        }
        if (mPostViewModel.productPropertyType.value.isNullOrEmpty()) {
            mPostViewModel.isErrorPropertyType.value = true
            fail(R.string.invalid_property_type)
        }
        if (mPostViewModel.productPropertyBedrooms.value == null) {
            mPostViewModel.isErrorHomeBedrooms.value = true
            fail(R.string.invalid_bedrooms)
        }
        if (mPostViewModel.productPropertyBathrooms.value == null) {
            mPostViewModel.isErrorHomeBathrooms.value = true
            fail(R.string.invalid_bathrooms)
        }
        if (mPostViewModel.productPrice.value == null) {
            mPostViewModel.isErrorPrice.value = true
            fail(R.string.invalid_price)
        }
        // These last checks have no matching field, so they only report through the snackbar. A
        // location counts as missing when its latitude is null.
        if (mPostViewModel.productCoverImagePath.value == null) fail(R.string.invalid_image)
        if (mPostViewModel.productBingoDealLocation.value?.latitude == null) fail(R.string.invalid_location)
        if (mPostViewModel.productCategory.value == null) fail(R.string.invalid_category)
        return isValid
    }

    /**
     * Already boosted listings go straight back to product detail; others are offered a boost.
     */
    private fun postSuccess() {
        // The same product_updated message is shown for new and edited listings.
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value = Accent
        mPostViewModel.textSnackbar.value = getString(R.string.product_updated)
        val product = mPostViewModel.getProduct(context)
        // isProductBoosted is "yes" only when the "isProductBoosted" argument matched this
        // product's id.
        if (mPostViewModel.isProductBoosted == "yes") {
            isBoostedProduct = "yes"
            returnToProductDetail(product)
        } else {
            // The boost screen's answer comes back under IS_BOOSTED.
            startActivityForResult(BoostProductActivity.createIntent(requireView().context, product), IS_BOOSTED)
        }
    }

    private fun returnToProductDetail(product: Product) {
        // The product detail destination reads the product and the boosted status from these two
        // keys.
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        bundle.putString("isBoostedProduct", isBoostedProduct)
        Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, bundle)
    }

    private fun imageNotSaved() {
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value = Color.Red
        mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
    }

    /** Stores a compressed copy and uploads it, or uploads the bitmap where compressing fails. */
    private fun uploadImage(uri: Uri) {
        // Devices before Android P decode through MediaStore.getBitmap, and newer ones through
        // ImageDecoder. Both throw on an unreadable uri, which the callers turn into
        // imageNotSaved.
        val bitmap: Bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
        } else {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireActivity().contentResolver, uri))
        }
        // On the compressing path an empty string back from saveImageHome means the save failed,
        // and no upload happens.
        if (mPostViewModel.shouldCompressImage(requireActivity())) {
            val saved = mPostViewModel.saveImageHome(bitmap, mFirebaseRemoteConfig, requireActivity())
            if (saved.isNotEmpty()) mPostViewModel.updateImage(saved, requireActivity(), requireContext())
            else imageNotSaved()
        } else {
            mPostViewModel.updateImageHome(bitmap, requireActivity())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Cancelled picks are ignored. A missing uri or any exception while decoding or
            // uploading shows the image_not_saved snackbar.
            GALLERY -> if (resultCode == Activity.RESULT_OK) {
                val uri = data?.data
                if (uri == null) imageNotSaved()
                else try { uploadImage(uri) } catch (e: Exception) { imageNotSaved() }
            }
            CAMERA -> if (resultCode == Activity.RESULT_OK) {
                // The returned list is the full wanted set: photos missing from it are removed,
                // local ones are uploaded.
                val images = data?.getStringArrayListExtra("no") ?: return
                // The loop walks a copy, so deleting photos during the loop does not change the
                // list being walked. Each deletion first selects the path because
                // deleteSelectedPhoto acts on the selection.
                for (path in ArrayList(mPostViewModel.productImages.value!!)) {
                    if (!images.contains(path)) {
                        mPostViewModel.setProductSelectedImagePath(path)
                        mPostViewModel.deleteSelectedPhoto()
                        mPostViewModel.setImageUpdated(true)
                    }
                }
                for (path in images) {
                    // Paths starting with "http" are already uploaded and are skipped; only other
                    // paths are decoded and uploaded.
                    if (path.startsWith("http")) continue
                    try { uploadImage(Uri.parse(path)) } catch (e: Exception) { imageNotSaved() }
                }
            }
            // The address is always taken from the place, but a location object is built only when
            // the place has coordinates.
            PLACE_PICKER -> if (resultCode == Activity.RESULT_OK && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                mPostViewModel.setProductPropertyAddress(place.address)
                if (place.latLng != null) {
                    val location = LocationObject()
                    location.address = place.address
                    location.name = place.name
                    location.latitude = place.latLng!!.latitude
                    location.longitude = place.latLng!!.longitude
                    mPostViewModel.setProductPropertyLocation(location)
                }
            }
            REQUEST_CODE_USER_LOCATION -> {
                val location = data?.getParcelableExtra<LocationObject>("location_key")
                // Any other outcome, including a cancelled picker or a location missing either
                // coordinate, shows the location_error snackbar and keeps the previous location.
                if (resultCode == Activity.RESULT_OK && location?.latitude != null && location.longitude != null) {
                    mPostViewModel.setProductBingoDealLocation(location)
                } else {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.location_error)
                }
            }
            // A feedback answer of "yes" opens the feedback screen and passes the boosted value,
            // which may be null. Otherwise, a returned boosted value leads back to product detail,
            // and with neither the page stays open.
            IS_BOOSTED -> if (resultCode == Activity.RESULT_OK) {
                val isBoosted = data?.getStringExtra("is_boosted_key")
                val feedback = data?.getStringExtra("feedback")
                if (isBoosted != null) isBoostedProduct = isBoosted
                val product = mPostViewModel.getProduct(context)
                if (feedback == "yes") {
                    val args = Bundle()
                    args.putParcelable("product", product)
                    args.putString("isBoostedProduct", isBoosted)
                    Navigation.findNavController(requireView()).navigate(R.id.feedback_action, args)
                } else if (isBoosted != null) {
                    returnToProductDetail(product)
                }
            }
        }
    }

    /**
     * onActivityResult dispatches on these values, so each request code must differ from all the
     * others.
     */
    companion object {
        @JvmField
        val TAG: String = PostHomePage::class.java.simpleName

        /** Request codes; PlacePickerClick and LocationPickClick use 1 and 1080. */
        const val PLACE_PICKER = 1
        const val CAMERA = 2
        const val GALLERY = 3
        const val IS_BOOSTED = 1000
        const val REQUEST_CODE_USER_LOCATION = 1080
    }
}
