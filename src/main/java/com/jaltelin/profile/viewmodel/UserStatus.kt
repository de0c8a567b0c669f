/*
 * Parcelable holder for one nullable last-seen time in milliseconds, which defaults to the moment
 * of creation. writeValue and readValue keep a null intact across the parcel.
 */
package com.jaltelin.profile.viewmodel

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class UserStatus() : Parcelable {
    // Last time the user was seen online.
    var lastSeenTimestamp: Long? = Date().time

    constructor(parcel: Parcel) : this() {
        // A value that is not a Long reads back as null rather than throwing.
        lastSeenTimestamp = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(lastSeenTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserStatus> {
        override fun createFromParcel(parcel: Parcel): UserStatus {
            return UserStatus(parcel)
        }

        override fun newArray(size: Int): Array<UserStatus?> {
            return arrayOfNulls(size)
        }
    }
}
