/*
 * Backs a screen where one user rates and reviews the other party to a product deal. init compares
 * the stored current user with the product's seller and buyer ids to pick the reviewer, the
 * reviewee and the review type. setRating clamps the star value and keeps the visibility and
 * positive/negative flags in step with it. handleSubmitClicked turns the checkbox flags into
 * Review objects, wraps them with a Rating, sends them as JSON to the "addRateReview" Firebase
 * callable under a progress dialog, and navigates onward only on success. init must run first,
 * because it sets the users, the type and the context that ratingQuestion reads.
 */
package com.jaltelin.ratingsandreviews.viewmodels

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.Navigation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.Rating
import com.jaltelin.common.model.RatingAndReviews
import com.jaltelin.common.model.Review
import com.jaltelin.common.model.User
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.ratingsandreviews.fragments.RatingsAndReviewsPage
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import java.util.ArrayList
import java.util.Calendar
import timber.log.Timber

class RatingsAndReviewsViewModel : ViewModel() {

    /**
     * Written only by setRatings and reset in onCleared; nothing else in this class reads it.
     */
    private val _ratings = MutableLiveData<Float>(0f)
    val ratings: LiveData<Float> get() = _ratings

    /**
     * False until setRating receives a raw value of at least 1.
     */
    private val _showRatingsViews = MutableLiveData<Boolean>(false)
    val showRatingsViews: LiveData<Boolean> get() = _showRatingsViews

    /**
     * Starts false, so the non-null assertions on it never fail; setRating flips it around the
     * threshold of 3.
     */
    private val _isPositiveReview = MutableLiveData<Boolean>(false)
    val isPositiveReview: LiveData<Boolean> get() = _isPositiveReview

    /**
     * Has no initial value; writing here directly skips the clamping and flag updates in
     * setRating.
     */
    var rating: MutableLiveData<Float> = MutableLiveData()

    /**
     * Set to "buyer" or "seller" by init; stays null when the current user matches neither product
     * id.
     */
    private var mRateReviewType: String? = null
    var chatThread: ChatThread? = null
    var product: Product? = null
    var mContext: Context? = null

    /**
     * Set only in init; it is the user giving the rating.
     */
    private var fromUser: User? = null
    var toUser: User? = null

    // Question text built from the rate/review prompt, the other user's name and "again"
    var ratingQuestion: LiveData<String> = object : LiveData<String>() {

        // Computed again on every read and never set, so observers are not notified when toUser or
        // mContext changes; returns null while mContext is null.
        override fun getValue(): String? {
            return mContext?.resources?.getString(
                R.string.field_with_space,
                mContext?.resources?.getString(R.string.rate_review_question),
                mContext?.resources?.getString(
                    R.string.field_with_space,
                    toUser?.name,
                    mContext?.resources?.getString(R.string.again)
                )
            )
        }
    }

