/*
 * Holds the full state of a listing that is being created or edited. Each field lives in its own
 * MutableLiveData, beside five image slots, validation flags and UI flags. A listing comes in
 * through setProduct, which copies an existing Product in and marks it as not new, or one field at
 * a time through the public setters. getProduct later packs every field back into a Product, so it
 * reads whatever the setters last wrote. The image slots act as an ordered array: addImagePath
 * fills the first empty slot, deleteSelectedPhoto shifts later slots left, and swapCoverImage
 * exchanges the selected slot with the cover. After each change, helpers recompute the derived
 * image flags and lists, and Firebase Storage uploads feed their download URL into addImagePath.
 */
package com.jaltelin.sell.viewmodels

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.CategoriesResponse
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.utils.ImageUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCityState
import dmax.dialog.SpotsDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.Calendar
import java.util.SortedSet
import java.util.TreeSet
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * As a ViewModel it survives configuration changes, so a half-filled draft is kept across them,
 * and work launched in viewModelScope is cancelled when the view model is cleared.
 */
class NewPostViewModel : ViewModel() {
    /**
     * Starts as null, meaning no categories response has been stored yet. getCategories hands this
     * view model to CategoriesFlowCollector, which receives each emitted response.
     */
    val categoriesStateFlow = MutableStateFlow<CategoriesResponse?>(null)
    var showSnackbar = MutableLiveData<Boolean>()
    var textSnackbar = MutableLiveData<String>()
    var colorSnackbar = MutableLiveData<Color>()
    var productId = MutableLiveData<String?>()
    var productTitle = MutableLiveData<String?>()
    var productPrice = MutableLiveData<Double?>()
    var enableMoreImage = MutableLiveData<Boolean>()
    /**
     * Ordered list of the non-empty image slots, cover first, rebuilt by setProductImages. It
     * starts empty and is not reset by clearProduct.
     */
    var productImages = MutableLiveData<List<String>>(ArrayList())
    /**
     * The image the user has selected in the gallery. Delete and swap compare it
     * case-insensitively against the slots, and it falls back to the cover after setProduct or a
     * deletion.
     */
    var productSelectedImagePath = MutableLiveData<String?>()
    var imageUpdated = MutableLiveData<Boolean?>()
    var productCategoryTitle =MutableLiveData<String?>()
    var productStringLocation = MutableLiveData<String?>()
    var productBingoDealLocation = MutableLiveData<LocationObject?>()
    var productFormattedPrice = MutableLiveData<String?>()
    var productCoverImagePath = MutableLiveData<String?>()
    var productImageUrl2Path= MutableLiveData<String?>()
    var productImageUrl3Path = MutableLiveData<String?>()
    var productImageUrl4Path = MutableLiveData<String?>()
    var productImageUrl5Path = MutableLiveData<String?>()
    var showSetCoverImageButton = MutableLiveData<Boolean>()
    /**
     * A plain string rather than LiveData, so changes to it are not observable. clearProduct
     * resets it to "no".
     */
    var isProductBoosted = "no"
    var productCurrencyCode = MutableLiveData<String?>()
    var productCategory = MutableLiveData<Category?>()
    var productCondition = MutableLiveData<Int?>()
    var productConditionText = MutableLiveData<String?>()
    var productDescription = MutableLiveData<String?>()
    var productTags = MutableLiveData<SortedSet<String>?>()
    /**
     * Computed once at construction, when the cover path is still null, so it starts as false.
     * After that only setHasProductImage keeps it in step with the cover slot.
     */
    var hasProductImage = MutableLiveData(productCoverImagePath.value != null)
    /**
     * True for a fresh draft. setProduct sets it to false when an existing listing is loaded, and
     * clearProduct sets it back to true; the private setter keeps outside code from changing it.
     */
    var isNewProduct = true
        private set
    var productVehicleTransmission = MutableLiveData<String?>()
    var productVehicleBody = MutableLiveData<String?>()
    var productVehicleMake = MutableLiveData<String?>()
    var productVehicleMakeId = MutableLiveData<String?>()
    var productVehicleModel = MutableLiveData<String?>()
    var productVehicleModelId = MutableLiveData<String?>()
    var productVehicleInteriorColor = MutableLiveData<String?>()
    var productVehicleDrivetrain = MutableLiveData<String?>()
    var productVehicleFuelTypeOtherText = MutableLiveData<String?>()
    var productVehicleMileageUnit = MutableLiveData<String?>()
    var productVehicleExteriorColor = MutableLiveData<String?>()
    var productVehicleFuelType = MutableLiveData<String?>()
    var productVehicleTitleStatus = MutableLiveData<String?>()
    var productVehicleMileage = MutableLiveData<Double?>()
    var productVehicleMileageText = MutableLiveData<String?>()
    var productVehicleVin = MutableLiveData<String?>()
    var productVehicleMoneyOwed = MutableLiveData<Boolean?>()
    var productVehicleVehicleMetaData = MutableLiveData<String?>()
    var productVehicleNumberOfOwners = MutableLiveData<String?>()
    var productVehicleYear = MutableLiveData<Int?>()
    var productTabletModel = MutableLiveData<String?>()
    var productTabletModelId = MutableLiveData<String?>()
    var productTabletBrand = MutableLiveData<String?>()
    var productTabletBrandId= MutableLiveData<String?>()
    var productHasCellularCapability = MutableLiveData<Boolean?>(null)
    var productTabletInternalMemory = MutableLiveData<String?>()
    var productTabletScreenSize = MutableLiveData<String?>()
    var productHomeBedroomsText = MutableLiveData<String?>()
    var productHomeBathroomsText = MutableLiveData<String?>()
    var productHomeAreaText = MutableLiveData<String?>()
    var productHomeLotSizeText = MutableLiveData<String?>()
    var productPropertyAmenities = MutableLiveData<SortedSet<String>?>()
    /**
     * Keeps the amenities list exactly as passed to setProductPropertyAmenities, with its order
     * and duplicates. productPropertyAmenities holds the sorted, de-duplicated form.
     */
    var mAmenities = MutableLiveData<List<String>?>()
    var productPropertyForRent = MutableLiveData<Boolean?>()
    var productPropertyForSale = MutableLiveData<Boolean?>()
    var productPropertyType = MutableLiveData<String?>()
    var productPropertyBathrooms = MutableLiveData<Double?>()
    var productPropertyBedrooms = MutableLiveData<Double?>()
    var productPropertyAddress = MutableLiveData<String?>()
    var productPropertyArea = MutableLiveData<Double?>()
    var productPropertyYearBuilt = MutableLiveData<Int?>()
    var productPropertyYearRenovated = MutableLiveData<Int?>()
    var productPropertyLotSizeUnit = MutableLiveData<String?>()
    var productPropertyLotSize = MutableLiveData<Double?>()
    var productPropertyParking = MutableLiveData<String?>()
    var productPropertyLaundry = MutableLiveData<String?>()
    var productPropertyAc = MutableLiveData<String?>()
    var productPropertyHeating = MutableLiveData<String?>()
    var productPropertyAreaUnit = MutableLiveData<String?>()
    var productPropertyCatFriendly = MutableLiveData<Boolean?>()
    var productPropertyDogFriendly = MutableLiveData<Boolean?>()
    var productPropertyDateAvailableTimestamp = MutableLiveData<Long?>()
    var productPropertyLocation = MutableLiveData<LocationObject?>()
    var productPropertyLeaseLength = MutableLiveData<String?>()
    var yardSaleDate1 = MutableLiveData<Long?>()
    var yardSaleDate2 = MutableLiveData<Long?>()
    var yardSaleDate3 = MutableLiveData<Long?>()
    var yardSaleEndTime = MutableLiveData<Long?>()
    var yardSaleStartTime = MutableLiveData<Long?>()
    var yardSaleEndTimestamp = MutableLiveData<Long?>()
    var productMobileBrand = MutableLiveData<String?>()
    var productMobileBrandId = MutableLiveData<String?>()
    var productMobileModel = MutableLiveData<String?>()
    var productMobileModelId = MutableLiveData<String?>()
    var productMobileInternalMemory = MutableLiveData<String?>()
    var productMobileIsUnLocked = MutableLiveData<Boolean?>()
    var productMobileNetworkCarrier = MutableLiveData<String?>()
    /**
     * Private mutable holder behind the read-only state view; in this class only updateSlider
     * writes it.
     */
    private val _state = MutableStateFlow(MainState())
    val state: StateFlow<MainState> get() = _state.asStateFlow()
    /**
     * Starts as true, so a loading indicator bound to it shows until something sets it to false.
     */
    var showLoading = MutableLiveData<Boolean?>(true)
    var showYardDate2 = MutableLiveData<Boolean?>(false)
    var showYardDate3 = MutableLiveData<Boolean?>(false)
    val dialogTitle = MutableLiveData<String?>()
    val selectedOp = MutableLiveData<String?>()
    val otherText = MutableLiveData<String?>("")
    val isother = MutableLiveData<Boolean?>(false)
    val hasother = MutableLiveData<Boolean> (false)

