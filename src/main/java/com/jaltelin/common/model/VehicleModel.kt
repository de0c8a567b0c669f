/*
 * Holds a vehicle model's name and id and moves them through a Parcel. writeToParcel writes model
 * and then modelId, and the Parcel constructor reads them back in that same order, so both must
 * change together.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class VehicleModel() : Parcelable {

    var model: String? = ""
    var modelId: String? = ""

    constructor(parcel: Parcel) : this() {
        model = parcel.readString()
        modelId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(model)
        parcel.writeString(modelId)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up CREATOR to rebuild the object, and newArray returns an all-null array.
     */
    companion object CREATOR : Parcelable.Creator<VehicleModel> {
        override fun createFromParcel(parcel: Parcel): VehicleModel {
            return VehicleModel(parcel)
        }

        override fun newArray(size: Int): Array<VehicleModel?> {
            return arrayOfNulls(size)
        }
    }

}
