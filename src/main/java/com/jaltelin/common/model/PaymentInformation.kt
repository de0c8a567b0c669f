/*
 * Carries one payment's details (country, currency, platform, amount, ids, the Product and User
 * involved, and a creation time) between Android components through a Parcel. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so adding, removing or
 * reordering a field must change both together, or each later value lands in the wrong field. The
 * platform looks up the companion object named CREATOR to rebuild instances.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class PaymentInformation() : Parcelable {

    var user: User? = null
    var product: Product? = null
    private var boostProductName: String? = ""
    var countryCode: String? = ""
    var currencyCode: String? = ""
    var platform: String? = ""
    private var boostProductId: String? = ""
    var userId: String? = ""
    /**
     * The amount is kept as text, defaulting to "0.0", and goes through the parcel as a plain
     * string.
     */
    private var paymentValue: String? = "0.0"
    var timestamp: Long? = 0

    constructor(parcel: Parcel) : this() {
        boostProductName = parcel.readString()
        countryCode = parcel.readString()
        currencyCode = parcel.readString()
        paymentValue = parcel.readString()
        platform = parcel.readString()
        userId = parcel.readString()
        boostProductId = parcel.readString()
        product = parcel.readParcelable(Product::class.java.classLoader)
        user = parcel.readParcelable(User::class.java.classLoader)
        // The timestamp goes through writeValue/readValue, so a null one survives the round trip;
        // the safe cast gives null if the value read is not a Long.
        timestamp = parcel.readValue(Long::class.java.classLoader) as? Long
    }


    constructor(
        boostProductName: String,
        countryCode: String,
        currencyCode: String,
        paymentValue: String,
        platform: String,
        userId: String,
        boostProductId: String,
        product: Product,
        user: User
    ) : this() {
        this.boostProductName = boostProductName
        this.countryCode = countryCode
        this.currencyCode = currencyCode
        this.paymentValue = paymentValue
        this.platform = platform
        this.userId = userId
        this.product = product
        this.user = user
        // Set to the current epoch milliseconds here, so only this constructor records a real
        // creation time; the no-arg constructor leaves it at 0.
        timestamp = Date().time
        this.boostProductId = boostProductId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boostProductName)
        parcel.writeString(countryCode)
        parcel.writeString(currencyCode)
        parcel.writeString(paymentValue)
        parcel.writeString(platform)
        parcel.writeString(userId)
        parcel.writeString(boostProductId)
        parcel.writeParcelable(product, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeValue(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentInformation> {
        override fun createFromParcel(parcel: Parcel): PaymentInformation {
            return PaymentInformation(parcel)
        }

        override fun newArray(size: Int): Array<PaymentInformation?> {
            return arrayOfNulls(size)
        }
    }
}
