/*
 * Turns tag text into a search: the text goes into a bundle under "searchText", and the page
 * navigates with the search action.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import kotlin.jvm.internal.Lambda

class ProductTagsSearchHandler(private val page: ProductDetailsPage) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        val bundle = Bundle().apply {
            putString("searchText", it)
        }
        // requireView throws if the page has no view when this is invoked.
        Navigation.findNavController(page.requireView()).navigate(R.id.action_search, bundle)
    }
}
