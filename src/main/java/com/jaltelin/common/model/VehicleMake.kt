/*
 * Holds a vehicle make's name and id, both starting as empty strings. It writes them to a Parcel
 * and reads them back in make-then-id order through the CREATOR companion.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class VehicleMake() : Parcelable {

    var make: String? = ""
    var makeId: String? = ""

    /**
     * readString returns null when null was written, so an unparcelled make can have null fields
     * even though new instances start with empty strings.
     */
    constructor(parcel: Parcel) : this() {
        make = parcel.readString()
        makeId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(make)
        parcel.writeString(makeId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VehicleMake> {
        override fun createFromParcel(parcel: Parcel): VehicleMake {
            return VehicleMake(parcel)
        }

        override fun newArray(size: Int): Array<VehicleMake?> {
            return arrayOfNulls(size)
        }
    }

}
