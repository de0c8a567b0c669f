/*
 * Shows a list of image URL strings in a RecyclerView and tracks which one is selected. Each row
 * binds its URL into the item_image layout through data binding. Tapping a row publishes that URL
 * and its position through LiveData. The selected position starts at the last index when the first
 * holder is created. updateSelectionData then moves the selection back one step at a time.
 */
package com.jaltelin.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.jaltelin.R
import com.jaltelin.databinding.ItemImageBinding

class CameraAdapter (context: Context, private var mediaList: ArrayList<String>) :
    RecyclerView.Adapter<CameraAdapter.MediaViewHolder>() {

    var context: Context? = context

    /**
     * Set once in init from the constructor list. Later changes to mediaList are not pushed here.
     */
    private val _mediaUriList: MutableLiveData<List<String>> =
        MutableLiveData()
    val mediaUriList: LiveData<List<String>> =
        _mediaUriList
    private val _selectedMedia: MutableLiveData<String> = MutableLiveData()
    val selectedMedia: LiveData<String> =
        _selectedMedia
    private val _selectedMediaPosition: MutableLiveData<Int> = MutableLiveData()
    val selectedMediaPosition: LiveData<Int> = _selectedMediaPosition

    init {
        _mediaUriList.value = this.mediaList
    }

    override fun getItemCount(): Int {
      return mediaList.size
    }

    /**
     * The click listener keeps the position from bind time. The URL it publishes is read from
     * mediaList when the tap happens.
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.binding!!.setImageUrl(mediaList[position])
        holder.binding!!.root.setOnClickListener { v: View ->
            _selectedMedia.value = mediaList[position]
            _selectedMediaPosition.value = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_image, null, false)
        val holder = MediaViewHolder(itemView)

        // Sets the initial selection to the last index when none is set yet: 3 items give 2, an
        // empty list gives 0.
        if (_selectedMediaPosition.value == null) {
            _selectedMediaPosition.value = if (mediaList.size != 0) mediaList.size - 1 else mediaList.size
        }
        return holder
    }

    /**
     * Hands out the mutable LiveData itself, so callers can set the position directly.
     */
    fun get_selectedMediaPosition(): MutableLiveData<Int> {
        return _selectedMediaPosition;
    }

    /**
     * Steps the selection back by one and updates selectedMedia to match. For example, position 2
     * becomes 1 and selectedMedia becomes mediaList[1]. At 0 or null the position is set to 0 and
     * selectedMedia is left as it was.
     */
    fun updateSelectionData() {
        if (_selectedMediaPosition.value == null || _selectedMediaPosition.value!! == 0) {
            _selectedMediaPosition.setValue(0)
        } else {
            _selectedMediaPosition.setValue(_selectedMediaPosition.value!! - 1)
            _selectedMedia.setValue(mediaList[_selectedMediaPosition.value!!])

        }
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns a nullable binding, so callers in this adapter use !!.
         */
        var binding: ItemImageBinding? = DataBindingUtil.bind(itemView)
    }
}
