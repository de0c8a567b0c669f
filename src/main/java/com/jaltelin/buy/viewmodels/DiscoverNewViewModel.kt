/*
 * Drives the discover feed. It keeps the selected category, country and location as LiveData, and
 * on refreshData searches Firestore for products within a radius of the location, then splices
 * boosted products in before publishing the list. slideshowFilterOptionsDialogOpened stores the
 * filters and a radius step that fetchProducts reads later, so the filters must be set before
 * refreshing. The fetch runs on Dispatchers.IO and switches to Dispatchers.Main for every LiveData
 * write.
 */
package com.jaltelin.buy.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.CategoriesResponse
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.sell.viewmodels.MainState
import com.jaltelin.utils.DistanceUtil
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

private const val maxProductLimitPerQuery = 200L

class DiscoverNewViewModel : ViewModel() {

    /**
     * A slider step count, not a distance: getNearMeProducts multiplies it by 10 to get miles in
     * the US and kilometres elsewhere.
     */
    private var nearMeRadius: Double? = null
    var stat: String? = null
    var showMarkerCard = MutableLiveData(false)
    var selectedProduct = MutableLiveData<Product>()
    var loading = MutableLiveData<Boolean>()
    var selectedFeedType: MutableLiveData<String> = MutableLiveData<String>()
    var showSnackbar = MutableLiveData<Boolean>()
    var textSnackbar = MutableLiveData<String>()
    var distanceString: MutableLiveData<String> = MutableLiveData<String>("")
    var prevRadius: Double? = 0.0
    val showAboutApp = MutableLiveData<Boolean>()
    val startLocationActivity = MutableLiveData<Boolean>()

    private val _stateFinal = MutableStateFlow(MainState())
    val stateFinal: StateFlow<MainState>
        get() = _stateFinal.asStateFlow()

    private val _selectedCategory = MutableLiveData<Category?>()
    val selectedCategory: LiveData<Category?> = _selectedCategory

    private val _state = MutableStateFlow(MainState())
    val state: StateFlow<MainState>
        get() = _state.asStateFlow()

    private val _selectedCountryCode = MutableLiveData<String?>()
    val selectedCountryCode: LiveData<String?> = _selectedCountryCode

    var sliderValues = arrayListOf<Int>()

    private val _selectedLocation = MutableLiveData<LocationObject?>()
    val selectedLocation: LiveData<LocationObject?> = _selectedLocation

    var radius: Double? = 0.0

    /**
     * Set on the main thread when a near-me fetch finishes; products exposes the same instance as
     * read-only LiveData.
     */
    val _products = MutableLiveData<List<Product>>()
    val products: LiveData<List<Product>>
        get() = _products

    /**
     * Fills sliderValues from startVal in steps of 10, so createSlider(10, 50) gives 10, 20, 30,
     * 40, 50; endVal is included only when it falls on a step, and a startVal above endVal leaves
     * the list empty.
     */
    fun createSlider(startVal: Int, endVal: Int) {
        sliderValues.clear()
        for (i in startVal..endVal step 10) {
            sliderValues.add(i)
        }
    }

    /**
     * Returns "city, state" when the city is non-empty, only the state when the city is empty, and
     * an empty string when the location, city or state is null.
     */
    fun getProductLocation(product: Product): String {
        return if (product.bingoDealLocation != null && product.bingoDealLocation!!.city != null && product.bingoDealLocation!!.state != null) {
            if (product.bingoDealLocation!!.city!!.isNotEmpty()) "${product.bingoDealLocation!!.city}, ${product.bingoDealLocation!!.state}"
            else product.bingoDealLocation!!.state!!
        } else ""
    }

    /**
     * Chooses the branch in fetchProducts and is checked again before publishing, so a near-me
     * result is dropped if the feed type changed while it loaded.
     */
    var feedType = "near_me"