    /**
     * Declared as a getter, so it reads _dataSheet only when accessed; declaring it above its
     * backing field is therefore harmless, while a stored initializer in this position would
     * capture null.
     */
    val dataSheet: LiveData<List<String>> get() = _dataSheet
    private val _dataSheet= MutableLiveData<List<String>>()
    /**
     * Every validation flag starts as false. In this class only the tablet brand and model setters
     * clear isErrorBrand and isErrorModel; no method here sets any flag to true.
     */
    var isErrorPrice = MutableLiveData(false)
    var viewImageError = MutableLiveData(false)
    var viewError1 = MutableLiveData(false)
    var viewCategoryError = MutableLiveData(false)
    var viewLocationError = MutableLiveData(false)
    var viewError= MutableLiveData(false)
    var isErrorStartTime =MutableLiveData(false)
    var isErrorEndTime = MutableLiveData(false)
    var isErrorFirstDate = MutableLiveData(false)
    var isErrorSecondDate = MutableLiveData(false)
    var isErrorHomeType = MutableLiveData(false)
    var isErrorTitle = MutableLiveData(false)
    var isErrorPropertyType = MutableLiveData(false)
    var isErrorHomeBedrooms = MutableLiveData(false)
    var isErrorHomeBathrooms = MutableLiveData(false)
    var isErrorHomeArea = MutableLiveData(false)
    var isErrorHomeLotSize  = MutableLiveData(false)
    var isErrorMileage = MutableLiveData(false)
    var isErrorVehicleYear  = MutableLiveData(false)
    var isErrorVehicleBody   = MutableLiveData(false)
    var isErrorVehicleExteriorColor    = MutableLiveData(false)
    var isErrorBrand    = MutableLiveData(false)
    var isErrorModel    = MutableLiveData(false)

    /**
     * A new draft starts with condition 3 and with imageUpdated false. clearProduct sets the same
     * condition default again on its new LiveData, but it leaves imageUpdated as a fresh LiveData
     * holding null.
     */
    init {
        productCondition.value = 3
        imageUpdated.value = false
    }

    /**
     * Only the cover slot counts here. Deletions shift later slots forward, so a null cover means
     * every slot is empty.
     */
    private fun setHasProductImage() {
        hasProductImage.value = productCoverImagePath.value != null
    }

    /**
     * Builds the gallery list from the cover and slots 2 to 5, skipping null or empty strings. For
     * example, cover "a", slot 2 "", slot 3 "c" and slot 4 null give ["a", "c"]. The result is
     * both published to productImages and returned. When the cover is null, an empty list is
     * published and a separate new empty list is returned.
     */
    private fun setProductImages(): List<String> {
        if (productCoverImagePath.value == null) {
            productImages.value = ArrayList()

        } else {
            val tempProductImages: MutableList<String> = ArrayList()

            productCoverImagePath.value?.let { tempProductImages.add(it) }

            if (!TextUtils.isEmpty(productImageUrl2Path.value)) {
                productImageUrl2Path.value?.let { tempProductImages.add(it) }
            }
            if (!TextUtils.isEmpty(productImageUrl3Path.value)) {
                productImageUrl3Path.value?.let { tempProductImages.add(it) }
            }
            if (!TextUtils.isEmpty(productImageUrl4Path.value)) {
                productImageUrl4Path.value?.let { tempProductImages.add(it) }
            }
            if (!TextUtils.isEmpty(productImageUrl5Path.value)) {
                productImageUrl5Path.value?.let { tempProductImages.add(it) }
            }
            productImages.value = tempProductImages
            return tempProductImages
        }
        return ArrayList()

    }

    /**
     * The button is shown only when both a cover and a selection exist and they differ, ignoring
     * case. Selected "IMG.jpg" with cover "img.jpg" therefore hides it, because that image already
     * is the cover.
     */
    private fun setShowSetCoverImageButton() {
        if (productCoverImagePath.value != null && productSelectedImagePath.value != null) {
            showSetCoverImageButton.value =
                !(productSelectedImagePath.value?.let { productCoverImagePath.value?.let { coverPath ->
                    it.equals(coverPath, ignoreCase = true)
                } } == true)
        } else {
            showSetCoverImageButton.value = false
        }
    }

    /**
     * Counts the cover plus every non-null slot and allows more images while the count is under
     * five. Cover, slot 2 and slot 3 give 3, so the flag is true, and all five slots give false. A
     * slot holding an empty string counts here, although setProductImages skips it. With no cover,
     * the flag is set to false and the method returns false.
     */
    private fun setEnableMoreImage(): Boolean {

        if (productCoverImagePath.value == null) {
            enableMoreImage.value = false
            return false
        } else {


            var numImages = 1
            if (productImageUrl2Path.value != null) {
                numImages++
            }
            if (productImageUrl3Path.value != null) {
                numImages++
            }
            if (productImageUrl4Path.value != null) {
                numImages++
            }
            if (productImageUrl5Path.value != null) {
                numImages++
            }
            // The yard sale placeholder image counts as a full gallery
            if (productCoverImagePath.value!! == "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/categories%2Fyard_sale_event.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN") {
                numImages = 5
            }
            enableMoreImage.value = numImages < 5
            return enableMoreImage.value == true
        }
    }

    /**
     * Setting the cover also selects it and refreshes hasProductImage. It does not recompute the
     * image list or the more-images flag; setProduct does that after all slots are filled.
     */
    private fun setProductCoverImagePath(productImagePath: String?) {
        productCoverImagePath.value = productImagePath
        productSelectedImagePath.value = productImagePath
        setHasProductImage()
    }

    private fun setProductId(productId: String) {
        this.productId.value = productId
    }

    /**
     * Each slot setter also moves the selection to its value. Because setProduct calls them in
     * order 2 to 5, the selection ends on slot 5, which may be null, until setProduct resets it to
     * the cover.
     */
    private fun setProductImageUrl2Path(productImagePath: String?) {
        productImageUrl2Path.value = productImagePath
        setProductSelectedImagePath(productImagePath)
    }

    private fun setProductImageUrl3Path(productImagePath: String?) {
        productImageUrl3Path.value = productImagePath
        setProductSelectedImagePath(productImagePath)
    }

    private fun setProductImageUrl4Path(productImagePath: String?) {
        productImageUrl4Path.value = productImagePath
        setProductSelectedImagePath(productImagePath)
    }

