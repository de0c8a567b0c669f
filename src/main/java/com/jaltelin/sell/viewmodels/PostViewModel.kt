/*
 * Adapts a NewPostViewModel for layouts that bind ObservableField values. Each draft property gets
 * an ObservableField, registered in mFields in declaration order. post() copies every field into
 * its LiveData, runs the delegate call, then copies every LiveData back, so the bindings see
 * whatever the delegate changed. Photo fields are also kept in mImageFields, which an observer on
 * the delegate's imageUpdated reads back when an upload ends before refreshing the adapter last
 * given. Validation reads only the ObservableFields and reports through MainViewModel's snackbar
 * text and errors on TextInputLayouts.
 */
package com.jaltelin.sell.viewmodels

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.fragments.BingoLocationObserver
import com.jaltelin.utils.CategoryUtil
import java.text.DecimalFormat

/**
 * The draft of the data-binding post pages, as observable fields for their layouts. The work is
 * done by a [NewPostViewModel]: each call hands it the fields, runs there and reads them back.
 */
class PostViewModel : ViewModel() {

    /**
     * Private delegate created with this view model; every LiveData named by the fields is looked
     * up on it.
     */
    private val mPost = NewPostViewModel()
    /**
     * Every registered field, in declaration order; post() pushes and pulls all of them on every
     * call.
     */
    private val mFields = ArrayList<Field<*>>()
    /**
     * The photo fields only; each entry is the same Field object that is also in mFields.
     */
    private val mImageFields = ArrayList<Field<*>>()

    /** One observable field and the draft value it stands for. */
    private class Field<T>(val field: ObservableField<T>, val value: () -> MutableLiveData<T>) {
        // Copies the bound value, null included, into the LiveData, overwriting the delegate's
        // value; LiveData.setValue must run on the main thread.
        fun push() {
            value().value = field.get()
        }

        // The cast is unchecked: a null LiveData value sets the field to null.
        @Suppress("UNCHECKED_CAST")
        fun pull() = field.set(value().value as T)
    }

    /**
     * Creates the ObservableField and registers it; the lambda looks the LiveData up on mPost
     * again at every push and pull.
     */
    private fun <T> field(value: NewPostViewModel.() -> MutableLiveData<T>) =
        ObservableField<T>().also { mFields.add(Field(it) { mPost.value() }) }

    /**
     * Registers through field(), then takes mFields.last(), which is the entry just added, so both
     * lists hold the same Field.
     */
    private fun <T> imageField(value: NewPostViewModel.() -> MutableLiveData<T>) =
        field(value).also { mImageFields.add(mFields.last()) }

    /**
     * Order matters: the push lets the delegate see edits made through the bindings, and the pull
     * passes its results back. Getters pay the same full copy both ways, and an exception in block
     * skips the pull.
     */
    private fun <R> post(block: NewPostViewModel.() -> R): R {
        mFields.forEach { it.push() }
        val result = mPost.block()
        mFields.forEach { it.pull() }
        return result
    }

