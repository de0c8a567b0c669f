package com.jaltelin.profile.fragment

import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asynchronous work run from [ProfilePage]'s activity result:
 * write the new location through the preference helpers, then refresh the
 * view model's User from the stored preferences on the main thread.
 */
internal suspend fun ProfilePage.storeLocationChange(location: LocationObject?) {
    PreferenceUtils.addLocation(requireContext(), location)
    PreferenceUtils.updateUserLocation(requireContext(), location)
    withContext(Dispatchers.Main) {
        // Runs after both writes, so getUser sees the new location; a null user LiveData skips the
        // refresh.
        mProfileViewModel.user?.value = PreferenceUtils.getUser(requireContext())
    }
}
