/*
 * Holds the state behind a product detail page and drives its Firestore and Cloud Functions work.
 * setProduct is the entry point. It stores the product, starts the boosted check, builds the tag
 * and amenity lists, looks up whether the signed-in user has favorited the product, and starts a
 * two-stage nearby search. That search merges regular and boosted results into similarProducts.
 * Results come back through Task listeners that hand off to static helpers in the companion
 * object, which write into LiveData fields the page observes. mUser and otherString are read
 * inside setProduct, so they need to be set first; isUserLoggedin and currentUserId are read later
 * by the action methods.
 */
package com.jaltelin.buy.viewmodels

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.firebase.geofire.GeoQueryBounds
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.buy.fragments.ProductDetailsPage
import com.jaltelin.common.model.FavoriteProduct
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.model.UserAction
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.utils.CompareByDistance
import com.jaltelin.utils.UserActionsRepository
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap

class ProductDetailViewModel : ViewModel() {

    /**
     * Sent as the userId in the FavoriteProduct passed to addFavorite. The favorites lookup itself
     * filters on mUser.id, so both should name the same user.
     */
    @JvmField var currentUserId: String? = null
    @JvmField var mCategoryIdsMaps: HashMap<String?, Int>? = null
    @JvmField var product: Product? = null
    /**
     * Holds "yes" when the owner's product already has a boosted_products document and "no"
     * otherwise. Only evaluateBoostedProduct and setEnableBoost change it.
     */
    @JvmField var enableBoost = "no"

    /**
     * Starts false and is forced false again at each owner check, so the button appears only after
     * the query confirms the product is not boosted.
     */
    private val _showBoostProductBtn = MutableLiveData(false)
    val showBoostProductBtn: LiveData<Boolean>
        get() {
            return _showBoostProductBtn
        }

    @JvmField var showSnackbar: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField var textSnackbar: MutableLiveData<String> = MutableLiveData<String>()

    @JvmField var productCondStatus: String = ""
    @JvmField var categoryName = ""
    /**
     * A vehicleFuelType equal to this text is left out of the vehicle tags; see hasFuelType.
     */
    @JvmField var otherString = ""
    /**
     * Added to the vehicle tags whenever the product's own vehicleTitleStatus is non-empty. The
     * text added comes from setVehicleTitleStatus, not from the product.
     */
    @JvmField var vehicleTitleStatus = ""
    /**
     * Supplied through setVehicleMileage and placed first in the vehicle tags.
     */
    @JvmField var vehicleMileage = ""
    /**
     * Leads the home tags when it is non-empty.
     */
    @JvmField var propertyLotSize = ""
    /**
     * Null counts as signed out: addToFavorite and onContactSellerClick proceed only on an
     * explicit true.
     */
    @JvmField var isUserLoggedin: Boolean? = null
    @JvmField var mUser: User? = null
    /**
     * The pattern "0.#" keeps at most one decimal and drops a trailing zero, so 3.14 prints as
     * "3.1" and 3.0 prints as "3".
     */
    @JvmField var format = DecimalFormat("0.#")
    /**
     * Set to true when a user who is not signed in tries to favorite the product or contact the
     * seller.
     */
    @JvmField val showAuthLogin = MutableLiveData<Boolean>()
    @JvmField var showContactSellerLoading = MutableLiveData<Boolean>()
    /**
     * Cleared and refilled by setProductTags(). setProductTags(list) replaces the list object
     * instead, so anyone holding the old reference stops seeing later updates.
     */
    @JvmField var productTags = ArrayList<String>()
    @JvmField var productAmenities = ArrayList<String>()
    @JvmField var mLoggingService: LoggingService? = null

    /**
     * Filled only after a view-count transaction succeeds. Creating a new views document leaves it
     * empty.
     */
    private val _viewsCountText = MutableLiveData<String>("")
    val viewsCountText: LiveData<String>
        get() {
            return _viewsCountText
        }

    /**
     * Kept as text rather than a number: "" means unknown or zero, and the add and delete
     * callbacks parse it to adjust the count locally.
     */
    private val _favoritesCount = MutableLiveData<String>("")
    val favoritesCount: LiveData<String>
        get() {
            return _favoritesCount
        }

    /**
     * True while a favorites query or callable is in flight. The favorites callbacks set it back
     * to false when they finish.
     */
    private val _favoritesProgress = MutableLiveData<Boolean>(false)
    val favoritesProgress: LiveData<Boolean>
        get() {
            return _favoritesProgress
        }

    /**
     * Turned on only when the merged nearby list has at least one entry.
     */
    private val _showSimilarProducts = MutableLiveData<Boolean>(false)
    val showSimilarProducts: LiveData<Boolean>
        get() {
            return _showSimilarProducts
        }

    @JvmField var showOfferLoading = MutableLiveData<Boolean>()
    /**
     * Replaced as a whole by onNearMeBoostedResult, with boosted items placed among the sorted
     * regular ones.
     */
    @JvmField var similarProducts = ArrayList<Product?>()
    /**
     * Stored by navigateToThread before the navigateToThread LiveData fires, so observers can read
     * it at that moment.
     */
    @JvmField var chatThread: ChatThread? = null
    /**
     * Signals that an offer is ready. chatMessageSendMessage, userIdSendMessage and
     * chatThreadSendMessage are all filled before this is set to true.
     */
    @JvmField var sendMessage = MutableLiveData<Boolean>()
    @JvmField var chatMessageSendMessage: ChatMessage? = null
    @JvmField var userIdSendMessage = ""
    @JvmField var chatThreadSendMessage: ChatThread? = null
    /**
     * Raised for a null thread or for a Cloud Functions failure. Other failures only stop the
     * loading indicator.
     */
    @JvmField var showErrorContactSeller = MutableLiveData<Boolean>()
    @JvmField var navigateToThread = MutableLiveData<Boolean>()

