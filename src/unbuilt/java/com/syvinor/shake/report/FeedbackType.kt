/*
 * Describes a feedback category by icon, tag and a title given either as a string resource or as
 * literal text. Constructors without an icon fall back to a default drawable. Equality and hashing
 * compare icon, title, titleRes and tag, and id holds the hash taken at construction.
 */
package com.syvinor.shake.report

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.syvinor.shake.R

@Keep
class FeedbackType {

    @DrawableRes
    var icon: Int = 0

    @StringRes
    var titleRes: Int = 0

    var tag: String = ""

    var id: Int = 0

    var title: String? = null

    constructor(@DrawableRes icon: Int, @StringRes titleRes: Int, tag: String) {
        this.icon = icon
        this.titleRes = titleRes
        this.tag = tag
        // id is a snapshot: changing icon, title, titleRes or tag later does not update it, so it
        // can then differ from hashCode().
        this.id = hashCode()
    }

    constructor(@StringRes titleRes: Int, tag: String) {
        this.icon = R.drawable.shake_sdk_ic_feedback_type_other
        this.titleRes = titleRes
        this.tag = tag
        this.id = hashCode()
    }

    constructor(@DrawableRes icon: Int, title: String?, tag: String) {
        this.icon = icon
        this.title = title
        this.tag = tag
        this.id = hashCode()
    }

    constructor(title: String?, tag: String) {
        this.icon = R.drawable.shake_sdk_ic_feedback_type_other
        this.title = title
        this.tag = tag
        this.id = hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as FeedbackType
        if (icon != that.icon) return false
        if (title != that.title) return false
        if (titleRes != that.titleRes) return false
        if (tag != that.tag) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields as ((icon*31 + titleHash)*31 + titleRes)*31 + tagHash, with Int
        // overflow wrapping and a null title counting as 0.
        var result = icon
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + titleRes
        result = 31 * result + tag.hashCode()
        return result
    }
}
