/*
 * Reads listing data from Firestore as live flows and builds the field maps used for product
 * documents. Each listening method wraps one query's snapshot listener in a callbackFlow, turns
 * every callback into a success or error response object, and removes the listener when the
 * collector stops. The six updateProductWithImageAndTags overloads repeat one block of common
 * fields, then add the fields of one kind of listing. All of their values go through put, so a
 * null argument produces no key at all. getYears builds a descending list of year strings, and
 * nothing in the object keeps state between calls.
 */
package com.jaltelin.common.repository

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose

/**
 * Being a Kotlin object it has a single instance and no fields; every method asks
 * FirebaseFirestore.getInstance() afresh, so no call depends on an earlier one.
 */
object ProductRepository {
    /**
     * Only builds a reference to products/productId; no read or write happens here, so a missing
     * document is not detected. A productId containing slashes is read by Firestore as a longer
     * path, and it is rejected if the segment count then points at a collection instead of a
     * document.
     */
    fun getDocumentReferenceById(productId: String) : DocumentReference {
        val database = FirebaseFirestore.getInstance()
        return database.collection("products").document(productId)
    }

    /**
     * Emits the current favorites of userId, newest timestamp first, and emits again each time a
     * matching document is added, changed or removed; the flow stays open until its collector is
     * cancelled.
     */
    fun getFavoriteProducts(userId: String) : Flow<ProductsResponse> = callbackFlow {
        // An equality filter on userId combined with orderBy on timestamp needs a composite index
        // in Firestore; if it is missing, the listener is called with an error, which reaches
        // collectors as OnError rather than as a thrown exception. Documents that have no
        // timestamp field are also left out by the orderBy.
        val listenerRegistration = FirebaseFirestore.getInstance().collection("favorites").whereEqualTo("userId", userId).orderBy("timestamp", Query.Direction.DESCENDING).addSnapshotListener { snapshot, e ->
            val response = if (e == null) OnSuccess(snapshot) else OnError(e)
            // trySend does not suspend inside the listener callback and its result is not checked,
            // so a send that fails because the channel is already closed does not throw here.
            trySend(response)
        }
        // awaitClose keeps the producer block suspended so the listener keeps firing; when the
        // collector cancels, the block runs and detaches the listener. callbackFlow requires this
        // call: without it the flow fails with an IllegalStateException as soon as the block
        // returns.
        awaitClose {
            listenerRegistration.remove()
        }
    }

    /**
     * Emits the threads received by userId whose subjectId is productId, latest
     * lastModifiedTimestamp first, and updates live as those threads change.
     */
    fun getProductContacts(userId: String, productId: String) : Flow<ProductsResponse> = callbackFlow {
        // Two equality filters plus orderBy on a third field again need a composite index; a query
        // error arrives as OnError, in the same way as in getFavoriteProducts.
        val listenerRegistration = FirebaseFirestore.getInstance().collection("threads").whereEqualTo("receiverId", userId).whereEqualTo("subjectId", productId).orderBy("lastModifiedTimestamp", Query.Direction.DESCENDING).addSnapshotListener { snapshot, e ->
            val response = if (e == null) OnSuccess(snapshot) else OnError(e)
            // Each snapshot carries the full current result set, not only the documents that
            // changed, so a collector can replace its list on every emission.
            trySend(response)
        }
        // Detaches this query's listener once the collector goes away, which ends the Firestore
        // updates for it.
        awaitClose {
            listenerRegistration.remove()
        }
    }

    /**
     * Emits the seller's listings whose isUsedProduct field is the boolean true, latest
     * lastModifiedTimestamp first. Firestore equality is type-strict, so documents where the field
     * is missing, false, or stored as a string are left out.
     */
    fun getSellerProducts(userId: String) : Flow<ProductsResponse> = callbackFlow {
        val listenerRegistration = FirebaseFirestore.getInstance().collection("products").whereEqualTo("sellerId", userId).whereEqualTo("isUsedProduct", true).orderBy("lastModifiedTimestamp", Query.Direction.DESCENDING).addSnapshotListener { snapshot, e ->
            val response = if (e == null) OnSuccess(snapshot) else OnError(e)
            trySend(response)
        }
        awaitClose {
            listenerRegistration.remove()
        }
    }

