/*
 * Parcelable holder for a brand name and its id, both starting as empty strings. The parcel
 * constructor reads brand and then brandId, the same order writeToParcel writes them, and the
 * nullable fields accept a null read.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class MobileBrand() : Parcelable {
    var brand: String? = ""
    var brandId: String? = ""

    constructor(parcel: Parcel) : this() {
        brand = parcel.readString()
        brandId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(brandId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MobileBrand> {
        override fun createFromParcel(parcel: Parcel): MobileBrand {
            return MobileBrand(parcel)
        }

        override fun newArray(size: Int): Array<MobileBrand?> {
            return arrayOfNulls(size)
        }
    }
}
