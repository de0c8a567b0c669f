/*
 * Reacts to a category choice in the bottom sheet. It reloads the saved category, country code and
 * location from preferences into the page's view model, starts a product fetch and then hides the
 * sheet.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.lifecycle.lifecycleScope

import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.utils.PreferenceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryDialogChoices(
    private val state: ModalBottomSheetState,
    private val page: DiscoverPage,
    private val scope: CoroutineScope
) : IDialogChoices {

    override fun setChoiceNum(choice: Int) {
        with(page) {
            // All three selections are set synchronously before the fetch is launched, so
            // fetchProducts runs with the values just read from preferences.
            discoverNewViewModel.setSelectedCategory(PreferenceUtils.getCategory(requireContext()))
            discoverNewViewModel.setSelectedCountryCode(
                PreferenceUtils.getUserCountryCode(requireContext()))
            discoverNewViewModel.setSelectedLocation(PreferenceUtils.getLocation(requireContext()))

            // Tied to the fragment's view lifecycle, so the fetch is cancelled if the view is
            // destroyed; Dispatchers.IO keeps it off the main thread.
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    discoverNewViewModel.fetchProducts()
                }
            }
        }
        // hide is a suspend call, so it runs in the supplied scope, separately from the fetch and
        // without waiting for it.
        scope.launch {
            state.hide()
        }
    }
}