    /**
     * Builds the year choices as strings, newest first, from next year down to 1901. If Calendar
     * reports year Y in the device's default time zone, the list holds Y − 1899 entries: Y + 1, Y,
     * Y − 1 and so on down to 1901.
     */
    fun getYears(): ArrayList<String> {
        val currentCalendarInstance = Calendar.getInstance()
        // The + 1 lets the list include the year after the current one.
        val endYear = currentCalendarInstance.get(Calendar.YEAR) + 1
        val startYear = 1901
        val years = ArrayList<String>()
        // The range is inclusive at both ends, so both 1901 and endYear are added, in rising order
        // at this point.
        for (i in startYear..endYear) {
            years.add(i.toString())
        }
        // Reversing in place puts endYear at index 0 and 1901 last.
        years.reverse()
        return years
    }

    /**
     * Emits all categories sorted by categoryRanking, lowest first, and re-emits on any change.
     * Because orderBy skips documents that lack the ordered field, a category without
     * categoryRanking never appears in the list.
     */
    fun getCategories() : Flow<CategoriesResponse> = callbackFlow {
        val listenerRegistration = FirebaseFirestore.getInstance().collection("categories").orderBy("categoryRanking", Query.Direction.ASCENDING).addSnapshotListener { snapshot, e ->
            val response = if (e == null) OnSuccessCategories(snapshot) else OnErrorCategories(e)
            // Uses the category response types OnSuccessCategories and OnErrorCategories, which is
            // why this flow's element type is CategoriesResponse rather than ProductsResponse.
            trySend(response)
        }
        awaitClose {
            listenerRegistration.remove()
        }
    }

    // Stores the value only when it is not null
    fun put(docData: MutableMap<String, Any>, Key: String, value: Any?) {
        // The map's values are non-null Any, so a null argument cannot be stored and simply adds
        // no key; it also never removes or overwrites an existing one. Example: after put(m,
        // "countryCode", "US"), a call put(m, "countryCode", null) leaves "US" in place, while
        // put(m, "countryCode", "CA") replaces it.
        if (value != null) {
            docData[Key] = value
        }
    }