    /**
     * Rebuilds productTags and productAmenities from the product, choosing one category in this
     * order: mobile or tablet, then home, then vehicle. A product with both a mobileBrand and a
     * propertyType therefore gets only the mobile tags. If product is null, no category matches
     * and both lists stay empty.
     */
    fun setProductTags() {
        productTags.clear()
        productAmenities.clear()
        if (isMobile() || isTablet()) {
            if (product!!.tags != null) {
                // An empty tag list ends the call with productTags already cleared.
                if (product!!.tags!!.isEmpty()) {
                    return
                }
                val listTags = product!!.tags
                // Each entry is stored through toString, so it is kept as its text form.
                listTags?.map {
                    productTags.add(it.toString())
                }
            }
        } else if (isHome()) {
            // Home tags are added in a fixed order: propertyLotSize, propertyLaundry,
            // propertyParking, propertyAc, propertyHeating, then propertyAddress, each only when
            // non-empty.
            if (propertyLotSize.isNotEmpty()) {
                productTags.add(propertyLotSize)
            }
            if (getLaundry().isNotEmpty()) {
                productTags.add(getLaundry())
            }
            if (getParkingType().isNotEmpty()) {
                productTags.add(getParkingType())
            }
            if (getAC().isNotEmpty()) {
                productTags.add(getAC())
            }
            if (getHeatType().isNotEmpty()) {
                productTags.add(getHeatType())
            }
            if (hasPropertyAddress()) {
                val address = getAddress()
                productTags.add(address)
            }

            // Amenities go to productAmenities, not productTags. An empty amenity list returns
            // after the home tags are already in place.
            if (product!!.propertyAmenities != null) {
                if (product!!.propertyAmenities!!.isEmpty()) {
                    return
                }
                val listTags = product!!.propertyAmenities
                listTags?.map {
                    productAmenities.add(it.toString())
                }
            }
        } else if (isVehicle()) {
            // Vehicle tags follow a fixed order: mileage, transmission, body, fuel type,
            // drivetrain, then title status. The has checks skip null or empty values.
            productTags.add(vehicleMileage)
            if (hasTransmission()) {
                product!!.vehicleTransmission?.let { productTags.add(it) }
            }
            if (product!!.vehicleBody != null) {
                product!!.vehicleBody?.let { productTags.add(it) }
            }

            if (hasFuelType()) {
                product!!.vehicleFuelType?.let { productTags.add(it) }
            }

            if (hasDrivetrain()) {
                product!!.vehicleDrivetrain?.let { productTags.add(it) }
            }
            if (hasTitleStatus()) {
                productTags.add(vehicleTitleStatus)
            }
        }
    }

    /**
     * Replaces the list object. A later setProductTags() call clears and refills this new list.
     */
    fun setProductTags(productTags: ArrayList<String>) {
        this.productTags = productTags
    }

    /**
     * Each property getter returns "" for a null product or a null field, so setProductTags can
     * test the result with isNotEmpty.
     */
    private fun getAC(): String {
        var ac = ""
        if (product?.propertyAc != null) {
            ac = product!!.propertyAc!!
        }
        return ac
    }

    /**
     * Also requires isHome, so a product that is not a home gets "" even when an address is set.
     */
    private fun getAddress(): String {
        var address = ""
        if (product?.propertyAddress != null && isHome()) {
            address = product!!.propertyAddress!!
        }
        return address
    }

    private fun getHeatType(): String {
        var heatType = ""
        if (product?.propertyHeating != null) {
            heatType = product!!.propertyHeating!!
        }
        return heatType
    }

    private fun getLaundry(): String {
        var laundryType = ""
        if (product?.propertyLaundry != null) {
            laundryType = product!!.propertyLaundry!!
        }
        return laundryType
    }

    private fun getParkingType(): String {
        var parkingType = ""
        if (product?.propertyParking != null) {
            parkingType = product!!.propertyParking!!
        }
        return parkingType
    }

    /**
     * Second stage of the nearby search. It runs the same geohash range queries as
     * getNearMeProducts, but against boosted_products, and passes the regular results in maper
     * through to onNearMeBoostedResult for merging. It is only reached from
     * onNearMeProductsResult, with a non-null countryCode and center.
     */
    private fun getNearMeBoostedProducts(
        maper: HashMap<String?, Product>, categoryId: String?, countryCode: String?,
        center: GeoLocation, radiusInM: Double
    ) {
        val tasks = ArrayList<Task<QuerySnapshot>>()
        // GeoFireUtils splits the circle into several geohash ranges that together cover it. These
        // ranges can include points outside the radius, so each result is checked again later by
        // exact distance.
        val bounds = GeoFireUtils.getGeoHashQueryBounds(center, radiusInM)
        for (b in bounds) {
            var q = FirebaseFirestore.getInstance()
                .collection("boosted_products")
                .orderBy("geohash")
                .startAt(b.startHash)
                .endAt(b.endHash)
            // if category is not null then show similar products by category
            if (categoryId != null && categoryId.isNotEmpty()) {
                q = q.whereEqualTo("categoryId", categoryId)
            }
            q = q.whereEqualTo("countryCode", countryCode)
            // get() starts each query at once, so the range queries run in parallel.
            // whenAllComplete fires after every one has finished, successful or not, and failed
            // ranges are then skipped rather than failing the whole search.
            val t = q.get()
            tasks.add(t)
        }
        // Collect all the query results together into a single list
        Tasks.whenAllComplete(tasks)
            .addOnCompleteListener { task ->
                onNearMeBoostedResult(tasks, radiusInM, this, maper, center, task)
            }
    }

    /**
     * First stage of the similar-products search. It does nothing when location, latitude or
     * longitude is null. Its completion callback, onNearMeProductsResult, filters the results and
     * starts the boosted stage.
     */
    private fun getNearMeProducts(countryCode: String?, location: LocationObject?, categoryId: String?) {
        if (location != null) {
            if (location.latitude != null) {
                if (location.longitude != null) {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    var center: GeoLocation? = null
                    if (latitude != null && longitude != null) {
                        center = GeoLocation(latitude, longitude)
                    }
                    // The radius is in meters: 100000.0 is 100 km and 200000.0 is 200 km. A null
                    // countryCode keeps 100 km, but then the boosted stage never runs and
                    // similarProducts is never set.
                    var radiusInM = 100000.0
                    if (countryCode != null) {
                        radiusInM = 200000.0
                        if (countryCode == "US") {
                            // 120 miles
                            radiusInM = 193121.28
                        }
                    }
                    var bounds: MutableList<GeoQueryBounds>? = null
                    if (center != null) {
                        bounds = GeoFireUtils.getGeoHashQueryBounds(center, radiusInM)
                    }
                    // If bounds stays null, tasks is empty and whenAllComplete finishes at once
                    // with nothing to collect.
                    val tasks = ArrayList<Task<QuerySnapshot>>()
                    bounds?.let {
                        for (b in bounds) {
                            var q = FirebaseFirestore.getInstance()
                                .collection("products")
                                .orderBy("geohash")
                                .startAt(b.startHash)
                                .endAt(b.endHash)
                            // if category is not null then show similar products by category
                            if (categoryId != null && categoryId.isNotEmpty()) {
                                q = q.whereEqualTo("categoryId", categoryId)
                            }
                            q = q.whereEqualTo("countryCode", countryCode)
                            val t = q.get()
                            tasks.add(t)
                        }
                    }
                    // Collect all the query results together into a single list
                    Tasks.whenAllComplete(tasks)
                        .addOnCompleteListener { task ->
                            onNearMeProductsResult(
                                tasks,
                                countryCode,
                                center,
                                radiusInM,
                                this, categoryId, task
                            )
                        }
                }
            }
        }
    }

