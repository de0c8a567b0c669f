/*
 * Renders three settings rows inside a lazy list item, each a SettingsCard with the same edit icon
 * and each followed by a Divider. The first row takes its title from firstValue, and its action is
 * a NameFieldUpdater built from the page, the text-field state, the flag states, the scope, the
 * sheet state, the focus requester and the keyboard controller. The second row uses secondValue
 * and the page's showUpdateLocationActivity. The third row uses page.getLanguage() and a
 * SheetLaunchAction bound to its own scope and sheet state. All state comes in through the
 * constructor, so invoke only wires it into the cards.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.R
import com.jaltelin.profile.views.SettingsCard
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AccountSettingsItem(
    private val page: EditProfileInfoPage,
    private val firstValue: State<*>,
    private val firstFlag: MutableState<TextFieldValue>,
    private val firstRef: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val secondFlag: MutableState<String?>,
    private val sheetState: ModalBottomSheetState,
    private val requester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val secondValue: State<*>,
    private val languageScope: CoroutineScope,
    private val languageSheetState: ModalBottomSheetState
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        // toString is called on a State<*> value, so a null value shows as the text "null" rather
        // than an empty title.
        val title = firstValue.value.toString()
        val painter = painterResource(R.drawable.ic_edit_black)
        // A new NameFieldUpdater is built on every recomposition, so the card gets a fresh action
        // object each time this item recomposes.
        val listener = NameFieldUpdater(
            page,
            firstFlag,
            firstRef,
            scope,
            secondFlag,
            sheetState,
            requester,
            keyboardController
        )
        SettingsCard(
            title = title,
            painter = painter,
            action = listener,
        )
        Divider()
        val title2 = secondValue.value.toString()
        val painter2 = painterResource(R.drawable.ic_edit_black)
        // This bound function reference calls showUpdateLocationActivity on this particular page
        // instance when the card is clicked.
        SettingsCard(
            title = title2,
            painter = painter2,
            action = page::showUpdateLocationActivity,
        )
        Divider()
        val title3 = page.getLanguage()
        val painter3 = painterResource(R.drawable.ic_edit_black)
        SettingsCard(
            title = title3,
            painter = painter3,
            action = SheetLaunchAction(page, languageScope, languageSheetState),
        )
        Divider()
    }
}