    private fun setProductImageUrl5Path(productImagePath: String?) {
        productImageUrl5Path.value = productImagePath
        setProductSelectedImagePath(productImagePath)
    }

    private fun setProductStringLocation(stringLocation: String?) {
        productStringLocation.value = stringLocation
    }

    /**
     * Stores the location and derives its display text. A location with both city and state goes
     * through getCityState, while a null location, or one missing either field, shows "Select
     * Location".
     */
    fun setProductBingoDealLocation(productBingoDealLocation: LocationObject?) {
        this.productBingoDealLocation.value = productBingoDealLocation
        val tempStringLocation =
            if (productBingoDealLocation != null && productBingoDealLocation.city != null && productBingoDealLocation.state != null
            ) {
                getCityState(productBingoDealLocation)
            } else {
                "Select Location"
            }
        setProductStringLocation(tempStringLocation)

    }

    /**
     * Only the category object is stored; the category title is set separately through
     * setProductCategoryTitle.
     */
    fun setProductCategory(productCategory: Category?) {
        this.productCategory.value = productCategory

    }

    /**
     * Depends on the call order: the category must be stored first, or the title is forced to an
     * empty string whatever is passed in. With no category set, passing "Cars" still yields "".
     */
    fun setProductCategoryTitle(categoryTitle: String?) {
        if (productCategory.value == null) {
            productCategoryTitle.value = ""
        } else {
            productCategoryTitle.value =  categoryTitle
        }

    }

    /**
     * The numeric condition and its display text are stored together, so the two stay paired in
     * getProduct.
     */
    fun setProductCondition(productCondition: Int?, conditionText: String?) {
        this.productCondition.value = productCondition
        productConditionText.value = conditionText
    }

    fun setProductCurrencyCode(currencySymbol: String?) {
        productCurrencyCode.value = currencySymbol
    }

    fun setProductDescription(productDescription: String?) {
        this.productDescription.value = productDescription
    }



    fun setProductHasCellularCapability(hasCellularCapability: Boolean?) {
        productHasCellularCapability.value = hasCellularCapability
    }

    fun setProductMobileBrand(productMobileBrand: String?) {
        this.productMobileBrand.value = productMobileBrand
    }

    fun setProductMobileBrandId(productMobileBrandId: String?) {
        this.productMobileBrandId.value = productMobileBrandId
    }



    fun setProductMobileInternalMemory(productMobileInternalMemory: String?) {
        this.productMobileInternalMemory.value = productMobileInternalMemory
    }

    fun setProductMobileIsUnLocked(productMobileIsUnLocked: Boolean?) {
        this.productMobileIsUnLocked.value = productMobileIsUnLocked
    }

    fun setProductMobileModel(productMobileModel: String?) {
        this.productMobileModel.value = productMobileModel
    }

    fun setProductMobileModelId(productMobileModelId: String?) {
        this.productMobileModelId.value = productMobileModelId
    }

    fun setProductMobileNetworkCarrier(productMobileNetworkCarrier: String?) {
        this.productMobileNetworkCarrier.value = productMobileNetworkCarrier
    }

    fun setProductPrice(productPrice: Double?) {
        this.productPrice.value = productPrice
    }

    fun setProductPropertyAc(productPropertyAc: String?) {
        this.productPropertyAc.value = productPropertyAc
    }

    fun setProductPropertyAddress(productPropertyAddress: String?) {
        this.productPropertyAddress.value = productPropertyAddress
    }

    /**
     * Always ends with a new TreeSet, so earlier amenities are dropped rather than merged. Null or
     * empty input leaves an empty set. Input ["Pool", "Gym", "Pool"] gives the sorted set {Gym,
     * Pool}, while mAmenities keeps the three-item list as given.
     */
    fun setProductPropertyAmenities(amenities: List<String>?) {
        if (productPropertyAmenities.value == null || amenities == null
            || amenities.isEmpty()
        ) {
            productPropertyAmenities.value = TreeSet()
        }
        productPropertyAmenities.value = TreeSet()
        if (amenities != null) {
            if (!amenities.isEmpty()) {
                amenities.forEach {
                    productPropertyAmenities.value?.add(it)
                }

            }
        }

        mAmenities.value = amenities
    }

    fun setProductPropertyArea(productPropertyArea: Double?) {
        this.productPropertyArea.value = productPropertyArea
    }

    fun setProductPropertyAreaUnit(productPropertyAreaUnit: String?) {
        this.productPropertyAreaUnit.value = productPropertyAreaUnit
    }

    fun setProductPropertyBathrooms(productPropertyBathrooms: Double?) {
        this.productPropertyBathrooms.value = productPropertyBathrooms
    }

    fun setProductPropertyBedrooms(productPropertyBedrooms: Double?) {
        this.productPropertyBedrooms.value = productPropertyBedrooms
    }

    fun setProductPropertyCatFriendly(productPropertyCatFriendly: Boolean?) {
        this.productPropertyCatFriendly.value = productPropertyCatFriendly
    }

    fun setProductPropertyDateAvailableTimestamp(productPropertyDateAvailableTimestamp: Long?) {
        this.productPropertyDateAvailableTimestamp.value = productPropertyDateAvailableTimestamp
    }

    fun setProductPropertyDogFriendly(productPropertyDogFriendly: Boolean?) {
        this.productPropertyDogFriendly.value = productPropertyDogFriendly
    }

    fun setProductPropertyForRent(productPropertyForRent: Boolean?) {
        this.productPropertyForRent.value = productPropertyForRent
    }


    fun setProductPropertyForSale(productPropertyForSale: Boolean?) {
        this.productPropertyForSale.value = productPropertyForSale
    }

    fun setProductPropertyHeating(productPropertyHeating: String?) {
        this.productPropertyHeating.value = productPropertyHeating
    }

    fun setProductPropertyLaundry(productPropertyLaundry: String?) {
        this.productPropertyLaundry.value = productPropertyLaundry
    }



    fun setProductPropertyLeaseLength(productPropertyLeaseLength: String?) {
        this.productPropertyLeaseLength.value = productPropertyLeaseLength
    }



    fun setProductPropertyLocation(productPropertyLocation: LocationObject?) {
        this.productPropertyLocation.value = productPropertyLocation
    }

    fun setProductPropertyLotSize(productPropertyLotSize: Double?) {
        this.productPropertyLotSize.value = productPropertyLotSize
    }

    fun setProductPropertyLotSizeUnit(productPropertyLotSizeUnit: String?) {
        this.productPropertyLotSizeUnit.value = productPropertyLotSizeUnit
    }

    fun setProductPropertyParking(productPropertyParking: String?) {
        this.productPropertyParking.value = productPropertyParking
    }

    fun setProductPropertyType(productPropertyType: String?) {
        this.productPropertyType.value = productPropertyType
    }

    fun setProductPropertyYearBuilt(productPropertyYearBuilt: Int?) {
        this.productPropertyYearBuilt.value = productPropertyYearBuilt
    }

    fun setProductPropertyYearRenovated(productPropertyYearRenovated: Int?) {
        this.productPropertyYearRenovated.value = productPropertyYearRenovated
    }

    /**
     * Every slot setter and every image operation routes the selection through here, so the
     * set-cover button is recomputed whenever the selection changes.
     */
    fun setProductSelectedImagePath(productImagePath: String?) {
        productSelectedImagePath.value = productImagePath
        setShowSetCoverImageButton()
    }

    /**
     * Choosing a brand, even a null one, clears the brand error flag, so the error disappears once
     * the user picks again.
     */
    fun setProductTabletBrand(productTabletBrand: String?) {
        this.productTabletBrand.value = productTabletBrand
        isErrorBrand.value = false
    }

