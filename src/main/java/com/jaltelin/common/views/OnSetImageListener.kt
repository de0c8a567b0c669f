/*
 * Contract for loading an image into a view for a pager position.
 */
package com.jaltelin.common.views

import android.widget.ImageView

interface OnSetImageListener {
    fun setImage(imageView: ImageView, position: Int)
}
