/*
 * Pressing back on the profile screen asks the hosting activity to handle it.
 */
package com.jaltelin.profile.fragment

internal class BackAction(
    private val page: UserProfilePage
) : () -> Unit {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