    /**
     * The id setter clears the same flag as the name setter, so either one alone removes the brand
     * error.
     */
    fun setProductTabletBrandId(productTabletBrandId: String?) {
        this.productTabletBrandId.value = productTabletBrandId
        isErrorBrand.value = false
    }

    fun setProductTabletInternalMemory(productTabletInternalMemory: String?) {
        this.productTabletInternalMemory.value = productTabletInternalMemory
    }

    /**
     * Choosing a model, even a null one, clears the model error flag.
     */
    fun setProductTabletModel(productTabletModel: String?) {
        this.productTabletModel.value = productTabletModel
        isErrorModel.value = false
    }

    /**
     * The id setter clears the same model error flag as the name setter.
     */
    fun setProductTabletModelId(productTabletModelId: String?) {
        this.productTabletModelId.value = productTabletModelId
        isErrorModel.value = false
    }

    fun setProductTabletScreenSize(productTabletScreenSize: String?) {
        this.productTabletScreenSize.value = productTabletScreenSize
    }


    /**
     * Null or empty input leaves an empty TreeSet. Any other list replaces the tags with its
     * sorted, de-duplicated copy, so ["b", "a", "a"] becomes {a, b}. Earlier tags are never merged
     * in.
     */
    fun setProductTags(tags: List<String>?) {
        if (productTags.value == null || tags == null || tags.isEmpty()) {

            productTags.value = TreeSet()
        }


        if (tags != null) {
            if (!tags.isEmpty()) {
                productTags.value = tags.toSortedSet()

            }
        }


    }

    fun setProductTitle(productTitle: String?) {
        this.productTitle.value = productTitle
    }

    fun setProductVehicleBody(productVehicleBody: String?) {
        this.productVehicleBody.value = productVehicleBody
    }

    fun setProductVehicleDrivetrain(productVehicleDrivetrain: String?) {
        this.productVehicleDrivetrain.value = productVehicleDrivetrain
    }

    fun setProductVehicleExteriorColor(productVehicleExteriorColor: String?) {
        this.productVehicleExteriorColor.value = productVehicleExteriorColor
    }

    fun setProductVehicleFuelType(productVehicleFuelType: String?) {
        this.productVehicleFuelType.value = productVehicleFuelType
    }

    fun setProductVehicleFuelTypeOtherText(productVehicleFuelTypeOtherText: String?) {
        this.productVehicleFuelTypeOtherText.value = productVehicleFuelTypeOtherText
    }

    fun setProductVehicleInteriorColor(productVehicleInteriorColor: String?) {
        this.productVehicleInteriorColor.value = productVehicleInteriorColor
    }

    fun setProductVehicleMake(productVehicleMake: String?) {
        this.productVehicleMake.value = productVehicleMake
    }

    fun setProductVehicleMakeId(productVehicleMakeId: String?) {
        this.productVehicleMakeId.value = productVehicleMakeId
    }

    fun setProductVehicleMileage(productVehicleMileage: Double?) {
        this.productVehicleMileage.value = productVehicleMileage
    }

    fun setProductVehicleMileageUnit(productVehicleMileageUnit: String?) {
        this.productVehicleMileageUnit.value = productVehicleMileageUnit
    }

    fun setProductVehicleModel(productVehicleModel: String?) {
        this.productVehicleModel.value = productVehicleModel
    }

    fun setProductVehicleModelId(productVehicleModelId: String?) {
        this.productVehicleModelId.value = productVehicleModelId
    }

    fun setProductVehicleMoneyOwed(productVehicleMoneyOwed: Boolean?) {
        this.productVehicleMoneyOwed.value = productVehicleMoneyOwed
    }

    fun setProductVehicleNumberOfOwners(productVehicleNumberOfOwners: String?) {
        this.productVehicleNumberOfOwners.value = productVehicleNumberOfOwners
    }

    fun setProductVehicleTitleStatus(productVehicleTitleStatus: String?) {
        this.productVehicleTitleStatus.value = productVehicleTitleStatus
    }

    fun setProductVehicleTransmission(productVehicleTransmission: String?) {
        this.productVehicleTransmission.value = productVehicleTransmission
    }

    fun setProductVehicleVehicleMetaData(productVehicleVehicleMetaData: String?) {
        this.productVehicleVehicleMetaData.value = productVehicleVehicleMetaData
    }

    fun setProductVehicleVin(productVehicleVin: String?) {
        this.productVehicleVin.value = productVehicleVin
    }

    fun setProductVehicleYear(productVehicleYear: Int?) {
        this.productVehicleYear.value = productVehicleYear
    }

    /**
     * Private because the formatted price is only copied from a loaded Product; nothing here
     * formats a price from productPrice.
     */
    private fun setProductFormattedPricePrice(productFormattedPrice: String?) {
        this.productFormattedPrice.value = productFormattedPrice
    }


    /**
     * Exchanges the values held by two LiveData objects rather than the objects themselves, so
     * observers of both fields stay attached. Each assignment notifies separately, so between the
     * two assignments observers briefly see both holding the second value.
     */
    private fun swapImages(
        image1: MutableLiveData<String?>,
        image2: MutableLiveData<String?>
    ) {
        val tempCoverImage = image1.value
        image1.value = image2.value
        image2.value = tempCoverImage
    }

    /**
     * The path is selected before it is stored. For the first image, the cover is still null at
     * that moment, so the set-cover button stays hidden. It goes into the first null slot, cover
     * first. When all five slots are full, the path is selected but stored nowhere. The three
     * recomputations afterwards keep the derived flags and the gallery list in step.
     */
    fun addImagePath(productImagePath: String?) {
        setProductSelectedImagePath(productImagePath)
        if (productCoverImagePath.value == null) {
            productCoverImagePath.value = productImagePath
        } else if (productImageUrl2Path.value == null) {
            productImageUrl2Path.value = productImagePath
        } else if (productImageUrl3Path.value == null) {
            productImageUrl3Path.value = productImagePath
        } else if (productImageUrl4Path.value == null) {
            productImageUrl4Path.value = productImagePath
        } else if (productImageUrl5Path.value == null) {
            productImageUrl5Path.value = productImagePath
        }

        setHasProductImage()
        setProductImages()
        setEnableMoreImage()
    }

