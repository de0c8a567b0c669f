package com.jaltelin.buy.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extras producer for activity scoped view models: the given producer's extras,
 * falling back to the hosting activity's default creation extras.
 */
class DiscoverPageExtrasProducer(
private val extrasProducer: (() -> CreationExtras?)?,
private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from the given producer wins. A missing producer or a null result
        // falls back to the activity's extras.
        return this.extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