    /**
     * Each initializer registers its field as it runs, so mFields follows this order.
     */
    val productId = field { productId }
    val productTitle = field { productTitle }
    val productDescription = field { productDescription }
    val productPrice = field { productPrice }
    val productFormattedPrice = field { productFormattedPrice }
    val productCurrencyCode = field { productCurrencyCode }
    val productCategory = field { productCategory }
    val productCategoryTitle = field { productCategoryTitle }
    val productCondition = field { productCondition }
    val productConditionText = field { productConditionText }
    val productTags = field { productTags }
    val productBingoDealLocation = field { productBingoDealLocation }
    val productStringLocation = field { productStringLocation }
    /**
     * These photo fields are also pulled alone by the upload observer.
     */
    val productCoverImagePath = imageField { productCoverImagePath }
    val productImageUrl2Path = imageField { productImageUrl2Path }
    val productImageUrl3Path = imageField { productImageUrl3Path }
    val productImageUrl4Path = imageField { productImageUrl4Path }
    val productImageUrl5Path = imageField { productImageUrl5Path }
    val productImages = imageField { productImages }
    val productSelectedImagePath = imageField { productSelectedImagePath }
    val showSetCoverImageButton = imageField { showSetCoverImageButton }
    val hasProductImage = imageField { hasProductImage }
    val enableMoreImage = imageField { enableMoreImage }
    val productMobileBrand = field { productMobileBrand }
    val productMobileBrandId = field { productMobileBrandId }
    val productMobileModel = field { productMobileModel }
    val productMobileModelId = field { productMobileModelId }
    val productMobileInternalMemory = field { productMobileInternalMemory }
    val productMobileNetworkCarrier = field { productMobileNetworkCarrier }
    val productMobileIsUnLocked = field { productMobileIsUnLocked }
    val productTabletBrand = field { productTabletBrand }
    val productTabletBrandId = field { productTabletBrandId }
    val productTabletModel = field { productTabletModel }
    val productTabletModelId = field { productTabletModelId }
    val productTabletInternalMemory = field { productTabletInternalMemory }
    val productTabletScreenSize = field { productTabletScreenSize }
    val productHasCellularCapability = field { productHasCellularCapability }
    val productVehicleMake = field { productVehicleMake }
    val productVehicleMakeId = field { productVehicleMakeId }
    val productVehicleModel = field { productVehicleModel }
    val productVehicleModelId = field { productVehicleModelId }
    val productVehicleYear = field { productVehicleYear }
    val productVehicleBody = field { productVehicleBody }
    val productVehicleTransmission = field { productVehicleTransmission }
    val productVehicleDrivetrain = field { productVehicleDrivetrain }
    val productVehicleExteriorColor = field { productVehicleExteriorColor }
    val productVehicleInteriorColor = field { productVehicleInteriorColor }
    val productVehicleFuelType = field { productVehicleFuelType }
    val productVehicleFuelTypeOtherText = field { productVehicleFuelTypeOtherText }
    val productVehicleTitleStatus = field { productVehicleTitleStatus }
    val productVehicleNumberOfOwners = field { productVehicleNumberOfOwners }
    val productVehicleMileage = field { productVehicleMileage }
    val productVehicleMileageUnit = field { productVehicleMileageUnit }
    val productVehicleMoneyOwed = field { productVehicleMoneyOwed }
    val productVehicleVehicleMetaData = field { productVehicleVehicleMetaData }
    val productVehicleVin = field { productVehicleVin }
    val productPropertyType = field { productPropertyType }
    val productPropertyAc = field { productPropertyAc }
    val productPropertyAddress = field { productPropertyAddress }
    val productPropertyHeating = field { productPropertyHeating }
    val productPropertyLaundry = field { productPropertyLaundry }
    val productPropertyLeaseLength = field { productPropertyLeaseLength }
    val productPropertyParking = field { productPropertyParking }
    val productPropertyYearBuilt = field { productPropertyYearBuilt }
    val productPropertyYearRenovated = field { productPropertyYearRenovated }
    val productPropertyArea = field { productPropertyArea }
    val productPropertyAreaUnit = field { productPropertyAreaUnit }
    val productPropertyBathrooms = field { productPropertyBathrooms }
    val productPropertyBedrooms = field { productPropertyBedrooms }
    val productPropertyLotSize = field { productPropertyLotSize }
    val productPropertyLotSizeUnit = field { productPropertyLotSizeUnit }
    val productPropertyCatFriendly = field { productPropertyCatFriendly }
    val productPropertyDogFriendly = field { productPropertyDogFriendly }
    val productPropertyForRent = field { productPropertyForRent }
    val productPropertyForSale = field { productPropertyForSale }
    val productPropertyDateAvailableTimestamp = field { productPropertyDateAvailableTimestamp }
    val productPropertyLocation = field { productPropertyLocation }
    val productPropertyAmenities = field { productPropertyAmenities }

    /**
     * Runs after all the property initializers above, so every field starts with the delegate's
     * initial value; placed above them, it would pull from an empty list.
     */
    init {
        mFields.forEach { it.pull() }
    }