    /**
     * Builds, without writing anything, a field map for a listing with only the common fields: 20
     * nullable inputs, each stored under a fixed key when non-null. The five other overloads
     * repeat this block and then add the fields of one kind of listing; Kotlin picks the overload
     * by argument count, which is 20 here. A change to the common keys must be repeated in each of
     * the six to keep them consistent.
     */
    fun updateProductWithImageAndTags(
        productId: String?,
        sellerId: String?,
        productTitle: String?,
        productDescription: String?,
        productPrice: Double?,
        productFormattedPrice: String?,
        productCurrencyCode: String?,
        lastModifiedTimestamp: Long?,
        productBingoDealLocation: LocationObject?,
        productCategory: Category?,
        productCondition: Int?,
        productConditionText: String?,
        countryCode: String?,
        productSeller: User?,
        imageUrl1: String?,
        imageUrl2: String?,
        imageUrl3: String?,
        imageUrl4: String?,
        imageUrl5: String?,
        productTags: List<String>?
    ): Map<String, Any> {
        // A HashMap, so key order in the result is unspecified; the order of the put calls matters
        // only when two calls use the same key.
        val product: MutableMap<String, Any> = HashMap()

        put(product, "id", productId)
        put(product, "sellerId", sellerId)
        put(product, "title", productTitle)
        put(product, "description", productDescription)
        put(product, "price", productPrice)
        put(product, "formattedPrice", productFormattedPrice)
        put(product, "currencyCode", productCurrencyCode)
        put(product, "lastModifiedTimestamp", lastModifiedTimestamp)
        // The whole LocationObject is stored here as a single value, and its fields are also
        // copied to top-level keys further down, so the same location appears twice in the map.
        put(product, "bingoDealLocation", productBingoDealLocation)
        put(product, "category", productCategory)
        // categoryId is read from the category object; if productCategory is null the safe call
        // gives null, and neither "category" nor "categoryId" is added.
        put(product, "categoryId", productCategory?.categoryId)
        put(product, "condition", productCondition)
        put(product, "conditionStatus", productConditionText)
        // This value can be replaced later by the deal location's own countryCode when that one is
        // non-null.
        put(product, "countryCode", countryCode)
        put(product, "seller", productSeller)

        // Each image slot is checked on its own, so passing only imageUrl1 and imageUrl3 gives a
        // map with those two keys and no imageUrl2; the effect is the same as calling put.
        if(imageUrl1 != null) {
            product["imageUrl1"] = imageUrl1
        }
        if(imageUrl2 != null) {
            product["imageUrl2"] = imageUrl2
        }
        if(imageUrl3 != null) {
            product["imageUrl3"] = imageUrl3
        }
        if(imageUrl4 != null) {
            product["imageUrl4"] = imageUrl4
        }
        if(imageUrl5 != null) {
            product["imageUrl5"] = imageUrl5
        }

        // These two keys are set directly, not through put, so they are present in every map built
        // by any overload, even when every argument is null.
        product["platform"] = "android"
        product["buildVersion"] = "0.0.254"

        // Only a null list is skipped; an empty tags list is not null and is stored as an empty
        // list.
        put(product, "tags", productTags)

        // Deal location fields
        put(product, "name", productBingoDealLocation?.name)
        // Each location field is copied only when both the location and that field are non-null;
        // if productBingoDealLocation is null, none of these keys appear.
        put(product, "address", productBingoDealLocation?.address)
        put(product, "city", productBingoDealLocation?.city)
        put(product, "state", productBingoDealLocation?.state)
        put(product, "country", productBingoDealLocation?.country)
        // Runs after the countryCode argument was stored, so a non-null location countryCode
        // replaces that value under the same key; otherwise the argument's value stays.
        put(product, "countryCode", productBingoDealLocation?.countryCode)
        put(product, "zip", productBingoDealLocation?.zip)
        put(product, "latitude", productBingoDealLocation?.latitude)
        put(product, "longitude", productBingoDealLocation?.longitude)

        // With every argument null, the result holds only platform and buildVersion, two entries
        // in all.
        return product
    }

