/*
 * Opens the profile action with the chosen user under the "user" key; a null user is still put in
 * the bundle.
 */
package com.jaltelin.messages.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.User

internal class UserSelectedHandler(private val page: InboxPage) : (User?) -> Unit {
    override fun invoke(user: User?) {
        val bundle = Bundle()
        bundle.putParcelable("user", user)
        // requireView throws if the page has no view when this runs.
        Navigation.findNavController(page.requireView()).navigate(R.id.view_user_profile_action,
            bundle)
    }

}
