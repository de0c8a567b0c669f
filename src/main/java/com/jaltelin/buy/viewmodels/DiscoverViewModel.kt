/*
 * Builds the product feed for a discover screen in one of three modes picked by feedType: products
 * within a radius of a location, the newest products with boosted ones mixed in, or products
 * placed on a map. getProducts chooses the path, each path runs Firestore queries asynchronously,
 * and the completion callback filters, sorts or interleaves results before replacing _products and
 * clearing loading. Callbacks publish only if feedType still matches their mode, so a slow result
 * from a previous mode does not overwrite the current one. lastFetchCountryCode and
 * _lastFetchCategoryId record the last completed fetch, and getMoreProducts needs them to page
 * further through the "productFeed" callable function. The remaining LiveData fields are signals
 * the UI observes.
 */
package com.jaltelin.buy.viewmodels

import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.FeedParams
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import java.text.DecimalFormat
import kotlin.math.pow

/**
 * Holds feed state across configuration changes; all LiveData writes use value, so every method
 * here, including the Firestore callbacks, is expected to run on the main thread.
 */
class DiscoverViewModel : ViewModel() {

    /**
     * Each fetch path replaces the whole list; only getMoreProducts appends to it.
     */
    private val _products = MutableLiveData<List<Product>>()
    val products: LiveData<List<Product>>
        get() = _products

    /**
     * Set to true by slideshowFilterOptionsDialogOpened when choice 4 is picked; nothing in this
     * class resets it.
     */
    val startLocationActivity = MutableLiveData<Boolean>()

    val openFilterOptionsDialog = MutableLiveData<Boolean>()

    /**
     * Set to true by initializeMap only in view_on_map mode.
     */
    val syncMapView = MutableLiveData<Boolean>()

    /**
     * initializeMap writes 3 here in view_on_map mode and 1 otherwise.
     */
    val recyclerViewVisibility = MutableLiveData<Int>()

    /**
     * initializeMap writes 1 here in view_on_map mode and 2 otherwise.
     */
    val mapViewVisibility = MutableLiveData<Int>()

    /**
     * Set to true each time slideshowFilterOptionsDialogOpened sees the feed type differ from
     * stat.
     */
    val showAboutApp = MutableLiveData<Boolean>()

    /**
     * Compared with the incoming category in handleInitialLoad to decide whether the filter
     * changed and a refetch is due.
     */
    private var selectedCategory: Category? = null

    /**
     * Written only when a fetch callback finishes; getMoreProducts dereferences it with !!, so
     * paging before any fetch has completed throws.
     */
    var lastFetchCountryCode: String? = null

    /**
     * Category id of the last completed fetch, sent with the pagination parameters; null means no
     * category filter.
     */
    private var _lastFetchCategoryId: String? = null

    /**
     * Last feed type that caused a refetch in slideshowFilterOptionsDialogOpened; it starts null,
     * so the first call there always counts as a change.
     */
    var stat: String? = null

    var latestCenter: LocationObject? = null

    /**
     * Id of the product the last page was requested after; starts empty, so the first
     * getMoreProducts call with a non-empty list goes ahead, and repeated calls with the same last
     * product are ignored.
     */
    private var lastId: String = ""

    /**
     * slideshowFilterOptionsDialogOpened sets 3 for the newest-first feed and 4 for the near-me
     * feed.
     */
    val choiceNum = MutableLiveData<Int>()

    /**
     * True from the start of a fetch until its callback finishes; every path that sets it true
     * either returns early after clearing it or clears it in a callback.
     */
    var loading = MutableLiveData<Boolean>()

    var gridState: Parcelable? = null

    /**
     * handleInitialLoad sets 2 when no category is selected and 1 when one is.
     */
    val categoryMode = MutableLiveData<Int>()

    /**
     * Copied from the center passed to initializeMap when the map mode is shown.
     */
    var mapCenter: LocationObject? = null

    /**
     * Accepted values are "near_me", "newest_first" and "view_on_map"; getProducts does nothing
     * for any other string.
     */
    var feedType: String = "near_me"

    /**
     * updateMap zooms the camera to this value and copies it into prevZoom first.
     */
    var zoomVal = 14f
    var prevZoom = -1f

    var prevRadius: Double? = 0.0
    /**
     * Used as the radius argument in every mode except near_me; viewProductsOnMap treats it
     * directly as meters with no default.
     */
    var radius: Double? = 0.0
    /**
     * Used in near_me mode; getNearMeProducts reads it as miles when the country code is "US" and
     * kilometers otherwise, with 0.0 meaning the default radius.
     */
    var nearMeRadius: Double? = 0.0

    /**
     * When the no-results text is showing, nothing is changed; otherwise the visibility codes are
     * set for the current mode, and the center is stored and a map sync requested only in
     * view_on_map mode.
     */
    fun initializeMap(latestCenter: LocationObject?, noResultsTextVisibility: Boolean){
        when{
            noResultsTextVisibility -> {
                return
            }
            feedType == "view_on_map" -> {
                mapCenter = latestCenter
                syncMapView.value = true
                recyclerViewVisibility.value = 3
                mapViewVisibility.value = 1
            }
            else -> {
                recyclerViewVisibility.value = 1
                mapViewVisibility.value = 2
            }
        }
    }


