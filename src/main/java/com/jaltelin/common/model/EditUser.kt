/*
 * Pairs a user profile with an id and a platform string and passes them through a Parcel, profile
 * first.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EditUser : Parcelable {
    var profile: User? = null
    /**
     * These are non-null with empty defaults, so writeToParcel always writes a real string and the
     * non-null assertions on read hold for parcels this class wrote.
     */
    var id: String = ""
    var platform: String = ""

    constructor()

    constructor(profile: User, id: String, platform: String) {
        this.profile = profile
        this.id = id
        this.platform = platform
    }

    constructor(`in`: Parcel) : this() {
        // writeParcelable stores a null profile as a marker, and it is read back here as null.
        profile = `in`.readParcelable(User::class.java.classLoader)
        id = `in`.readString()!!
        platform = `in`.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(profile, i)
        parcel.writeString(id)
        parcel.writeString(platform)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditUser> {
        override fun createFromParcel(`in`: Parcel): EditUser {
            return EditUser(`in`)
        }

        override fun newArray(size: Int): Array<EditUser?> {
            return arrayOfNulls(size)
        }
    }
}
