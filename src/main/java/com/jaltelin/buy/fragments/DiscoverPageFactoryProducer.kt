package com.jaltelin.buy.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Factory producer for activity scoped view models: the hosting activity's default factory.
 */
class DiscoverPageFactoryProducer(
private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException when the fragment has no activity, so only call it while
        // attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
