// Stand-in for the app's Cloud Functions server: each callable the app calls, run in process over
// the Firestore stand-in. Payloads are the JSON strings the app builds with Gson; answers that the
// app parses are JSON strings too.
package com.google.firebase.functions

import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * Each callable runs at once on the calling thread, against the in-process Firestore and
 * FirebaseAuth objects, and returns its answer directly, whereas a deployed Cloud Function runs on
 * the server and is reached over HTTPS.
 */
object CallableServer {
    private const val DAY_MS = 24 * 60 * 60 * 1000L
    private const val FEED_PAGE_SIZE = 30L
    private val gson = Gson()
    private val db get() = FirebaseFirestore.getInstance()

    @Throws(FirebaseFunctionsException::class)
    fun call(name: String, data: Any?): Any? {
        val input = if (data == null) mutableMapOf() else asMap(toValue(if (data is String) JsonParser.parseString(data) else gson.toJsonTree(data)))
        return when (name) {
            "createOrUpdateUsedProduct" -> createOrUpdateUsedProduct(input)
            "productFeed" -> productFeed(input)
            "getThreadIdForSubjectAndSeller" -> getThreadIdForSubjectAndSeller(input)
            "sendEmailNotification" -> sendEmailNotification(input)
            "editProfile" -> editProfile(input)
            "deleteAccount" -> deleteAccount(input)
            "deleteUsedProduct" -> deleteUsedProduct(input)
            "addFavorite" -> addFavorite(input)
            "deleteFavorite" -> deleteFavorite(input)
            "addRateReview" -> addRateReview(input)
            "boostProductAndSavePaymentV1" -> boostProductAndSavePayment(input)
            else -> throw FirebaseFunctionsException("No function $name", FirebaseFunctionsException.Code.NOT_FOUND, name)
        }
    }

    /** New product (no id): a products document with its id, timestamps and geohash. Else the fields are merged into it. */
    private fun createOrUpdateUsedProduct(product: MutableMap<String, Any?>): String {
        val now = System.currentTimeMillis()
        val id = product["id"] as? String
        val ref: DocumentReference
        if (id.isNullOrEmpty()) {
            ref = db.collection("products").document()
            product["id"] = ref.id
            product.putIfAbsent("createdTimestamp", now)
            product.putIfAbsent("isUsedProduct", true)
        } else {
            ref = db.collection("products").document(id)
            if (!ref.get().result.exists()) throw invalid("No product $id")
        }
        product["lastModifiedTimestamp"] = now
        geohashOf(product)?.let { product["geohash"] = it }
        ref.set(product, SetOptions.merge())
        val boosted = db.collection("boosted_products").document(ref.id)
        if (boosted.get().result.exists()) boosted.set(product, SetOptions.merge())
        return gson.toJson(ref.get().result.data)
    }

    private fun geohashOf(product: Map<String, Any?>): String? {
        val location = product["bingoDealLocation"] as? Map<*, *>
        val latitude = (product["latitude"] ?: location?.get("latitude")) as? Number ?: return null
        val longitude = (product["longitude"] ?: location?.get("longitude")) as? Number ?: return null
        return GeoFireUtils.getGeoHashForLocation(GeoLocation(latitude.toDouble(), longitude.toDouble()))
    }

    /** Newest products of a country (and category), a page after the given product. */
    private fun productFeed(params: Map<String, Any?>): String {
        var query: Query = db.collection("products").whereEqualTo("countryCode", params["countryCode"])
        (params["categoryId"] as? String)?.takeIf { it.isNotEmpty() }?.let { query = query.whereEqualTo("categoryId", it) }
        query = query.orderBy("createdTimestamp", Query.Direction.DESCENDING)
        (params["startAfterProductId"] as? String)?.takeIf { it.isNotEmpty() }?.let { lastId ->
            val last = db.collection("products").document(lastId).get().result
            if (last.exists()) query = query.startAfter(last)
        }
        return gson.toJson(query.limit(FEED_PAGE_SIZE).get().result.documents.map { it.data })
    }