    /**
     * Passes straight through to the delegate without a push or pull.
     */
    var isProductBoosted: String
        get() = mPost.isProductBoosted
        set(value) {
            mPost.isProductBoosted = value
        }

    fun isNewProduct() = mPost.isNewProduct

    /**
     * Because these getters go through post, reading one also pushes and pulls every field.
     */
    val countryCode: String get() = post { countryCode }
    val tagsList: List<String> get() = post { getTagsList() }
    val propertyAmenities: List<String> get() = post { getPropertyAmenities() }

    /**
     * The push comes first, so the product is built from the current binding values.
     */
    fun getProduct(context: Context?): Product = post { getProduct(context) }
    /**
     * The pull afterwards shows the loaded product in every bound layout.
     */
    fun setProduct(product: Product) = post { setProduct(product) }
    fun clearProduct() = post { clearProduct() }

    /**
     * Each setter pushes the bindings, lets the delegate apply the value, then pulls back every
     * field, including any others the delegate changed.
     */
    fun setProductTitle(value: String?) = post { setProductTitle(value) }
    fun setProductPrice(value: Double?) = post { setProductPrice(value) }
    fun setProductCurrencyCode(value: String?) = post { setProductCurrencyCode(value) }
    fun setProductCategory(value: Category?) = post { setProductCategory(value) }
    fun setProductCondition(value: Int?, text: String?) = post { setProductCondition(value, text) }
    fun setProductTags(value: List<String>?) = post { setProductTags(value) }
    fun setProductBingoDealLocation(value: LocationObject?) = post { setProductBingoDealLocation(value) }
    fun setProductSelectedImagePath(value: String?) = post { setProductSelectedImagePath(value) }
    fun setImageUpdated(value: Boolean?) = post { setImageUpdated(value) }
    fun setProductMobileBrand(value: String?) = post { setProductMobileBrand(value) }
    fun setProductMobileBrandId(value: String?) = post { setProductMobileBrandId(value) }
    fun setProductMobileModel(value: String?) = post { setProductMobileModel(value) }
    fun setProductMobileModelId(value: String?) = post { setProductMobileModelId(value) }
    fun setProductMobileInternalMemory(value: String?) = post { setProductMobileInternalMemory(value) }
    fun setProductMobileNetworkCarrier(value: String?) = post { setProductMobileNetworkCarrier(value) }
    fun setProductMobileIsUnLocked(value: Boolean?) = post { setProductMobileIsUnLocked(value) }
    fun setProductTabletBrand(value: String?) = post { setProductTabletBrand(value) }
    fun setProductTabletBrandId(value: String?) = post { setProductTabletBrandId(value) }
    fun setProductTabletModel(value: String?) = post { setProductTabletModel(value) }
    fun setProductTabletModelId(value: String?) = post { setProductTabletModelId(value) }
    fun setProductTabletInternalMemory(value: String?) = post { setProductTabletInternalMemory(value) }
    fun setProductTabletScreenSize(value: String?) = post { setProductTabletScreenSize(value) }
    fun setProductHasCellularCapability(value: Boolean?) = post { setProductHasCellularCapability(value) }
    fun setProductVehicleMake(value: String?) = post { setProductVehicleMake(value) }
    fun setProductVehicleMakeId(value: String?) = post { setProductVehicleMakeId(value) }
    fun setProductVehicleModel(value: String?) = post { setProductVehicleModel(value) }
    fun setProductVehicleModelId(value: String?) = post { setProductVehicleModelId(value) }
    fun setProductVehicleYear(value: Int?) = post { setProductVehicleYear(value) }
    fun setProductVehicleBody(value: String?) = post { setProductVehicleBody(value) }
    fun setProductVehicleMileage(value: Double?) = post { setProductVehicleMileage(value) }
    fun setProductVehicleMileageUnit(value: String?) = post { setProductVehicleMileageUnit(value) }
    fun setProductVehicleMoneyOwed(value: Boolean?) = post { setProductVehicleMoneyOwed(value) }
    fun setProductVehicleNumberOfOwners(value: String?) = post { setProductVehicleNumberOfOwners(value) }
    fun setProductVehicleTitleStatus(value: String?) = post { setProductVehicleTitleStatus(value) }
    fun setProductVehicleVin(value: String?) = post { setProductVehicleVin(value) }
    fun setProductVehicleVehicleMetaData(value: String?) = post { setProductVehicleVehicleMetaData(value) }
    fun setProductVehicleTransmission(value: String?) = post { setProductVehicleTransmission(value) }
    fun setProductVehicleFuelType(value: String?) = post { setProductVehicleFuelType(value) }
    fun setProductVehicleExteriorColor(value: String?) = post { setProductVehicleExteriorColor(value) }
    fun setProductVehicleInteriorColor(value: String?) = post { setProductVehicleInteriorColor(value) }
    fun setProductVehicleDrivetrain(value: String?) = post { setProductVehicleDrivetrain(value) }
    fun setProductPropertyType(value: String?) = post { setProductPropertyType(value) }
    fun setProductPropertyAc(value: String?) = post { setProductPropertyAc(value) }
    fun setProductPropertyAddress(value: String?) = post { setProductPropertyAddress(value) }
    fun setProductPropertyHeating(value: String?) = post { setProductPropertyHeating(value) }
    fun setProductPropertyLaundry(value: String?) = post { setProductPropertyLaundry(value) }
    fun setProductPropertyLeaseLength(value: String?) = post { setProductPropertyLeaseLength(value) }
    fun setProductPropertyParking(value: String?) = post { setProductPropertyParking(value) }
    fun setProductPropertyYearBuilt(value: Int?) = post { setProductPropertyYearBuilt(value) }
    fun setProductPropertyYearRenovated(value: Int?) = post { setProductPropertyYearRenovated(value) }
    fun setProductPropertyArea(value: Double?) = post { setProductPropertyArea(value) }
    fun setProductPropertyAreaUnit(value: String?) = post { setProductPropertyAreaUnit(value) }
    fun setProductPropertyBathrooms(value: Double?) = post { setProductPropertyBathrooms(value) }
    fun setProductPropertyBedrooms(value: Double?) = post { setProductPropertyBedrooms(value) }
    fun setProductPropertyLotSize(value: Double?) = post { setProductPropertyLotSize(value) }
    fun setProductPropertyLotSizeUnit(value: String?) = post { setProductPropertyLotSizeUnit(value) }
    fun setProductPropertyCatFriendly(value: Boolean?) = post { setProductPropertyCatFriendly(value) }
    fun setProductPropertyDogFriendly(value: Boolean?) = post { setProductPropertyDogFriendly(value) }
    fun setProductPropertyForRent(value: Boolean?) = post { setProductPropertyForRent(value) }
    fun setProductPropertyForSale(value: Boolean?) = post { setProductPropertyForSale(value) }
    fun setProductPropertyDateAvailableTimestamp(value: Long?) = post { setProductPropertyDateAvailableTimestamp(value) }
    fun setProductPropertyAmenities(value: List<String>?) = post { setProductPropertyAmenities(value) }
    fun setProductPropertyLocation(value: LocationObject?) = post { setProductPropertyLocation(value) }