    /**
     * Property overload, selected by its 42 arguments: the common 20 followed by 22 property
     * fields, which positional callers must give in exactly this parameter order. It returns the
     * common block plus every non-null property field.
     */
    fun updateProductWithImageAndTags(
        productId: String?,
        sellerId: String?,
        productTitle: String?,
        productDescription: String?,
        productPrice: Double?,
        productFormattedPrice: String?,
        productCurrencyCode: String?,
        lastModifiedTimestamp: Long?,
        productBingoDealLocation: LocationObject?,
        productCategory: Category?,
        productCondition: Int?,
        productConditionText: String?,
        countryCode: String?,
        productSeller: User?,
        imageUrl1: String?,
        imageUrl2: String?,
        imageUrl3: String?,
        imageUrl4: String?,
        imageUrl5: String?,
        productTags: List<String>?,
        propertyForRent: Boolean?,
        propertyForSale: Boolean?,
        propertyType: String?,
        propertyBedrooms: Double?,
        propertyBathrooms: Double?,
        propertyAddress: String?,
        propertyArea: Double?,
        propertyYearBuilt: Int?,
        propertyYearRenovated: Int?,
        propertyLotSize: Double?,
        propertyLaundry: String?,
        propertyParking: String?,
        propertyAc: String?,
        propertyHeating: String?,
        propertyAmenities: List<String>?,
        propertyDateAvailableTimestamp: Long?,
        propertyLeaseLength: String?,
        propertyCatFriendly: Boolean?,
        propertyDogFriendly: Boolean?,
        propertyAreaUnit: String?,
        propertyLotSizeUnit: String?,
        propertyLocation: LocationObject?
    ): Map<String, Any> {
        val product: MutableMap<String, Any> = HashMap()

        put(product, "id", productId)
        put(product, "sellerId", sellerId)
        put(product, "title", productTitle)
        put(product, "description", productDescription)
        put(product, "price", productPrice)
        put(product, "formattedPrice", productFormattedPrice)
        put(product, "currencyCode", productCurrencyCode)
        put(product, "lastModifiedTimestamp", lastModifiedTimestamp)
        put(product, "bingoDealLocation", productBingoDealLocation)
        put(product, "category", productCategory)
        put(product, "categoryId", productCategory?.categoryId)
        put(product, "condition", productCondition)
        put(product, "conditionStatus", productConditionText)
        put(product, "countryCode", countryCode)
        put(product, "seller", productSeller)

        if(imageUrl1 != null) {
            product["imageUrl1"] = imageUrl1
        }
        if(imageUrl2 != null) {
            product["imageUrl2"] = imageUrl2
        }
        if(imageUrl3 != null) {
            product["imageUrl3"] = imageUrl3
        }
        if(imageUrl4 != null) {
            product["imageUrl4"] = imageUrl4
        }
        if(imageUrl5 != null) {
            product["imageUrl5"] = imageUrl5
        }

        product["platform"] = "android"
        product["buildVersion"] = "0.0.254"

        put(product, "tags", productTags)

        // Deal location fields
        put(product, "name", productBingoDealLocation?.name)
        put(product, "address", productBingoDealLocation?.address)
        put(product, "city", productBingoDealLocation?.city)
        put(product, "state", productBingoDealLocation?.state)
        put(product, "country", productBingoDealLocation?.country)
        // As in the common overload, a non-null location countryCode overwrites the countryCode
        // argument stored above.
        put(product, "countryCode", productBingoDealLocation?.countryCode)
        put(product, "zip", productBingoDealLocation?.zip)
        put(product, "latitude", productBingoDealLocation?.latitude)
        put(product, "longitude", productBingoDealLocation?.longitude)

        //Property data
        put(product, "propertyForRent", propertyForRent)
        put(product, "propertyForSale", propertyForSale)
        put(product, "propertyType", propertyType)
        // Bathrooms are stored before bedrooms, the reverse of the parameter order; in a HashMap
        // this has no effect.
        put(product, "propertyBathrooms", propertyBathrooms)
        put(product, "propertyBedrooms", propertyBedrooms)
        put(product, "propertyAddress", propertyAddress)
        put(product, "propertyArea", propertyArea)
        // The year fields are Int while the other numbers here are Double; they are passed through
        // unchanged, so any Int, zero or negative included, is stored.
        put(product, "propertyYearBuilt", propertyYearBuilt)
        put(product, "propertyYearRenovated", propertyYearRenovated)
        put(product, "propertyLotSize", propertyLotSize)
        put(product, "propertyLaundry", propertyLaundry)
        put(product, "propertyParking", propertyParking)
        put(product, "propertyAc", propertyAc)
        put(product, "propertyHeating", propertyHeating)
        // An empty amenities list is stored as it is; only null leaves the key out.
        put(product, "propertyAmenities", propertyAmenities)
        // The availability timestamp is stored as the raw Long given; no conversion happens here.
        put(product, "propertyDateAvailableTimestamp", propertyDateAvailableTimestamp)
        put(product, "propertyLeaseLength", propertyLeaseLength)
        put(product, "propertyCatFriendly", propertyCatFriendly)
        put(product, "propertyDogFriendly", propertyDogFriendly)
        put(product, "propertyAreaUnit", propertyAreaUnit)
        put(product, "propertyLotSizeUnit", propertyLotSizeUnit)
        // Unlike the deal location, propertyLocation is stored only as one value under this key;
        // its fields are not copied to top-level keys.
        put(product, "propertyLocation", propertyLocation)

        return product
    }

