package com.jaltelin.buy.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Store producer for activity scoped view models: the hosting activity's [ViewModelStore].
 */
class DiscoverPageViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if called while the fragment is not
        // attached.
        return fragment.requireActivity().viewModelStore
    }
}
