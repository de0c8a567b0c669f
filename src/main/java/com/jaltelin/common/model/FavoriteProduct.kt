/*
 * Records a user's favorite product with its title, image, price, currency and timestamp, and
 * moves it through a Parcel with the nine fields in one fixed order.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FavoriteProduct : Parcelable {
    var image: String = ""
    var subjectId: String = ""
    var title: String = ""
    var userId: String = ""
    var price: Double = 0.0
    var timestamp: Long = 0
    var productId: String = ""
    /**
     * This is the only nullable field, so it is read without a non-null assertion; the other
     * strings default to empty and are never written as null.
     */
    var id: String? = ""
    var currencyCode: String = ""

    constructor()

    /**
     * Both productId and subjectId take prodId, and every field not passed in keeps its default.
     */
    constructor(userId: String, prodId: String) {
        this.productId = prodId
        this.subjectId = prodId
        this.userId = userId
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        image = parcel.readString()!!
        productId = parcel.readString()!!
        subjectId = parcel.readString()!!
        title = parcel.readString()!!
        userId = parcel.readString()!!
        // Read as a boxed value to match writeValue below rather than readLong, since the two
        // encodings differ in the Parcel.
        timestamp = parcel.readValue(Long::class.java.classLoader) as Long
        price = parcel.readDouble()
        currencyCode = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(productId)
        parcel.writeString(subjectId)
        parcel.writeString(title)
        parcel.writeString(userId)
        parcel.writeValue(timestamp)
        parcel.writeDouble(price)
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteProduct> {
        override fun createFromParcel(parcel: Parcel): FavoriteProduct {
            return FavoriteProduct(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteProduct?> {
            return arrayOfNulls(size)
        }
    }
}
