package com.jaltelin.profile.fragment

import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveUsername(fragment: ProfilePage, newName: String) {
    // Store the new name, then reload the stored user into the view model on the main thread
    PreferenceUtils.updateUserName(fragment.requireContext(), newName)
    // LiveData setValue must run on the main thread, hence the switch.
    withContext(Dispatchers.Main) {
        fragment.mProfileViewModel.user?.value =
            PreferenceUtils.getUser(fragment.requireContext())
    }
}
