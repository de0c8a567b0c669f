/*
 * Carries a place's name, address parts and optional coordinates between Android components
 * through a Parcel. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them: seven strings, then each coordinate as a presence byte, followed by a double only
 * when that byte is 1. CREATOR is the entry point the framework uses to rebuild instances from a
 * parcel.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class LocationObject() : Parcelable{
    var name: String?= null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var countryCode: String? = null
    var zip: String? = null
    var latitude: Double? = null
    var longitude: Double? = null

    constructor(par: Parcel) : this() {
        name = par.readString()
        address = par.readString()
        city = par.readString()
        state = par.readString()
        country = par.readString()
        countryCode = par.readString()
        zip = par.readString()
        // When latitude was null, only a 0 byte was written and no double, so the result stays
        // null and the next read starts at longitude's presence byte.
        latitude = if (par.readByte() == 0.toByte()) null else par.readDouble()
        longitude = if (par.readByte() == 0.toByte()) null else par.readDouble()
    }



    companion object CREATOR : Parcelable.Creator<LocationObject> {
        override fun createFromParcel(parcel: Parcel): LocationObject {
            return LocationObject(parcel)
        }

        override fun newArray(size: Int): Array<LocationObject?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(countryCode)
        dest.writeString(zip)
        // A presence byte precedes each optional coordinate
        if (latitude == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            // The let only unwraps the var for the compiler; the null check above already holds
            // here.
            latitude?.let { dest.writeDouble(it) }
        }
        if (longitude == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            longitude?.let { dest.writeDouble(it) }
        }
    }

    /**
     * Null strings become empty strings and the coordinates must be given, so an object built here
     * has no null fields. For example, a null zip is stored as an empty string and stays an empty
     * string after a parcel round trip.
     */
    constructor(name: String?,
                address: String?,
                city: String?,
                state: String?,
                country: String?,
                countryCode: String?,
                zip: String?,
                latitude: Double,
                longitude: Double) : this()
    {
        this.name = name ?: ""
        this.address = address ?: ""
        this.city = city ?: ""
        this.state = state ?: ""
        this.country = country ?: ""
        this.countryCode = countryCode ?: ""
        this.zip = zip ?: ""
        this.latitude = latitude
        this.longitude = longitude
    }
}