    fun handleSubmitClicked(
        communicative: Boolean,
        friendly: Boolean,
        itemAsDescribed: Boolean,
        other: Boolean,
        onTime: Boolean,
        reliable: Boolean,
        textOther: String,
        view: View,
        context: Context,
        activity: Activity
    ) {

        // Copies the fields into locals so the whole submission uses one snapshot of both users.
        val fromUser = this.fromUser
        val toUser = this.toUser

        val isPositiveReview = _isPositiveReview.value!!

        // A null rating value becomes a null score rather than a default.
        val rating = Rating(
            this.rating.value?.toDouble(),
            fromUser?.id,
            toUser?.id,
            product?.id,
            Calendar.getInstance().timeInMillis,
            mRateReviewType
        )

        val reviews = ArrayList<Review>()

        // Template review; each checked flag gets its own copy with a type id and name.
        val mReview = Review(
            Calendar.getInstance().timeInMillis, product?.id, isPositiveReview,
            fromUser?.id, toUser?.id, mRateReviewType
        )

        // Positive reviews keep the checkbox meaning as written.
        if (isPositiveReview) {
            if (communicative) {
                val communicativeReview = Review.fromReview(mReview)
                communicativeReview.reviewTypeId = Review.COMMUNICATIVE_ID
                communicativeReview.reviewTypeName = Review.COMMUNICATIVE_NAME
                reviews.add(communicativeReview)
            }
            if (friendly) {
                val friendlyReview = Review.fromReview(mReview)
                friendlyReview.reviewTypeId = Review.FRIENDLY_ID
                friendlyReview.reviewTypeName = Review.FRIENDLY_NAME
                reviews.add(friendlyReview)
            }
            if (itemAsDescribed) {
                val itemAsDescribedReview = Review.fromReview(mReview)
                itemAsDescribedReview.reviewTypeId = Review.ITEM_AS_DESCRIBED_ID
                itemAsDescribedReview.reviewTypeName = Review.ITEM_AS_DESCRIBED_NAME
                reviews.add(itemAsDescribedReview)
            }
            if (onTime) {
                val onTimeReview = Review.fromReview(mReview)
                onTimeReview.reviewTypeId = Review.ON_TIME_ID
                onTimeReview.reviewTypeName = Review.ON_TIME_NAME
                reviews.add(onTimeReview)
            }
            if (reliable) {
                val reliableReview = Review.fromReview(mReview)
                reliableReview.reviewTypeId = Review.RELIABLE_ID
                reliableReview.reviewTypeName = Review.RELIABLE_NAME
                reviews.add(reliableReview)
            }
            // Only the "other" entry carries the free text.
            if (other) {
                val otherReview = Review.fromReview(mReview)
                otherReview.reviewTypeId = Review.OTHER_ID
                otherReview.reviewTypeName = Review.OTHER_Name
                otherReview.reviewDetails = textOther
                reviews.add(otherReview)
            }
        } else {
            // Negative reviews invert four flags: communicative, item as described, on time and
            // reliable. Friendly and other keep the same ids as in the positive branch.
            if (communicative) {
                val communicativeReview = Review.fromReview(mReview)
                communicativeReview.reviewTypeId = Review.UNCOMMUNICATIVE_ID
                communicativeReview.reviewTypeName = Review.UNCOMMUNICATIVE_NAME
                reviews.add(communicativeReview)
            }
            if (friendly) {
                val friendlyReview = Review.fromReview(mReview)
                friendlyReview.reviewTypeId = Review.FRIENDLY_ID
                friendlyReview.reviewTypeName = Review.FRIENDLY_NAME
                reviews.add(friendlyReview)
            }
            if (itemAsDescribed) {
                val itemAsDescribedReview = Review.fromReview(mReview)
                itemAsDescribedReview.reviewTypeId = Review.ITEM_NOT_AS_DESCRIBED_ID
                itemAsDescribedReview.reviewTypeName = Review.ITEM_NOT_AS_DESCRIBED_NAME
                reviews.add(itemAsDescribedReview)
            }
            if (onTime) {
                val onTimeReview = Review.fromReview(mReview)
                onTimeReview.reviewTypeId = Review.LATE_ID
                onTimeReview.reviewTypeName = Review.LATE_NAME
                reviews.add(onTimeReview)
            }
            if (reliable) {
                val reliableReview = Review.fromReview(mReview)
                reliableReview.reviewTypeId = Review.UNRELIABLE_ID
                reliableReview.reviewTypeName = Review.UNRELIABLE_NAME
                reviews.add(reliableReview)
            }
            if (other) {
                val otherReview = Review.fromReview(mReview)
                otherReview.reviewTypeId = Review.OTHER_ID
                otherReview.reviewTypeName = Review.OTHER_Name
                otherReview.reviewDetails = textOther
                reviews.add(otherReview)
            }
        }

        // When no box is checked, reviews is empty and only the rating is sent.
        val ratingAndReviews = RatingAndReviews(rating, reviews)

        val gson = Gson()
        // The JSON string itself is the callable's payload.
        val sellProductJsonString = gson.toJson(ratingAndReviews)

        // Shown before the call starts; both completion branches dismiss it.
        val dualCircleDialog: AlertDialog = SpotsDialog(context, context?.getString(R.string.adding_rating_reviews), R.style.CustomAlertDialog)
        dualCircleDialog.show()

        // Asynchronous; the listener runs once the function finishes or fails.
        FirebaseFunctions.getInstance().getHttpsCallable("addRateReview").call(sellProductJsonString)
            .addOnCompleteListener { task -> onRateReviewTaskComplete(dualCircleDialog, view, task) }

    }