    /**
     * The location and radius are ignored for newest_first; near_me and view_on_map use them, with
     * different radius units as noted on the fields.
     */
    fun getProducts(countryCode: String?, location: LocationObject?, categoryId: String?, radius: Double?){
        when(feedType){
            "view_on_map" -> {
                viewProductsOnMap(countryCode, location, categoryId, radius)
            }
            "newest_first" ->{
                getNewestFirstProducts(countryCode, categoryId)
            }
            "near_me" ->{
                getNearMeProducts(countryCode, location, categoryId, radius)
            }
        }
    }


    /**
     * Geohash range queries return a superset of the circle, so each returned document is checked
     * again by exact distance from center. A matching product is decoded a second time and only
     * that fresh instance is kept, with distanceKm = meters / 1000 and distanceMile = km ×
     * 0.621371192; 16093.44 m gives 16.09344 km and about 10 miles. Keying by id in
     * productListMapPrep leaves one entry per product when the geohash ranges return the same
     * document more than once, and a matched product with a null id throws at the !!.
     */
    private fun mergeNearMeProducts(
        results: List<Task<QuerySnapshot>>,
        center: GeoLocation,
        radiusInM: Double,
        countryCode: String?,
        categoryId: String?
    ) {
        val productlist = ArrayList<Product>()
        val productListMapPrep: HashMap<String, Product> = HashMap();
        for (documents in results) {
            // whenAllComplete also completes when some queries failed; reading result on a failed
            // task would throw, so failed ranges are dropped.
            if (!documents.isSuccessful) continue
            val snapShot = documents.result
            for (document in snapShot.documents) {
                    // We have to filter out a few false positives due to GeoHash accuracy, but
                    // most will match
                    var product = document.toObject(Product::class.java)
                    // The explicit isBoosted read copies the stored flag when present; the cast
                    // assumes the field holds a Boolean.
                    if (document.get("isBoosted") != null && product != null) {
                        product.isBoosted = (document.get("isBoosted") as Boolean)
                    }
                    if (product != null && product.bingoDealLocation != null) {
                        val docLat = product.bingoDealLocation?.latitude
                        if (docLat != null && product.bingoDealLocation?.longitude != null) {
                            val lat = product.bingoDealLocation?.latitude!!
                            val lng = product.bingoDealLocation?.longitude!!
                            val docLocation = GeoLocation(lat, lng);
                            val distanceInM = GeoFireUtils.getDistanceBetween(docLocation, center);

                            if (distanceInM <= radiusInM) {
                                //Create a new instance of the same product
                                var product = document.toObject(Product::class.java)
                                if (document.get("isBoosted") != null && product != null) {
                                    product.isBoosted = (document.get("isBoosted") as Boolean)
                                }
                                if (product != null) {
                                    product.distanceKm = distanceInM / 1000;
                                    product.distanceMile = product.distanceKm!! * 0.621371192
                                    productlist.add(product)
                                    productListMapPrep[product.id!!] = product
                                }
                            }
                        }
                    }
            }
        }
            if (countryCode.equals("US", true)) {
                if (productlist.size > 1) {
                    productlist.sortWith { entry1, entry2 ->
                        return@sortWith compareValues(entry1.distanceMile, entry2.distanceMile)
                    }
                }
            } else {
                if (productlist.size > 1) {
                    productlist.sortWith { entry1, entry2 ->
                        return@sortWith compareValues(entry1.distanceKm, entry2.distanceKm)
                    }
                }
            }

           // Only the de-duplicated map goes on; the final order is recomputed from it inside
           // getNearMeBoostedProducts.
           getNearMeBoostedProducts(productListMapPrep, categoryId, countryCode, center, radiusInM)
    }