    /**
     * Vehicle overload, chosen by its 39 arguments: the common 20 followed by 19 vehicle fields.
     * Make and model are each passed both as a display value and as a separate id, and all four
     * are stored independently, so nothing here keeps a name and its id consistent.
     */
    fun updateProductWithImageAndTags(
        productId: String?,
        sellerId: String?,
        productTitle: String?,
        productDescription: String?,
        productPrice: Double?,
        productFormattedPrice: String?,
        productCurrencyCode: String?,
        lastModifiedTimestamp: Long?,
        productBingoDealLocation: LocationObject?,
        productCategory: Category?,
        productCondition: Int?,
        productConditionText: String?,
        countryCode: String?,
        productSeller: User?,
        imageUrl1: String?,
        imageUrl2: String?,
        imageUrl3: String?,
        imageUrl4: String?,
        imageUrl5: String?,
        productTags: List<String>?,
        vehicleYear: Int?,
        vehicleMake: String?,
        vehicleMakeId: String?,
        vehicleModel: String?,
        vehicleModelId: String?,
        vehicleTransmission: String?,
        vehicleBody: String?,
        vehicleFuelType: String?,
        vehicleExteriorColor: String?,
        vehicleMileageUnit: String?,
        vehicleDrivetrain: String?,
        vehicleInteriorColor: String?,
        vehicleTitleStatus: String?,
        vehicleNumberOfOwners: String?,
        vehicleMileage: Double?,
        vehicleMoneyOwed: Boolean?,
        vehicleMetaData: String?,
        vehicleFuelTypeOtherText: String?,
        vehicleVin: String?
    ): Map<String, Any> {
        val product: MutableMap<String, Any> = HashMap()

        put(product, "id", productId)
        put(product, "sellerId", sellerId)
        put(product, "title", productTitle)
        put(product, "description", productDescription)
        put(product, "price", productPrice)
        put(product, "formattedPrice", productFormattedPrice)
        put(product, "currencyCode", productCurrencyCode)
        put(product, "lastModifiedTimestamp", lastModifiedTimestamp)
        put(product, "bingoDealLocation", productBingoDealLocation)
        put(product, "category", productCategory)
        put(product, "categoryId", productCategory?.categoryId)
        put(product, "condition", productCondition)
        put(product, "conditionStatus", productConditionText)
        put(product, "countryCode", countryCode)
        put(product, "seller", productSeller)

        if(imageUrl1 != null) {
            product["imageUrl1"] = imageUrl1
        }
        if(imageUrl2 != null) {
            product["imageUrl2"] = imageUrl2
        }
        if(imageUrl3 != null) {
            product["imageUrl3"] = imageUrl3
        }
        if(imageUrl4 != null) {
            product["imageUrl4"] = imageUrl4
        }
        if(imageUrl5 != null) {
            product["imageUrl5"] = imageUrl5
        }

        product["platform"] = "android"
        product["buildVersion"] = "0.0.254"

        put(product, "tags", productTags)

        // Deal location fields
        put(product, "name", productBingoDealLocation?.name)
        put(product, "address", productBingoDealLocation?.address)
        put(product, "city", productBingoDealLocation?.city)
        put(product, "state", productBingoDealLocation?.state)
        put(product, "country", productBingoDealLocation?.country)
        put(product, "countryCode", productBingoDealLocation?.countryCode)
        put(product, "zip", productBingoDealLocation?.zip)
        put(product, "latitude", productBingoDealLocation?.latitude)
        put(product, "longitude", productBingoDealLocation?.longitude)

        //Vehicle data
        put(product, "vehicleYear", vehicleYear)
        // A null id with a non-null name stores the name alone, and the reverse also holds.
        put(product, "vehicleMake", vehicleMake)
        put(product, "vehicleMakeId", vehicleMakeId)
        put(product, "vehicleModel", vehicleModel)
        put(product, "vehicleModelId", vehicleModelId)
        put(product, "vehicleTransmission", vehicleTransmission)
        put(product, "vehicleBody", vehicleBody)
        put(product, "vehicleFuelType", vehicleFuelType)
        put(product, "vehicleExteriorColor", vehicleExteriorColor)
        put(product, "vehicleMileageUnit", vehicleMileageUnit)
        put(product, "vehicleDrivetrain", vehicleDrivetrain)
        put(product, "vehicleInteriorColor", vehicleInteriorColor)
        put(product, "vehicleTitleStatus", vehicleTitleStatus)
        // vehicleNumberOfOwners is a String, not a number, and is stored as given.
        put(product, "vehicleNumberOfOwners", vehicleNumberOfOwners)
        // Mileage is a Double with no unit of its own; the unit is the separate vehicleMileageUnit
        // value, which may be absent even when mileage is present.
        put(product, "vehicleMileage", vehicleMileage)
        put(product, "vehicleMoneyOwed", vehicleMoneyOwed)
        put(product, "vehicleMetaData", vehicleMetaData)
        // Stored whether or not vehicleFuelType is filled; nothing here links the two values.
        put(product, "vehicleFuelTypeOtherText", vehicleFuelTypeOtherText)
        put(product, "vehicleVin", vehicleVin)

        return product
    }

