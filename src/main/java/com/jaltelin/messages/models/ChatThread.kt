/*
 * Models a chat thread between a sender and a receiver about a subject, with per-party timestamps
 * and block, support and sold flags. flipRoles swaps the per-party fields in place so the same
 * object can be viewed from the other side. writeToParcel and the Parcel constructor form a
 * matched pair that must keep identical field order and types, since a Parcel is read back purely
 * by position.
 */
package com.jaltelin.messages.models

import android.os.Parcel
import android.os.Parcelable

class ChatThread() : Parcelable {
    var threadId: String? = null
    var senderId: String? = null
    var senderName: String? = null
    var senderPhoto: String? = null
    var senderLastMessageTimestamp: Long = 0
    var senderConfirmLegalTimestamp: Long = 0
    var receiverConfirmLegalTimestamp: Long = 0
    var receiverId: String? = null
    var receiverName: String? = null
    var receiverPhoto: String? = null
    var receiverLastMessageTimestamp: Long = 0
    var recentMessageNotSeenByUserId: String? = ""
    var subjectId: String? = null
    var subjectName: String? = null
    var subjectPhoto: String? = null
    private var userIds: List<String>? = null
    private var creationTimestamp: Long? = null
    var lastModifiedTimestamp: Long? = null
    private var mliTimeStamp: Long? = null
    var blockerUserId: String? = null
    var isChatSupport: Boolean = false
    var isProductSold: Boolean = false

    /**
     * Swaps the sender's and the receiver's fields, so that the receiver is the other party of the
     * user who reads the thread.
     */
    fun flipRoles(): ChatThread {
        // Each line is a swap: the right side reads the old receiver value, also then overwrites
        // the receiver with the old sender value, and the old receiver value lands in the sender
        // field. Thread, subject, block and unseen-message fields are left unchanged.
        senderId = receiverId.also { receiverId = senderId }
        senderName = receiverName.also { receiverName = senderName }
        senderPhoto = receiverPhoto.also { receiverPhoto = senderPhoto }
        senderLastMessageTimestamp = receiverLastMessageTimestamp.also { receiverLastMessageTimestamp = senderLastMessageTimestamp }
        senderConfirmLegalTimestamp = receiverConfirmLegalTimestamp.also { receiverConfirmLegalTimestamp = senderConfirmLegalTimestamp }
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when the timestamp is set and above zero; null, 0 and negative values all give
     * false.
     */
    fun hasMliTimeStamp(): Boolean {
        if (mliTimeStamp == null) {
            return false
        }

        return if (mliTimeStamp!! > 0) {
            true
        } else {
            false
        }
    }

    /**
     * Long fields go through writeValue, which stores a type tag ahead of each value so nullable
     * ones can round-trip as null; the two flags become single bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(threadId)
        dest.writeString(senderId)
        dest.writeString(senderName)
        dest.writeString(senderPhoto)
        dest.writeValue(senderLastMessageTimestamp)
        dest.writeValue(senderConfirmLegalTimestamp)
        dest.writeValue(receiverConfirmLegalTimestamp)
        dest.writeString(receiverId)
        dest.writeString(receiverName)
        dest.writeString(receiverPhoto)
        dest.writeValue(receiverLastMessageTimestamp)
        dest.writeString(recentMessageNotSeenByUserId)
        dest.writeString(subjectId)
        dest.writeString(subjectName)
        dest.writeString(subjectPhoto)
        dest.writeStringList(userIds)
        dest.writeValue(creationTimestamp)
        dest.writeValue(lastModifiedTimestamp)
        dest.writeValue(mliTimeStamp)
        dest.writeString(blockerUserId)
        dest.writeByte((if (isChatSupport) 1 else 0).toByte())
        dest.writeByte((if (isProductSold) 1 else 0).toByte())
    }

    /**
     * Leaves threadId, userIds, every timestamp, blockerUserId and isProductSold at their
     * defaults, so those must be set afterwards where needed.
     */
    constructor(
        senderId: String?,
        senderName: String?,
        senderPhoto: String?,
        receiverId: String?,
        receiverName: String?,
        receiverPhoto: String?,
        subjectId: String?,
        subjectName: String?,
        subjectPhoto: String?,
        isChatSupport: Boolean,
    ) : this() {
        this.senderId = senderId
        this.senderName = senderName
        this.senderPhoto = senderPhoto
        this.receiverId = receiverId
        this.receiverName = receiverName
        this.receiverPhoto = receiverPhoto
        this.subjectId = subjectId
        this.subjectName = subjectName
        this.subjectPhoto = subjectPhoto
        this.isChatSupport = isChatSupport
    }

    constructor(par: Parcel) : this() {
        threadId = par.readString()
        senderId = par.readString()
        senderName = par.readString()
        senderPhoto = par.readString()
        // These four come from non-null Long properties, so a plain cast holds; the nullable
        // timestamps further down use as? so a written null stays null.
        senderLastMessageTimestamp = par.readValue(Long::class.java.classLoader) as Long
        senderConfirmLegalTimestamp = par.readValue(Long::class.java.classLoader) as Long
        receiverConfirmLegalTimestamp = par.readValue(Long::class.java.classLoader) as Long
        receiverId = par.readString()
        receiverName = par.readString()
        receiverPhoto = par.readString()
        receiverLastMessageTimestamp = par.readValue(Long::class.java.classLoader) as Long
        recentMessageNotSeenByUserId = par.readString()
        subjectId = par.readString()
        subjectName = par.readString()
        subjectPhoto = par.readString()
        // createStringArrayList returns null when writeStringList was given null, so an unset
        // userIds survives the round trip.
        userIds = par.createStringArrayList()
        creationTimestamp = par.readValue(Long::class.java.classLoader) as? Long
        lastModifiedTimestamp = par.readValue(Long::class.java.classLoader) as? Long
        mliTimeStamp = par.readValue(Long::class.java.classLoader) as? Long
        blockerUserId = par.readString()
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        isChatSupport = par.readByte().toInt() != 0
        isProductSold = par.readByte().toInt() != 0
    }

    companion object CREATOR : Parcelable.Creator<ChatThread> {
        override fun createFromParcel(parcel: Parcel): ChatThread {
            return ChatThread(parcel)
        }

        override fun newArray(size: Int): Array<ChatThread?> {
            return arrayOfNulls(size)
        }
    }
}