    /**
     * Fetches boosted products for the country, narrowed to the category when categoryId is
     * non-empty, keeps those inside the same circle with the same distance fields, and sorts both
     * the boosted and the regular lists by distance. It then interleaves boosted products into the
     * regular list, drops a trailing boosted item and publishes if the feed is still near_me. The
     * last-fetch fields and loading are updated whether or not the list is published.
     */
    private fun getNearMeBoostedProducts(
        productListMapPrep: HashMap<String, Product>,
        categoryId: String?,
        countryCode: String?,
        center: GeoLocation,
        radiusInM: Double
    ) {
        val tasks = arrayListOf<Task<QuerySnapshot>>()
        when{
            // A null category and an empty category id both end up as the country-only query
            // below.
            categoryId == null -> {
                val queryTask = FirebaseFirestore
                    .getInstance()
                    .collection("boosted_products")
                    .whereEqualTo("countryCode",countryCode)
                    .get()
                tasks.add(queryTask)
            }
            categoryId != null && categoryId.isNotEmpty()-> {
                val query: Query = FirebaseFirestore
                    .getInstance()
                    .collection("boosted_products")
                    .whereEqualTo("categoryId",categoryId)
                    .whereEqualTo("countryCode",countryCode)
                val queryTask = query.get()
                tasks.add(queryTask)
            }
            else -> {
                val query: Query = FirebaseFirestore
                    .getInstance()
                    .collection("boosted_products")
                    .whereEqualTo("countryCode",countryCode)
                val queryTask = query.get()
                tasks.add(queryTask)
            }
        }
        Tasks.whenAllComplete(tasks)
            .addOnCompleteListener { futures ->

                val productList = arrayListOf<Product>();

                // Iterates the original task list, not the futures argument; whenAllComplete has
                // finished every task by now, so reading isSuccessful and result is valid.
                for (documents in tasks) {
                    if (!documents.isSuccessful) continue
                    val snapShot = documents.result
                    for (boostedDocument in snapShot.documents) {
                        var product = boostedDocument.toObject(Product::class.java)
                        if (boostedDocument.get("isBoosted") != null && product != null) {
                            product.isBoosted = (boostedDocument.get("isBoosted") as Boolean)
                        }
                        if (product != null && product.bingoDealLocation != null) {
                           if (product.bingoDealLocation?.latitude != null && product.bingoDealLocation?.longitude != null){
                               val docLat = product.bingoDealLocation?.latitude!!
                               val docLng = product.bingoDealLocation?.longitude!!
                               val docLocation = GeoLocation(docLat, docLng);
                               val distanceInM = GeoFireUtils.getDistanceBetween(docLocation, center);

                               if (distanceInM <= radiusInM) {
                                   var product = boostedDocument.toObject(Product::class.java)
                                   if (boostedDocument.get("isBoosted") != null && product != null) {
                                       product.isBoosted = (boostedDocument.get("isBoosted") as Boolean)
                                   }
                                   if (product != null) {
                                       product.distanceKm = distanceInM / 1000;
                                       product.distanceMile = product.distanceKm!! * 0.621371192
                                       productList.add(product)
                                   }
                               }

                           }
                        }
                    }
                }
                //Sort Boosted products for Near Me Feed
                if (countryCode.equals("US",true)){
                    if (productList.size>1){
                        productList.sortWith { entry1, entry2 ->
                            return@sortWith compareValues(entry1.distanceMile, entry2.distanceMile)
                        }
                    }
                }else{
                    if (productList.size>1){
                        productList.sortWith { entry1, entry2 ->
                            return@sortWith compareValues(entry1.distanceKm, entry2.distanceKm)
                        }
                    }
                }
              // HashMap values come out in no defined order, so this list must be sorted before
              // boosted items are placed.
              val productListRaw = productListMapPrep.values.toMutableList()
                //Sort near me products by distance (Km for Non US countries & Miles for US)
                if (countryCode.equals("US",true)){
                    if (productListRaw.size>1){
                        productListRaw.sortWith { entry1, entry2 ->
                            return@sortWith compareValues(entry1.distanceMile, entry2.distanceMile)
                        }
                    }
                }else{
                    if (productListRaw.size>1){
                        productListRaw.sortWith { entry1, entry2 ->
                            return@sortWith compareValues(entry1.distanceKm, entry2.distanceKm)
                        }
                    }
                }
                // Insert a boosted product at every 4th position
                if (productListRaw.size-1>0) {
                    var j = 0
                    for (i in 0 until productListRaw.size - 1) {
                        if (i % 4 == 0 && j < productList.size && i != 0) {
                            // Forces the flag on the inserted item so the trailing check below and
                            // the UI treat it as boosted.
                            productList[j].isBoosted = true;
                            productListRaw.add(i, productList[j])
                            j++;
                        }
                    }
                }
                // Only one trailing item is checked and removed, and lists of one or two items are
                // left as they are.
                if (productListRaw.size>2){ // Removing last item when Boosted if found last
                    if (productListRaw[productListRaw.size-1].isBoosted == true)
                    {
                        productListRaw.removeLast();
                    }
                }

                // Publishing only in near_me mode keeps a late result from replacing a feed the
                // user has already switched away from.
                if (feedType == "near_me") {
                    _products.value = productListRaw;
                }
                _lastFetchCategoryId = categoryId
                lastFetchCountryCode = countryCode
                loading.value = false
            }
    }