    /**
     * Yard sale overload, 26 arguments: the common 20 followed by six Long values. Positional
     * callers must follow the parameter order, where yardSaleStartTime comes before the three
     * dates and yardSaleEndTime after them, even though the keys below are written in a different
     * order.
     */
    fun updateProductWithImageAndTags(
        productId: String?,
        sellerId: String?,
        productTitle: String?,
        productDescription: String?,
        productPrice: Double?,
        productFormattedPrice: String?,
        productCurrencyCode: String?,
        lastModifiedTimestamp: Long?,
        productBingoDealLocation: LocationObject?,
        productCategory: Category?,
        productCondition: Int?,
        productConditionText: String?,
        countryCode: String?,
        productSeller: User?,
        imageUrl1: String?,
        imageUrl2: String?,
        imageUrl3: String?,
        imageUrl4: String?,
        imageUrl5: String?,
        productTags: List<String>?,
        yardSaleStartTime: Long?,
        yardSaleDate1: Long?,
        yardSaleDate2: Long?,
        yardSaleDate3: Long?,
        yardSaleEndTime: Long?,
        yardSaleEndTimestamp: Long?
    ): Map<String, Any> {
        val product: MutableMap<String, Any> = HashMap()

        put(product, "id", productId)
        put(product, "sellerId", sellerId)
        put(product, "title", productTitle)
        put(product, "description", productDescription)
        put(product, "price", productPrice)
        put(product, "formattedPrice", productFormattedPrice)
        put(product, "currencyCode", productCurrencyCode)
        put(product, "lastModifiedTimestamp", lastModifiedTimestamp)
        put(product, "bingoDealLocation", productBingoDealLocation)
        put(product, "category", productCategory)
        put(product, "categoryId", productCategory?.categoryId)
        put(product, "condition", productCondition)
        put(product, "conditionStatus", productConditionText)
        put(product, "countryCode", countryCode)
        put(product, "seller", productSeller)

        if(imageUrl1 != null) {
            product["imageUrl1"] = imageUrl1
        }
        if(imageUrl2 != null) {
            product["imageUrl2"] = imageUrl2
        }
        if(imageUrl3 != null) {
            product["imageUrl3"] = imageUrl3
        }
        if(imageUrl4 != null) {
            product["imageUrl4"] = imageUrl4
        }
        if(imageUrl5 != null) {
            product["imageUrl5"] = imageUrl5
        }

        product["platform"] = "android"
        product["buildVersion"] = "0.0.254"

        put(product, "tags", productTags)

        // Deal location fields
        put(product, "name", productBingoDealLocation?.name)
        put(product, "address", productBingoDealLocation?.address)
        put(product, "city", productBingoDealLocation?.city)
        put(product, "state", productBingoDealLocation?.state)
        put(product, "country", productBingoDealLocation?.country)
        put(product, "countryCode", productBingoDealLocation?.countryCode)
        put(product, "zip", productBingoDealLocation?.zip)
        put(product, "latitude", productBingoDealLocation?.latitude)
        put(product, "longitude", productBingoDealLocation?.longitude)

        //Yard sale data
        put(product, "yardSaleDate1", yardSaleDate1)
        // Each date slot is skipped on its own when null, so passing only yardSaleDate1 leaves
        // yardSaleDate2 and yardSaleDate3 out of the map.
        put(product, "yardSaleDate2", yardSaleDate2)
        put(product, "yardSaleDate3", yardSaleDate3)
        put(product, "yardSaleStartTime", yardSaleStartTime)
        put(product, "yardSaleEndTime", yardSaleEndTime)
        // yardSaleEndTimestamp is a separate key from yardSaleEndTime; both are stored as given,
        // and neither is derived from the other here.
        put(product, "yardSaleEndTimestamp", yardSaleEndTimestamp)

        return product
    }