    /**
     * Replaces each field with a new LiveData object instead of clearing its value, so anything
     * observing the old instances stops receiving updates and must observe the new ones.
     * productImages, hasProductImage, enableMoreImage, showSetCoverImageButton and the error flags
     * are left as they are.
     */
    fun clearProduct() {
        productId = MutableLiveData<String?>()
        isProductBoosted = "no"
        productCoverImagePath = MutableLiveData<String?>()
        productImageUrl2Path = MutableLiveData<String?>()
        productImageUrl3Path = MutableLiveData<String?>()
        productImageUrl4Path = MutableLiveData<String?>()
        productImageUrl5Path = MutableLiveData<String?>()
        productTitle = MutableLiveData<String?>()
        productPrice = MutableLiveData<Double?>()
        productFormattedPrice = MutableLiveData<String?>()
        productVehicleTransmission = MutableLiveData<String?>()
        productVehicleBody = MutableLiveData<String?>()
        productVehicleMake = MutableLiveData<String?>()
        productMobileBrand = MutableLiveData<String?>()
        productMobileBrandId = MutableLiveData<String?>()
        productTabletBrand = MutableLiveData<String?>()
        productTabletScreenSize = MutableLiveData<String?>()
        productTabletBrandId = MutableLiveData<String?>()
        productMobileModel = MutableLiveData<String?>()
        productMobileModelId = MutableLiveData<String?>()
        productTabletModel = MutableLiveData<String?>()
        productTabletModelId = MutableLiveData<String?>()
        productMobileInternalMemory = MutableLiveData<String?>()
        productMobileNetworkCarrier = MutableLiveData<String?>()
        productTabletInternalMemory = MutableLiveData<String?>()
        productVehicleMakeId = MutableLiveData<String?>()
        productVehicleModel = MutableLiveData<String?>()
        productVehicleModelId = MutableLiveData<String?>()
        productVehicleTitleStatus = MutableLiveData<String?>()
        productPropertyType = MutableLiveData<String?>()
        productPropertyHeating = MutableLiveData<String?>()
        productPropertyAc = MutableLiveData<String?>()
        productPropertyParking = MutableLiveData<String?>()
        productPropertyLeaseLength = MutableLiveData<String?>()
        productPropertyLaundry = MutableLiveData<String?>()
        productPropertyAreaUnit = MutableLiveData<String?>()
        productPropertyLotSizeUnit = MutableLiveData<String?>()
        productPropertyAddress = MutableLiveData<String?>()
        productVehicleVehicleMetaData = MutableLiveData<String?>()
        productVehicleVin = MutableLiveData<String?>()
        productVehicleDrivetrain = MutableLiveData<String?>()
        productVehicleFuelTypeOtherText = MutableLiveData<String?>()
        productVehicleMileageUnit = MutableLiveData<String?>()
        productVehicleNumberOfOwners = MutableLiveData<String?>()
        productVehicleInteriorColor = MutableLiveData<String?>()
        productVehicleExteriorColor = MutableLiveData<String?>()
        productVehicleFuelType = MutableLiveData<String?>()
        productCurrencyCode = MutableLiveData<String?>()
        productCategory = MutableLiveData<Category?>()
        productCategoryTitle =  MutableLiveData<String?>()
        productCondition = MutableLiveData<Int?>()
        productVehicleYear = MutableLiveData<Int?>()
        productPropertyDateAvailableTimestamp = MutableLiveData<Long?>()
        yardSaleStartTime = MutableLiveData<Long?>()
        yardSaleDate1 = MutableLiveData<Long?>()
        yardSaleDate2 = MutableLiveData<Long?>()
        yardSaleDate3 = MutableLiveData<Long?>()
        yardSaleEndTime = MutableLiveData<Long?>()
        yardSaleEndTimestamp = MutableLiveData<Long?>()
        productPropertyBedrooms = MutableLiveData<Double?>()
        productPropertyYearBuilt = MutableLiveData<Int?>()
        productPropertyYearRenovated = MutableLiveData<Int?>()
        productPropertyBathrooms = MutableLiveData<Double?>()
        productVehicleMileage = MutableLiveData<Double?>()
        productVehicleMileageText = MutableLiveData<String?>()
        productPropertyArea = MutableLiveData<Double?>()
        productPropertyLotSize = MutableLiveData<Double?>()
        // Sets the new-draft condition default on the fresh LiveData just created above, matching
        // init.
        productCondition.value = 3
        productConditionText = MutableLiveData<String?>()
        productDescription = MutableLiveData<String?>()
        productTags = MutableLiveData<SortedSet<String>?>()
        productPropertyAmenities =  MutableLiveData<SortedSet<String>?>()
        productBingoDealLocation =  MutableLiveData<LocationObject?>()
        productPropertyLocation =  MutableLiveData<LocationObject?>()
        productStringLocation = MutableLiveData<String?>()
        imageUpdated = MutableLiveData<Boolean?>()
        productVehicleMoneyOwed = MutableLiveData<Boolean?>()
        productPropertyForRent = MutableLiveData<Boolean?>()
        productPropertyCatFriendly =  MutableLiveData<Boolean?>()
        productPropertyDogFriendly =  MutableLiveData<Boolean?>()
        productHasCellularCapability =  MutableLiveData<Boolean?>()
        productMobileIsUnLocked =  MutableLiveData<Boolean?>()
        productPropertyForSale =   MutableLiveData<Boolean?>()
        isNewProduct = true
        productSelectedImagePath = MutableLiveData<String?>()
    }

    /**
     * Uses the same count as setEnableMoreImage but without the yard sale override. A cover with
     * only slot 4 filled returns 2, since gaps are not checked.
     */
    fun currentNumOfPhotos(): Int {
        if (productCoverImagePath.value == null) {
            return 0
        } else {
            var numImages = 1
            if (productImageUrl2Path.value != null) {
                numImages++
            }
            if (productImageUrl3Path.value != null) {
                numImages++
            }
            if (productImageUrl4Path.value != null) {
                numImages++
            }
            if (productImageUrl5Path.value != null) {
                numImages++
            }
            return numImages
        }
    }

    /**
     * Finds the selected image by case-insensitive match, checking the cover first, then slots 2
     * to 5. Only the first match is removed, and a null selection matches nothing because every
     * branch requires a non-null slot.
     */
    fun deleteSelectedPhoto() {
        val photoToDelete: String? = productSelectedImagePath.value
        if (productCoverImagePath.value != null && photoToDelete.equals(
                productCoverImagePath.value,
                ignoreCase = true
            )
        ) {
            // Removing an image shifts every later slot one place forward and empties slot 5,
            // keeping the filled slots contiguous. Deleting "b" from [a, b, c, -, -] leaves [a, c,
            // -, -, -], and deleting the cover promotes slot 2 to cover.
            productCoverImagePath.value = productImageUrl2Path.value
            productImageUrl2Path.value = productImageUrl3Path.value
            productImageUrl3Path.value = productImageUrl4Path.value
            productImageUrl4Path.value = productImageUrl5Path.value
            productImageUrl5Path.value = null
        } else if (productImageUrl2Path.value != null && photoToDelete.equals(
                productImageUrl2Path.value, ignoreCase = true
            )
        ) {
            productImageUrl2Path.value = productImageUrl3Path.value
            productImageUrl3Path.value = productImageUrl4Path.value
            productImageUrl4Path.value = productImageUrl5Path.value
            productImageUrl5Path.value = null
        } else if (productImageUrl3Path.value != null && photoToDelete.equals(
                productImageUrl3Path.value, ignoreCase = true
            )
        ) {
            productImageUrl3Path.value = productImageUrl4Path.value
            productImageUrl4Path.value = productImageUrl5Path.value
            productImageUrl5Path.value = null
        } else if (productImageUrl4Path.value != null && photoToDelete.equals(
                productImageUrl4Path.value, ignoreCase = true
            )
        ) {
            productImageUrl4Path.value = productImageUrl5Path.value
            productImageUrl5Path.value = null
        } else if (productImageUrl5Path.value != null && photoToDelete.equals(
                productImageUrl5Path.value, ignoreCase = true
            )
        ) {
            productImageUrl5Path.value = null
        }
        // After a deletion, the selection falls back to the new cover, or to null when the last
        // image is gone, and then the derived image state is rebuilt.
        setProductSelectedImagePath(productCoverImagePath.value)
        setHasProductImage()
        setProductImages()
        setEnableMoreImage()
    }

    /**
     * Collects the repository's categories flow inside viewModelScope, so collection stops when
     * this view model is cleared.
     */
    fun getCategories() {

        viewModelScope.launch {
            ProductRepository.getCategories().collect(CategoriesFlowCollector(this@NewPostViewModel))
        }

    }

    /**
     * Empty when no location is set. When a location is set, its countryCode must be non-null, or
     * the !! throws.
     */
    val countryCode: String
        get() {
            var countryCode: String = ""
            if (productBingoDealLocation.value!=null) {
                countryCode = productBingoDealLocation.value!!.countryCode!!
            }

            return countryCode
        }

