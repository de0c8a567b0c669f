/*
 * Holds a product, whether it sold through the bingo deal and, optionally, its buyer and buyer id,
 * and flattens all four into a Parcel so it can pass between Android components.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ArchivedProduct : Parcelable {
    var product: Product? = null
    /**
     * Every constructor sets this, so the non-null assertion in writeToParcel holds for any
     * instance built here.
     */
    private var isSoldOnBingoDeal: Boolean? = null
    private var buyer: User? = null
    private var buyerId: String? = null

    constructor(product: Product, isSoldOnBingoDeal: Boolean) {
        this.product = product
        this.isSoldOnBingoDeal = isSoldOnBingoDeal
    }

    constructor(buyer: User, product: Product, isSoldOnBingoDeal: Boolean, buyerId: String) {
        this.buyer = buyer
        this.product = product
        this.isSoldOnBingoDeal = isSoldOnBingoDeal
        this.buyerId = buyerId
    }

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) {
        // readValue reads the type tag that writeValue stored, so when the two-argument
        // constructor left the buyer unset, it comes back as null.
        buyer = parcel.readValue(User::class.java.classLoader) as User?
        product = parcel.readValue(Product::class.java.classLoader) as Product?
        isSoldOnBingoDeal = parcel.readByte() != 0.toByte()
        buyerId = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(buyer)
        dest.writeValue(product)
        dest.writeByte((if (isSoldOnBingoDeal!!) 1 else 0).toByte())
        dest.writeString(buyerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArchivedProduct> {
        override fun createFromParcel(parcel: Parcel): ArchivedProduct {
            return ArchivedProduct(parcel)
        }

        override fun newArray(size: Int): Array<ArchivedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
