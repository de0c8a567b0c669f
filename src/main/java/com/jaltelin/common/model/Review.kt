/*
 * Holds one review as nullable fields and carries it between Android components as a Parcelable.
 * writeToParcel writes ten fields in a fixed order, and the private Parcel constructor, called
 * from CREATOR, reads them back in that same order, so the two must always be changed together.
 * The companion also keeps paired review-type id and name constants and a fromReview helper that
 * builds a field-by-field copy through the ten-argument constructor.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class Review : Parcelable {
    var reviewId: String? = null
    var reviewTimestamp: Long? = null
    var reviewTypeId: String? = null
    var reviewTypeName: String? = null
    var subjectId: String? = null
    var isPositiveReview: Boolean? = null
    var reviewDetails: String? = null
    var reviewFromUserId: String? = null
    var reviewToUserId: String? = null

    var reviewFromType: String? = null


    /**
     * A Parcel stores no field names, so reading out of order would put values into the wrong
     * fields or shift every later read.
     */
    private constructor(parc: Parcel) {
        reviewId = parc.readString()
        // readValue returns null when writeValue was given null, so a missing timestamp stays null
        // after a round trip rather than turning into zero.
        reviewTimestamp = parc.readValue(Long::class.java.classLoader) as Long?
        reviewTypeId = parc.readString()
        reviewTypeName = parc.readString()
        subjectId = parc.readString()
        isPositiveReview = parc.readValue(Boolean::class.java.classLoader) as Boolean?
        reviewDetails = parc.readString()
        reviewFromUserId = parc.readString()
        reviewToUserId = parc.readString()
        reviewFromType = parc.readString()
    }

    /**
     * Partial constructor: reviewId, reviewTypeId, reviewTypeName and reviewDetails are left null
     * here and must be assigned afterwards if they are needed.
     */
    constructor(
        reviewTimestamp: Long?,
        subjectId: String?,
        positiveReview: Boolean?,
        reviewFromUserId: String?,
        reviewToUserId: String?,
        reviewFromType: String?
    ) {
        this.reviewTimestamp = reviewTimestamp
        this.isPositiveReview = positiveReview
        this.reviewFromUserId = reviewFromUserId
        this.reviewToUserId = reviewToUserId
        this.reviewFromType = reviewFromType
        this.subjectId = subjectId
    }

    constructor(
        reviewId: String?,
        reviewTimestamp: Long?,
        reviewTypeId: String?,
        reviewTypeName: String?,
        subjectId: String?,
        isPositiveReview: Boolean?,
        reviewDetails: String?,
        reviewFromUserId: String?,
        reviewToUserId: String?,
        reviewFromType: String?
    ) {
        this.reviewId = reviewId
        this.reviewTimestamp = reviewTimestamp
        this.reviewTypeId = reviewTypeId
        this.reviewTypeName = reviewTypeName
        this.subjectId = subjectId
        this.isPositiveReview = isPositiveReview
        this.reviewDetails = reviewDetails
        this.reviewFromUserId = reviewFromUserId
        this.reviewToUserId = reviewToUserId
        this.reviewFromType = reviewFromType
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This write order is the format the Parcel constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reviewId)
        dest.writeValue(reviewTimestamp)
        dest.writeString(reviewTypeId)
        dest.writeString(reviewTypeName)
        dest.writeString(subjectId)
        // writeValue keeps a null Boolean as null, where a plain boolean write could not.
        dest.writeValue(isPositiveReview)
        dest.writeString(reviewDetails)
        dest.writeString(reviewFromUserId)
        dest.writeString(reviewToUserId)
        dest.writeString(reviewFromType)
    }

    companion object {

        // Review Type Entities
        var REVIEW_TYPE_BUYER = "buyer"


        /**
         * Each _ID constant is paired with the _NAME constant that follows it.
         */
        var ON_TIME_ID = "F2Pp5B3pIyiZxEVCwJ8a"
        var ON_TIME_NAME = "On time"

        var RELIABLE_ID = "JiI7StWTQdZf6KO0stTZ"
        var RELIABLE_NAME = "Reliable"

        var COMMUNICATIVE_ID = "sSB1N5DKURaYkUT0FxuY"
        var COMMUNICATIVE_NAME = "Communicative"

        var FRIENDLY_ID = "2NYgwZHl7dWsq47Dhg5A"
        var FRIENDLY_NAME = "Friendly"

        var ITEM_AS_DESCRIBED_ID = "ORYMazy0aOt7Mq1tFLuP"
        var ITEM_AS_DESCRIBED_NAME = "Item as described"

        var OTHER_ID = "9P1GUDsofUoRa1GXkmLn"
        var OTHER_Name = "Other"


        var LATE_ID = "RCDEi1XrGpfrFTIEfxpb"
        var LATE_NAME = "Late"

        var UNRELIABLE_ID = "05DKHx4nxIndTulBHRcT"
        var UNRELIABLE_NAME = "Unreliable"

        var UNCOMMUNICATIVE_ID = "f0SSi5j9PlxkVEWXJH8s"
        var UNCOMMUNICATIVE_NAME = "Uncommunicative"

        var ITEM_NOT_AS_DESCRIBED_ID = "RhX8dPiul2rBDUBiyKq2"
        var ITEM_NOT_AS_DESCRIBED_NAME = "Item not as described"


        @JvmField
        val CREATOR: Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {
            override fun createFromParcel(source: Parcel): Review {
                return Review(source)
            }

            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The copy shares only String, Long and Boolean references, none of which can be changed
         * in place, so later edits to either object do not affect the other.
         */
        fun fromReview(review: Review): Review {
            return Review(
                review.reviewId,
                review.reviewTimestamp,
                review.reviewTypeId,
                review.reviewTypeName,
                review.subjectId,
                review.isPositiveReview,
                review.reviewDetails,
                review.reviewFromUserId,
                review.reviewToUserId,
                review.reviewFromType
            )
        }
    }

    /**
     * Leaves every field null.
     */
    constructor()
}
