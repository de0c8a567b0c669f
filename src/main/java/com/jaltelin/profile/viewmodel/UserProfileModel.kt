/*
 * Holds the state of a user profile screen for the seller stored in mSeller, and loads that state
 * from Firestore. The loaders read the products, archived_products, users and followers
 * collections and publish results through LiveData fields that the view observes. followUnFollow
 * writes or deletes records in followers and adjusts the follower count text locally rather than
 * querying it again. mSeller must be assigned before most members are used, because they
 * dereference it with !!. Every result arrives in an asynchronous Task listener, so values appear
 * some time after the load call returns.
 */
package com.jaltelin.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.utils.FirestoreUtil
import com.jaltelin.utils.Follow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserProfileModel : ViewModel() {

    companion object {
        @JvmField
        val TAG: String = UserProfileModel::class.java.simpleName
    }

    /**
     * The profile owner that every loader and formatter reads; when it is null, getmSeller,
     * getSellerName, getSellerLocation and getJoinedDate throw.
     */
    var mSeller: User? = null

    /**
     * One-shot signals that are only ever set to true: addFollow after a follow record is added,
     * removeFollow after each delete, and setFollowBtn when an existing follow is found; nothing
     * here resets them.
     */
    var addFollow    = MutableLiveData<Boolean>()
    var removeFollow = MutableLiveData<Boolean>()
    var setFollowBtn = MutableLiveData<Boolean>()
    /**
     * Replaced as a whole by loadSellerProducts; it is not LiveData, so the view should read it
     * once viewProducts turns true.
     */
    var sellerProducts: ArrayList<Product> = arrayListOf()

    private val _joinedLabel = MutableLiveData<Boolean>()
    val joinedLabel: LiveData<Boolean>
        get() = _joinedLabel

    private val _soldCount = MutableLiveData(0)
    val soldCount: LiveData<Int>
        get() = _soldCount

    private val _boughtCount = MutableLiveData(0)
    val boughtCount: LiveData<Int>
        get() = _boughtCount

    private val _ratings = MutableLiveData(0f)
    val ratings: LiveData<Float>
        get() = _ratings

    private val _followCard = MutableLiveData<Boolean>()
    val followCard: LiveData<Boolean>
        get() = _followCard

    private val _followProgress = MutableLiveData<Boolean>()
    val followProgress: LiveData<Boolean>
        get() = _followProgress

    private val _followBtnText = MutableLiveData<String>()
    val followBtnText: LiveData<String>
        get() = _followBtnText

    /**
     * Kept as numeric text because followUnFollow parses it back to Int to add or subtract one; it
     * must always hold digits.
     */
    private val _followersCountText = MutableLiveData("0")
    val followersCountText: LiveData<String>
        get() = _followersCountText

    private val _followingsCountText = MutableLiveData("0")
    val followingsCountText: LiveData<String>
        get() = _followingsCountText

    private val _hasLocation = MutableLiveData<Boolean>()
    val hasLocation: LiveData<Boolean>
        get() = _hasLocation

    private val _noProducts = MutableLiveData<Boolean>()
    val noProducts: LiveData<Boolean>
        get() = _noProducts

    private val _viewProducts = MutableLiveData<Boolean>()
    val viewProducts: LiveData<Boolean>
        get() = _viewProducts

    fun setJoinedLabel(joined: Boolean) {
        this._joinedLabel.value = joined
    }

    private fun setSoldCount(value: Int) {
        this._soldCount.value = value
    }

    private fun setBoughtCount(value: Int) {
        this._boughtCount.value = value
    }

    fun setRatings(ratings: Float) {
        this._ratings.value = ratings
    }

    fun setFollowCard(card: Boolean) {
        this._followCard.value = card
    }

    private fun setFollowProgress(value: Boolean) {
        this._followProgress.value = value
    }

    fun setFollowBtnText(card: String) {
        this._followBtnText.value = card
    }

    private fun setFollowersCountText(value: String) {
        this._followersCountText.value = value
    }

    private fun setFollowingsCountText(value: String) {
        this._followingsCountText.value = value
    }

    fun setHasLocation(location: Boolean) {
        this._hasLocation.value = location
    }

    private fun setNoProducts(value: Boolean) {
        this._noProducts.value = value
    }

    private fun setViewProducts(value: Boolean) {
        this._viewProducts.value = value
    }

    /**
     * Used by the product and count loaders; it throws instead of returning null when mSeller is
     * unset.
     */
    private fun getmSeller(): User {
        return mSeller!!
    }

    /**
     * Returns the first space-separated token, so "Ana Maria Lee" gives "Ana"; an empty name gives
     * "" because split returns a single empty element, and a null name throws.
     */
    fun getSellerName(): String {
        val name = mSeller!!.name
        val sellerName = name?.split(" ")
        return sellerName!![0]
    }

    /**
     * Gives "city, state" when both are non-null and city is non-empty; with city "Austin" and
     * state "TX" that is "Austin, TX", and with city "" it is "TX"; a missing location or a null
     * field gives "".
     */
    fun getSellerLocation(): String {
        val sellerLocation: String? = if (mSeller!!.bingoDealLocation != null) {
            if (mSeller!!.bingoDealLocation?.city != null && mSeller!!.bingoDealLocation
                    ?.state != null
            ) {
                if (mSeller!!.bingoDealLocation?.city!!
                        .isNotEmpty()
                ) mSeller!!.bingoDealLocation
                    ?.city + ", " + mSeller!!.bingoDealLocation?.state else mSeller!!.bingoDealLocation?.state
            } else ""
        } else ""
        return sellerLocation!!
    }

    /**
     * The timestamp is read as epoch milliseconds; null or 0 gives "", and otherwise the pattern
     * yields a leading space, then a two-digit day, an abbreviated month and a four-digit year, in
     * the given locale.
     */
    fun getJoinedDate(locale: Locale): String {
        return if (mSeller!!.createdTimestamp != null && mSeller!!.createdTimestamp != 0L)
            SimpleDateFormat(" dd MMM yyyy", locale).format(
                Date(
                    mSeller!!.createdTimestamp.toString().toLong()
                )
            ) else ""
    }

    /**
     * Clears both flags before querying so the view hides both the list and the empty state while
     * loading; products come newest lastModifiedTimestamp first, and a failed query leaves both
     * flags false.
     */
    fun loadSellerProducts() {
        val seller = getmSeller()
        setNoProducts(false)
        setViewProducts(false)
        FirebaseFirestore.getInstance().collection("products")
            .whereEqualTo("sellerId", seller.id)
            .orderBy("lastModifiedTimestamp", Query.Direction.DESCENDING)
            .get().addOnCompleteListener(
                { task: Task<QuerySnapshot> ->
                    if (task.isSuccessful) {
                        val productsList: ArrayList<Product> = ArrayList()
                        for (queryDocumentSnapshot: QueryDocumentSnapshot in task.result!!) {
                            val product = queryDocumentSnapshot.toObject(
                                Product::class.java
                            )
                            productsList.add(product)
                        }
                        sellerProducts = productsList
                        // Exactly one of the two flags becomes true on success.
                        if (productsList.size > 0) setViewProducts(true) else setNoProducts(true)
                    }
                })
    }

    /**
     * The count is the number of documents fetched; there is only a success listener, so on
     * failure the count keeps its previous value, which starts at 0.
     */
    fun loadSoldCount() {
        val query = FirebaseFirestore.getInstance()
            .collection("archived_products")
            .whereEqualTo("sellerId", getmSeller().id)
            .whereEqualTo("isSoldOnBingoDeal", true)
            .get()
        query.addOnSuccessListener { queryDocumentSnapshots: QuerySnapshot -> setSoldCount(queryDocumentSnapshots.documents.size) }
    }

    /**
     * Counts archived products whose buyerId is the seller's id, which makes it a count of
     * purchases by this user.
     */
    fun loadBoughtCount() {
        val query = FirebaseFirestore.getInstance()
            .collection("archived_products")
            .whereEqualTo("buyerId", getmSeller().id).get()
        query.addOnSuccessListener { queryDocumentSnapshots: QuerySnapshot -> setBoughtCount(queryDocumentSnapshots.documents.size) }
    }

    /**
     * Reads mSeller through a safe call, so a null seller sends a query for a null id; only the
     * first matching user document is used, and ratings below 1.0, such as 0.5, leave the value at
     * its initial 0f.
     */
    fun getUserRating() {
        val userRef =
            FirebaseFirestore.getInstance().collection("users")
        userRef.whereEqualTo("id", mSeller?.id).get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful && task.getResult()!!.documents.size != 0) {
                    val user = task.getResult()!!.documents[0].toObject(
                        User::class.java
                    )
                    if (user != null && user.totalRating != null && user.totalRating!!.toDouble() >= 1.0) setRatings(
                        user.totalRating!!
                            .toDouble().toFloat()
                    )
                }
            }
    }

    /**
     * Counts followers documents whose profile-user field equals the seller's id; the ordering has
     * no effect on the size.
     */
    fun setFollowersCount(seller: User) {
        val followersRef = FirebaseFirestore.getInstance()
            .collection("followers")
        followersRef.whereEqualTo(FirestoreUtil.PROFILE_USER_ID, seller.id)
            .orderBy("followTimestamp", Query.Direction.DESCENDING)
            .get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful) {
                    setFollowersCountText(
                        java.lang.String.valueOf(
                            task.result!!.documents.size
                        )
                    )
                }
            }
    }

    /**
     * Same query as setFollowersCount but matches on the follower field, giving the number of
     * users this seller follows.
     */
    fun setFollowingsCount(seller: User) {
        val followingsRef = FirebaseFirestore.getInstance()
            .collection("followers")
        followingsRef.whereEqualTo(FirestoreUtil.FOLLOWER_USER_ID, seller.id)
            .orderBy("followTimestamp", Query.Direction.DESCENDING)
            .get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful) {
                    setFollowingsCountText(
                        java.lang.String.valueOf(
                            task.result!!.documents.size
                        )
                    )
                }
            }
    }

    /**
     * Sets no text itself: it fires setFollowBtn only when uId already follows profileUser, flag
     * is true, and uId is not the profile's own id; when nothing matches or the query fails,
     * nothing is published.
     */
    fun setFollowButtonText(profileUser: User, uId: String, flag: Boolean) {
        val followersRef = FirebaseFirestore.getInstance()
            .collection("followers")
        followersRef.whereEqualTo(FirestoreUtil.FOLLOWER_USER_ID, uId).whereEqualTo(FirestoreUtil.PROFILE_USER_ID, profileUser.id)
            .get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful()) {
                    if (task.getResult()!!.documents.size != 0) {
                        if (flag && profileUser.id != uId) {
                            setFollowBtn.setValue(true)
                        }
                    }
                }
            }
    }

    fun followUnFollow(user: User, currentLoggedInUser: User?, isBtnFollow: Boolean) {
        // follow stays null unless both users have ids; the map below is still built, with every
        // value null in that case.
        var follow: Follow? = null

        if (user.id != null && currentLoggedInUser?.id != null)
            follow = Follow(
                user.id!!,
                currentLoggedInUser.id!!,
                user,
                currentLoggedInUser
            )

        var follow_map = hashMapOf<String, Any?>(
            FirestoreUtil.PROFILE_USER_ID  to follow?.profileUserId,
            FirestoreUtil.FOLLOWER_USER_ID to follow?.followerUserId,
            "followTimestamp"              to follow?.followTimestamp,
            FirestoreUtil.PROFILE_USER     to follow?.profileUser,
            FirestoreUtil.FOLLOWER_USER    to follow?.followerUser)

        // Progress is shown before branching; every path below clears it, either right away or in
        // a listener.
        this.setFollowProgress(true)

        if (isBtnFollow) {
            // A null follow means nothing can be written, so the method clears progress and
            // returns without touching Firestore.
            if (follow == null) {
                setFollowProgress(false)
                return
            }
            // add creates an auto-ID document without checking for an existing record, so two
            // follow calls give two records.
            FirebaseFirestore.getInstance().collection("followers").add(follow_map)
                .addOnCompleteListener { task ->
                    setFollowProgress(false)
                    if (task.isSuccessful) {
                        addFollow.setValue(true)
                        // Updates the count locally from the current text, so "12" becomes "13"
                        // without another query.
                        setFollowersCountText((followersCountText.value!!.toInt() + 1).toString())
                    }
                }
        } else {
            // Unfollowing deletes every follow record between the two users
            FirebaseFirestore.getInstance().collection("followers")
                .whereEqualTo(FirestoreUtil.FOLLOWER_USER_ID, currentLoggedInUser?.id)
                .whereEqualTo(FirestoreUtil.PROFILE_USER_ID, user.id).get()
                .addOnCompleteListener { task: Task<QuerySnapshot> ->
                    if (task.isSuccessful && task.result!!.documents.size != 0) {
                        // Each matching record is deleted separately, and each successful delete
                        // fires removeFollow and subtracts one, so two records lower the count by
                        // 2; progress is cleared by whichever delete finishes first.
                        for (document: QueryDocumentSnapshot in task.result!!) {
                            FirebaseFirestore.getInstance().collection("followers").document(document.id)
                                .delete()
                                .addOnCompleteListener { deleteTask ->
                                    setFollowProgress(false)
                                    if (deleteTask.isSuccessful) {
                                        removeFollow.setValue(true)
                                        setFollowersCountText((followersCountText.value!!.toInt() - 1).toString())
                                    }
                                }
                        }
                    } else {
                        // Reached when the query fails or finds no record, so the count and
                        // signals stay unchanged.
                        setFollowProgress(false)
                    }
                }
        }
    }
}
