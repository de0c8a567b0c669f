/*
 * Fills the name text field with the view model's current profile name, places the cursor, then
 * opens the bottom sheet and focuses the field with the keyboard shown. The shared boolean ref is
 * a one-shot flag: while it is true the cursor goes to the start of the text, and every later call
 * puts it at the end.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NameFieldUpdater(
  private val page: EditProfileInfoPage,
  private val textState: MutableState<TextFieldValue>,
  private val ref: Ref.BooleanRef,
  private val scope: CoroutineScope,
  private val nameState: MutableState<String?>,
  private val sheetState: ModalBottomSheetState,
  private val requester: FocusRequester,
  private val controller: SoftwareKeyboardController?
) : () -> Unit {
  override fun invoke() {
    val userName = page.profileViewModel.profileName.value
    nameState.value = userName
    // For the name "Ana", the cursor lands at 0 while the flag is set and at 3 afterwards. A null
    // name becomes the text "null", because toString on null returns that.
    var value = TextFieldValue(
      text = nameState.value.toString(),
      selection = TextRange(
        (if (ref.element) 0 else nameState.value.toString().length)
          .takeIf { it <= nameState.value.toString().length }
          ?: nameState.value.toString().length
      )
    )
    textState.value = value
    // Clearing the flag means only the first opening places the cursor at the start.
    ref.element = false
    // show() suspends, so it runs in a coroutine. Focus and the keyboard are requested only after
    // the sheet has finished showing.
    scope.launch {
      sheetState.show()
      requester.requestFocus()
      controller?.show()
    }
  }
}