    /**
     * Requires a non-null context, a category and a location, because each is dereferenced with
     * !!; calling it before these are set throws NullPointerException. Tags and amenities are
     * copied out as lists in ascending order. Every other field is passed as its current LiveData
     * value, including nulls.
     */
    fun getProduct(context: Context?): Product {
        // Both timestamps come from separate Calendar reads in milliseconds, so they are equal or
        // differ only by the time between the two calls.
        val timeNow = Calendar.getInstance().timeInMillis
        val expiryTime =  Calendar.getInstance().timeInMillis

        // The user is read from preferences twice: once as the object and once for its id, which
        // is null if no user is stored.
        val user = PreferenceUtils.getUser(context!!)
        val userId = PreferenceUtils.getUser(context)?.id
        return Product(
            productId.value,
            productTitle.value,
            productDescription.value,
            productPrice.value,
            productFormattedPrice.value,
            productCurrencyCode.value,
            3.5,
            timeNow,
            expiryTime,
            user,
            userId,
            productBingoDealLocation.value,
            productCategory.value,
            productCategory.value!!.categoryId,
            productCoverImagePath.value,
            productImageUrl2Path.value,
            productImageUrl3Path.value,
            productImageUrl4Path.value,
            productImageUrl5Path.value,
            true,
            productCondition.value,
            productConditionText.value,
            countryCode,
            getTagsList(),
            true,
            "android",
            "0.0.254",
            productBingoDealLocation.value!!.name,
            productBingoDealLocation.value!!.address,
            productBingoDealLocation.value!!.city,
            productBingoDealLocation.value!!.state,
            productBingoDealLocation.value!!.country,
            productBingoDealLocation.value!!.zip,
            productBingoDealLocation.value!!.latitude,
            productBingoDealLocation.value!!.longitude,
            productVehicleYear.value,
            productVehicleMake.value,
            productVehicleMakeId.value,
            productVehicleModel.value,
            productVehicleModelId.value,
            productVehicleTransmission.value,
            productVehicleBody.value,
            productVehicleFuelType.value,
            productVehicleExteriorColor.value,
            productVehicleMileageUnit.value,
            productVehicleDrivetrain.value,
            productVehicleInteriorColor.value,
            productVehicleTitleStatus.value,
            productVehicleNumberOfOwners.value,
            productVehicleMileage.value,
            productVehicleMoneyOwed.value,
            productVehicleVehicleMetaData.value,
            productVehicleFuelTypeOtherText.value,
            productVehicleVin.value,
            productPropertyForRent.value,
            productPropertyForSale.value,
            productPropertyType.value,
            productPropertyBedrooms.value,
            productPropertyBathrooms.value,
            productPropertyAddress.value,
            productPropertyArea.value,
            productPropertyYearBuilt.value,
            productPropertyYearRenovated.value,
            productPropertyLotSize.value,
            productPropertyLaundry.value,
            productPropertyParking.value,
            productPropertyAc.value,
            productPropertyHeating.value,
            getPropertyAmenities(),
            productPropertyDateAvailableTimestamp.value,
            productPropertyLeaseLength.value,
            productPropertyCatFriendly.value,
            productPropertyDogFriendly.value,
            productPropertyAreaUnit.value,
            productPropertyLotSizeUnit.value,
            productPropertyLocation.value,
            yardSaleStartTime.value,
            yardSaleDate1.value,
            yardSaleDate2.value,
            yardSaleDate3.value,
            yardSaleEndTime.value,
            yardSaleEndTimestamp.value,
            productMobileBrand.value,
            productMobileBrandId.value,
            productTabletBrand.value,
            productTabletBrandId.value,
            productMobileModel.value,
            productMobileModelId.value,
            productTabletModel.value,
            productTabletModelId.value,
            productMobileInternalMemory.value,
            productTabletInternalMemory.value,
            productMobileNetworkCarrier.value,
            productHasCellularCapability.value,
            productTabletScreenSize.value,
            productMobileIsUnLocked.value

        )

    }


    /**
     * Copies the sorted amenity set into a new list, so callers get ascending order and cannot
     * change the set through the result. Null or empty gives an empty list.
     */
    fun getPropertyAmenities(): List<String> {
        val amenities = ArrayList<String>()
        if (productPropertyAmenities.value != null) {
            if (!productPropertyAmenities.value!!.isEmpty()) {
                for (amenity in productPropertyAmenities.value!!) {
                    amenities.add(amenity)
                }
            }
        }
        return amenities
    }

    /**
     * Same copy as getPropertyAmenities, applied to the tags: ascending order, and an empty list
     * when the tags are null or empty.
     */
    fun getTagsList(): List<String> {
        val tagsList = ArrayList<String>()

        if(productTags.value != null) {
            if (!productTags.value!!.isEmpty()) {
                for (tag in productTags.value!!) {
                    tagsList.add(tag)
                }
            }
        }
        return tagsList
    }

    /**
     * The size limit is 100 unless remote config supplies a positive max_image_size. A remote
     * value of 0 or a missing config keeps 100, and 250 gives 250. The saved image's path is
     * returned as reported by ImageUtil.
     */
    fun saveImageHome(
        myBitmap: Bitmap,
        mFirebaseRemoteConfig: FirebaseRemoteConfig?,
        activity: Activity
    ): String {
        var maxImageSize = 100
        val maxImageSizeRemoteValue =
            mFirebaseRemoteConfig?.getLong("max_image_size")
        if (maxImageSizeRemoteValue != null && maxImageSizeRemoteValue > 0) {
            maxImageSize = maxImageSizeRemoteValue.toInt()
        }
       return ImageUtil.saveImageToExternalStorage(
            activity, myBitmap,
            maxImageSize
        )
    }

    /**
     * The only writer of the private _dataSheet, which outside code sees through the read-only
     * dataSheet.
     */
    fun setDataSheet(data: List<String>) {
        _dataSheet.value = data
    }

    /**
     * Marks whether an image in this draft was uploaded in this session; both upload paths set it
     * to true, and setProduct sets it to false.
     */
    fun setImageUpdated(imageUpdated: Boolean?) {
        this.imageUpdated.value = imageUpdated
    }

    /**
     * First clears the tags by passing the still-empty list, then fills that same list and passes
     * it again, so the final tags replace any earlier ones. Brand and model must be set, or the !!
     * throws. Memory and carrier are added as labelled entries through field_with_space, and the
     * unlocked tag is added only when the flag is true, not when it is false or null.
     */
    fun setMobileTags(activity: Activity) {

        val tags = java.util.ArrayList<String>()
        setProductTags(tags)
        tags.add(productMobileBrand.value!!)
        tags.add(productMobileModel.value!!)

        if (productMobileInternalMemory.value != null) {
            tags.add(
                activity.getString(
                    R.string.field_with_space,
                    activity.getString(R.string.default_internal_memory), productMobileInternalMemory.value!!
                )
            )
        }
        if (productMobileNetworkCarrier.value != null) {
            tags.add(
                activity.getString(
                    R.string.field_with_space,
                    activity.getString(R.string.network_carrier), productMobileNetworkCarrier.value!!
                )
            )
        }
        if (productMobileIsUnLocked.value != null) {
            if(productMobileIsUnLocked.value==true) {
                tags.add(activity.getString(R.string.is_unlocked))
            }
        }
        setProductTags(tags)
    }

