package com.jaltelin.profile.fragment

import com.firebase.ui.auth.AuthUI
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asynchronous work in the logout coroutine: send a blank registration token,
 * preserve location across clearAll, then on the main thread sign out of
 * Firebase Auth and hand over to [MainActivity.logout].
 */
internal suspend fun ProfilePage.logoutInBackground() {
    UserRepository.sendRegistrationToServer(" ")
    // Read before clearAll so the saved location survives the wipe; reading it after clearAll
    // would restore a cleared value.
    val locationObject = PreferenceUtils.getLocation(requireContext())
    PreferenceUtils.clearAll(requireContext())
    PreferenceUtils.addLocation(requireContext(), locationObject)
    withContext(Dispatchers.Main) {
        // The cast requires this page to be hosted by MainActivity.
        AuthUI.getInstance().signOut(requireContext())
        (requireContext() as MainActivity).logout()
    }
}
