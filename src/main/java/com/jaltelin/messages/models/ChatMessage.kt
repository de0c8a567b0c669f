/*
 * Models one chat message, with optional plan details, and flattens it to an Android Parcel. Plain
 * messages are built through the six-argument constructor, which fills the plan fields with null,
 * while plan messages use the ten-argument one. The Parcel constructor must read fields in exactly
 * the sequence writeToParcel writes them, since a Parcel keeps no field names and is read back by
 * position.
 */
package com.jaltelin.messages.models

import android.os.Parcel
import android.os.Parcelable

import com.jaltelin.common.model.LocationObject

class ChatMessage : Parcelable {
    var messageType: Int = 0

    var text: String? = null

    var name: String? = null

    var userId: String? = null

    var timestamp: Long? = null

    var subjectId: String?=null

    // params added for plan type message
    var planDate: String? = null
    var planTime: String? = null

    var planLocation: LocationObject? = null
    var planName: String? = null

    constructor()

    constructor(
        messageType: Int,
        text: String?,
        name: String?,
        userId: String?,
        timestamp: Long?,
        subjectId: String?
    ) : this(messageType, text, name, userId, timestamp, subjectId, null, null, null, null)

    /**
     * planName comes before planLocation in these parameters, though the properties are declared
     * the other way round, so callers must pass them in this order.
     */
    constructor(
        messageType: Int,
        text: String?,
        name: String?,
        userId: String?,
        timestamp: Long?,
        subjectId: String?,
        planDate: String?,
        planTime: String?,
        planName: String?,
        planLocation: LocationObject?
    ) {
        this.messageType = messageType
        this.text = text
        this.name = name
        this.userId = userId
        this.timestamp = timestamp
        this.subjectId = subjectId
        this.planDate = planDate
        this.planTime = planTime
        this.planLocation = planLocation
        this.planName = planName
    }

    /**
     * planName is read third and subjectId last, matching writeToParcel rather than the
     * declaration order; both sides must change together.
     */
    constructor(par: Parcel) {
        messageType = par.readInt()
        text = par.readString()
        name = par.readString()
        planName = par.readString()
        userId = par.readString()
        // readValue gives back null when writeValue was given null, and the safe cast keeps a
        // missing timestamp as null instead of throwing.
        timestamp = par.readValue(Long::class.java.classLoader) as? Long
        planDate = par.readString()
        planTime = par.readString()
        planLocation = par.readParcelable(LocationObject::class.java.classLoader)
        subjectId = par.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(messageType)
        dest.writeString(text)
        dest.writeString(name)
        dest.writeString(planName)
        dest.writeString(userId)
        dest.writeValue(timestamp)
        dest.writeString(planDate)
        dest.writeString(planTime)
        // always written (null-safe) so the reader can consume it unconditionally
        dest.writeParcelable(planLocation, flags)
        dest.writeString(subjectId)
    }

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            return ChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
