/*
 * Wraps a ProfilePage as a no-argument function that calls its onCreateOptionsMenu.
 */
package com.jaltelin.profile.fragment

internal class ProfileMenuCallback(
    private val page: ProfilePage,
) : () -> Unit {
    override fun invoke() {
        page.onCreateOptionsMenu()
    }
}
