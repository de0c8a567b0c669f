/*
 * Data-binding adapters that load images into an ImageView from a URL, a local file path, a
 * drawable resource or a product record. The Glide loads show the launcher icon, or an avatar for
 * profiles, while loading and on error.
 */
package com.jaltelin.buy.bindings

import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.jaltelin.R
import com.jaltelin.common.model.Product
import java.io.File

@BindingAdapter("imageUrl")
fun setImage(view: ImageView, imageUrl: String) {
    val context = view.context
    val options =
        RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
    Glide.with(context).setDefaultRequestOptions(options).load(imageUrl).into(view)
}

@BindingAdapter("imageDrawable")
fun setImageDrawable(view: ImageView, @DrawableRes drawable: Int) {
    view.setImageDrawable(ContextCompat.getDrawable(view.context, drawable))
}

@BindingAdapter("imagePath")
fun setImagePath(view: ImageView, imagePath: String?) {
    // A null or empty path leaves the view as it is, without even showing the placeholder.
    if (!imagePath.isNullOrEmpty()) {
        val context = view.context
        val options =
            RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
        Glide.with(context).setDefaultRequestOptions(options).load(File(imagePath)).into(view)
    }
}

@BindingAdapter("imageUrlOrPath")
fun setImageUrlOrPath(view: ImageView, imageUrlOrPath: String?) {
    if (!imageUrlOrPath.isNullOrEmpty()) {
        if (imageUrlOrPath.contains("http")) {
            setImage(view, imageUrlOrPath)
        } else {
            setImagePath(view, imageUrlOrPath)
        }
    }
}

@BindingAdapter("productImageUrl")
fun setProductCoverImage(view: ImageView, product: Product?) {
    // Without a product, a timestamp or a first image URL, nothing is loaded and the view keeps
    // its content.
    if (product == null || product.lastModifiedTimestamp == null || TextUtils.isEmpty(product.imageUrl1)) {
        return
    }

    val context = view.context
    val lastModifiedTimestamp = product.lastModifiedTimestamp ?: return
    val options =
        RequestOptions().placeholder(R.mipmap.ic_launcher)
            .signature(ObjectKey(lastModifiedTimestamp.toLong()))
            .error(R.mipmap.ic_launcher)
    Glide.with(context).setDefaultRequestOptions(options).load(product.imageUrl1).into(view)
}

@BindingAdapter("profilePhotoUrl")
fun setProfileImage(view: ImageView, imageUrl: String?) {
    val context = view.context
    val options =
        RequestOptions().centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar)
    Glide.with(context).setDefaultRequestOptions(options).load(imageUrl).into(view)
}
