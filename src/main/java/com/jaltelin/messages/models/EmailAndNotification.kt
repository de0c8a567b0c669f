/*
 * Pairs optional email and notification payloads with an integer type and moves all three through
 * an Android Parcel in the order email, type, notification.
 */
package com.jaltelin.messages.models

import android.os.Parcel
import android.os.Parcelable

class EmailAndNotification() : Parcelable {
    var emailData: EmailData? = null
    var type: Int = 0
    var notificationData: NotificationData? = null

    /**
     * Each nested object is read with its own class's loader; a null written by writeParcelable
     * comes back as null here.
     */
    constructor(parcel: Parcel) : this() {
        emailData = parcel.readParcelable(EmailData::class.java.classLoader)
        type = parcel.readInt()
        notificationData = parcel.readParcelable(NotificationData::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(emailData, flags)
        parcel.writeInt(type)
        parcel.writeParcelable(notificationData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmailAndNotification> {
        override fun createFromParcel(parcel: Parcel): EmailAndNotification {
            return EmailAndNotification(parcel)
        }

        override fun newArray(size: Int): Array<EmailAndNotification?> {
            return arrayOfNulls(size)
        }
    }
}