    /**
     * Without a location that has both latitude and longitude, it returns without fetching and
     * without touching loading. Otherwise it converts the radius to meters, issues one Firestore
     * query per geohash range covering the circle, and hands all results to mergeNearMeProducts
     * once every query has finished.
     */
    private fun getNearMeProducts(countryCode:String?, location: LocationObject?, categoryId: String? , radiusPassed: Double?) {

        if (location != null) {
            if (location.latitude != null && location.longitude != null) {
                loading.value = true
                val center = GeoLocation(
                    location.latitude!!,
                    location.longitude!!
                )
                // For "US" a radius of 0.0 becomes 96560.64 m (60 × 1609.344) and 25 becomes
                // 40233.6 m; for any other country 0.0 becomes 100000 m and 25 becomes 25000 m. A
                // null radius is not equal to 0.0 and reaches the !!, so callers must pass a
                // non-null radius.
                val radiusInM : Double = when {
                    countryCode != null && countryCode == "US" -> {
                        // 60 miles by default
                        if (radiusPassed == 0.0){
                            96560.64
                        } else {
                            radiusPassed!! * 1609.344
                        }
                    }
                    countryCode != null -> {
                        if (radiusPassed == 0.0){
                            100000.0
                        } else {
                            radiusPassed!! * 1000
                        }
                    }
                    else -> {
                        if (radiusPassed == 0.0){
                            100000.0
                        } else {
                            radiusPassed!! * 1000
                        }
                    }
                }
                // The bounds are several geohash prefix ranges whose union covers the circle; they
                // can include points outside it, which is why the merge filters by exact distance.
                val bounds = GeoFireUtils.getGeoHashQueryBounds(center, radiusInM)
                val tasks = arrayListOf<Task<QuerySnapshot>>()

                for (b in bounds) {
                    // Each range query orders by geohash and limits it with startAt/endAt, then
                    // narrows by country and, for a non-empty category id, by category.
                    val q = when{
                        categoryId != null && categoryId.isNotEmpty() -> {
                            FirebaseFirestore.getInstance()
                                .collection("products")
                                .orderBy("geohash")
                                .startAt(b.startHash)
                                .endAt(b.endHash)
                                .whereEqualTo("categoryId",categoryId)
                                .whereEqualTo("countryCode",countryCode)
                        }
                        else -> {
                            FirebaseFirestore.getInstance()
                                .collection("products")
                                .orderBy("geohash")
                                .startAt(b.startHash)
                                .endAt(b.endHash)
                                .whereEqualTo("countryCode",countryCode)
                        }

                    }

                    val task = q.get()
                    tasks.add(task)

                }

                // Collect all the query results together into a single list
                Tasks.whenAllComplete(tasks)
                    .addOnCompleteListener {
                        // whenAllComplete also fires when some queries failed. The merge skips
                        // any task that failed.
                        mergeNearMeProducts(tasks, center, radiusInM, countryCode, categoryId)
                    }
            }
        }
    }

