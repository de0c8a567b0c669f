/*
 * Parcelable holder for a phone model's brand, name, id and default memory. Parcel order is brand,
 * defaultMemory, model, modelId, which differs from the declaration order, and both the parcel
 * constructor and writeToParcel must keep this exact sequence.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class MobileModel() : Parcelable {
    var brand: String = ""
    var model: String = ""
    var modelId: String = ""
    var defaultMemory: String = ""

    constructor(parcel: Parcel) : this() {
        // The !! throws NullPointerException if the parcel holds a null string. The non-null
        // properties mean writeToParcel never writes null, so a round trip succeeds.
        brand = parcel.readString()!!
        defaultMemory = parcel.readString()!!
        model = parcel.readString()!!
        modelId = parcel.readString()!!
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(defaultMemory)
        parcel.writeString(model)
        parcel.writeString(modelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MobileModel> {
        override fun createFromParcel(parcel: Parcel): MobileModel {
            return MobileModel(parcel)
        }

        override fun newArray(size: Int): Array<MobileModel?> {
            return arrayOfNulls(size)
        }
    }
}
