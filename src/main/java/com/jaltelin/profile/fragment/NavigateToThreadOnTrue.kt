package com.jaltelin.profile.fragment

/**
 * Returns a callback that calls [ProfilePage.navigateToThread] when the
 * trigger is true.
 */
internal fun navigateToThreadOnTrue(page: ProfilePage): (Boolean) -> Unit = { shouldNavigate ->
    if (shouldNavigate) page.navigateToThread()
}
