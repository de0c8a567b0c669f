package com.jaltelin.profile.fragment

import com.jaltelin.utils.PreferenceUtils

/**
 * Returns a callback that stores the edited user record through the
 * preference helpers, then resets the flag.
 */
internal fun storeUserChangesOnTrue(page: ProfilePage): (Boolean) -> Unit = { shouldStore ->
    if (shouldStore) {
        // userChange must be set before this flag turns true, or the !! throws.
        PreferenceUtils.storeUserChanges(page.requireContext(), page.mProfileViewModel.userChange!!)
        page.mProfileViewModel.storeUserChange.value = false
    }
}
