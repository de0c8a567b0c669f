/*
 * Pairs one Rating with its list of Review objects so both travel in a single Parcel. The Rating
 * is written as a nested Parcelable and the reviews as a typed list, and the parcel constructor
 * reads them back in that order.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class RatingAndReviews : Parcelable {
    private var rateData: Rating? = null
    private var reviewData: List<Review>? = null

    constructor(parcel: Parcel) {
        rateData = parcel.readParcelable(Rating::class.java.classLoader)
        // Uses Review.CREATOR to match writeTypedList, which writes no class names; a null list
        // written there reads back as null.
        reviewData = parcel.createTypedArrayList(Review.CREATOR)
    }

    constructor(rateData: Rating?, reviewData: List<Review>?) {
        this.rateData = rateData
        this.reviewData = reviewData
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(rateData, flags)
        dest.writeTypedList(reviewData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingAndReviews> =
            object : Parcelable.Creator<RatingAndReviews> {
                override fun createFromParcel(source: Parcel): RatingAndReviews {
                    return RatingAndReviews(source)
                }

                override fun newArray(size: Int): Array<RatingAndReviews?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
