/*
 * Renders the profile screen in Compose as a Surface of main content followed by a modal bottom
 * sheet layout. The class only holds the observed State objects, the user, the page and a
 * coroutine scope, and passes them on unchanged when invoked as a composable. The surface content
 * and the sheet read the same ModalBottomSheetState, and back presses hide the sheet while it is
 * visible.
 */
package com.jaltelin.profile.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * Material APIs that the compiler flags without it.
 */
@OptIn(ExperimentalMaterialApi::class)
class ProfileSheetContent(
    private val state: ModalBottomSheetState,
    private val isContentEdited: State<Boolean>,
    private val applyButtonTxt: State<Int>,
    private val isNotEdit: State<Boolean>,
    private val username: State<String?>,
    private val isDialogVisible: State<Boolean>,
    private val usernameIllegalCharacterMsg: State<String?>,
    private val toastMessage: State<String?>,
    private val isDisplayLoading: State<Boolean>,
    private val languageList: State<List<String>>,
    private val currentLanguageTxt: State<String?>,
    private val isLoading: State<Boolean>,
    private val isFirstLogin: State<Boolean>,
    private val user: User,
    private val page: UserProfilePage,
    private val scope: CoroutineScope
) {
    /**
     * Callers invoke an instance like a function, e.g. content(), inside a composition; each State
     * is forwarded as the object rather than its value, so the children that read it recompose
     * when it changes.
     */
    @Composable
    operator fun invoke() {
        Surface {
            ProfileSheetSurfaceContent(
                state = state,
                isContentEdited = isContentEdited,
                applyButtonTxt = applyButtonTxt,
                isNotEdit = isNotEdit,
                username = username,
                isDialogVisible = isDialogVisible,
                usernameIllegalCharacterMsg = usernameIllegalCharacterMsg,
                toastMessage = toastMessage,
                isDisplayLoading = isDisplayLoading,
                languageList = languageList,
                currentLanguageTxt = currentLanguageTxt,
                isLoading = isLoading,
                isFirstLogin = isFirstLogin,
                user = user,
                page = page,
                scope = scope
            )
        }

        // Only the sheet uses this shape; the Surface above keeps its default shape.
        val shape = uiRoundedCornerShapeWithLargeTopRoundedCorners()

        // The sheet content receives only page, user, scope and state, a subset of what the
        // surface gets, and the body slot holds only the back handler.
        ModalBottomSheetLayout(
            sheetContent = {
                ProfileSheetLayoutContent(
                    page = page,
                    user = user,
                    scope = scope,
                    state = state
                )
            },
            sheetState = state,
            sheetShape = shape,
            sheetElevation = Dimensions.grid_0_5
        ) {
            // Case for managing BackHandler, only available at Half-Expanded & Expanded state
            BackHandler(
                enabled = state.currentValue == ModalBottomSheetValue.HalfExpanded || state.currentValue == ModalBottomSheetValue.Expanded,
                onBack = {
                    scope.launch {
                        // hide() suspends while the sheet animates closed, so it runs in a
                        // coroutine from scope; once the sheet is hidden, enabled becomes false
                        // and back presses pass to the next handler.
                        state.hide()
                    }
                }
            )
        }
    }
}
