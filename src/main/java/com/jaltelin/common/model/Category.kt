/*
 * Describes a category with its title, image, ranking, country and parent main category, and
 * carries it between Android components as a Parcelable whose constructor and writeToParcel handle
 * the seven fields in one fixed order.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class Category : Parcelable {
    var categoryId: String? = null
    var categoryTitle: String? = null
    var imageUrl1: String? = null
    /**
     * Nullable because the two-argument constructor leaves it unset.
     */
    var categoryRanking: Int? = null
    var countryCode: String? = null
    var mainCategoryId: String? = null
    var mainCategoryTitle: String? = null

    constructor()

    constructor(par: Parcel) : this() {
        categoryId = par.readString()
        categoryTitle = par.readString()
        imageUrl1 = par.readString()
        // writeValue stores the boxed Int with a type tag, so an unset ranking reads back as null,
        // and the safe cast also yields null for any value that is not an Int.
        categoryRanking = par.readValue(Long::class.java.classLoader) as? Int?
        countryCode = par.readString()
        mainCategoryId = par.readString()
        mainCategoryTitle = par.readString()
    }

    constructor(categoryId: String, categoryTitle: String) {
        this.categoryId = categoryId
        this.categoryTitle = categoryTitle
    }

    constructor(categoryId: String, categoryTitle: String, imageUrl1: String, categoryRanking: Int) {
        this.categoryId = categoryId
        this.categoryTitle = categoryTitle
        this.imageUrl1 = imageUrl1
        this.categoryRanking = categoryRanking
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(categoryTitle)
        dest.writeString(imageUrl1)
        dest.writeValue(categoryRanking)
        // Only the Parcel constructor and the setters fill these three fields; writeString stores
        // null as a marker that readString returns as null.
        dest.writeString(countryCode)
        dest.writeString(mainCategoryId)
        dest.writeString(mainCategoryTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
