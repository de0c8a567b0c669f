package com.jaltelin.profile.fragment

import com.jaltelin.R

/**
 * Returns a callback that sets the error snackbar text. The text is set
 * in both cases, but only a true result also flips the show flag.
 */
internal fun errorSnackbarOnResult(page: ProfilePage): (Boolean) -> Unit = { result ->
    if (result) {
        // A false result leaves the show flag as it was, so it is never cleared here.
        page.mProfileViewModel.showSnackbar.value = true
    }
    page.mProfileViewModel.textSnackbar.value = page.getString(R.string.error_contacting_seller)
}
