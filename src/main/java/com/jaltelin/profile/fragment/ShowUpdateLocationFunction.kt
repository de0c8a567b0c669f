/*
 * Zero-argument callback that forwards to the page's showUpdateLocationActivity.
 */
package com.jaltelin.profile.fragment

class ShowUpdateLocationFunction(
  private val page: EditProfileInfoPage
) : () -> Unit {
  override fun invoke() {
    page.showUpdateLocationActivity()
  }
}
