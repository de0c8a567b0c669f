package com.jaltelin.profile.fragment

/**
 * Returns a callback that triggers the logout coroutine whatever the
 * emitted value.
 */
internal fun logoutOnResult(page: ProfilePage): (Boolean) -> Unit = {
    page.logout()
}