    /**
     * Loads the newest products for a country, newest first, 30 at a time. When the params carry a
     * start-after product id, that product's document is read first and the query continues after
     * it; otherwise up to 10 boosted products, ordered by ascending impressions, are fetched first
     * and then mixed into the 30 newest products. Every branch replaces _products rather than
     * appending.
     */
    private fun getNewestFirstProducts(countryCode: String?, categoryId: String?) {

        // A null country code becomes an empty string, which the check below treats as nothing to
        // fetch.
        val startLocation = countryCode ?: ""
        val productFeedIntro =
            FeedParams(
                startLocation,
                categoryId,
                null
            )

        loading.value = true
        // Setting loading true and then false at once leaves _products and the last-fetch fields
        // unchanged.
        if (startLocation.isEmpty()) {
            loading.value = false
            return
        }
        // This branch pages from an anchor product: the anchor's data is passed to startAfter on
        // the createdTimestamp-descending query.
        if (productFeedIntro.startAfterProductId != null) {
            FirebaseFirestore.getInstance()
                .collection("products").document(productFeedIntro.startAfterProductId!!)
                .get().addOnCompleteListener { task ->
                    if (task.result != null) {
                        val newProducts = arrayListOf<Product>()
                        val query = FirebaseFirestore.getInstance()
                            .collection("products")
                            .whereEqualTo("countryCode", startLocation)
                        // Both branches build the same query and differ only in the extra category
                        // equality filter.
                        if (categoryId != null) {
                            query
                                .whereEqualTo("categoryId", categoryId)
                                .orderBy("createdTimestamp", Query.Direction.DESCENDING)
                                .startAfter(task.result.data)
                                .limit(30).get()
                                .addOnCompleteListener { it ->
                                    if (it.isSuccessful && it.result != null) {
                                        for (document in it.result!!) {
                                            var product = document.toObject(Product::class.java);
                                            if (document.get("isBoosted") != null){
                                                product.isBoosted = (document.get("isBoosted") as Boolean)
                                            }
                                            newProducts.add(product);
                                        }
                                    }

                                    // The list is published only if the mode is still
                                    // newest_first, but the last-fetch fields and loading are
                                    // always updated.
                                    if (feedType == "newest_first") {
                                        _products.value = newProducts;
                                    }
                                    _lastFetchCategoryId = categoryId
                                    lastFetchCountryCode = startLocation
                                    loading.value = false
                                }
                        } else {
                            query
                                .orderBy("createdTimestamp", Query.Direction.DESCENDING)
                                .startAfter(task.result.data)
                                .limit(30).get()
                                .addOnCompleteListener { it ->
                                    if (it.isSuccessful && it.result != null) {
                                        for (document in it.result!!) {
                                            var product = document.toObject(Product::class.java);
                                            if (document.get("isBoosted") != null){
                                                product.isBoosted = (document.get("isBoosted") as Boolean)
                                            }
                                            newProducts.add(product)
                                        }
                                    }

                                    if (feedType == "newest_first") {
                                        _products.value = newProducts;
                                    }
                                    _lastFetchCategoryId = categoryId
                                    lastFetchCountryCode = startLocation
                                    loading.value = false
                                }
                        }
                    }
                }
        } else {

            // Fetch boosted products first, then merge them into the newest products
            val productsBuf = arrayListOf<Product>()
            if (categoryId != null){
                FirebaseFirestore
                    .getInstance()
                    .collection("boosted_products")
                    .whereEqualTo("countryCode", startLocation)
                    .whereEqualTo("categoryId", categoryId)
                    .orderBy("impressions")
                    .limit(10)
                    .get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful && task.result != null) {
                            // Boosted documents are ordered by impressions ascending, so the
                            // least-shown ones are used first.
                            for (document in task.result!!) {
                                var product = document.toObject(Product::class.java);
                                if (document.get("isBoosted") != null){
                                    product.isBoosted = (document.get("isBoosted") as Boolean)
                                }
                                // Overrides any stored value so every buffered item counts as
                                // boosted for the trailing check and the UI.
                                product.isBoosted = true
                                productsBuf.add(product);
                            }
                        }

                        val allProducts = arrayListOf<Product>()
                        var productsCounter = 0
                        var boostedProductsCounter = 0

                        // The 30-item limit caps the regular products, so at most 7 boosted items
                        // can be inserted, after regular products 4, 8, …, 28.
                        FirebaseFirestore
                            .getInstance()
                            .collection("products")
                            .whereEqualTo("countryCode", startLocation)
                            .whereEqualTo("categoryId", categoryId)
                            .orderBy("createdTimestamp", Query.Direction.DESCENDING)
                            .limit(30).get()
                            .addOnCompleteListener { task2 ->
                                // Merge boosted products at every 5th position.
                                if (task2.isSuccessful && task2.result != null) {
                                    for (document in task2.result!!) {
                                        var product = document.toObject(Product::class.java);
                                        if (document.get("isBoosted") != null){
                                            product.isBoosted = (document.get("isBoosted") as Boolean)
                                        }
                                        allProducts.add(product);
                                        productsCounter++

                                        if ((productsCounter % 4 == 0) && (boostedProductsCounter < productsBuf.size)) {
                                            allProducts.add(productsBuf[boostedProductsCounter])
                                            boostedProductsCounter++
                                        }
                                    }
                                }

                                // Only one trailing boosted item is removed, and lists of one or
                                // two items are kept whole.
                                if (allProducts.size>2){ // Removing last item when Boosted if found last
                                    if (allProducts[allProducts.size-1].isBoosted == true)
                                    {
                                        allProducts.removeLast();
                                    }
                                }

                                if (feedType == "newest_first") {
                                    _products.value = allProducts;
                                }
                                loading.value = false

                                _lastFetchCategoryId = categoryId
                                lastFetchCountryCode = startLocation
                            }
                    }
            }else{
                // Same two-step fetch as the category branch, without the category filter on
                // either query.
                FirebaseFirestore
                    .getInstance()
                    .collection("boosted_products")
                    .whereEqualTo("countryCode", startLocation)
                    .orderBy("impressions")
                    .limit(10)
                    .get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful && task.result != null) {
                            for (document in task.result!!) {
                                var product = document.toObject(Product::class.java);
                                if (document.get("isBoosted") != null){
                                    product.isBoosted = (document.get("isBoosted") as Boolean)
                                }
                                product.isBoosted = true
                                productsBuf.add(product);
                            }
                        }

