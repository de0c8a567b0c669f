/*
 * Holds the sender name, thread id, user id and user email for one email so it can be passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.jaltelin.messages.models

import android.os.Parcel
import android.os.Parcelable

class EmailData(): Parcelable {
    private var threadId: String? = ""
    private var userEmail: String? = ""
    var userId: String? = ""
    private var senderName: String? = ""


   constructor(senderName: String, threadId: String, userId: String, userEmail: String): this(){
        this.senderName = senderName
        this.threadId = threadId
        this.userEmail = userEmail
        this.userId = userId
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A null written for any
     * field comes back as null, replacing the empty-string default.
     */
    constructor(parcel: Parcel) : this() {
        senderName = parcel.readString()
        threadId = parcel.readString()
        userId = parcel.readString()
        userEmail = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(senderName)
        parcel.writeString(threadId)
        parcel.writeString(userId)
        parcel.writeString(userEmail)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }
    companion object CREATOR : Parcelable.Creator<EmailData> {
        override fun createFromParcel(parcel: Parcel): EmailData {
            return EmailData(parcel)
        }

        override fun newArray(size: Int): Array<EmailData?> {
            return arrayOfNulls(size)
        }
    }
}
