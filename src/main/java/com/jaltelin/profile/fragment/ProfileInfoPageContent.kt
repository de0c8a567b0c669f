/*
 * Builds the edit-profile settings screen as a column with an app bar above a padded lazy list.
 * The class has no logic of its own. It stores four bottom sheet states, six field and toggle
 * states, two read-only string states, focus and keyboard handles, the page, a shared changed flag
 * and four coroutine scopes. It forwards all of them unchanged to EditProfileInfoLazyContent,
 * which builds the list items. Back navigation from the bar goes through BackPressAction with the
 * same page.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class,
    ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class
)
/**
 * Every constructor value is passed on in the same order to EditProfileInfoLazyContent, so adding
 * or reordering a parameter must be mirrored there.
 */
internal class ProfileInfoPageContent(
    private val sheetState: ModalBottomSheetState, private val sheetState2: ModalBottomSheetState,
    private val sheetState3: ModalBottomSheetState, private val sheetState4: ModalBottomSheetState,
    private val firstToggle: MutableState<TextFieldValue>, private val secondToggle: MutableState<String?>,
    private val thirdToggle: MutableState<Boolean?>, private val fourthToggle: MutableState<Boolean?>,
    private val fifthToggle: MutableState<Boolean?>, private val sixthToggle: MutableState<Boolean?>,
    private val uiState: State<String>, private val pendingState: State<String>,
    private val focusRequester: FocusRequester, private val keyboardController: SoftwareKeyboardController?,
    private val page: EditProfileInfoPage, private val changed: Ref.BooleanRef,
    private val scope: CoroutineScope, private val sheetScope: CoroutineScope,
    private val toggleScope: CoroutineScope, private val saveScope: CoroutineScope
) {
    /**
     * Declared as a composable operator so a caller can run the stored instance like a function
     * inside composition, for example content().
     */
    @Composable
    operator fun invoke() {
        Column {
            AppBar(
                stringResource(R.string.settings),
                Modifier,
                null,
                ProfileNoOpCallback,
                true,
                BackPressAction(page),
                painterResource(R.drawable.avatar),
                false
            )
            // The list fills the width with grid_2 horizontal padding. A new
            // EditProfileInfoLazyContent is created each time invoke runs, reading the same state
            // objects.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_2),
                content = EditProfileInfoLazyContent(
                    sheetState, sheetState2, sheetState3, sheetState4,
                    firstToggle, secondToggle, thirdToggle, fourthToggle, fifthToggle, sixthToggle,
                    uiState, pendingState, focusRequester, keyboardController, page, changed,
                    scope, sheetScope, toggleScope, saveScope
                )
            )
        }
    }
}