    // Stored rating never drops below 1; 1..3 counts as negative, above 3 as positive
    fun setRating(rating: Float) {
        // For example, 0.5 is stored as 1, but the checks below still use the raw 0.5.
        if (rating < 1)
            this.rating.value = 1f
        else
            this.rating.value = rating

        // A raw value below 1 hides the rating views even though 1 is stored.
        if (rating < 1)
            setShowRatingsViews(false)
        else setShowRatingsViews(true)

        // Writes only on a change: 4 makes the review positive and 3 or less makes it negative.
        // For example, 3.5 while negative becomes positive.
        if (rating > 3 && !_isPositiveReview.value!!)
            setIsPositiveReview(true)
        else if (rating <= 3 && _isPositiveReview.value!!)
            setIsPositiveReview(false)

    }

    /**
     * Resets both values; setRating(0f) stores 1, hides the views and marks the review negative.
     */
    public override fun onCleared() {
        setRatings(0f)
        setRating(0f)
    }

    /**
     * Direct setter with no clamping.
     */
    fun setRatings(ratings: Float) {
        _ratings.value = ratings
    }

    private fun setIsPositiveReview(isPositiveReview: Boolean) {
        _isPositiveReview.value = isPositiveReview
    }

    private fun setShowRatingsViews(showRatingsViews: Boolean) {
        _showRatingsViews.value = showRatingsViews
    }

    /**
     * context must be non-null, or the !! throws.
     */
    fun init(product: Product, user: User?, context: Context?, chatThread: ChatThread?) {
        this.product = product
        this.mContext = context
        // The seller rates the buyer: the seller object becomes fromUser and the type is "buyer".
        if (PreferenceUtils.getUser(context!!)?.id == product.sellerId) {
            this.toUser = user
            this.fromUser = product.seller
            this.mRateReviewType = "buyer"
        } else if (PreferenceUtils.getUser(context)?.id == product.buyerId) {
            // The buyer rates the seller: fromUser is built from the product's buyer fields.
            this.fromUser =
                User(
                    product.buyerId,
                    product.buyerName,
                    product.buyerPhoto
                )
            this.toUser = user
            this.mRateReviewType = "seller"
        }
        this.chatThread = chatThread
        // Setting true first means the setRating(0f) below sees a positive review and flips it to
        // false. After init, rating is 1, the views are hidden and the review is negative.
        setIsPositiveReview(true)
        setRating(0f)
    }

    companion object {
        /**
         * Lives in the companion, so the listener holds no reference to the ViewModel.
         */
        private fun onRateReviewTaskComplete(
            dualCircleDialog: AlertDialog,
            view: View,
            task: Task<*>
        ) {
            // On failure the dialog closes, the error is logged and the screen stays, so the user
            // can submit again.
            if (!task.isSuccessful) {
                dualCircleDialog.dismiss()
                val e = task.exception
                // FirebaseFunctionsException failures are logged with their code and
                // details.
                if (e is FirebaseFunctionsException) {
                    val code = e.code
                    val details = e.details
                    Timber.tag(RatingsAndReviewsPage.TAG).w(e, "Error adding rating and review: %s %s", code, details)
                } else {
                    Timber.tag(RatingsAndReviewsPage.TAG).w(e, "Error adding rating and review")
                }
            } else {
                // On success the dialog closes and the complete-rating action is navigated from
                // the given view.
                dualCircleDialog.dismiss()
                Navigation.findNavController(view)
                    .navigate(R.id.complete_rating_review_action)
            }
        }
    }

}