    /** The category's display name, or an empty title while no category is set. */
    fun setProductCategoryTitle(context: Context?) = post {
        // Runs after the push, so it reads the delegate's category; with a null context the
        // delegate gets null, and with no category an empty id is passed to the lookup.
        setProductCategoryTitle(context?.let { CategoryUtil.getCategoryById(it, productCategory.value?.categoryId ?: "") })
    }

    fun addImagePath(path: String?) = post { addImagePath(path) }
    fun currentNumOfPhotos() = post { currentNumOfPhotos() }
    fun deleteSelectedPhoto() = post { deleteSelectedPhoto() }
    fun swapCoverImage() = post { swapCoverImage() }
    /**
     * Calls the delegate directly, so no field is pushed or pulled.
     */
    fun shouldCompressImage(activity: Activity) = mPost.shouldCompressImage(activity)
    fun setMobileTags(activity: Activity) = post { setMobileTags(activity) }
    fun setTabletTags(activity: Activity) = post { setTabletTags(activity) }

    /** Tags a home with its property type, bedrooms and bathrooms. */
    fun setHomeTags(activity: Activity, format: DecimalFormat) = post {
        // Null parts are dropped, so with no bathrooms the list holds at most the type and the
        // bedrooms entry, each count formatted through the given DecimalFormat.
        setProductTags(listOfNotNull(
            productPropertyType.value,
            productPropertyBedrooms.value?.let { activity.getString(R.string.field_with_space, format.format(it), activity.getString(R.string.bedrooms)) },
            productPropertyBathrooms.value?.let { activity.getString(R.string.field_with_space, format.format(it), activity.getString(R.string.bathrooms)) }
        ))
    }