    /**
     * Loads an existing listing for editing and leaves isNewProduct false. Id, title and several
     * booleans are applied only when non-null, so a null in the product keeps whatever value the
     * draft already had.
     */
    fun setProduct(product: Product) {
        if (product.id != null) {
            setProductId(product.id!!)
        }
        // Slots are written cover first, then 2 to 5, each moving the selection. The derived image
        // state is recomputed only after all five are in place, so the counts see the complete
        // set.
        setProductCoverImagePath(product.imageUrl1)
        setProductImageUrl2Path(product.imageUrl2)
        setProductImageUrl3Path(product.imageUrl3)
        setProductImageUrl4Path(product.imageUrl4)
        setProductImageUrl5Path(product.imageUrl5)
        setProductImages()
        setHasProductImage()
        setEnableMoreImage()
        // A null title is skipped, so the draft keeps any earlier title instead of clearing it.
        if (product.title != null) {
            setProductTitle(product.title!!)
        }
        setProductPrice(product.price)
        setProductFormattedPricePrice(product.formattedPrice)
        setProductVehicleTransmission(product.vehicleTransmission)
        setProductVehicleBody(product.vehicleBody)
        setProductVehicleMake(product.vehicleMake)
        setProductVehicleMakeId(product.vehicleMakeId)
        setProductVehicleModel(product.vehicleModel)
        setProductVehicleModelId(product.vehicleModelId)
        setProductVehicleVin(product.vehicleVin)
        setProductVehicleDrivetrain(product.vehicleDrivetrain)
        setProductVehicleFuelTypeOtherText(product.vehicleFuelTypeOtherText)
        setProductVehicleMileageUnit(product.vehicleMileageUnit)
        setProductVehicleTitleStatus(product.vehicleTitleStatus)
        setProductPropertyType(product.propertyType)
        setProductPropertyHeating(product.propertyHeating)
        setProductPropertyAc(product.propertyAc)
        setProductPropertyParking(product.propertyParking)
        setProductPropertyLeaseLength(product.propertyLeaseLength)
        setProductPropertyLaundry(product.propertyLaundry)
        setProductPropertyAreaUnit(product.propertyAreaUnit)
        setProductPropertyLotSizeUnit(product.propertyLotSizeUnit)
        setProductPropertyAddress(product.propertyAddress)
        setProductVehicleVehicleMetaData(product.vehicleMetaData)
        setProductVehicleInteriorColor(product.vehicleInteriorColor)
        setProductVehicleExteriorColor(product.vehicleExteriorColor)
        setProductVehicleFuelType(product.vehicleFuelType)
        setProductVehicleNumberOfOwners(product.vehicleNumberOfOwners)

        setProductCurrencyCode(product.currencyCode)

        // Only the category object is restored here; productCategoryTitle is left for a later
        // setProductCategoryTitle call, which needs this category set first.
        setProductCategory(product.category)
        setProductCurrencyCode(product.currencyCode)
       setProductCurrencyCode(product.currencyCode)
        setProductCondition(product.condition, product.conditionStatus)

        setProductVehicleYear(product.vehicleYear)


        setProductPropertyDateAvailableTimestamp(product.propertyDateAvailableTimestamp)
        setProductYardSaleDate1(product.yardSaleDate1)

        setProductYardSaleDate2(product.yardSaleDate2)
        setProductYardSaleDate3(product.yardSaleDate3)
        setProductYardSaleStartTime(product.yardSaleStartTime)

        setProductYardSaleEndTime(product.yardSaleEndTime)
        setProductYardSaleEndTimestamp( product.yardSaleEndTimestamp)

        setProductPropertyBathrooms(product.propertyBathrooms)
        setProductPropertyBedrooms(product.propertyBedrooms)
        setProductPropertyYearBuilt(product.propertyYearBuilt)
        setProductPropertyYearRenovated(product.propertyYearRenovated)
        setProductVehicleMileage(product.vehicleMileage)
        // Kotlin renders a null Double as the text "null", so a listing without mileage puts
        // "null" into this field.
        productVehicleMileageText.value = product.vehicleMileage.toString()
        setProductPropertyArea(product.propertyArea)
        setProductPropertyLotSize(product.propertyLotSize)
        setProductDescription(product.description)
        // Clearing to an empty set first makes the following call replace the tags rather than
        // keep the draft's earlier ones. setProductPropertyAmenities below replaces its set in the
        // same way.
        productTags.value = TreeSet()
        setProductTags(product.tags)

        productPropertyAmenities.value = TreeSet()
        setProductPropertyAmenities(product.propertyAmenities)


        setProductPropertyLocation(product.propertyLocation)
        setProductBingoDealLocation(product.bingoDealLocation)
        // Runs after setProductBingoDealLocation, so this text overwrites the "Select Location"
        // fallback that method may have chosen.
        setProductStringLocation(getCityState(product.bingoDealLocation))
        setProductMobileBrand(product.mobileBrand)
        setProductMobileBrandId(product.mobileBrandId)

        setProductMobileModel(product.mobileModel)
        setProductMobileModelId(product.mobileModelId)
        setProductMobileNetworkCarrier(product.mobileNetworkCarrier)
        setProductMobileInternalMemory(product.mobileInternalMemory)
        // Each nullable boolean is copied only when present, keeping the draft's value otherwise.
        // hasCellularCapability is applied twice with the same value.
        if (product.mobileIsUnLocked != null) {
            setProductMobileIsUnLocked(product.mobileIsUnLocked)
        }
        setProductTabletBrand(product.tabletBrand)
        setProductTabletBrandId(product.tabletBrandId)

        setProductTabletModel(product.tabletModel)
        setProductTabletModelId(product.tabletModelId)
        setProductTabletScreenSize(product.tabletScreenSize)
        setProductTabletInternalMemory(product.tabletInternalMemory)
        if (product.hasCellularCapability != null) {
            setProductHasCellularCapability(product.hasCellularCapability)
        }
        // A freshly loaded listing counts as having no new upload until one of the upload methods
        // sets this flag to true.
        setImageUpdated(false)
        if (product.vehicleMoneyOwed != null) {
            setProductVehicleMoneyOwed(product.vehicleMoneyOwed)
        }
        if (product.propertyForRent != null) {
            setProductPropertyForRent(product.propertyForRent)
        }


        if (product.propertyCatFriendly != null) {
            setProductPropertyCatFriendly(product.propertyCatFriendly)
        }


        if (product.propertyDogFriendly != null) {
            setProductPropertyDogFriendly(product.propertyDogFriendly)
        }



        if (product.hasCellularCapability != null) {
            setProductHasCellularCapability(product.hasCellularCapability)
        }
        if (product.propertyForSale != null) {
            setProductPropertyForSale(product.propertyForSale)
        }
        // Selects the cover after loading, replacing the slot 5 value left by the slot setters,
        // and recomputes the set-cover button.
        setProductSelectedImagePath(product.imageUrl1)
        isNewProduct = false
    }

    /**
     * Yard sale dates and times are stored as raw Long values exactly as given; nothing here
     * checks their order or range.
     */
    fun setProductYardSaleDate1( yardSaleDate1: Long?) {
        this.yardSaleDate1.value= yardSaleDate1
    }

    fun setProductYardSaleDate2( yardSaleDate2: Long?){
        this.yardSaleDate2.value= yardSaleDate2
    }

    fun setProductYardSaleDate3( yardSaleDate3: Long?) {
        this.yardSaleDate3.value= yardSaleDate3
    }

    fun setProductYardSaleEndTime( yardSaleEndTime: Long?) {
        this.yardSaleEndTime.value= yardSaleEndTime
    }

    fun setProductYardSaleEndTimestamp( yardSaleEndTimestamp: Long?) {
        this.yardSaleEndTimestamp.value= yardSaleEndTimestamp
    }

    fun setProductYardSaleStartTime( yardStartTime: Long?) {
        this.yardSaleStartTime.value= yardStartTime
    }

