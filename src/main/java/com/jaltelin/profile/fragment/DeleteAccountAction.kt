/*
 * Reads the stored user and passes it to the page's delete-account listener only when one exists.
 * With no stored user, the click does nothing.
 */
package com.jaltelin.profile.fragment

import com.jaltelin.common.model.User
import com.jaltelin.utils.PreferenceUtils

class DeleteAccountAction(
    private val page: ProfilePage
): () -> Unit {
    override fun invoke() {
        val context = page.requireContext()
        val user: User? = PreferenceUtils.getUser(context)
        user?.let {
            page.deleteAccountListener(it)
        }
    }
}
