/*
 * Builds the edit-profile list by adding four items, in order, to a lazy column: a fixed header,
 * an account settings section, a notification settings section and a colour-theme radio group. The
 * caller's states, sheet states and coroutine scopes are held unchanged and handed to the section
 * builders, which are created inside each item. The theme group picks its first selection from
 * page.mode and passes each click, with the option setter, to a mode action.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function1 so an instance can be passed wherever a LazyListScope content lambda is
 * expected. isChanged is a Ref.BooleanRef, so the same object reaches AccountSettingsItem and any
 * write through it is seen by whoever holds it.
 */
internal class EditProfileInfoLazyContent(
    private val sheetState: ModalBottomSheetState,
    private val genderSheetState: ModalBottomSheetState,
    private val locationSheetState: ModalBottomSheetState,
    private val coverSheetState: ModalBottomSheetState,
    private val nameState: MutableState<TextFieldValue>,
    private val photoState: MutableState<String?>,
    private val nicknameState: MutableState<Boolean?>,
    private val locationState: MutableState<Boolean?>,
    private val avatarState: MutableState<Boolean?>,
    private val coverState: MutableState<Boolean?>,
    private val themeState: State<String>,
    private val genderState: State<String>,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val page: EditProfileInfoPage,
    private val isChanged: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val sheetScope: CoroutineScope,
    private val nicknameScope: CoroutineScope,
    private val avatarScope: CoroutineScope,
) : Function1<LazyListScope, Unit> {
    /**
     * Items show top to bottom in the order they are added, so moving these calls reorders the
     * screen.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // The header uses a shared, prebuilt composable lambda, so it captures nothing from this
        // instance.
        lazyColumn.item(content = EditProfileInfoPageSingletons.`lambda-1`)
        // A new AccountSettingsItem is built each time this item composes, then run against the
        // item's own scope via this.
        lazyColumn.item {
            AccountSettingsItem(
                page,
                themeState,
                nameState,
                isChanged,
                scope,
                photoState,
                sheetState,
                focusRequester,
                keyboardController,
                genderState,
                sheetScope,
                genderSheetState
            ).invoke(this)
        }
        // Gets only the notification-related states, sheets and scopes. The account section
        // receives none of these.
        lazyColumn.item {
            NotificationSettingsItem(
                nicknameScope,
                nicknameState,
                page,
                locationState,
                locationSheetState,
                avatarScope,
                avatarState,
                coverState,
                coverSheetState
            ).invoke(this)
        }
        // Unlike the other sections, the theme picker is composed inline rather than through a
        // separate item class.
        lazyColumn.item {
            Text(
                stringResource(R.string.color_theme),
                modifier = Modifier.padding(Dimensions.grid_1),
                style = textTitleStyle().headlineSmall
            )
            // The list order matters: an option's index plus one is the mode number that page.mode
            // uses.
            val radioOptions =
                listOf(
                    stringResource(id = R.string.light_mode),
                    stringResource(id = R.string.dark_mode),
                    stringResource(id = R.string.device_settings)
                )
            // page.mode is 1-based, in the same order as radioOptions
            val (selectedOption, onOptionSelected) = remember {
                // Example: page.mode 2 gives index 1, so dark_mode starts selected. A mode outside
                // 1..3 makes this lookup throw. Because remember has no keys, a later change to
                // page.mode does not reset the choice; only onOptionSelected changes it.
                mutableStateOf(
                    radioOptions[(page.mode.minus(
                        1
                    ))]
                )
            }
            // The outer column fills the item and centres the option group horizontally.
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each option becomes a full-width row, so a click anywhere on it selects that
                    // option. Selection compares label text, so two equal labels would both show
                    // as selected.
                    radioOptions.forEach { text ->
                        Row(
                            modifier =
                                Modifier.fillMaxWidth()
                                    .selectable(
                                        selected = (text == selectedOption),
                                        onClick = {
                                            ChangeModeAction(
                                                onOptionSelected,
                                                text,
                                                page,
                                                radioOptions
                                            )()
                                        }
                                    )
                                    .padding(start = Dimensions.grid_1),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // weight(1f) makes the label take the remaining width, which pushes
                            // the radio button to the row's end.
                            Text(
                                text = text,
                                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                                style = MaterialTheme.typography.headlineSmall,
                                textAlign = TextAlign.Start
                            )
                            // Uses the same comparison as the row, so the button and the row agree
                            // on which option is selected. Its own click goes to
                            // ChangeModeFallbackAction instead of ChangeModeAction, with the same
                            // arguments.
                            RadioButton(
                                selected =
                                    (text == selectedOption),
                                onClick = {
                                    ChangeModeFallbackAction(onOptionSelected, text, page, radioOptions)()
                                },
                                modifier =
                                    Modifier.align(
                                        Alignment.CenterVertically
                                    ),
                                colors =
                                    RadioButtonDefaults.colors(
                                        selectedColor =
                                            accent
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
}
