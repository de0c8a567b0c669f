/*
 * Models one follow relation between a profile owner and a follower, with the time it was created.
 * It implements Parcelable so it can cross an Android Parcel, and writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.jaltelin.utils

import android.os.Parcel
import android.os.Parcelable
import com.jaltelin.common.model.User
import java.util.Date

class Follow() : Parcelable {

    var profileUserId: String = ""
    var followerUserId: String = ""
    var followTimestamp: Long? = null
    var profileUser: User? = null
    var followerUser: User? = null

    /**
     * Reads the fields in the order writeToParcel writes them. The !! holds for parcels from
     * writeToParcel because both IDs are non-null Strings.
     */
    constructor(parcel: Parcel) : this() {
        profileUserId = parcel.readString()!!
        followerUserId = parcel.readString()!!
        // readValue gives back null when null was written, so a missing timestamp stays null.
        followTimestamp = parcel.readValue(Long::class.java.classLoader) as? Long
        profileUser = parcel.readParcelable(User::class.java.classLoader)
        followerUser = parcel.readParcelable(User::class.java.classLoader)
    }

    constructor(
        profileUId: String,
        followerUId: String,
        user: User,
        follower: User
    ) : this() {
        followerUserId = followerUId
        profileUserId = profileUId
        // Sets the timestamp to the current time in epoch milliseconds when the object is built.
        followTimestamp = Date().getTime()
        profileUser = user
        followerUser = follower
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileUserId)
        parcel.writeString(followerUserId)
        parcel.writeValue(followTimestamp)
        parcel.writeParcelable(profileUser, flags)
        parcel.writeParcelable(followerUser, flags)
    }

    companion object CREATOR : Parcelable.Creator<Follow> {
        override fun createFromParcel(parcel: Parcel): Follow {
            return Follow(parcel)
        }

        override fun newArray(size: Int): Array<Follow?> {
            return arrayOfNulls(size)
        }
    }
}
