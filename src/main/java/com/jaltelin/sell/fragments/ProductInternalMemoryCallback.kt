/*
 * Stores the chosen internal-memory option in the page view model's internal-memory field.
 */
package com.jaltelin.sell.fragments

class ProductInternalMemoryCallback(private val page: PostMobilePage) : (String) -> Unit {
    override fun invoke(memory: String) {
        page.mPostViewModel.productMobileInternalMemory.value = memory
    }
}