    /**
     * Fetches boosted products for the country, and for the category when one is given, keeps
     * those within radiusInM of center, and splices them into matchingProductsList before
     * publishing it. It is the last step of getNearMeProducts and the place where loading is
     * turned off.
     */
    private suspend fun getNearMeBoostedProducts(
        matchingProductsList: MutableList<Product>,
        categoryId: String?,
        countryCode: String?,
        center: GeoLocation,
        radiusInM: Double
    ) {
        val matchingDocs = ArrayList<Task<QuerySnapshot>>()
        val boostedProductsRef = if (categoryId.isNullOrEmpty()) {
            FirebaseFirestore.getInstance()
                .collection("boosted_products")
        } else {
            FirebaseFirestore.getInstance()
                .collection("boosted_products")
                .whereEqualTo("categoryId", categoryId)
        }
        // A single query capped at 200 documents with no geohash range, so distance is filtered in
        // memory below.
        val query = boostedProductsRef
            .whereEqualTo("countryCode", countryCode)
            .limit(200)

        val task = query.get() // Asynchronous task
        matchingDocs.add(task)
        Tasks.whenAllComplete(matchingDocs).await()

        val boostedNearMeProductsList = mutableListOf<Product>()

        for (task in matchingDocs) {
            // Failed queries are skipped.
            if (!task.isSuccessful) continue
            val queryDocumentSnapshots: QuerySnapshot = task.result
            for (document in queryDocumentSnapshots.documents) {
                val product = document.toObject(Product::class.java)
                if (product?.bingoDealLocation == null ||
                    product.bingoDealLocation?.latitude == null ||
                    product.bingoDealLocation?.longitude == null
                ) continue
                val docLocation = GeoLocation(
                    product.bingoDealLocation?.latitude!!,
                    product.bingoDealLocation?.longitude!!
                )
                // Distance is in metres; kilometres and miles are both stored on the product so
                // the list can be sorted in the unit the country uses.
                val distanceInM = GeoFireUtils.getDistanceBetween(docLocation, center)
                if (distanceInM <= radiusInM) {
                    val distanceInKm = distanceInM / 1000

                    product.distanceKm = distanceInKm
                    product.distanceMile = (distanceInKm * 0.621371192)
                    boostedNearMeProductsList.add(product)
                }
            }
        }

        if (countryCode.equals("US", ignoreCase = true)) {
            if (boostedNearMeProductsList.size > 1) {
                boostedNearMeProductsList.sortBy { it.distanceMile }
            }
        } else {
            if (boostedNearMeProductsList.size > 1) {
                boostedNearMeProductsList.sortBy { it.distanceKm }
            }
        }


        // The range is fixed from the size before any insert, and boosted items go in at each
        // index that is a nonzero multiple of 4. With 10 products the range is 0 to 8, so inserts
        // land at 4 and 8: four regular items, then one boosted item after every three. Boosted
        // items left over are not shown.
        var boostedProductPosition = 0
        for (i in 0 until matchingProductsList.size - 1) {
            if (i % 4 == 0) {
                if (boostedProductPosition < boostedNearMeProductsList.size && i != 0) {
                    boostedNearMeProductsList[boostedProductPosition].isBoosted = true
                    matchingProductsList.add(i, boostedNearMeProductsList[boostedProductPosition])
                    boostedProductPosition++
                }
            }
        }

        // Keeps the list from ending on a boosted item, but only when more than two items are
        // left.
        if (matchingProductsList.size > 2 && matchingProductsList.last().isBoosted == true) {
            matchingProductsList.removeLast()
        }

        // LiveData values must be set on the main thread, and this code runs in the IO coroutine
        // started by refreshData.
        withContext(Dispatchers.Main) {
            if (feedType == "near_me") {
                _products.value = matchingProductsList
            }
            loading.value = false
        }
    }