    /**
     * Tablet overload, 27 arguments: the common 20 followed by seven tablet fields. The mobile
     * overload also takes 27, with the last two types swapped (Boolean then String here, String
     * then Boolean there), so a positional call with null in both of those places is ambiguous and
     * does not compile; named arguments such as tabletBrand settle it.
     */
    fun updateProductWithImageAndTags(
        productId: String?,
        sellerId: String?,
        productTitle: String?,
        productDescription: String?,
        productPrice: Double?,
        productFormattedPrice: String?,
        productCurrencyCode: String?,
        lastModifiedTimestamp: Long?,
        productBingoDealLocation: LocationObject?,
        productCategory: Category?,
        productCondition: Int?,
        productConditionText: String?,
        countryCode: String?,
        productSeller: User?,
        imageUrl1: String?,
        imageUrl2: String?,
        imageUrl3: String?,
        imageUrl4: String?,
        imageUrl5: String?,
        productTags: List<String>?,
        tabletBrand: String?,
        tabletBrandId: String?,
        tabletModel: String?,
        tabletModelId: String?,
        tabletInternalMemory: String?,
        hasCellularCapability: Boolean?,
        tabletScreenSize: String?
    ): Map<String, Any> {
        val product: MutableMap<String, Any> = HashMap()

        put(product, "id", productId)
        put(product, "sellerId", sellerId)
        put(product, "title", productTitle)
        put(product, "description", productDescription)
        put(product, "price", productPrice)
        put(product, "formattedPrice", productFormattedPrice)
        put(product, "currencyCode", productCurrencyCode)
        put(product, "lastModifiedTimestamp", lastModifiedTimestamp)
        put(product, "bingoDealLocation", productBingoDealLocation)
        put(product, "category", productCategory)
        put(product, "categoryId", productCategory?.categoryId)
        put(product, "condition", productCondition)
        put(product, "conditionStatus", productConditionText)
        put(product, "countryCode", countryCode)
        put(product, "seller", productSeller)

        if(imageUrl1 != null) {
            product["imageUrl1"] = imageUrl1
        }
        if(imageUrl2 != null) {
            product["imageUrl2"] = imageUrl2
        }
        if(imageUrl3 != null) {
            product["imageUrl3"] = imageUrl3
        }
        if(imageUrl4 != null) {
            product["imageUrl4"] = imageUrl4
        }
        if(imageUrl5 != null) {
            product["imageUrl5"] = imageUrl5
        }

        product["platform"] = "android"
        product["buildVersion"] = "0.0.254"

        put(product, "tags", productTags)

        // Deal location fields
        put(product, "name", productBingoDealLocation?.name)
        put(product, "address", productBingoDealLocation?.address)
        put(product, "city", productBingoDealLocation?.city)
        put(product, "state", productBingoDealLocation?.state)
        put(product, "country", productBingoDealLocation?.country)
        put(product, "countryCode", productBingoDealLocation?.countryCode)
        put(product, "zip", productBingoDealLocation?.zip)
        put(product, "latitude", productBingoDealLocation?.latitude)
        put(product, "longitude", productBingoDealLocation?.longitude)

        //Tablet data
        put(product, "tabletBrand", tabletBrand)
        put(product, "tabletBrandId", tabletBrandId)
        put(product, "tabletModel", tabletModel)
        put(product, "tabletModelId", tabletModelId)
        put(product, "tabletInternalMemory", tabletInternalMemory)
        // This key has no tablet prefix, unlike the other tablet keys, so anything reading the
        // field must use hasCellularCapability exactly.
        put(product, "hasCellularCapability", hasCellularCapability)
        put(product, "tabletScreenSize", tabletScreenSize)

        return product
    }

