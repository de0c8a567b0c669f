/*
 * Shows the view model's product image list as RecyclerView rows. Each row binds one image URL
 * through data binding. Tapping a row passes that URL to the view model as the selected image
 * path. Row count and contents are read from productImages on every call rather than being copied
 * into the adapter.
 */
package com.jaltelin.sell.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.jaltelin.R
import com.jaltelin.databinding.ItemImageBinding
import com.jaltelin.sell.viewmodels.PostViewModel

class PostPhotoAdapter(postViewModel: PostViewModel) :
    RecyclerView.Adapter<PostPhotoAdapter.ImageViewHolder>() {

    var mPostViewModel: PostViewModel? = postViewModel

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * bind returns null for a view without a data-binding layout, and the safe calls in bind
         * then do nothing.
         */
        var binding: ItemImageBinding? = DataBindingUtil.bind(itemView)

        fun bind(imageUrl: String) {
            binding?.imageUrl = imageUrl
            binding?.root?.setOnClickListener {
                mPostViewModel?.setProductSelectedImagePath(imageUrl)
            }
        }
    }

    override fun getItemCount(): Int {
        // Zero rows when the view model or its image list is null.
        return mPostViewModel?.productImages?.get()?.size ?: 0
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // A null entry is bound as an empty string.
        val image = mPostViewModel?.productImages?.get()?.get(position) ?: ""
        holder.bind(image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_image, parent, false)
        return ImageViewHolder(view)
    }
}
