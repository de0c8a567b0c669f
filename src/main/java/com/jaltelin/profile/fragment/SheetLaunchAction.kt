/*
 * Click handler that logs an edit-language click against the host activity and then opens the
 * bottom sheet.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ModalBottomSheetState
import com.jaltelin.main.logging.LoggingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetLaunchAction(
  private val page: EditProfileInfoPage,
  private val scope: CoroutineScope,
  private val state: ModalBottomSheetState
) : () -> Unit {
  override fun invoke() {
    val activity = page.requireActivity()
    LoggingService.logEditLanguageButtonClick(activity)
    // show() suspends, so it is launched in the scope and invoke returns straight away.
    scope.launch { state.show() }
  }
}