    /**
     * Mobile overload, 27 arguments: the common 20 followed by seven phone fields. A non-null
     * String in position 26 or a non-null Boolean in position 27 selects this overload over the
     * tablet one.
     */
    fun updateProductWithImageAndTags(
        productId: String?,
        sellerId: String?,
        productTitle: String?,
        productDescription: String?,
        productPrice: Double?,
        productFormattedPrice: String?,
        productCurrencyCode: String?,
        lastModifiedTimestamp: Long?,
        productBingoDealLocation: LocationObject?,
        productCategory: Category?,
        productCondition: Int?,
        productConditionText: String?,
        countryCode: String?,
        productSeller: User?,
        imageUrl1: String?,
        imageUrl2: String?,
        imageUrl3: String?,
        imageUrl4: String?,
        imageUrl5: String?,
        productTags: List<String>?,
        mobileBrand: String?,
        mobileBrandId: String?,
        mobileModel: String?,
        mobileModelId: String?,
        mobileInternalMemory: String?,
        mobileNetworkCarrier: String?,
        mobileIsUnLocked: Boolean?
    ): Map<String, Any> {
        val product: MutableMap<String, Any> = HashMap()

        put(product, "id", productId)
        put(product, "sellerId", sellerId)
        put(product, "title", productTitle)
        put(product, "description", productDescription)
        put(product, "price", productPrice)
        put(product, "formattedPrice", productFormattedPrice)
        put(product, "currencyCode", productCurrencyCode)
        put(product, "lastModifiedTimestamp", lastModifiedTimestamp)
        put(product, "bingoDealLocation", productBingoDealLocation)
        put(product, "category", productCategory)
        put(product, "categoryId", productCategory?.categoryId)
        put(product, "condition", productCondition)
        put(product, "conditionStatus", productConditionText)
        put(product, "countryCode", countryCode)
        put(product, "seller", productSeller)

        if(imageUrl1 != null) {
            product["imageUrl1"] = imageUrl1
        }
        if(imageUrl2 != null) {
            product["imageUrl2"] = imageUrl2
        }
        if(imageUrl3 != null) {
            product["imageUrl3"] = imageUrl3
        }
        if(imageUrl4 != null) {
            product["imageUrl4"] = imageUrl4
        }
        if(imageUrl5 != null) {
            product["imageUrl5"] = imageUrl5
        }

        product["platform"] = "android"
        product["buildVersion"] = "0.0.254"

        put(product, "tags", productTags)

        // Deal location fields
        put(product, "name", productBingoDealLocation?.name)
        put(product, "address", productBingoDealLocation?.address)
        put(product, "city", productBingoDealLocation?.city)
        put(product, "state", productBingoDealLocation?.state)
        put(product, "country", productBingoDealLocation?.country)
        put(product, "countryCode", productBingoDealLocation?.countryCode)
        put(product, "zip", productBingoDealLocation?.zip)
        put(product, "latitude", productBingoDealLocation?.latitude)
        put(product, "longitude", productBingoDealLocation?.longitude)

        //Mobile data
        put(product, "mobileBrand", mobileBrand)
        put(product, "mobileBrandId", mobileBrandId)
        put(product, "mobileModel", mobileModel)
        put(product, "mobileModelId", mobileModelId)
        put(product, "mobileInternalMemory", mobileInternalMemory)
        put(product, "mobileNetworkCarrier", mobileNetworkCarrier)
        // The key keeps the parameter's spelling, mobileIsUnLocked with a capital L, so readers
        // must match that case.
        put(product, "mobileIsUnLocked", mobileIsUnLocked)

        // Each call returns a fresh HashMap under the read-only Map type, although the object
        // underneath is still the mutable map built above.
        return product
    }
}
