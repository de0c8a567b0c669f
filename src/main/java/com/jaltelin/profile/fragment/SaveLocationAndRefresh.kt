/*
 * Stores a chosen location in preferences, then refreshes the profile view model's user and
 * location on the main dispatcher.
 */
package com.jaltelin.profile.fragment

import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLocationAndRefresh(
  private val page: EditProfileInfoPage,
  private val location: LocationObject
) {
  suspend fun run() {
    // The two preference writes run on the caller's dispatcher, before the main-thread refresh
    // that reads the stored user back.
    PreferenceUtils.addLocation(page.requireContext(), location)
    PreferenceUtils.updateUserLocation(page.requireContext(), location)

    withContext(Dispatchers.Main) {
      // The user is reloaded before the profile location is set, so that getUserLocation is called
      // after the reload.
      page.profileViewModel.user?.value = PreferenceUtils.getUser(page.requireContext())
      page.profileViewModel.setProfileLocation(page.profileViewModel.getUserLocation())

      JalteLinLocationActivity.createIntent(
        page.requireContext(), ""
      )
    }
  }
}