    /** The thread between the sender and the receiver about the subject, made on first contact. */
    private fun getThreadIdForSubjectAndSeller(thread: MutableMap<String, Any?>): String {
        val senderId = thread["senderId"] as? String ?: throw invalid("No senderId")
        val receiverId = thread["receiverId"] as? String ?: throw invalid("No receiverId")
        val existing = db.collection("threads")
            .whereEqualTo("subjectId", thread["subjectId"])
            .whereArrayContains("userIds", senderId)
            .get().result.documents
            .firstOrNull { (it.get("userIds") as List<*>).contains(receiverId) && it.getBoolean("isChatSupport") == thread["isChatSupport"] }
        if (existing != null) return gson.toJson(existing.data)
        val now = System.currentTimeMillis()
        val ref = db.collection("threads").document()
        thread["threadId"] = ref.id
        thread["userIds"] = listOf(senderId, receiverId)
        thread["creationTimestamp"] = now
        thread["lastModifiedTimestamp"] = now
        ref.set(thread)
        return gson.toJson(ref.get().result.data)
    }

    /** A notification for the user the message went to; the thread is marked unread for them. */
    private fun sendEmailNotification(request: Map<String, Any?>): String? {
        val notification = asMap(request["notificationData"])
        val userId = notification["userId"] as? String ?: throw invalid("No notification user")
        val now = System.currentTimeMillis()
        val ref = db.collection("notifications").document()
        notification["notificationId"] = ref.id
        notification["notificationType"] = request["type"] ?: 0L
        notification["notificationTimestamp"] = now
        notification["clickTimestamp"] = 0L
        notification["deleteTimestamp"] = 0L
        ref.set(notification)
        val threadId = asMap(request["emailData"])["threadId"] as? String
        if (!threadId.isNullOrEmpty() && db.collection("threads").document(threadId).get().result.exists()) {
            db.collection("threads").document(threadId)
                .update("recentMessageNotSeenByUserId", userId, "lastModifiedTimestamp", now)
        }
        return null
    }

    private fun editProfile(edit: Map<String, Any?>): String {
        val id = edit["id"] as? String ?: throw invalid("No user id")
        val profile = asMap(edit["profile"])
        profile["id"] = id
        profile["lastModifiedTimestamp"] = System.currentTimeMillis()
        val ref = db.collection("users").document(id)
        ref.set(profile, SetOptions.merge())
        return gson.toJson(ref.get().result.data)
    }

    /** Removes the user, their listings, favourites and follows, and signs them out. */
    private fun deleteAccount(input: Map<String, Any?>): String? {
        val id = input["id"] as? String ?: throw invalid("No user id")
        for (product in db.collection("products").whereEqualTo("sellerId", id).get().result) {
            db.collection("boosted_products").document(product.id).delete()
            product.reference.delete()
        }
        for (favorite in db.collection("favorites").whereEqualTo("userId", id).get().result) favorite.reference.delete()
        for (field in listOf("followerUserId", "profileUserId")) {
            for (follow in db.collection("followers").whereEqualTo(field, id).get().result) follow.reference.delete()
        }
        db.collection("users_status").document(id).delete()
        db.collection("users").document(id).delete()
        val auth = FirebaseAuth.getInstance()
        // This signs the app out at once when the deleted user is the signed-in one, which a
        // deployed function cannot do, because it runs on the server and cannot change the app's
        // in-memory FirebaseAuth state.
        if (auth.currentUser?.uid == id) auth.signOut()
        return null
    }

    /** Moves the product to archived_products, with the buyer when it was sold on the app. */
    private fun deleteUsedProduct(archive: Map<String, Any?>): String? {
        val sent = asMap(archive["product"])
        val id = sent["id"] as? String ?: throw invalid("No product id")
        val ref = db.collection("products").document(id)
        val archived = ref.get().result.data ?: sent
        val soldOnApp = archive["isSoldOnBingoDeal"] == true
        val buyer = asMap(archive["buyer"])
        archived["isSoldOnBingoDeal"] = soldOnApp
        archived["isSoldOnApp"] = soldOnApp
        (archive["buyerId"] ?: buyer["id"])?.let { archived["buyerId"] = it }
        buyer["name"]?.let { archived["buyerName"] = it }
        buyer["photoUrl"]?.let { archived["buyerPhoto"] = it }
        archived["lastModifiedTimestamp"] = System.currentTimeMillis()
        db.collection("archived_products").document(id).set(archived)
        db.collection("boosted_products").document(id).delete()
        ref.delete()
        return null
    }