    /**
     * Runs a GeoFire radius search for products around location, filtered by country and
     * optionally by category, sorts them by distance, and hands them to getNearMeBoostedProducts.
     * A missing location or coordinate returns before loading is raised.
     */
    private suspend fun getNearMeProducts(
        countryCode: String?, location: LocationObject?,
        categoryId: String?,
        stepValue: Double?
    ) {
        if (location == null || location.latitude == null || location.longitude == null) return

        withContext(Dispatchers.Main) {
            loading.value = true
        }

        val center = GeoLocation(location.latitude!!, location.longitude!!)
        // The radius comes from the step: in the US it is stepValue times 10 miles, default 60;
        // elsewhere it is stepValue times 10 km, default 100. A step of 3 gives 30 miles in the US
        // and 30 km elsewhere.
        val radiusInM = if (countryCode == "US") {
            if (stepValue != null) {
                with(DistanceUtil) { (stepValue * 10.0).convertMilesToMeters() }
            } else {
                with(DistanceUtil) { 60.0.convertMilesToMeters() }
            }
        } else {
            val value = if (stepValue != null) stepValue * 10.0 else 100.0
            with(DistanceUtil) { value.convertKmToMeters() }
        }

        // These geohash ranges together cover the circle. Each range becomes its own Firestore
        // query of up to 200 documents, and all of them are started before the await.
        val queryBounds = GeoFireUtils.getGeoHashQueryBounds(center, radiusInM)
        val matchingDocs = ArrayList<Task<QuerySnapshot>>()

        for (query in queryBounds) {
            val productsRef = if (categoryId.isNullOrEmpty()) {
                FirebaseFirestore.getInstance()
                    .collection("products")
                    .orderBy("geohash")
                    .startAt(query.startHash)
                    .endAt(query.endHash)
                    .whereEqualTo("countryCode", countryCode)
            } else {
                FirebaseFirestore.getInstance()
                    .collection("products")
                    .orderBy("geohash")
                    .startAt(query.startHash)
                    .endAt(query.endHash)
                    .whereEqualTo("countryCode", countryCode)
                    .whereEqualTo("categoryId", categoryId)
            }
            val queryQ = productsRef
                .limit(200)

            val task = queryQ.get() // Asynchronous task
            matchingDocs.add(task)
        }

        Tasks.whenAllComplete(matchingDocs).await()

        val matchingProductsList = mutableListOf<Product>()
        val productIds = hashMapOf<String, Product>()
        for (task in matchingDocs) {
            // Failed queries are skipped.
            if (!task.isSuccessful) continue
            val queryDocumentSnapshots: QuerySnapshot = task.result
            Log.i("mira", "Task: " + task::class.java + " Size: " + queryDocumentSnapshots.documents.size)
            for (document in queryDocumentSnapshots.documents) {
                val product = document.toObject(Product::class.java)
                if (product?.bingoDealLocation == null ||
                    product.bingoDealLocation?.latitude == null ||
                    product.bingoDealLocation?.longitude == null
                ) continue
                val docLocation = GeoLocation(
                    product.bingoDealLocation?.latitude!!,
                    product.bingoDealLocation?.longitude!!
                )
                val distanceInM = GeoFireUtils.getDistanceBetween(docLocation, center)
                // Geohash boxes reach past the circle, so each hit is checked against its true
                // distance.
                if (distanceInM <= radiusInM) {
                    val distanceInKm = distanceInM / 1000

                    product.distanceKm = distanceInKm
                    product.distanceMile = (distanceInKm * 0.621371192)
                    matchingProductsList.add(product)
                    productIds[product.id!!] = product
                }
            }
        }

        if (countryCode.equals("US", ignoreCase = true)) {
            if (matchingProductsList.size > 1) {
                matchingProductsList.sortBy { it.distanceMile }
            }
        } else {
            if (matchingProductsList.size > 1) {
                matchingProductsList.sortBy { it.distanceKm }
            }
        }

        getNearMeBoostedProducts(matchingProductsList, categoryId, countryCode, center, radiusInM)
    }

    private val _progressBar = MutableLiveData<Boolean>()
    val progressBar: LiveData<Boolean> = _progressBar