    /**
     * Follows the same clear-then-fill pattern as setMobileTags. Brand and model must be set, or
     * the !! throws. Screen size and memory become labelled entries through field_with_space, and
     * the cellular tag is added only when the flag is true.
     */
    fun setTabletTags(activity: Activity) {
        val tags =java.util.ArrayList<String>()

        setProductTags(tags)
        tags.add(productTabletBrand.value!!)
        tags.add(productTabletModel.value!!)
        if (productTabletScreenSize.value != null) {
            tags.add(
                activity.getString(
                    R.string.field_with_space,
                    activity.getString(R.string.screen_size),
                    productTabletScreenSize.value!!
                )
            )
        }
        if (productTabletInternalMemory.value != null) {
            tags.add(
                activity.getString(
                    R.string.field_with_space,
                    activity.getString(R.string.default_internal_memory), productTabletInternalMemory.value!!
                )
            )
        }
        if (productHasCellularCapability.value != null) {
            if(productHasCellularCapability.value == true){
                tags.add(activity.getString(R.string.has_cellular_capability))
            }
        }
        setProductTags(tags)
    }

    /**
     * Returns false only when Build.BOARD equals "mt6765" ignoring case and the Google Play
     * services version code, as text, ends with "21". A code such as 221515021 on that board gives
     * false, and any other board gives true. If the package lookup throws, the name stays
     * "unknown", which never ends with "21", so compression stays on.
     */
    fun shouldCompressImage(activity: Activity): Boolean {
        var compressImage = true
        var googlePlayServicesVersionName = "unknown"
        try {
             googlePlayServicesVersionName = PackageInfoCompat.getLongVersionCode(
                 activity.packageManager.getPackageInfo(
                     "com.google.android.gms",
                     0
                 )
             ).toString()

        } catch (e: Exception) {

        }
        if (!TextUtils.isEmpty(googlePlayServicesVersionName) && !TextUtils.isEmpty(Build.BOARD)) {
            compressImage =
                !("mt6765".equals(Build.BOARD, ignoreCase = true) && googlePlayServicesVersionName.endsWith("21"))
        }

        return compressImage
    }

    /**
     * Only a selection matching slot 2, 3, 4 or 5 triggers a swap with the cover. A selection
     * equal to the cover, or matching nothing, leaves the slots unchanged. Selecting slot 3 in [a,
     * b, c] yields [c, b, a], and the selection still points at c, which is now the cover, so the
     * button is hidden.
     */
    fun swapCoverImage() {
        val selectedImageUrl = productSelectedImagePath.value
        if (productImageUrl2Path.value != null && selectedImageUrl.equals(
                productImageUrl2Path.value,
                ignoreCase = true
            )
        ) {
            swapImages(productImageUrl2Path, productCoverImagePath)
        } else if (productImageUrl3Path.value != null && selectedImageUrl.equals(
                productImageUrl3Path.value,
                ignoreCase = true
            )
        ) {
            swapImages(productImageUrl3Path, productCoverImagePath)
        } else if (productImageUrl4Path.value != null && selectedImageUrl.equals(
                productImageUrl4Path.value,
                ignoreCase = true
            )
        ) {
            swapImages(productImageUrl4Path, productCoverImagePath)
        } else if (productImageUrl5Path.value != null && selectedImageUrl.equals(
                productImageUrl5Path.value,
                ignoreCase = true
            )
        ) {
            swapImages(productImageUrl5Path, productCoverImagePath)
        }
        setShowSetCoverImageButton()
        // Publishes an empty list before rebuilding, so observers receive an emptied gallery first
        // and then the reordered one.
        productImages.value = ArrayList()
        setProductImages()
    }

    /**
     * Uploads a local file to Firebase Storage and, on success, adds its download URL as the next
     * image. A null path does nothing and shows no dialog. Task listeners added without an
     * executor run on the main thread, which setting LiveData values requires.
     */
    fun updateImage(
        imageFile: String?,
        activity: Activity,
        context: Context
    ) {
        val storageReference =
            FirebaseStorage.getInstance().reference
        if (imageFile != null) {
            val fileUri = Uri.fromFile(File(imageFile))
            val progressDialog: AlertDialog = SpotsDialog.Builder().setContext(activity)
                .setMessage(R.string.uploading)
                .setTheme(R.style.CustomAlertDialog).build()
            progressDialog.show()
            // The object name joins the current milliseconds and a random UUID, so two uploads in
            // the same millisecond still get distinct names under images/.
            val id = "" + Calendar.getInstance().timeInMillis + UUID.randomUUID()
            val ref = storageReference.child("images/$id")
            // Attaches the stored user id as custom metadata named uid on the uploaded object.
            val metadata =
                StorageMetadata.Builder()
                    .setCustomMetadata("uid", PreferenceUtils.getUserId(context))
                    .build()
            val uploadTask = ref.putFile(fileUri, metadata)
            val uploadingString = activity.resources.getString(R.string.uploading)
            // Progress is bytes sent over total, times 100, shown as an integer: 512 of 2048 bytes
            // reads "25%". The failure listener reports the error through
            // MainViewModel.showSnakeBar. continueWithTask rethrows any upload error so the
            // chained task fails too; otherwise it requests the download URL. Only a successful
            // chain adds the image, and the dialog is dismissed on both outcomes.
            uploadTask
                .addOnProgressListener { taskSnapshot ->
                    val progress =
                        100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
                    progressDialog.setMessage(uploadingString + " " + progress.toInt() + "%")
                }
                .addOnFailureListener { e ->
                    progressDialog.dismiss()
                    MainViewModel.showSnakeBar.value =
                        activity.getString(R.string.image_storage_failed) + e.message
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        progressDialog.dismiss()
                        val exception = task.exception
                        if (exception != null) {
                            throw exception
                        }
                    }
                    ref.downloadUrl
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val downloadUri = task.result
                        addImagePath(downloadUri.toString())
                        setImageUpdated(true)
                    }
                    progressDialog.dismiss()
                }
        }
    }

    /**
     * Same upload flow as updateImage, but it starts from an in-memory bitmap, sends no uid
     * metadata, and does nothing when the bitmap is null.
     */
    fun updateImageHome(
        bitmap: Bitmap?,
        activity: Activity
    ) {
        val storageReferenceImages =
            FirebaseStorage.getInstance().reference
        if (bitmap != null) {
            val progressDialog: AlertDialog = SpotsDialog.Builder().setContext(activity)
               .setMessage(R.string.uploading)
                .setTheme(R.style.CustomAlertDialog).build()
            progressDialog.show()
            val fileName = "" + Calendar.getInstance().timeInMillis + UUID.randomUUID()
            val path =
                "images/$fileName"
            val bytes = ByteArrayOutputStream()
            // Encodes the bitmap as JPEG at quality 100 into memory; the resulting bytes are then
            // streamed to Storage without writing a file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val jpeg: ByteArray = bytes.toByteArray()
            val namedImagePath = storageReferenceImages.child(path)

            val stream: InputStream = ByteArrayInputStream(jpeg)
            val uploadTask =
                namedImagePath.putStream(stream)

            val uploadingString = activity.resources.getString(R.string.uploading)
            uploadTask
                .addOnProgressListener { taskSnapshot ->
                    val progress =
                        100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
                    progressDialog.setMessage(uploadingString + " " + progress.toInt() + "%")
                }
                .addOnFailureListener { e ->


                    progressDialog.dismiss()

                    MainViewModel.showSnakeBar.value =
                        activity.getString(R.string.image_storage_failed) + e.message
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        progressDialog.dismiss()
                        val exception = task.exception
                        if (exception != null) {
                            throw exception
                        }
                    }
                    namedImagePath.downloadUrl
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val downloadUri = task.result

                        addImagePath(downloadUri.toString())
                        setImageUpdated(true)
                    }
                    progressDialog.dismiss()
                }

        }
    }

    /**
     * Replaces the state with a copy that receives value as its first positional argument, so the
     * flow emits a new instance rather than mutating the old one.
     */
    fun updateSlider(value: Int) {
        _state.value = state.value.copy(value)
    }
}
