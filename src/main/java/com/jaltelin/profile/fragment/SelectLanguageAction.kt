/*
 * Builds a click callback for one language that reports the choice, records it on the page, and
 * then opens the modal bottom sheet.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
class SelectLanguageAction (private val onLanguageSelected: (String) -> Unit, private val language: String, private val page: EditProfileInfoPage, private val scope: CoroutineScope, private val state: ModalBottomSheetState) : () -> Unit  {

    @ExperimentalMaterialApi
    override fun invoke() {
        onLanguageSelected(language)
        page.selectLanguage(language)
        // Both updates above run synchronously first; show() suspends during the opening
        // animation, so it is launched in the scope.
        scope.launch { state.show() }
    }
}
