/*
 * Callbacks for choosing a category and receiving the chosen one.
 */
package com.jaltelin.sell.interfaces

import com.jaltelin.common.model.Category

interface IPostDetailsFragment {
    fun showCategoryDialog()
    fun setCategory(category: Category)
}
