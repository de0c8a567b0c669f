/*
 * Runs loadDiscoverPage in the page's view lifecycle scope, so it is cancelled when the view is
 * destroyed.
 */
package com.jaltelin.buy.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ViewLifecycleLoader(val page: DiscoverPage) : () -> Unit {
    override fun invoke() {
        page.viewLifecycleOwner
            .lifecycleScope.launch { loadDiscoverPage(page) }
    }
}
