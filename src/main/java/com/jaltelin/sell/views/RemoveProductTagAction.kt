/*
 * Removes the first matching tag from the model's product tags and publishes the shorter list; a
 * missing tag or null list changes nothing.
 */
package com.jaltelin.sell.views

import com.jaltelin.sell.viewmodels.NewPostViewModel

internal class RemoveProductTagAction(
    private val model: NewPostViewModel,
    private val tag: String): () -> Unit {
    override fun invoke() {
        val tags = model.productTags.value?.toMutableList()
        val index = model.productTags.value?.indexOf(tag) ?: -1
        if (index != -1) {
            tags?.removeAt(index)
            model.setProductTags(tags)
        }
    }

}
