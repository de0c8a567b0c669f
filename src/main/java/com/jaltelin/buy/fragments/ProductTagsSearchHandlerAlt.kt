/*
 * Performs the same tag-to-search navigation as ProductTagsSearchHandler, with the same
 * "searchText" key and the same action.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import kotlin.jvm.internal.Lambda

/**
 * The arity of 1 given to Lambda matches the single String parameter of invoke.
 */
class ProductTagsSearchHandlerAlt(private val page: ProductDetailsPage) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        val bundle = Bundle().apply {
            putString("searchText", it)
        }
        Navigation.findNavController(page.requireView()).navigate(R.id.action_search, bundle)
    }
}