    /**
     * Both save methods call the delegate directly, with no push or pull.
     */
    fun saveImage(bitmap: Bitmap, remoteConfig: FirebaseRemoteConfig?, activity: Activity, context: Context): String =
        mPost.saveImageHome(bitmap, remoteConfig, activity)

    fun saveImageHome(bitmap: Bitmap, remoteConfig: FirebaseRemoteConfig?, activity: Activity): String =
        mPost.saveImageHome(bitmap, remoteConfig, activity)

    /**
     * The adapter given to the latest upload; the upload observer refreshes it.
     */
    private var mAdapter: PostPhotoAdapter? = null
    /**
     * The LiveData now observed, kept so that the observer is attached only once and can be
     * removed later.
     */
    private var mUploads: MutableLiveData<Boolean?>? = null

    /** An upload ends with imageUpdated set: the photo fields are read back and the list redrawn. */
    private val mUploadObserver = Observer<Boolean?> {
        // The observer fires outside post(), so the photo fields are pulled here to pick up the
        // delegate's upload results.
        mImageFields.forEach { it.pull() }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The adapter is recorded before the upload starts; observeForever then delivers the current
     * imageUpdated value at once if it has one, which runs the observer a first time.
     */
    private fun upload(adapter: PostPhotoAdapter?, start: NewPostViewModel.() -> Unit) {
        mAdapter = adapter
        post(start)
        // A reference check: the observer moves only when the delegate's LiveData object differs
        // from the one observed, so repeated uploads do not stack observers.
        if (mUploads !== mPost.imageUpdated) {
            mUploads?.removeObserver(mUploadObserver)
            // observeForever is bound to no lifecycle, so onCleared is the only place it is
            // removed.
            mUploads = mPost.imageUpdated.also { it.observeForever(mUploadObserver) }
        }
    }

    /**
     * Each upload variant records the adapter and starts the delegate's upload inside post.
     */
    fun updateImage(path: String?, activity: Activity, context: Context, adapter: PostPhotoAdapter?) =
        upload(adapter) { updateImage(path, activity, context) }

    fun updateImage(bitmap: Bitmap?, activity: Activity, context: Context, adapter: PostPhotoAdapter?) =
        upload(adapter) { updateImageHome(bitmap, activity) }

    fun updateImageHome(bitmap: Bitmap?, activity: Activity, adapter: PostPhotoAdapter?) =
        upload(adapter) { updateImageHome(bitmap, activity) }

    /**
     * Detaches the forever observer from the delegate's LiveData when this view model is cleared.
     */
    override fun onCleared() {
        mUploads?.removeObserver(mUploadObserver)
    }

    /** Centres the map on the place and rings it, as the post pages' maps do. */
    fun updateMap(latLng: LatLng, map: GoogleMap?, context: Context) {
        // Draws the place for display only, leaving the draft location unchanged, unlike
        // saveLocation; with a null map nothing happens.
        map?.let { BingoLocationObserver(it, context)(LocationObject().apply { latitude = latLng.latitude; longitude = latLng.longitude }) }
    }

    fun saveLocation(location: LocationObject, map: GoogleMap?, context: Context) {
        // The place is stored through post first, then drawn if a map is given.
        setProductBingoDealLocation(location)
        map?.let { BingoLocationObserver(it, context)(location) }
    }

    /**
     * The checks every post needs: a photo, a title, a category, a price and a place. Each missing
     * one is reported on the main screen's snackbar; the last one shows.
     */
    fun validateProductData(activity: Activity): Boolean {
        // Reads the ObservableFields directly, with no push or pull; a title of only spaces counts
        // as missing, and a place counts as missing when its longitude is null.
        val missing = listOfNotNull(
            R.string.invalid_image.takeIf { productCoverImagePath.get() == null },
            R.string.invalid_title.takeIf { productTitle.get().isNullOrBlank() },
            R.string.invalid_category.takeIf { productCategory.get() == null },
            R.string.invalid_price.takeIf { productPrice.get() == null },
            R.string.invalid_location.takeIf { productBingoDealLocation.get()?.longitude == null }
        )
        // Each missing item overwrites the same LiveData in turn: with both the image and the
        // price missing, the price message is what remains.
        missing.forEach { MainViewModel.showSnakeBar.value = activity.getString(it) }
        return missing.isEmpty()
    }

    /** Marks each required field that is empty; true when none is. */
    private fun required(activity: Activity, vararg fields: Pair<TextInputLayout, Any?>): Boolean {
        for ((layout, value) in fields) {
            // Every layout's error is set or cleared, so an old error goes away once its field is
            // filled; only null and an empty string count as empty, so 0 or false pass.
            layout.error = if (value == null || value == "") activity.getString(R.string.field_required) else null
        }
        // Reads back the errors just set, so a true result means every layout's error is null.
        return fields.all { it.first.error == null }
    }

    fun validateMobileData(activity: Activity, price: TextInputLayout, brand: TextInputLayout, model: TextInputLayout): Boolean {
        // required runs before validateProductData, so the field errors show even when the general
        // check fails; the two results are combined afterwards.
        val fields = required(activity, price to productPrice.get(), brand to productMobileBrand.get(), model to productMobileModel.get())
        return validateProductData(activity) && fields
    }

    fun validateTabletData(activity: Activity, price: TextInputLayout, brand: TextInputLayout, model: TextInputLayout): Boolean {
        val fields = required(activity, price to productPrice.get(), brand to productTabletBrand.get(), model to productTabletModel.get())
        return validateProductData(activity) && fields
    }

    fun validateHomeData(
        activity: Activity, price: TextInputLayout, bathrooms: TextInputLayout, bedrooms: TextInputLayout,
        homeType: TextInputLayout, propertyType: TextInputLayout
    ): Boolean {
        // The home type is met by for-sale, or by for-rent when for-sale is null; false counts as
        // set, e.g. for-sale false with for-rent null passes.
        val fields = required(
            activity, price to productPrice.get(), bathrooms to productPropertyBathrooms.get(),
            bedrooms to productPropertyBedrooms.get(),
            homeType to (productPropertyForSale.get() ?: productPropertyForRent.get()),
            propertyType to productPropertyType.get()
        )
        return validateProductData(activity) && fields
    }

    fun validateVehicleData(
        activity: Activity, price: TextInputLayout, year: TextInputLayout, make: TextInputLayout, body: TextInputLayout,
        model: TextInputLayout, mileage: TextInputLayout, exteriorColor: TextInputLayout
    ): Boolean {
        // The same pattern covers seven vehicle fields, with the mileage checked as its number,
        // not as typed text.
        val fields = required(
            activity, price to productPrice.get(), year to productVehicleYear.get(), make to productVehicleMake.get(),
            body to productVehicleBody.get(), model to productVehicleModel.get(), mileage to productVehicleMileage.get(),
            exteriorColor to productVehicleExteriorColor.get()
        )
        return validateProductData(activity) && fields
    }
}
