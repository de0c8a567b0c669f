// Stand-in for com.stfalcon.imageviewer.loader.ImageLoader (StfalconImageViewer, not served).
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
