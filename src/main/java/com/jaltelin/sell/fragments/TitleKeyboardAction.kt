/*
 * Keyboard-action callback for the title field that hides the keyboard when a controller exists,
 * then checks the current title state. isErrorTitle is reset to false first; a valid title then
 * sets viewError1 false and returns, while a blank or null title sets both flags true.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import java.io.IOException
import java.util.regex.Pattern

internal class TitleKeyboardAction(
    private val controller: SoftwareKeyboardController?,
    private val page: PostOtherItemsPage,
    private val titleState: State<String?>
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        if (controller != null) {
            controller.hide()
        }
        page.mPostViewModel.isErrorTitle.value = false
        val pattern = Pattern.compile("^(?!\\s*$).+")
        // A null title becomes a single space, which fails like any blank text: "  " fails, " a"
        // passes, and a line break fails because dot excludes it.
        val matches = pattern?.matcher(titleState.value ?: " ")?.matches()

        if (matches == true) {
            try {
                page.mPostViewModel.viewError1.value = false
                return
            } catch (e: IOException) {
            }
        }
        // A blank title, or a failed update above, marks the title as invalid
        page.mPostViewModel.isErrorTitle.value = true
        page.mPostViewModel.viewError1.value = true
    }

}
