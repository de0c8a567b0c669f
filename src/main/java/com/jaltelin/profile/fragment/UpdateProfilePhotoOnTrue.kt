package com.jaltelin.profile.fragment

/**
 * Returns a callback that triggers [ProfilePage]'s profile-photo update
 * when the VM emits true, then resets the flag.
 */
internal fun updateProfilePhotoOnTrue(page: ProfilePage): (Boolean) -> Unit = { shouldUpload ->
    if (shouldUpload) {
        page.updateProfilePhoto()
        // Reset so the same true value does not trigger the update again.
        page.mProfileViewModel.updateProfileImage.value = false
    }
}
