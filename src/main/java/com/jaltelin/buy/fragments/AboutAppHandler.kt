/*
 * Handles the page's about-app flag: on the first true value it opens the app guide and records
 * this in default shared preferences, then clears the flag.
 */
package com.jaltelin.buy.fragments

import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import com.jaltelin.R

class AboutAppHandler(private val page: DiscoverPage) : (Boolean) -> Unit {
    override fun invoke(shouldShowDialog: Boolean) {
        if (shouldShowDialog) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(page.requireContext())
            val firstStart: Int = prefs.getInt("aboutapp", 0)


            val edit = prefs.edit()
            // The key reads as 0 until set, so only the first true event navigates; later ones
            // just reset the flag.
            if (firstStart == 0) {
                // Show app guide on first load.
                Navigation.findNavController(page.requireView()).navigate(R.id.about_app_action1)
                edit.putInt("aboutapp", 1)
                edit.commit()
            }

            // Reset event
            page.discoverNewViewModel.showAboutApp.value = false
        }
    }
}
