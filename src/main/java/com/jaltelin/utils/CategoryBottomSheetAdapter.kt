/*
 * Binds Firestore category documents from the query into a list for a CategoryBottomSheet, showing
 * each one with a localized name. At construction it maps each id in the category_ids resource to
 * its index. getCategoryName uses that index to read category_array, falling back to CategoryUtil
 * or to an "others" string. Tapping a row stores the category in preferences, reports choice 1
 * through the dialog's iDialogChoices and dismisses the sheet.
 */
package com.jaltelin.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.firestore.Query
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.databinding.ItemCategoryBinding
import com.jaltelin.messages.adapters.FirestoreAdapter

@StabilityInferred(parameters = 0)
open class CategoryBottomSheetAdapter(var context: Context, val query: Query, var dialog: CategoryBottomSheet) :
    FirestoreAdapter<CategoryBottomSheetAdapter.ViewHolder>(
        query
    ) {

    /**
     * Maps a category id to its index in category_ids; it is filled once from init and read by
     * getCategoryName.
     */
    private var mCategoryIdsMaps: HashMap<String, Int>? = null

    init {
        createCategoryIdsMap()
    }

    private fun createCategoryIdsMap() {
        val categoryIds = context.resources.getStringArray(R.array.category_ids)
        val size = categoryIds.size
        if (mCategoryIdsMaps == null) {
            mCategoryIdsMaps = HashMap()
            // With duplicate ids the later index overwrites the earlier one, so the map can hold
            // fewer entries than the array.
            for (i in 0 until size) {
                mCategoryIdsMaps!![context.resources.getStringArray(R.array.category_ids)[i]] = i
            }
        }
    }

    private fun getCategoryName(categoryId: String?): String {
        try {
            // An id that is null or absent makes the !! throw, and the catch below turns that into
            // the "others" label.
            val position = mCategoryIdsMaps!![categoryId]!!
            return if (position >= 0) {
                // Compares against the map's size, not the array's: for ids [a, b, a] the map is
                // {a=2, b=1} with size 2, so a's index 2 goes to CategoryUtil.
                if (position < mCategoryIdsMaps!!.size) {
                    context.resources.getStringArray(R.array.category_array)[position]
                } else {
                    CategoryUtil.getCategoryById(
                        context,
                        categoryId!!
                    )
                }
            } else {
                CategoryUtil.getCategoryById(
                    context,
                    categoryId!!
                )
            }
        } catch (e: NullPointerException) {
            return context.getString(R.string.category_others)
        }

    }

    inner class ViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getSnapshot(position).toObject(
            Category::class.java
        )
        /**
         * toObject returning null fails at the !!; the stored title is replaced by the localized
         * name before it is bound to the layout.
         */
        category!!.categoryTitle = getCategoryName(category.categoryId)
        holder.binding.category = category
        holder.itemView.setOnClickListener { view ->
            PreferenceUtils.storeCategory(view.context, category)
            dialog.iDialogChoices?.setChoiceNum(1)
            dialog.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemCategoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_category, parent, false
        )
        return ViewHolder(binding)
    }
}
