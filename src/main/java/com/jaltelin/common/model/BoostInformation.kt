/*
 * Bundles a product, its payment information and a boost length in days into a Parcelable that is
 * written and read field by field in one fixed order.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BoostInformation : Parcelable {
    var product: Product? = null
    private var paymentInformation: PaymentInformation? = null
    /**
     * Stays 0 when the object is built with the empty constructor.
     */
    private var boostDays = 0

    constructor()

    constructor(product: Product, paymentInformation: PaymentInformation, boostDays: Int) {
        this.product = product
        this.paymentInformation = paymentInformation
        this.boostDays = boostDays
    }

    /**
     * Delegates to the empty constructor first, then reads the product, the payment information
     * and the day count in the order writeToParcel writes them; changing either side alone
     * misaligns every later field.
     */
    constructor(`in`: Parcel) : this() {
        product = `in`.readParcelable(Product::class.java.classLoader)
        paymentInformation = `in`.readParcelable(PaymentInformation::class.java.classLoader)
        boostDays = `in`.readInt()
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(product, i)
        parcel.writeParcelable(paymentInformation, i)
        parcel.writeInt(boostDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoostInformation> {
        override fun createFromParcel(`in`: Parcel): BoostInformation {
            return BoostInformation(`in`)
        }

        override fun newArray(size: Int): Array<BoostInformation?> {
            return arrayOfNulls(size)
        }
    }
}