                        val allProducts = arrayListOf<Product>()
                        var productsCounter = 0
                        var boostedProductsCounter = 0
                        FirebaseFirestore
                            .getInstance()
                            .collection("products")
                            .whereEqualTo("countryCode", startLocation)
                            .orderBy("createdTimestamp", Query.Direction.DESCENDING)
                            .limit(30).get()
                            .addOnCompleteListener { task2 ->
                                // Merge boosted products at every 5th position.
                                if (task2.isSuccessful && task2.result != null) {
                                    for (document in task2.result!!) {
                                        var product = document.toObject(Product::class.java);
                                        if (document.get("isBoosted") != null){
                                            product.isBoosted = (document.get("isBoosted") as Boolean)
                                        }
                                        allProducts.add(product);
                                        productsCounter++

                                        if ((productsCounter % 4 == 0) && (boostedProductsCounter < productsBuf.size)) {
                                            allProducts.add(productsBuf[boostedProductsCounter])
                                            boostedProductsCounter++
                                        }
                                    }
                                }

                                if (allProducts.size>2){ // Removing last item when Boosted if found last
                                    if (allProducts[allProducts.size-1].isBoosted == true)
                                    {
                                        allProducts.removeLast();
                                    }
                                }

                                if (feedType == "newest_first") {
                                    _products.value = allProducts;
                                }
                                loading.value = false

                                _lastFetchCategoryId = categoryId
                                lastFetchCountryCode = startLocation
                            }
                    }
            }
        }
    }

    /**
     * Queries products inside a circle for the map and moves products that share a position apart
     * before publishing. radiusInM is used directly as meters with no default; if it is null there
     * are no bounds, no queries, and whenAllComplete on an empty list completes at once, so an
     * empty list is published in view_on_map mode. Unlike the near-me path, it sets no distance
     * fields and does not sort.
     */
    private fun viewProductsOnMap(countryCode:String?, location: LocationObject?, categoryId: String? , radiusInM:Double?) {
        if (location != null) {
            if (location.latitude != null && location.longitude != null) {

                loading.value = true
                val latitude = location.latitude
                val longitude = location.longitude
                val center = if (latitude != null && longitude != null) {
                    GeoLocation(
                        latitude,
                        longitude
                    )
                } else {
                    null
                }
                // center is never null here because the enclosing check already requires both
                // coordinates.
                val bounds = if (center != null && radiusInM != null) GeoFireUtils.getGeoHashQueryBounds(
                    center,
                    radiusInM
                ) else null
                val tasks = arrayListOf<Task<QuerySnapshot>>()
                if (bounds != null) {
                    for (b in bounds) {

                        val q = when{
                            categoryId != null && categoryId.isNotEmpty() -> {
                                FirebaseFirestore.getInstance()
                                    .collection("products")
                                    .orderBy("geohash")
                                    .startAt(b.startHash)
                                    .endAt(b.endHash)
                                    .whereEqualTo("categoryId",categoryId)
                                    .whereEqualTo("countryCode",countryCode)
                            }
                            else -> {
                                FirebaseFirestore.getInstance()
                                    .collection("products")
                                    .orderBy("geohash")
                                    .startAt(b.startHash)
                                    .endAt(b.endHash)
                                    .whereEqualTo("countryCode",countryCode)
                            }

                        }

                        val task = q.get()
                        tasks.add(task)

                    }
                }
                // Collect all the query results together into a single list
                Tasks.whenAllComplete(tasks)
                    .addOnCompleteListener {

                        val productList = arrayListOf<Product>();

                        // Failed range queries are skipped, as in mergeNearMeProducts.
                        for (documents in tasks) {
                            if (!documents.isSuccessful) continue

                            val snapShot = documents.result

                            // We have to filter out a few false positives due to GeoHash accuracy, but
                            // most will match

                            for (document in snapShot.documents) {

                                var product = document.toObject(Product::class.java)
                                if (document.get("isBoosted") != null && product != null){
                                    product.isBoosted = (document.get("isBoosted") as Boolean)
                                }
                                if (product != null && product.bingoDealLocation != null){
                                    if (product.bingoDealLocation?.latitude != null && product.bingoDealLocation?.longitude != null) {
                                        val docLatRef = product.bingoDealLocation?.latitude
                                        val docLngRef = product.bingoDealLocation?.longitude
                                        val docLocation = if (docLatRef == null || docLngRef == null) {
                                            null
                                        } else {
                                            GeoLocation(docLatRef, docLngRef)
                                        };
                                        val distanceInM = if (docLocation == null || center == null) {
                                            null
                                        } else {
                                            GeoFireUtils.getDistanceBetween(docLocation, center)
                                        };

                                        // Only products whose exact distance from center is within
                                        // radiusInM are kept; the geohash ranges may return points
                                        // outside the circle.
                                        if (radiusInM != null) {
                                            if (distanceInM != null && distanceInM <= radiusInM) {
                                                //Create a new instance of the same product
                                                var product = document.toObject(Product::class.java)
                                                if (document.get("isBoosted") != null && product != null){
                                                    product.isBoosted = (document.get("isBoosted") as Boolean)
                                                }
                                                if (product != null){
                                                    productList.add(product)
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }


                        // Unlike the other modes, the last-fetch fields and loading are updated
                        // only when the mode is still view_on_map.
                        if (feedType == "view_on_map") {
                            // Group products by their position
                            val mapIndexing = HashMap<LatLng?, ArrayList<Product>>();
                            val finalProduct = arrayListOf<Product>()
                            for (pro in productList) {

                                val latRef = pro.bingoDealLocation?.latitude
                                val lngRef = pro.bingoDealLocation?.longitude
                                val key: LatLng? =
                                    if (latRef != null && lngRef != null)
                                        LatLng(latRef, lngRef)
                                    else null;
                                if (!mapIndexing.containsKey(key)) {
                                    val value: ArrayList<Product> = ArrayList()
                                    value.add(pro)
                                    if (latRef != null && lngRef != null) {
                                        mapIndexing.put(LatLng(latRef, lngRef), value)
                                    }
                                } else {
                                    if (latRef != null && lngRef != null) {
                                        mapIndexing.get(LatLng(latRef, lngRef))?.add(pro)
                                    }
                                }

                            }


                            // Offset products that share a position so their markers don't overlap
                            for ((key, value) in mapIndexing) {

                                if (value.size > 1) {
                                        // Item i is moved by i × 0.00002 degrees, upward unless
                                        // the raised value is already taken. Three products at
                                        // latitude 10.0: i=0 stays at 10.0, i=1 finds 10.0 taken
                                        // and 10.00002 free so it moves up, and i=2 moves to
                                        // 10.00004. A latitude step of 0.00002 degrees is roughly
                                        // 2 meters.
                                        for (i in 0..value.size - 1) {

                                            if (checkLatitude(finalProduct, value.get(i).bingoDealLocation?.latitude!!)) {
                                                if (checkLatitude(
                                                        finalProduct,
                                                        value.get(i).bingoDealLocation?.latitude!! + (i * 0.00002)
                                                    )
                                                ) {
                                                    value.get(i).bingoDealLocation?.latitude =
                                                        value.get(i).bingoDealLocation?.latitude!! - (i * 0.00002)
                                                } else {
                                                    value.get(i).bingoDealLocation?.latitude =
                                                        value.get(i).bingoDealLocation?.latitude!! + (i * 0.00002)
                                                }
                                            }

                                            if (checkLatitude(finalProduct, value.get(i).bingoDealLocation?.longitude!!)) {
                                                if (checkLatitude(
                                                        finalProduct,
                                                        value.get(i).bingoDealLocation?.longitude!! + (i * 0.00002)
                                                    )
                                                ) {
                                                    value.get(i).bingoDealLocation?.longitude =
                                                        value.get(i).bingoDealLocation?.longitude!! - (i * 0.00002)
                                                } else {
                                                    value.get(i).bingoDealLocation?.longitude =
                                                        value.get(i).bingoDealLocation?.longitude!! + (i * 0.00002)
                                                }
                                            }
                                            finalProduct.add(value.get(i))
                                        }

                                }else{
                                    // With index 0, both adjustments add or subtract zero, so a
                                    // product at an unshared position keeps its coordinates.
                                    if (checkLatitude(finalProduct, value.get(0).bingoDealLocation?.latitude!!)) {
                                        if (checkLatitude(
                                                finalProduct,
                                                value.get(0).bingoDealLocation?.latitude!! + (0 * 0.00002)
                                            )
                                        ) {
                                            value.get(0).bingoDealLocation?.latitude =
                                                value.get(0).bingoDealLocation?.latitude!!- (0 * 0.00002)
                                        } else {
                                            value.get(0).bingoDealLocation?.latitude =
                                                value.get(0).bingoDealLocation?.latitude!! + (0 * 0.00002)
                                        }
                                    }
                                    if (checkLatitude(finalProduct, value.get(0).bingoDealLocation?.longitude!!)) {
                                        if (checkLatitude(
                                                finalProduct,
                                                value.get(0).bingoDealLocation?.longitude!! + (0 * 0.00002)
                                            )
                                        ) {
                                            value.get(0).bingoDealLocation?.longitude =
                                                value.get(0).bingoDealLocation?.longitude!! - (0 * 0.00002)
                                        } else {
                                            value.get(0).bingoDealLocation?.longitude =
                                                value.get(0).bingoDealLocation?.longitude!! + (0 * 0.00002)
                                        }
                                    }
                                    finalProduct.add(value.get(0))
                                }
                            }



                            _products.value = finalProduct
                            lastFetchCountryCode = countryCode
                            _lastFetchCategoryId = categoryId
                            loading.value = false
                        }
                    }
            }

        }
    }

    /**
     * Returns true if any product already in the list has exactly this latitude, using boxed
     * equality on Double?; it scans the whole list without stopping early, so placing n products
     * costs on the order of n² comparisons.
     */
    private fun checkLatitude(
        finalProduct: ArrayList<Product>,
        latitude: Double
    ): Boolean{
        var check = false

            for(product in finalProduct){
                if (product.bingoDealLocation?.latitude== latitude){
                    check= true
                }
            }

        return check
    }


    /**
     * Sets categoryMode from the category and remembers it as the selected one. It fetches only
     * when the country code is non-empty and either no products are loaded yet or the category id
     * differs from the one selected before; otherwise the current list is kept, for example after
     * a screen rotation.
     */
    fun handleInitialLoad(
        category: Category?,
        countryCode: String?,
        location: LocationObject?
    ) {

        categoryMode.value = if (category == null) 2 else 1

        // The id comparison already covers most cases, because a null category yields a null id;
        // the first two clauses add the case where one side is null and the other has a null id.
        val filterModified = (category != null && selectedCategory == null) ||
                (category == null && selectedCategory != null) ||
                (category?.categoryId != selectedCategory?.categoryId)
        selectedCategory = category
        if(!TextUtils.isEmpty(countryCode)){
            if((products.value == null || products.value!!.isEmpty()) || filterModified) {
                getProducts(
                    countryCode,
                    location,
                    category?.categoryId,
                    if (feedType == "near_me") nearMeRadius else radius
                )
            }
        }
    }

    /**
     * Choice 3 switches to newest_first, choice 4 only asks for the location screen, and any other
     * number becomes the near-me radius: 25 means 25 miles in the US and 25 km elsewhere. If the
     * feed type then differs from stat, the about signal fires and the feed is fetched. When the
     * near-me branch runs and the type has also changed, getProducts is called twice.
     */
    fun slideshowFilterOptionsDialogOpened(
        choiceNum: Int,
        category: Category?,
        countryCode: String?,
        location: LocationObject?
    ) {
        when(choiceNum){
            3 -> {
                this.choiceNum.value = 3
                feedType = "newest_first"
            }
            4 ->{
                startLocationActivity.value = true
            }
            else ->{
                nearMeRadius = (choiceNum).toDouble()
                feedType = "near_me"
                this.choiceNum.value = 4
                getProducts(
                    countryCode,
                    location,
                    category?.categoryId,
                    if (feedType == "near_me") nearMeRadius else radius
                )
            }
        }

        // Choices 3 and 4 fetch only here, so choosing the same mode again without a type change
        // does not reload the feed.
        if(stat != feedType) {
            stat = feedType;
            showAboutApp.value = true
            getProducts(
                countryCode,
                location,
                category?.categoryId,
                if (feedType == "near_me") nearMeRadius else radius
            )
        }
    }

    /**
     * Appends the next page after the last shown product. Requests are skipped when the last
     * product id matches lastId, so repeated scroll events for the same tail send one request.
     * lastId is advanced before the call, so a failed page is not retried until the list's last
     * product changes.
     */
    fun getMoreProducts() {
        if ((lastId != getLastProductId())) {
            // getLastProductId returns null for an empty or unset list; null never equals lastId,
            // so that case gets past the guard and returns here.
            val productId = getLastProductId() ?: return
            lastId = productId

            val paginationParams = FeedParams(
                lastFetchCountryCode!!,
                _lastFetchCategoryId,
                lastId
            )
            // The params are sent as a JSON string, and the function's result is likewise read
            // back as a JSON string holding an array of products.
            val hashMap = Gson().toJson(paginationParams)
            loading.value = true
            FirebaseFunctions.getInstance()
                .getHttpsCallable("productFeed")
                .call(hashMap)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val j = (task.result?.data) as String
                        val productArray = Gson().fromJson(j, Array<Product>::class.java).asList()
                        // map returns the same Product objects, so marking boosted ones as shown
                        // changes the instances already held in the current list.
                        val cPVal = (_products.value ?: emptyList()).map {
                            var temp = it;
                            if (it.isBoosted == true) {
                                temp.hasShownBefore = true
                            }
                            temp;
                        }
                        val productList = cPVal.toMutableList()
                        // The page is appended whatever the current feedType, with no check for
                        // duplicate ids.
                        productList.addAll(productArray)
                        _products.value = productList
                    }
                    // Cleared on failure too, so the indicator never sticks after a failed page.
                    loading.value = false
                }
        }
    }
    /**
     * Null when no list has been published yet or the list is empty.
     */
    private fun getLastProductId(): String? = products.value?.lastOrNull()?.id


    /**
     * Returns "City, State" when both are set and the city is non-empty, just the state when the
     * city is empty, and an empty string when either is null.
     */
    fun getProductLocation(product: Product): String {
        val formatLocation = if (product.bingoDealLocation?.city != null && product.bingoDealLocation?.state != null) {
            if (product.bingoDealLocation?.city!!.length > 0) {
                "${product.bingoDealLocation?.city}, ${product.bingoDealLocation?.state}"
            } else {
                product.bingoDealLocation?.state!!
            }
        } else {
            ""
        }
        return formatLocation;
    }


    /**
     * Abbreviates a value with a suffix for thousands, millions, billions or trillions. The power
     * of ten, truncated toward zero, is rounded down to a multiple of 3, and the value is scaled
     * by it. 1234 gives power 3, d 1.234 and "1.2k"; 12345 gives power 4, rounded to 3, then
     * "12.3k", whose length over 4 makes the regex drop ".3", leaving "12k". Below 1000, the
     * suffix is a space, so 999 gives "999 ".
     */
    fun formatPrice(value: Double): String? {
        val returnValue: String
        try {
            val df = DecimalFormat("#,###.#")
            var power  = Math.log10(value).toInt()
            if (power%3!=0) {
                power = (power/3)*3
            }
            val d = value / 10.0.pow(power.toDouble())
            // The suffix is one character of the literal taken by power / 3; a power of 15 or more
            // indexes past its end, and 0 makes log10 return negative infinity, so both throw and
            // fall through to value.toString().
            returnValue = df.format(d) + " kmbt" [ power / 3 ]
            return if (returnValue.length > 4) {
                // The regex drops the decimal part only when the result is longer than 4
                // characters.
                returnValue.replace("\\.[0-9]+".toRegex(), "")
            } else {
                returnValue
            }
        }catch (e : Exception){
            return value.toString();
        }
    }


    /**
     * The camera jumps to the new center without animation and then animates only the zoom, so
     * panning and zooming do not run as one combined movement.
     */
    fun updateMap(latLng: LatLng, mGoogleMap: GoogleMap) {
        prevZoom = zoomVal
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(zoomVal))
    }

}