    internal fun setProgressBar(progress: Boolean) {
        _progressBar.value = progress
    }

    /**
     * Reads the current filter LiveData values. "view_on_map" and any other feed type fetch
     * nothing and leave loading as it is.
     */
    suspend fun fetchProducts() {
        when (feedType) {
            "near_me" -> {
                getNearMeProducts(
                    selectedCountryCode.value,
                    selectedLocation.value,
                    selectedCategory.value?.categoryId,
                    nearMeRadius
                )
            }
            "view_on_map" -> {}
        }
    }

    /**
     * Shortens a number with the suffix k, m, b or t, chosen by its power of ten. For 1500, log10
     * gives 3, so the value is divided by 1000 and becomes "1.5k". 12345 gives "12.3k", which is
     * longer than 4 characters, so its decimal part is cut to "12k". Below 1000 the suffix index
     * is 0, which is a space. Where the index falls outside the suffix string, as for 0 or for
     * 10^15 and above, the code throws and falls back to value.toString().
     */
    fun formatPrice(value: Double): String {
        return try {
            val suffix = " kmbt"
            val formatter = DecimalFormat("#,###.#")
            val base = log10(value).toInt()
            val powerOf3 = (base / 3) * 3.0
            var formatted = formatter.format(value / 10.0.pow(powerOf3)) + suffix[base / 3]
            // To Remove the decimal values if string length is greater than 4
            if (formatted.length > 4) {
                formatted = formatted.replace("\\.[0-9]+".toRegex(), "")
            }
            formatted
        } catch (e: Exception) {
            value.toString()
        }
    }

    val categoriesStateFlow = MutableStateFlow<CategoriesResponse?>(null)

    /**
     * Each emission from the repository replaces categoriesStateFlow and hides progressBar;
     * collection lasts as long as viewModelScope.
     */
    fun getCategories() {
        viewModelScope.launch {
            ProductRepository.getCategories()
                .collect { result ->
                    categoriesStateFlow.value = result
                    setProgressBar(false)
                }
        }
    }

    /**
     * v is an index into sliderValues, not a distance: after createSlider(10, 50), v = 2 gives
     * "30".
     */
    fun getFinalDistance(v: Int): String {
        return sliderValues[v].toInt().toString()
    }

    fun setSelectedCategory(category: Category?) {
        _selectedCategory.value = category
    }

    fun setSelectedCountryCode(countryCode: String?) {
        _selectedCountryCode.value = countryCode
    }

    fun setSelectedLocation(location: LocationObject?) {
        _selectedLocation.value = location
    }

    /**
     * Stores the dialog's filters and sets nearMeRadius to choiceNum + 1, so choice 0 means a
     * radius of 10 units. It does not fetch, so refreshData must follow. showAboutApp is raised
     * only when stat is not already "near_me".
     */
    fun slideshowFilterOptionsDialogOpened(
        choiceNum: Int,
        category: Category?,
        countryCode: String?,
        location: LocationObject?
    ) {

        nearMeRadius = choiceNum.toDouble() + 1
        feedType = "near_me"
        selectedFeedType.value = "near_me"
        setSelectedCategory(category)
        setSelectedLocation(location)
        setSelectedCountryCode(countryCode)

        if (stat == null || !stat.equals(feedType, ignoreCase = true)) {
            stat = feedType
            showAboutApp.value = true
        }
    }

    /**
     * Reloads the feed with the current filters.
     */
    fun refreshData() {
        // Uses the IO dispatcher for the Firestore awaits; the fetch switches to Main by itself
        // for LiveData writes.
        viewModelScope.launch(Dispatchers.IO) {
            fetchProducts()
        }
    }

    /**
     * copy(value) sets the first constructor property of MainState; the new instance is emitted to
     * collectors of state when it differs from the old one.
     */
    fun updateSlider(value: Int) {
        _state.value = state.value.copy(value)
    }

    fun updateSliderFinal(value: Int) {
        _stateFinal.value = stateFinal.value.copy(value)
    }
}
