/*
 * Records one user action, such as a product view or a search, as nullable fields and carries it
 * between components as a Parcelable. writeToParcel writes fourteen fields in a fixed order, and
 * the Parcel constructor reads them back in that order through the companion CREATOR. keyword and
 * searchImageUrl are private and have no setter, so they are filled only when a parcel is read.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class UserAction() : Parcelable {

    var id: String? = null
    var actionId: String? = null
    var actionType: String? = null
    var timestamp: Long? = null

    var productId: String? = null
    var categoryId: String? = null
    var categoryTitle: String? = null
    var userId: String? = null
    var productTitle: String? = null

    // Search Action
    private var keyword: String? = null        // Str: the search keyword
    var hit: Boolean? = null       // boolean: was there any hit for the search
    var searchType: String? = null
    var searchTypeId: String? = null
    private var searchImageUrl: String? = null


    /**
     * The read order must match writeToParcel field for field, because a Parcel stores values
     * without names.
     */
    constructor(par: Parcel) : this() {
        id = par.readString()
        actionId = par.readString()
        actionType = par.readString()
        // as? returns null instead of throwing when the stored value is null or not a Long.
        timestamp = par.readValue(Long::class.java.classLoader) as? Long
        productId = par.readString()
        categoryId = par.readString()
        categoryTitle = par.readString()
        userId = par.readString()
        productTitle = par.readString()
        keyword = par.readString()
        // As with timestamp, as? returns null when the value is absent or not a Boolean.
        hit = par.readValue(Long::class.java.classLoader) as? Boolean
        searchType = par.readString()
        searchTypeId = par.readString()
        searchImageUrl = par.readString()
    }

    /**
     * Sets only who acted and when; every other field starts as null.
     */
    constructor(userId: String, timestamp: Long) : this() {
        this.userId = userId
        this.timestamp = timestamp
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(actionId)
        dest.writeString(actionType)
        dest.writeValue(timestamp)
        dest.writeString(productId)
        dest.writeString(categoryId)
        dest.writeString(categoryTitle)
        dest.writeString(userId)
        dest.writeString(productTitle)
        dest.writeString(keyword)
        dest.writeValue(hit)
        dest.writeString(searchType)
        dest.writeString(searchTypeId)
        dest.writeString(searchImageUrl)
    }

    override fun describeContents(): Int = 0
    /**
     * Naming the companion CREATOR gives UserAction the static CREATOR field that Android requires
     * in order to rebuild it from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserAction> {
        override fun createFromParcel(parcel: Parcel): UserAction {
            return UserAction(parcel)
        }

        override fun newArray(size: Int): Array<UserAction?> {
            return arrayOfNulls(size)
        }
    }

}
