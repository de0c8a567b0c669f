/*
 * Holds one score that one user gives another about a subject, with the giver's type and a
 * timestamp, and moves it through a Parcel. writeToParcel writes seven fields, and the private
 * parcel constructor reads them back in the same order, so both must change together. The nullable
 * score and timestamp use writeValue/readValue, which tag the type and let null survive.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class Rating : Parcelable {

    /**
     * Only the parcel constructor sets this, so instances built by the public constructor keep it
     * null; it is still written first to keep the read order aligned.
     */
    private var ratingId: String? = null
    private var ratingScore: Double? = null
    private var ratingFromUserId: String? = null
    private var ratingToUserId: String? = null
    var subjectId: String? = null
    private var ratingTimestamp: Long? = null
    private var ratingFromType: String? = null

    constructor(
        ratingScore: Double?,
        ratingFromUserId: String?,
        ratingToUserId: String?,
        subjectId: String?,
        ratingTimestamp: Long?,
        ratingFromType: String?
    ) {
        this.ratingScore = ratingScore
        this.ratingFromUserId = ratingFromUserId
        this.ratingToUserId = ratingToUserId
        this.subjectId = subjectId
        this.ratingTimestamp = ratingTimestamp
        this.ratingFromType = ratingFromType
    }

    private constructor(`in`: Parcel) {
        ratingId = `in`.readString()
        // Cast to Double? so that a null written by writeValue reads back as null instead of
        // failing.
        ratingScore = `in`.readValue(Double::class.java.classLoader) as Double?
        ratingFromUserId = `in`.readString()
        ratingToUserId = `in`.readString()
        subjectId = `in`.readString()
        ratingTimestamp = `in`.readValue(Long::class.java.classLoader) as Long?
        ratingFromType = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ratingId)
        dest.writeValue(ratingScore)
        dest.writeString(ratingFromUserId)
        dest.writeString(ratingToUserId)
        dest.writeString(subjectId)
        dest.writeValue(ratingTimestamp)
        dest.writeString(ratingFromType)
    }

    companion object {
        /**
         * "buyer" and "seller" are the type strings defined for ratingFromType.
         */
        const val RATING_TYPE_BUYER = "buyer"
        const val RATING_TYPE_SELLER = "seller"

        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
            override fun createFromParcel(source: Parcel): Rating {
                return Rating(source)
            }

            override fun newArray(size: Int): Array<Rating?> {
                return arrayOfNulls(size)
            }
        }
    }
}
