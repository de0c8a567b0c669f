/*
 * Shows a list of image URLs full-screen in a zoomable gallery that opens at a given index and
 * closes the activity when the gallery is dismissed. Callers build the launching intent with
 * createIntent, which stores the URL list and the start index as extras. onCreate reads both back
 * and passes them to the viewer builder. The builder's loader callback fetches each URL through
 * Glide, using the launcher icon as placeholder and error image.
 */
package com.jaltelin.buy.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.common.collect.ImmutableList
import com.jaltelin.R
import com.stfalcon.imageviewer.StfalconImageViewer

@Suppress("DEPRECATION")
class ImageViewerActivity : AppCompatActivity() {

    private var mImage: ArrayList<String>? = null
    private var mImagePosition: Int? = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        mImage = intent.getStringArrayListExtra(IMAGES)
        val extras = intent.extras
        // getInt falls back to 0 when the key is absent; the result is null only when the intent
        // has no extras at all, and then the let block is skipped and no viewer is shown.
        mImagePosition = extras?.getInt(IMAGE_POSITION, 0)
        mImagePosition?.let {
            StfalconImageViewer.Builder<String>(
                this,
                mImage
            ) { imageView, imageUrl ->
                val options = RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                Glide.with(this@ImageViewerActivity)
                    .setDefaultRequestOptions(options)
                    .load(imageUrl)
                    .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView)
            }
                .withBackgroundColor(ContextCompat.getColor(this, R.color.Black))
                .allowZooming(true)
                .withStartPosition(it)
                .allowSwipeToDismiss(false)
                .withHiddenStatusBar(false)
                .withDismissListener { finish() }
                .build().show()
        }
    }

    companion object {

        private const val IMAGES = "image"
        private const val IMAGE_POSITION = "image_position"

        /**
         * The immutable list is copied into an ArrayList because putStringArrayListExtra accepts
         * only that type.
         */
        fun createIntent(context: Context, images: ImmutableList<String>, imagePosition: Int): Intent {
            val array = ArrayList<String>()
            array.addAll(images)
            return Intent(context, ImageViewerActivity::class.java)
                .putStringArrayListExtra(IMAGES, array)
                .putExtra(IMAGE_POSITION, imagePosition)
        }
    }
}
