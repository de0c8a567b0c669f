/*
 * Zero-argument callback that asks the page's host activity to perform its back-press handling.
 */
package com.jaltelin.profile.fragment

class BackPressAction(private val page: EditProfileInfoPage) : () -> Unit {
  override fun invoke() {
    page.requireActivity()
      .onBackPressed()
  }
}
