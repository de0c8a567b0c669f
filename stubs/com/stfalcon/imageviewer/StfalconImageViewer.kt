// Stand-in for com.stfalcon.imageviewer.StfalconImageViewer (StfalconImageViewer, not served): a full-screen
// dialog paging through the images, each shown in an ImageView by the caller's loader. A double tap zooms
// (when allowed), a vertical fling dismisses (when allowed), back dismisses; dismissing calls the listener.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlin.math.abs

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private val dialog = Dialog(
        builder.context,
        if (builder.hiddenStatusBar) android.R.style.Theme_Black_NoTitleBar_Fullscreen
        else android.R.style.Theme_Black_NoTitleBar
    )
    private val pager = ViewPager(builder.context)

    init {
        pager.setBackgroundColor(builder.backgroundColor)
        pager.adapter = ImagesAdapter()
        pager.currentItem = builder.startPosition.coerceIn(0, maxOf(builder.images.size - 1, 0))
        dialog.setContentView(pager)
        dialog.setOnDismissListener { builder.onDismiss?.onDismiss() }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun currentPosition(): Int = pager.currentItem

    private inner class ImagesAdapter : PagerAdapter() {
        override fun getCount() = builder.images.size

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val gestures = GestureDetector(container.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent) = true

                // Zoom only toggles between 1x and 2.5x about the view centre, with no pinch or
                // pan, unlike the library's zoomable image view.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (!builder.zooming) return false
                    val scale = if (imageView.scaleX > 1f) 1f else 2.5f
                    imageView.scaleX = scale
                    imageView.scaleY = scale
                    return true
                }

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // A fling more vertical than horizontal closes at once, unlike the library,
                    // which drags the image with the finger and animates the close.
                    if (!builder.swipeToDismiss || abs(velocityY) <= abs(velocityX)) return false
                    dialog.dismiss()
                    return true
                }
            })
            imageView.setOnTouchListener { _, event -> gestures.onTouchEvent(event) }
            builder.imageLoader.loadImage(imageView, builder.images[position])
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    class Builder<T>(internal val context: Context, images: List<T>?, internal val imageLoader: ImageLoader<T>) {
        internal val images: List<T> = images ?: emptyList()
        internal var backgroundColor = Color.BLACK
        internal var zooming = true
        internal var startPosition = 0
        internal var swipeToDismiss = true
        internal var hiddenStatusBar = true
        internal var onDismiss: OnDismissListener? = null

        fun withBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun allowZooming(allow: Boolean) = apply { zooming = allow }

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun allowSwipeToDismiss(allow: Boolean) = apply { swipeToDismiss = allow }

        fun withHiddenStatusBar(hidden: Boolean) = apply { hiddenStatusBar = hidden }

        fun withDismissListener(listener: OnDismissListener) = apply { onDismiss = listener }

        fun build() = StfalconImageViewer(this)
    }
}
