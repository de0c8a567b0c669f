/*
 * Compares two product lists for DiffUtil: items count as the same product when their ids match,
 * and as unchanged only when the whole Product objects are equal. A kept id with a changed field
 * therefore becomes an update rather than a remove plus an insert.
 */
package com.jaltelin.buy.adapters

import androidx.recyclerview.widget.DiffUtil
import com.jaltelin.common.model.Product

class DiscoverDiffCallback(
    private val oldProducts: List<Product>,
    private val newProducts: List<Product>
    ) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldProducts.size
    }

    override fun getNewListSize(): Int {
        return newProducts.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldProducts[oldItemPosition].id == newProducts[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldProducts[oldItemPosition] == newProducts[newItemPosition]
    }
}