    /** A favorites document with the product's card fields; the product's favourite count goes up. */
    private fun addFavorite(input: Map<String, Any?>): String {
        val userId = input["userId"] as? String ?: throw invalid("No user id")
        val productId = (input["subjectId"] ?: input["productId"]) as? String ?: throw invalid("No product id")
        db.collection("favorites").whereEqualTo("userId", userId).whereEqualTo("subjectId", productId).get().result
            .firstOrNull()?.let { return gson.toJson(it.data) }
        val product = db.collection("products").document(productId).get().result
        if (!product.exists()) throw invalid("No product $productId")
        val ref = db.collection("favorites").document()
        val favorite = mapOf(
            "id" to ref.id, "userId" to userId, "subjectId" to productId, "productId" to productId,
            "title" to product.getString("title"), "image" to product.getString("imageUrl1"),
            "price" to product.getDouble("price"), "currencyCode" to product.getString("currencyCode"),
            "timestamp" to System.currentTimeMillis()
        )
        ref.set(favorite)
        db.collection("products_views").document(productId)
            .set(mapOf("favorites" to FieldValue.increment(1), "views" to FieldValue.increment(0)), SetOptions.merge())
        return gson.toJson(favorite)
    }

    private fun deleteFavorite(input: Map<String, Any?>): String? {
        val favoriteId = (input["favoriteProductId"] ?: input["id"]) as? String ?: throw invalid("No favorite id")
        val favorite = db.collection("favorites").document(favoriteId)
        val productId = (input["subjectId"] ?: input["productId"] ?: favorite.get().result.getString("subjectId")) as? String
        if (!favorite.get().result.exists()) return null
        favorite.delete()
        if (productId != null) {
            val views = db.collection("products_views").document(productId)
            val count = views.get().result.getLong("favorites")
            if (count != null && count > 0) views.update("favorites", count - 1)
        }
        return null
    }

    /** Stores the rating and its reviews; the rated user's totalRating becomes the average of their ratings. */
    private fun addRateReview(input: Map<String, Any?>): String? {
        val rating = asMap(input["rateData"])
        val toUserId = rating["ratingToUserId"] as? String ?: throw invalid("No rated user")
        val ratingRef = db.collection("ratings").document()
        rating["ratingId"] = ratingRef.id
        ratingRef.set(rating)
        for (review in (input["reviewData"] as? List<*>).orEmpty()) {
            val reviewRef = db.collection("reviews").document()
            reviewRef.set(asMap(review).apply { put("reviewId", reviewRef.id) })
        }
        val scores = db.collection("ratings").whereEqualTo("ratingToUserId", toUserId).get().result
            .mapNotNull { it.getDouble("ratingScore") }
        val user = db.collection("users").document(toUserId)
        if (scores.isNotEmpty() && user.get().result.exists()) user.update("totalRating", scores.average())
        return null
    }

    /** Records the payment and lists the product in boosted_products for the days paid for. */
    private fun boostProductAndSavePayment(input: Map<String, Any?>): String {
        val sent = asMap(input["product"])
        val id = sent["id"] as? String ?: throw invalid("No product id")
        val days = (input["boostDays"] as? Number)?.toLong() ?: 0L
        val now = System.currentTimeMillis()
        val paymentRef = db.collection("payments").document()
        paymentRef.set(asMap(input["paymentInformation"]).apply { put("paymentId", paymentRef.id); put("timestamp", now) })
        val boost = mapOf(
            "isBoosted" to true, "boostDays" to days, "boostTimestamp" to now,
            "boostScheduledEndTimestamp" to now + days * DAY_MS, "lastBoostTransactionId" to paymentRef.id
        )
        val productRef = db.collection("products").document(id)
        val product = productRef.get().result.data ?: sent
        if (productRef.get().result.exists()) productRef.set(boost, SetOptions.merge())
        val boostedRef = db.collection("boosted_products").document(id)
        val boosted = boostedRef.get().result
        product.putAll(boost)
        product["impressions"] = boosted.getLong("impressions") ?: 0L
        product["clicks"] = boosted.getLong("clicks") ?: 0L
        boostedRef.set(product)
        return gson.toJson(boostedRef.get().result.data)
    }

    private fun invalid(message: String) =
        FirebaseFunctionsException(message, FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)

    @Suppress("UNCHECKED_CAST")
    private fun asMap(value: Any?): MutableMap<String, Any?> =
        (value as? Map<String, Any?>)?.toMutableMap() ?: mutableMapOf()

    private fun toValue(json: JsonElement): Any? = when {
        json.isJsonNull -> null
        json.isJsonObject -> json.asJsonObject.entrySet().associateTo(mutableMapOf()) { (k, v) -> k to toValue(v) }
        json.isJsonArray -> json.asJsonArray.map { toValue(it) }
        json.asJsonPrimitive.isBoolean -> json.asBoolean
        json.asJsonPrimitive.isString -> json.asString
        else -> json.asString.let { if (it.contains('.') || it.contains('e', ignoreCase = true)) it.toDouble() else it.toLong() }
    }
}
