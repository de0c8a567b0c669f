/*
 * Holds one notification record, made up of text, photo URL, owning user, subject, flags and
 * timestamps. It is a Parcelable so it can travel between Android components. writeToParcel and
 * the Parcel constructor walk the thirteen fields in the same fixed order, and CREATOR builds
 * instances through that constructor. Adding or reordering a field means changing both in step.
 */
package com.jaltelin.messages.models

import android.os.Parcel
import android.os.Parcelable

class NotificationData(): Parcelable{
     private var isDeleted: Boolean? = false
    var message: String? = ""
    var subjectId: String? = ""
    var userId: String? = ""
    private var pushNotification: Boolean? = false
    private var emailNotification: Boolean? = false
    /**
     * Unlike the other strings, this starts as null, and the constructor that takes values does
     * not set it.
     */
    var notificationId: String? = null
    var notificationText: String? = ""
    var notificationPhotoUrl: String? = ""
    var notificationTimestamp: Long? = 0
    var clickTimestamp: Long? = 0
    var deleteTimestamp: Long? = 0
    var notificationType:Int = 0

    /**
     * Nullable Booleans and Longs are read with readValue and a safe cast. A null written by
     * writeValue comes back as null, and a value of another type also becomes null rather than
     * throwing.
     */
    constructor(parcel: Parcel) : this() {
        pushNotification = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isDeleted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        emailNotification = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        subjectId = parcel.readString()
        message = parcel.readString()
        notificationId = parcel.readString()
        userId = parcel.readString()
        notificationText = parcel.readString()
        notificationPhotoUrl = parcel.readString()
        notificationTimestamp = parcel.readValue(Long::class.java.classLoader) as? Long
        clickTimestamp = parcel.readValue(Long::class.java.classLoader) as? Long
        deleteTimestamp = parcel.readValue(Long::class.java.classLoader) as? Long
        // notificationType is a non-null Int, so it uses the plain int read and write pair.
        notificationType = parcel.readInt()
    }

    /**
     * Fields not passed here keep their defaults: the three flags false, notificationId null,
     * timestamps 0 and notificationType 0.
     */
    constructor(message: String, notificationText: String, userId: String, notificationPhotoUrl: String, subjectId: String) : this() {
        this.message = message
        this.notificationText = notificationText
        this.userId = userId
        this.notificationPhotoUrl = notificationPhotoUrl
        this.subjectId = subjectId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, which lets a null Boolean or Long pass through
        // where the primitive writers could not take it.
        parcel.writeValue(pushNotification)
        parcel.writeValue(isDeleted)
        parcel.writeValue(emailNotification)
        parcel.writeString(subjectId)
        parcel.writeString(message)
        parcel.writeString(notificationId)
        parcel.writeString(userId)
        parcel.writeString(notificationText)
        parcel.writeString(notificationPhotoUrl)
        parcel.writeValue(notificationTimestamp)
        parcel.writeValue(clickTimestamp)
        parcel.writeValue(deleteTimestamp)
        parcel.writeInt(notificationType)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