    /**
     * The has checks treat null and empty the same way, returning true only for text with at least
     * one character.
     */
    private fun hasDrivetrain(): Boolean {
        if (product?.vehicleDrivetrain != null) {
            if (product!!.vehicleDrivetrain!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Also rejects a value equal to otherString, so that choice never becomes a tag. While
     * otherString is "", this extra test changes nothing, because empty values are already
     * rejected.
     */
    private fun hasFuelType(): Boolean {
        if (product?.vehicleFuelType != null) {
            if (product!!.vehicleFuelType != otherString) {
                if (product!!.vehicleFuelType!!.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Requires isHome as well, matching getAddress.
     */
    private fun hasPropertyAddress(): Boolean {
        if (product?.propertyAddress != null && isHome()) {
            if (product!!.propertyAddress!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    private fun hasTitleStatus(): Boolean {
        if (product?.vehicleTitleStatus != null) {
            if (product!!.vehicleTitleStatus!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    private fun hasTransmission(): Boolean {
        if (product?.vehicleTransmission != null) {
            if (product!!.vehicleTransmission!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Runs only for the owner. It hides the boost button, then queries boosted_products by product
     * id, and evaluateBoostedProduct applies the answer when it arrives. setProduct ignores the
     * returned value.
     */
    private fun isBoostedproduct(): Boolean {
        if (isProductOwner()) {
            setShowBoostProductBtn(false)
            val query = FirebaseFirestore.getInstance()
                .collection("boosted_products")
            query.whereEqualTo("id", product?.id)
                .get()
                .continueWith { task -> evaluateBoostedProduct(this, task) }
        }
        return false
    }

    /**
     * Sets isFavProduct from whether a favorites document links this product to mUser. With no
     * user, or a user with an empty id, it clears the flag at once without a query. Progress is
     * raised first and cleared on every branch.
     */
    private fun isFavorite() {
        setFavoritesProgress(true)
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser!!.id)) {
                val query =
                    FirebaseFirestore.getInstance().collection("favorites")
                query.whereEqualTo("subjectId", product?.id)
                    .whereEqualTo("userId", mUser!!.id)
                    .get()
                    .continueWith { task -> onIsFavoriteResult(this, task) }
            } else {
                setIsFavProduct(false)
                setFavoritesProgress(false)
            }
        } else {
            setIsFavProduct(false)
            setFavoritesProgress(false)
        }
    }

    /**
     * The category tests only check that the field is present, so any non-null mobileBrand, even
     * an empty one, marks a mobile product.
     */
    private fun isMobile(): Boolean {
        var isMobileType = true
        if (product?.mobileBrand == null) {

            isMobileType = false
        }
        return isMobileType
    }

    fun isTablet(): Boolean {
        var isTabletType = true
        if (product?.tabletBrand == null) {

            isTabletType = false
        }
        return isTabletType
    }

    /**
     * A vehicleYear of 0 counts as not a vehicle, and so does null.
     */
    private fun isVehicle(): Boolean {
        var isVehicleType = true
        if (product?.vehicleYear != null) {
            if (product!!.vehicleYear == 0) {
                isVehicleType = false
            }
        } else {
            isVehicleType = false
        }
        return isVehicleType
    }

    /**
     * Records a SellerContactProduct action for the signed-in user when the remote config flag
     * enable_usage_logging is true. A null user id records nothing. The action id is the same
     * fixed string on every such record.
     */
    private fun maybeAddContactSellerUserAction() {
        val rrc = FirebaseRemoteConfig.getInstance()
        val enableUserLogging = rrc.getBoolean("enable_usage_logging")
        if (!enableUserLogging) {
            return
        }
        val userId = mUser?.id
        if (userId != null) {
            val userAction = UserAction(
                userId,
                Calendar.getInstance().timeInMillis
            )
            userAction.actionId = "eYMPqE35F8swZn311Ahr"
            userAction.actionType = "SellerContactProduct"
            userAction.productId = getProduct()?.id
            userAction.productTitle = getProduct()?.title
            UserActionsRepository.addUserAction(userAction)
        }
    }

    /**
     * These private setters keep writes to the backing MutableLiveData inside this class and its
     * companion.
     */
    private fun setFavoritesCount(fCount: String) {
        _favoritesCount.value = fCount
    }

    private fun setFavoritesProgress(show: Boolean) {
        _favoritesProgress.value = show
    }

    /**
     * Starts false until isFavorite or one of the toggle callbacks updates it.
     */
    private val _isFavProduct = MutableLiveData<Boolean>(false)
    val isFavProduct: LiveData<Boolean>
        get() {
            return _isFavProduct
        }

    private fun setIsFavProduct(fav: Boolean) {
        _isFavProduct.value = fav
    }

    private fun setShowSimilarProducts(show: Boolean) {
        _showSimilarProducts.value = show
    }

    internal fun setViewsCountText(vCount: String) {
        _viewsCountText.value = vCount
    }

    /**
     * Toggles the favorite. For a signed-in user it looks up the favorites document, and
     * onFavoriteQueryComplete adds a favorite when none exists or deletes the first one found. A
     * false or null login state shows the login prompt instead.
     */
    fun addToFavorite() {
        if (isUserLoggedin == true) {
            setFavoritesProgress(true)
            val query = FirebaseFirestore
                .getInstance()
                .collection("favorites")
            query.whereEqualTo("subjectId", product?.id)
                .whereEqualTo("userId", mUser?.id)
                .get()
                .continueWith { task -> onFavoriteQueryComplete(this, task) }

        } else {
            showAuthLogin.value = true
        }

    }

    fun getCategoryName(): String {
        return categoryName
    }

    fun getChatMessageSendMessage(): ChatMessage? {
        return chatMessageSendMessage
    }

    fun getChatThread(): ChatThread? {
        return chatThread
    }

    fun getChatThreadSendMessage(): ChatThread? {
        return chatThreadSendMessage
    }

    fun getCityState(): String {
        return com.jaltelin.utils.getCityState(product?.bingoDealLocation)
    }

    /**
     * Maps condition codes 1 to 5 to drawables, so condition 3 gives condition_open_box. Any other
     * number, or a null product or condition, shows the other image.
     */
    fun getConditionImage(): Int {
        return when (product?.condition) {
            1 -> R.drawable.condition_for_parts
            2 -> R.drawable.condition_used
            3 -> R.drawable.condition_open_box
            4 -> R.drawable.condition_certified
            5 -> R.drawable.condition_new
            else -> {
                R.drawable.condition_other
            }
        }
    }

    fun getCurrentUserId(): String? {
        return currentUserId
    }

    fun getEnableBoost(): String {
        return enableBoost
    }

    fun getFormat(): DecimalFormat {
        return format
    }

    /**
     * Collects imageUrl1 to imageUrl5 in order, skipping null and empty ones, and returns an
     * immutable copy. For example, with imageUrl1 and imageUrl3 set and imageUrl2 empty, the list
     * holds two entries: the first URL, then the third. A null product returns an empty list.
     */
    fun getImages(): ImmutableList<String> {
        val imagesList: MutableList<String> = ArrayList()
        if (product == null) {
            return ImmutableList.of()
        }
        if (product!!.imageUrl1?.isNotEmpty() == true) {
            product!!.imageUrl1?.let { imagesList.add(it) }
        }
        if (product!!.imageUrl2?.isNotEmpty() == true) {
            product!!.imageUrl2?.let { imagesList.add(it) }
        }
        if (product!!.imageUrl3?.isNotEmpty() == true) {
            product!!.imageUrl3?.let { imagesList.add(it) }
        }
        if (product!!.imageUrl4?.isNotEmpty() == true) {
            product!!.imageUrl4?.let { imagesList.add(it) }
        }
        if (product!!.imageUrl5?.isNotEmpty() == true) {
            product!!.imageUrl5?.let { imagesList.add(it) }
        }
        return ImmutableList.copyOf(imagesList)
    }

    fun getMCategoryIdsMaps(): HashMap<String?, Int>? {
        return mCategoryIdsMaps
    }

    fun getMLoggingService(): LoggingService? {
        return mLoggingService
    }

    fun getMUser(): User? {
        return mUser
    }

    fun getNavigateToThread(): MutableLiveData<Boolean> {
        return navigateToThread
    }

    fun getOtherString(): String {
        return otherString
    }

    fun getProduct(): Product? {
        return product
    }

    fun getProductAmenities(): ArrayList<String> {
        return productAmenities
    }

    fun getProductCondStatus(): String {
        return productCondStatus
    }

    fun getProductTags(): ArrayList<String> {
        return productTags
    }

    fun getPropertyLotSize(): String {
        return propertyLotSize
    }

    /**
     * Returns the text before the first space of the seller's name. A two-word name yields its
     * first word, a name without spaces comes back whole, and a leading space yields an empty
     * string.
     */
    fun getSellerName(): String? {
        if (product?.seller?.name != null) {
            return product?.seller?.name?.split(" ")?.get(0)
        }
        return null
    }

    fun getSendMessage(): MutableLiveData<Boolean> {
        return sendMessage
    }

    fun getShowAuthLogin(): MutableLiveData<Boolean> {
        return showAuthLogin
    }

    fun getShowContactSellerLoading(): MutableLiveData<Boolean> {
        return showContactSellerLoading
    }

    fun getShowErrorContactSeller(): MutableLiveData<Boolean> {
        return showErrorContactSeller
    }

    fun getShowOfferLoading(): MutableLiveData<Boolean> {
        return showOfferLoading
    }

    fun getShowSnackbar(): MutableLiveData<Boolean> {
        return showSnackbar
    }

    fun getSimilarProducts(): ArrayList<Product?> {
        return similarProducts
    }

    fun getTextSnackbar(): MutableLiveData<String> {
        return textSnackbar
    }

    fun getUserIdSendMessage(): String {
        return userIdSendMessage
    }

    fun getVehicleMileage(): String {
        return vehicleMileage
    }

    fun getVehicleTitleStatus(): String {
        return vehicleTitleStatus
    }

    fun hasVin(): Boolean {
        if (product?.vehicleVin != null) {
            if (product!!.vehicleVin!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Any non-null propertyType makes the product a home. setProductTags checks mobile and tablet
     * before this.
     */
    fun isHome(): Boolean {
        var isHomeType = true
        if (product?.propertyType == null) {

            isHomeType = false
        }
        return isHomeType
    }

    /**
     * Offers are allowed for non-owners when yardSaleStartTime is null or 0. Any other value
     * disables them.
     */
    fun isMakeOffer(): Boolean {
        if (isProductOwner()) {
            return false
        }
        if (product?.yardSaleStartTime != null) {
            return product!!.yardSaleStartTime == 0L
        }
        return true
    }

    /**
     * Compares the seller's id with mUser's id. Without a user or a seller it returns false.
     */
    fun isProductOwner(): Boolean {
        if (mUser == null) {
            return false
        }
        if (product?.seller == null) {
            return false
        }
        val pU = product!!.seller
        val userId = pU?.id
        return userId == mUser?.id
    }

    fun isUserLoggedin(): Boolean? {
        return isUserLoggedin
    }

    /**
     * Records a ProductView action with product and category details, but only when a user is set
     * and enable_usage_logging is on. A missing category gives an empty categoryTitle rather than
     * null.
     */
    fun maybeAddViewProductUserAction() {
        if (mUser == null) {
            return
        }
        val rrc = FirebaseRemoteConfig.getInstance()
        val enableUserLogging = rrc.getBoolean("enable_usage_logging")
        if (!enableUserLogging) {
            return
        }
        val userId = mUser?.id
        if (userId != null) {
            val userAction = UserAction(
                userId,
                Calendar.getInstance().timeInMillis
            )
            userAction.actionId = "hF5j2o9i0ybvBLIVHY96"
            userAction.actionType = "ProductView"
            userAction.productId = getProduct()?.id
            userAction.productTitle = getProduct()?.title
            userAction.categoryId = getProduct()?.categoryId
            userAction.categoryTitle = if (getProduct()?.category != null) {
                getProduct()?.category?.categoryTitle
            } else {
                ""
            }
            UserActionsRepository.addUserAction(userAction)
        }
    }

    /**
     * This counts unique signed-in viewers per product. An empty id or a signed-out viewer does
     * nothing. An existing document is updated in a transaction; a missing one is created with one
     * view.
     */
    /**
     * Reloads the product from its document, so the page shows what is stored now.
     */
    suspend fun parseProductFromFirebase() {
        // A product without an id returns before any read.
        val productId = product?.id ?: return
        // await suspends until the read completes and rethrows a failed read as an exception in
        // the caller.
        val snapshot = FirebaseFirestore.getInstance().collection("products").document(productId).get().await()
        // A missing document gives null from toObject and leaves product as it was. setProduct is
        // not called here, so tags, favorite state and similar products keep their earlier values.
        snapshot.toObject(Product::class.java)?.let { product = it }
    }

    /**
     * Reads the views document first to choose between the transaction path and a plain create.
     * The transaction returns "views favorites" as one space-separated string, for example "12 3",
     * which onUpdateViewsComplete splits to fill viewsCountText and favoritesCount. The create
     * path has no completion callback, so neither LiveData changes on a first view.
     */
    fun maybeUpdateProductView(productId: String) {
        if (TextUtils.isEmpty(productId) || getMUser()?.id == null) {
            return
        }
        val db = FirebaseFirestore.getInstance()
        val reference = db
            .collection("products_views")
            .document(productId)
        reference
            .get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot.exists()) {
                    // read, update, and return value
                    val t = Transaction.Function<String> { transaction ->
                        val favCount = transaction.get(reference).get("favorites")
                        // The views field must exist. If it is missing, the !! throws inside the
                        // function, which fails the transaction and ends in the warning log in
                        // onUpdateViewsComplete.
                        var newViewsCount = (transaction.get(reference).get("views") as Long?)!!
                        var newFavoritesCount: Long = 0
                        // favorites is read through its text form, so a stored 3 becomes 3L. When
                        // the field is absent the count stays 0.
                        favCount?.toString()?.toLong()?.let {
                            newFavoritesCount = it
                        }
                        val viewers = transaction.get(reference).get("viewers")
                        if (viewers == null) {
                            // Only a signed-in user starts the viewers list. Otherwise the counts
                            // are returned unchanged.
                            if (isUserLoggedin() == true) {
                                val viewersList = ArrayList<String>()
                                newViewsCount += 1
                                viewersList.add(getMUser()?.id!!)
                                transaction.update(reference, "views", newViewsCount)
                                transaction.update(reference, "viewers", viewersList)
                            }
                        } else {
                            // list exists
                            @Suppress("UNCHECKED_CAST")
                            val viewersList = viewers as ArrayList<String>
                            // A viewer already in the list adds nothing, which keeps the count per
                            // distinct user: a user who views twice raises views only once.
                            if (!viewersList.contains(getMUser()?.id)) {
                                newViewsCount += 1
                                viewersList.add(getMUser()?.id!!)
                                transaction.update(reference, "views", newViewsCount)
                                transaction.update(reference, "viewers", viewersList)
                            }
                        }
                        "$newViewsCount $newFavoritesCount"
                    }
                    // Firestore may run the function more than once if the document changes during
                    // the transaction. That is why every read and write inside it goes through the
                    // transaction.
                    db.runTransaction(t)
                        .addOnCompleteListener { task -> onUpdateViewsComplete(this, task) }
                } else {
                    // Document doesn't exist
                    val newViewsRecord: MutableMap<String, Any> = HashMap()
                    // A new record starts at 1 with the current user as the only viewer. The merge
                    // option keeps any fields already present in the document.
                    newViewsRecord["views"] = 1
                    val viewers = ArrayList<String?>()
                    viewers.add(getMUser()?.id!!)
                    newViewsRecord["viewers"] = viewers
                    reference.set(newViewsRecord, SetOptions.merge())
                }
            }
    }

    /**
     * A null thread raises the contact error instead of navigating.
     */
    fun navigateToThread(chatThread1: ChatThread?) {
        if (chatThread1 == null) {
            showErrorContactSeller.value = true
        } else {
            // chatThread is stored before the flag, so an observer reacting to navigateToThread
            // finds it already set.
            chatThread = chatThread1
            navigateToThread.value = true
        }
    }

    /**
     * For a signed-in non-owner, builds a ChatThread with the current user as sender and the
     * seller as receiver, and asks MessagesManager for the thread for this subject and seller;
     * onContactSellerComplete handles the answer. The owner gets no response at all, and a
     * signed-out user gets the login prompt.
     */
    fun onContactSellerClick() {
        if (isUserLoggedin == true) {
            if (isProductOwner()) {
                // owners cannot contact themselves
            } else {
                showContactSellerLoading.value = true
                // Each value is forced with !!. A user without a name or photoUrl, or a product
                // without sellerId, seller name, seller photoUrl, title or imageUrl1, throws here
                // after the loading flag is already on.
                val senderId = mUser?.id!!
                val senderName = mUser?.name!!
                val senderPhotoUrl = mUser?.photoUrl!!
                val receiverId = product?.sellerId!!
                val receiverName = product?.seller?.name!!
                val receiverPhotoUrl = product?.seller?.photoUrl!!
                val subjectId = product?.id!!
                val subjectTitle = product?.title!!
                val subjectImageUrl = product?.imageUrl1!!
                val thread = ChatThread(
                    senderId,
                    senderName,
                    senderPhotoUrl,
                    receiverId,
                    receiverName,
                    receiverPhotoUrl,
                    subjectId,
                    subjectTitle,
                    subjectImageUrl,
                    false
                )
                MessagesManager.getThreadIdForSubjectAndSeller(thread)
                    .addOnCompleteListener { task -> onContactSellerComplete(this, task) }
            }
        } else {
            // show auth login
            showAuthLogin.value = true
        }
    }

    fun setCategoryName(categoryName: String) {
        this.categoryName = categoryName
    }

    fun setChatMessageSendMessage(chatMessageSendMessage: ChatMessage?) {
        this.chatMessageSendMessage = chatMessageSendMessage
    }

    fun setChatThread(chatThread: ChatThread?) {
        this.chatThread = chatThread
    }

    fun setChatThreadSendMessage(chatThreadSendMessage: ChatThread?) {
        this.chatThreadSendMessage = chatThreadSendMessage
    }

    fun setCurrentUserId(currentUserId: String?) {
        this.currentUserId = currentUserId
    }

    fun setEnableBoost(enableBoost: String) {
        this.enableBoost = enableBoost
    }

    fun setFormat(format: DecimalFormat) {
        this.format = format
    }

    fun setIsUserLogin(login: Boolean) {
        isUserLoggedin = login
    }

    fun setMCategoryIdsMaps(mCategoryIdsMaps: HashMap<String?, Int>?) {
        this.mCategoryIdsMaps = mCategoryIdsMaps
    }

    fun setMLoggingService(mLoggingService: LoggingService?) {
        this.mLoggingService = mLoggingService
    }

    fun setMUser(mUser: User?) {
        this.mUser = mUser
    }

    fun setNavigateToThread(navigateToThread: MutableLiveData<Boolean>) {
        this.navigateToThread = navigateToThread
    }

    /**
     * Sends an offer in two steps. It first finds the thread for this product and seller, as
     * onContactSellerClick does. It then builds an OFFER ChatMessage and publishes it, with the
     * destination user and the thread, through the SendMessage fields and the sendMessage flag. No
     * login or owner check is made here, and the same !! values must be present.
     */
    fun setOfferPrice(offerMessage: String) {
        showOfferLoading.value = true
        val senderId = mUser?.id!!
        val senderName = mUser?.name!!
        val senderPhotoUrl = mUser?.photoUrl!!
        val receiverId = product?.sellerId!!
        val receiverName = product?.seller?.name!!
        val receiverPhotoUrl = product?.seller?.photoUrl!!
        val subjectId = product?.id!!
        val subjectTitle = product?.title!!
        val subjectImageUrl = product?.imageUrl1!!
        val thread = ChatThread(
            senderId,
            senderName,
            senderPhotoUrl,
            receiverId,
            receiverName,
            receiverPhotoUrl,
            subjectId,
            subjectTitle,
            subjectImageUrl,
            false
        )
        MessagesManager.getThreadIdForSubjectAndSeller(thread)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Only Cloud Functions errors raise the contact error flag. Other failures
                    // only clear the loading flag.
                    val e = task.exception
                    if (e is FirebaseFunctionsException) {
                        showErrorContactSeller.value = true
                    }
                    showOfferLoading.value = false
                    return@addOnCompleteListener
                }
                val messageType = ChatMessageType.OFFER.value
                // The sender name is the current user's name as stored in the thread: receiverName
                // when the current user is the thread's receiver, otherwise senderName.
                val senderIdd = task.result.receiverId
                var senderNamee: String? = ""
                if (senderIdd == mUser?.id!!) {
                    senderNamee = task.result.receiverName
                } else {
                    senderNamee = task.result.senderName
                }
                val uid = mUser?.id!!
                val messageTimestamp = Date().time
                val subjectId = product?.id!!
                val message = ChatMessage(
                    messageType,
                    offerMessage,
                    senderNamee,
                    uid,
                    messageTimestamp,
                    subjectId
                )
                // Send a notification message
                var userIdDest = ""
                // The destination is the other party. For a thread with sender A and receiver B,
                // the message goes to A when the current user is B, and to B otherwise.
                if (task.result.receiverId == mUser?.id) {
                    userIdDest = task.result.senderId!!
                } else {
                    userIdDest = task.result.receiverId!!
                }
                // All three values are set before sendMessage fires, so an observer can read them
                // together.
                userIdSendMessage = userIdDest
                chatThreadSendMessage = task.result
                chatMessageSendMessage = message
                sendMessage.value = true
            }
    }

    fun setOtherString(otherString: String) {
        this.otherString = otherString
    }

    /**
     * Stores the product first, because every step after it reads this.product. The tags are
     * rebuilt before this returns, while the boosted check, favorite lookup and nearby search
     * finish later through their callbacks. Nothing cancels queries from an earlier call, so their
     * callbacks still run when they finish.
     */
    fun setProduct(product: Product) {
        this.product = product
        isBoostedproduct()
        setProductTags()
        isFavorite()
        // The location, its country code and the category drive the search. A null
        // bingoDealLocation ends it at once.
        getNearMeProducts(
            product.bingoDealLocation?.countryCode,
            product.bingoDealLocation,
            product.categoryId
        )
    }

    fun setProductAmenities(productAmenities: ArrayList<String>) {
        this.productAmenities = productAmenities
    }

    fun setProductCondStatus(productCondStatus: String) {
        this.productCondStatus = productCondStatus
    }

    fun setPropertyLotSize(propertyLotSize: String) {
        this.propertyLotSize = propertyLotSize
    }

    fun setSendMessage(sendMessage: MutableLiveData<Boolean>) {
        this.sendMessage = sendMessage
    }

    fun setShowBoostProductBtn(show: Boolean) {
        _showBoostProductBtn.value = show
    }

    fun setShowContactSellerLoading(showContactSellerLoading: MutableLiveData<Boolean>) {
        this.showContactSellerLoading = showContactSellerLoading
    }

    fun setShowErrorContactSeller(showErrorContactSeller: MutableLiveData<Boolean>) {
        this.showErrorContactSeller = showErrorContactSeller
    }

    fun setShowOfferLoading(showOfferLoading: MutableLiveData<Boolean>) {
        this.showOfferLoading = showOfferLoading
    }

    fun setShowSnackbar(showSnackbar: MutableLiveData<Boolean>) {
        this.showSnackbar = showSnackbar
    }

    fun setSimilarProducts(similarProducts: ArrayList<Product?>) {
        this.similarProducts = similarProducts
    }

    fun setTextSnackbar(textSnackbar: MutableLiveData<String>) {
        this.textSnackbar = textSnackbar
    }

    fun setUserIdSendMessage(userIdSendMessage: String) {
        this.userIdSendMessage = userIdSendMessage
    }

    fun setUserLoggedin(isUserLoggedin: Boolean?) {
        this.isUserLoggedin = isUserLoggedin
    }

    fun setVehicleMileage(vehicleMileage: String) {
        this.vehicleMileage = vehicleMileage
    }

    fun setVehicleTitleStatus(vehicleTitleStatus: String) {
        this.vehicleTitleStatus = vehicleTitleStatus
    }

    /**
     * A count of 0 leaves favoritesCount as it was, usually "", which onAddFavoriteComplete later
     * turns into "1". Any other value, such as 3, is shown as "3".
     */
    fun viewFavoritesCount(favCountNum: Long?) {
        if (favCountNum == 0L) {
            // skip if its zero
        } else {
            setFavoritesCount(favCountNum.toString())
        }
    }

    /**
     * These static callbacks receive the view model explicitly and write to it through its
     * members, including private ones, which the companion can reach.
     */
    companion object {

        /**
         * Merges nearby regular and boosted products into one list. Boosted results within the
         * radius, other than the current product, get their distance in km and miles and are
         * sorted with CompareByDistance. Regular products sharing an id with a boosted one are
         * removed from maper. The remaining regular products are sorted, and boosted items are
         * inserted at every fourth index, never at index 0.
         */
        @JvmStatic
        private fun onNearMeBoostedResult(
            tasks: ArrayList<Task<QuerySnapshot>>, radiusInM: Double, viewModel: ProductDetailViewModel,
            maper: HashMap<String?, Product>, center: GeoLocation, task: Task<*>
        ) {
            val boostedProducts = ArrayList<Product?>()
            // Collect boosted products that fall within the radius (in meters)
            for (t in tasks) {
                // A failed range query is skipped, so one area may be missing from the results
                // while the rest still show.
                if (!t.isSuccessful) continue
                val snap = t.result
                for (doc in snap!!.documents) {
                    val product = doc.toObject(Product::class.java)
                    if (product != null) {
                        if (product.bingoDealLocation != null) {
                            var productLocation: GeoLocation? = null
                            val latitude = product.bingoDealLocation?.latitude
                            val longitude = product.bingoDealLocation?.longitude
                            if (latitude != null) {
                                if (longitude != null) {
                                    productLocation =
                                        GeoLocation(latitude, longitude)
                                }
                            }
                            if (productLocation != null) {
                                // getDistanceBetween returns meters, the same unit as radiusInM.
                                val distanceInM = GeoFireUtils.getDistanceBetween(productLocation, center)
                                // If the location is within the search radius, add to products list
                                if (distanceInM <= radiusInM) {
                                    // A second toObject call produces the object that is kept and
                                    // given the distance fields.
                                    val itemProduct = doc.toObject(Product::class.java)
                                    if (itemProduct != null) {
                                        if (itemProduct.id != viewModel.getProduct()?.id) {
                                            // Worked example: 5000 m gives distanceKm 5.0 and
                                            // distanceMile about 3.107, using 0.621371192 miles
                                            // per km.
                                            itemProduct.distanceKm = distanceInM / 1000
                                            itemProduct.distanceKm?.let {
                                                itemProduct.distanceMile = it.toDouble() * 0.621371192
                                            }
                                            boostedProducts.add(itemProduct)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Collections.sort(boostedProducts, CompareByDistance())
            // Drop regular products that also appear as boosted ones
            for (i in boostedProducts.indices) {
                // A product found in both queries is kept only as a boosted entry, and only if it
                // gets one of the insertion slots below.
                if (maper.keys.contains(boostedProducts[i]?.id)) {
                    val productId = boostedProducts[i]?.id
                    maper.remove(productId)
                }
            }
            val commonsProducts = ArrayList<Product?>(maper.values)
            Collections.sort(commonsProducts, CompareByDistance())
            // Add boosted products within the list of products
            var count = 0
            // indices is fixed when the loop starts, so insertions do not extend it. Worked
            // example: 9 regular and 3 boosted items give inserts at 4 and then at 8, ending with
            // 11 items with boosted entries at positions 4 and 8. The third boosted item is not
            // used. Index 0 is skipped, so the list never opens with a boosted entry.
            for (i2 in commonsProducts.indices) {
                if (i2 % 4 == 0) {
                    if (count < boostedProducts.size) {
                        // only add boosted products when it is not 0 index
                        if (i2 != 0) {
                            boostedProducts[count]?.isBoosted = true
                            commonsProducts.add(i2, boostedProducts[count])
                            count++
                        }
                    }
                }
            }
            // make sure last item is not boosted
            if (commonsProducts.size > 2) {
                // Only lists longer than two are checked, and at most one trailing boosted entry
                // is removed.
                if (commonsProducts[commonsProducts.size - 1]?.isBoosted != null) {
                    if (commonsProducts[commonsProducts.size - 1]?.isBoosted == true) {
                        commonsProducts.removeAt(commonsProducts.size - 1)
                    }
                }
            }
            // With no regular products nothing is inserted, so boosted items alone never show and
            // showSimilarProducts turns off.
            viewModel.setSimilarProducts(commonsProducts)
            viewModel.setShowSimilarProducts(commonsProducts.size > 0)
        }

        /**
         * Keeps the regular results within radiusInM, other than the current product, sets their
         * km and mile distances, and keys them by id in maper. Keying by id also drops duplicates
         * when the same product comes back from two ranges. Products without a location or without
         * an id are left out of maper. It then starts the boosted stage, which alone sets
         * similarProducts.
         */
        private fun onNearMeProductsResult(
            tasks: ArrayList<Task<QuerySnapshot>>,
            countryCode: String?,
            center: GeoLocation?,
            radiusInM: Double,
            viewModel: ProductDetailViewModel,
            categoryId: String?,
            task: Task<*>
        ) {
            // Collect all the products that fall within the radius (in meters)
            val products = ArrayList<Product?>()
            val maper = HashMap<String?, Product>()
            for (t in tasks) {
                if (!t.isSuccessful) continue
                val snap = t.result
                for (doc in snap!!.documents) {
                    val product = doc.toObject(Product::class.java)
                    if (product != null) {
                        if (product.bingoDealLocation != null) {
                            var productLocation: GeoLocation? = null
                            val latitude = product.bingoDealLocation?.latitude
                            val longitude = product.bingoDealLocation?.longitude
                            if (latitude != null) {
                                if (longitude != null) {
                                    productLocation =
                                        GeoLocation(latitude, longitude)
                                }
                            }
                            var distanceInM: Double? = null
                            if (productLocation != null && center != null) {
                                distanceInM = GeoFireUtils.getDistanceBetween(
                                    productLocation,
                                    center
                                )
                            }

                            // If the location is within the search radius, add to products list
                            distanceInM?.let {
                                if (it <= radiusInM) {
                                    val itemProduct = doc.toObject(
                                        Product::class.java
                                    )
                                    if (itemProduct != null) {
                                        if (itemProduct.id != viewModel.getProduct()?.id) {
                                            // Same conversion as for boosted items: distanceKm is
                                            // meters divided by 1000, and distanceMile multiplies
                                            // that by 0.621371192.
                                            itemProduct.distanceKm = it / 1000
                                            itemProduct.distanceKm?.let {
                                                itemProduct.distanceMile = it.toDouble() * 0.621371192
                                            }
                                            products.add(itemProduct)
                                            itemProduct.id?.let { id ->
                                                maper.put(
                                                    id, itemProduct
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Collections.sort(products, CompareByDistance())
            // Boosted results are fetched only when there is a country code. Without one this
            // callback ends here and similarProducts is left untouched.
            if (countryCode != null) {
                center?.let { viewModel.getNearMeBoostedProducts(maper, categoryId, countryCode, it, radiusInM) }
            }
        }

        /**
         * No document means the product is not yet a favorite, so addFavorite is called. Otherwise
         * deleteFavorite is called with the first document's id and the product id. Both arguments
         * are sent as JSON text built by Gson. A failed lookup only clears progress and changes
         * nothing else.
         */
        @JvmStatic
        private fun onFavoriteQueryComplete(viewModel: ProductDetailViewModel, task: Task<QuerySnapshot>): Task<*> {
            if (!task.isSuccessful) {
                viewModel.setFavoritesProgress(false)
                return task
            }
            return if (task.result.documents.size == 0) {
                var favoriteProduct: FavoriteProduct? = null
                // The payload uses currentUserId, while the lookup used mUser.id. If currentUserId
                // is null, favoriteProduct stays null and that null is what gets serialized.
                val userId = viewModel.currentUserId
                if (userId != null) {
                    val subjectId = viewModel.product?.id
                    favoriteProduct = FavoriteProduct(userId, subjectId!!)
                }
                FirebaseFunctions.getInstance()
                    .getHttpsCallable("addFavorite")
                    .call(Gson().toJson(favoriteProduct))
                    .addOnCompleteListener { onAddFavoriteComplete(viewModel, it) }
            } else {
                // Only the first matching document is deleted; any further matches stay in place.
                val favoriteDocId = task.result.documents[0].id
                val productId = viewModel.product?.id
                val json = Gson().toJson(FavoriteProductForDelete(favoriteDocId, productId!!))

                val productForDelete = FirebaseFunctions.getInstance()
                    .getHttpsCallable("deleteFavorite")
                    .call(json)
                productForDelete.addOnCompleteListener { onDeleteFavoriteComplete(viewModel, it) }
            }
        }

        /**
         * A failed query counts as not a favorite, and progress is cleared either way.
         */
        @JvmStatic
        private fun onIsFavoriteResult(viewModel: ProductDetailViewModel, task: Task<QuerySnapshot>) {
            viewModel.setIsFavProduct(task.isSuccessful && task.result.size() != 0)
            viewModel.setFavoritesProgress(false)
        }

        /**
         * On a Cloud Functions failure it raises the contact error; any other failure only stops
         * the loading indicator. On success it clears loading, records the contact action when
         * logging is on, then stores the thread and triggers navigation.
         */
        @JvmStatic
        private fun onContactSellerComplete(viewModel: ProductDetailViewModel, task: Task<ChatThread>) {
            if (!task.isSuccessful) {
                val e = task.exception
                if (e is FirebaseFunctionsException) {
                    viewModel.showErrorContactSeller.value = true
                }
                viewModel.showContactSellerLoading.value = false
                return
            }
            viewModel.showContactSellerLoading.value = false
            viewModel.maybeAddContactSellerUserAction()
            viewModel.navigateToThread(task.result!!)
        }

        /**
         * Parses the "views favorites" string from the transaction. For "12 3", the views text
         * becomes "12" and viewFavoritesCount receives 3. For "12 0", the views text becomes "12"
         * and the favorites text is left as it was.
         */
        @JvmStatic
        private fun onUpdateViewsComplete(viewModel: ProductDetailViewModel, task: Task<String>) {
            if (!task.isSuccessful) {
                Timber.tag(ProductDetailsPage.TAG).w(task.exception, "update views failed")
                return
            }

            // dropLastWhile removes trailing empty pieces. The transaction always returns two
            // numbers, so indexes 0 and 1 both exist.
            val views = task.result.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toLong()
            viewModel.viewFavoritesCount(
                task.result.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1].toLong())
            viewModel.setViewsCountText(views.toString())
        }

        /**
         * Ownership is checked again against the current mUser when the answer arrives. For the
         * owner, a matching boosted document keeps the button hidden and sets enableBoost to
         * "yes"; no match shows the button and sets "no". A failed query or a non-owner returns
         * null and changes nothing, leaving the button hidden.
         */
        @JvmStatic
        private fun evaluateBoostedProduct(viewModel: ProductDetailViewModel, task: Task<QuerySnapshot>): Boolean? {
            if (task.isSuccessful) {
                if (viewModel.isProductOwner()) {
                    if (task.result.documents.size != 0) {
                        viewModel.setShowBoostProductBtn(false)
                        viewModel.setEnableBoost("yes")
                        return false
                    } else {
                        viewModel.setShowBoostProductBtn(true)
                        viewModel.setEnableBoost("no")
                        return true
                    }

                }
            }
            return null
        }

        /**
         * Success is read from the callable's task1. The count
         * is raised locally: "" becomes "1" and "4" becomes "5".
         */
        @JvmStatic
        private fun onAddFavoriteComplete(viewModel: ProductDetailViewModel, task1: Task<*>) {
            // isFavProduct and the count change only on success; a failure just clears progress.
            if (task1.isSuccessful) {
                viewModel.setIsFavProduct(true)
                val favCount: String
                if (viewModel.favoritesCount.value == "") {
                    favCount = "1"
                } else {
                    favCount = (Integer.valueOf(viewModel.favoritesCount.value!!) + 1).toString()
                }
                viewModel.setFavoritesCount(favCount)
            }
            viewModel.setFavoritesProgress(false)
        }

        @JvmStatic
        private fun onDeleteFavoriteComplete(viewModel: ProductDetailViewModel, task1: Task<*>) {
            // The count is lowered locally, e.g. "3" becomes "2", only when the callable's task1
            // succeeded.
            if (task1.isSuccessful) {
                viewModel.setIsFavProduct(false)
                // An empty or non-numeric count gives null and is left unchanged, so "" stays "".
                val favCount = viewModel.favoritesCount.value?.toIntOrNull()
                if (favCount != null && favCount >= 0) {
                    viewModel.setFavoritesCount((favCount - 1).toString())
                }
            }
            viewModel.setFavoritesProgress(false)
        }
    }
}
