/*
 * Composes the settings list once, then four ModalBottomSheetLayouts whose content slots are
 * empty, so each one adds only its sheet. Every sheet is tied to one ModalBottomSheetState and one
 * CoroutineScope, and the same pair is also handed to the list. The MutableState values for the
 * name and for the email and push switches are shared in the same way: the list and a sheet hold
 * the same object rather than separate values.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The settings screen: the settings list, and over it the name, language, email and push
 * notification sheets, each opened from its row.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ProfileEditContent(
    modalBottomSheetPushNotificationState: ModalBottomSheetState,
    modalBottomSheetEmailState: ModalBottomSheetState,
    modalBottomSheetUploadProfilePictureState: ModalBottomSheetState,
    modalBottomSheetLanguageState: ModalBottomSheetState,
    name: MutableState<TextFieldValue>,
    nameBody: MutableState<String?>,
    enableEmailForMessage: MutableState<Boolean?>,
    enableEmailForNewProducts: MutableState<Boolean?>,
    enablePushNotificationsDayOnly: MutableState<Boolean?>,
    enablePushNotification24hours: MutableState<Boolean?>,
    unescaped: String,
    unescaped2: String,
    focusRequester: FocusRequester,
    localFocusManager: SoftwareKeyboardController?,
    f: EditProfileInfoPage,
    useCompressor: Boolean,
    scopePushNotification: CoroutineScope,
    scopeEmail: CoroutineScope,
    scopeLanguage: CoroutineScope,
    scopeUploadProfilePicture: CoroutineScope,
) {
    // Set while the name sheet has not been opened yet, so the first opening puts the cursor at
    // the start.
    val firstOpening = remember { Ref.BooleanRef().apply { element = true } }
    // Set by the name sheet's save button; the sheet outlines the name and shows the error while set.
    val invalidName = remember { mutableStateOf(false) }
    // One shape is built per composition and shared by all four sheets, so their top corners
    // match.
    val shape = uiRoundedCornerShapeWithLargeTopRoundedCorners()

    // The list object is built and invoked in the same expression. unescaped and unescaped2 go in
    // as rememberUpdatedState, so the object reads their latest values through State.
    ProfileInfoPageContent(
        modalBottomSheetUploadProfilePictureState,
        modalBottomSheetLanguageState,
        modalBottomSheetEmailState,
        modalBottomSheetPushNotificationState,
        name,
        nameBody,
        enableEmailForMessage,
        enableEmailForNewProducts,
        enablePushNotification24hours,
        enablePushNotificationsDayOnly,
        rememberUpdatedState(unescaped),
        rememberUpdatedState(unescaped2),
        focusRequester,
        localFocusManager,
        f,
        firstOpening,
        scopeUploadProfilePicture,
        scopeLanguage,
        scopeEmail,
        scopePushNotification
    )()

    // The name sheet is keyed to modalBottomSheetUploadProfilePictureState and
    // scopeUploadProfilePicture. invalidName is remembered here rather than inside the sheet, so
    // its value outlives recompositions of the sheet content.
    ModalBottomSheetLayout(
        sheetContent = {
            EditProfileSheetContent(
                modalBottomSheetUploadProfilePictureState,
                name,
                nameBody,
                focusRequester,
                localFocusManager,
                f,
                invalidName,
                scopeUploadProfilePicture
            )
        },
        sheetState = modalBottomSheetUploadProfilePictureState,
        sheetShape = shape,
        sheetElevation = Dimensions.grid_0_5
    ) {}

    // The selected language is read from f.getLanguage() only on the first composition. After
    // that, the list's callback writes the choice here, which recomposes the sheet with the new
    // selection.
    val language = remember { mutableStateOf(f.getLanguage()) }
    ModalBottomSheetLayout(
        sheetContent = {
            LazyColumn(
                modifier = Modifier.padding(Dimensions.grid_4),
                content = LanguageListBuilder(
                    f.languages.toList(),
                    language.value,
                    { language.value = it },
                    f,
                    scopeLanguage,
                    modalBottomSheetLanguageState
                )
            )
        },
        sheetState = modalBottomSheetLanguageState,
        sheetShape = shape,
        sheetElevation = Dimensions.grid_0_5
    ) {}

    ModalBottomSheetLayout(
        sheetContent = {
            LazyColumn(modifier = Modifier.padding(Dimensions.grid_4)) {
                // The sheet has three items in fixed order: the item from sendButtonItem, the two
                // email switches, then the save item. The save item gets f, both switch states,
                // and the sheet's scope and state.
                item(content = sendButtonItem(modalBottomSheetEmailState, scopeEmail))
                item { EmailPreferenceItem(enableEmailForMessage, enableEmailForNewProducts) }
                item {
                    EditProfileSaveItem(
                        f,
                        enableEmailForMessage,
                        enableEmailForNewProducts,
                        scopeEmail,
                        modalBottomSheetEmailState
                    )
                }
            }
        },
        sheetState = modalBottomSheetEmailState,
        sheetShape = shape,
        sheetElevation = Dimensions.grid_0_5
    ) {}

    // The push notification sheet's rows come from EditProfileInfoPageLazyContent, which is given
    // the push sheet's scope and state, both switch states and f.
    ModalBottomSheetLayout(
        sheetContent = {
            LazyColumn(
                modifier = Modifier.padding(Dimensions.grid_4),
                content = EditProfileInfoPageLazyContent(
                    scopePushNotification,
                    modalBottomSheetPushNotificationState,
                    enablePushNotificationsDayOnly,
                    enablePushNotification24hours,
                    f
                )
            )
        },
        sheetState = modalBottomSheetPushNotificationState,
        sheetShape = shape,
        sheetElevation = Dimensions.grid_0_5
    ) {}
}
