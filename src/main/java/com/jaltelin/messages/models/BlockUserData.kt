/*
 * Carries a chat thread id, the ids of the blocking and blocked users and a subject name, and
 * copies them into and out of an Android Parcel so they can pass between components.
 */
package com.jaltelin.messages.models

import android.os.Parcel
import android.os.Parcelable

class BlockUserData() : Parcelable {
    var threadId: String? = ""

    var blockerUserId: String? = ""

    var blockedUserId: String? = ""

    var subjectName: String? = ""

    /**
     * Reads blockedUserId before blockerUserId, the same order writeToParcel uses; changing the
     * order on only one side would silently exchange the two ids.
     */
    constructor(parcel: Parcel) : this() {
        threadId = parcel.readString()
        blockedUserId = parcel.readString()
        blockerUserId = parcel.readString()
        subjectName = parcel.readString()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(threadId)
        parcel.writeString(blockedUserId)
        parcel.writeString(blockerUserId)
        parcel.writeString(subjectName)
    }

    companion object CREATOR : Parcelable.Creator<BlockUserData> {
        override fun createFromParcel(parcel: Parcel): BlockUserData {
            return BlockUserData(parcel)
        }

        override fun newArray(size: Int): Array<BlockUserData?> {
            return arrayOfNulls(size)
        }
    }


}
