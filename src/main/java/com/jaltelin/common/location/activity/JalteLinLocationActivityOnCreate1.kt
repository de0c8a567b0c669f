/*
 * Builds the location screen as a composable: a scaffold with top bar, main content and snackbar
 * host, with a modal bottom sheet for zip code entry drawn over it. The content and the sheet get
 * the same zip-code text value, first-entry flag, focus requester and keyboard controller, so both
 * work on one set of state objects. Back presses close the sheet while it is showing.
 */
package com.jaltelin.common.location.activity

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class JalteLinLocationActivityOnCreate1 (
    private val activity: JalteLinLocationActivity
) {
    @ExperimentalComposeUiApi
    @ExperimentalMaterialApi
    @Composable
    operator fun invoke() {
        // Rejecting HalfExpanded means drags and state changes can only settle on Hidden or
        // Expanded, so the sheet is either fully open or closed.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                it != ModalBottomSheetValue.HalfExpanded
            },
        )
        // Used for showing and hiding the sheet; snackbars get their own scope further down.
        val scope = rememberCoroutineScope()
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusRequester = remember { FocusRequester() }

        val text = remember {
            mutableStateOf("")
        }
        // Since the text starts empty, this is true on first composition; the content gets it as
        // its loading flag and the sheet as its touched flag.
        val isFirst = remember {
            mutableStateOf(text.value.isEmpty())
        }
        // Cursor at the start on first entry, otherwise at the end of the text
        val selection = (if (isFirst.value) 0 else text.value.length)
            .takeIf { it <= text.value.length } ?: text.value.length
        // remember runs its block once, so only the selection from the first composition counts:
        // with the empty starting text it is 0, giving an empty field with the cursor at index 0.
        val cursorPosition = remember {
            mutableStateOf(
                TextFieldValue(
                    text = text.value,
                    selection = TextRange(selection)
                )
            )
        }
        // Recomposes whenever the view model's location string changes; the empty string is used
        // until it has a value.
        val location = JalteLinLocationActivity.mLocationViewModel.productStringLocation.observeAsState("")
        val note = remember { mutableStateOf(TextFieldValue()) }
        // Only the sheet is given this flag.
        val zipError = remember { mutableStateOf(false) }
        val scaffoldState = rememberScaffoldState()
        val coroutineScope = rememberCoroutineScope()

        JalteLinAppTheme(

        ) {
            Scaffold(
                scaffoldState = scaffoldState,
                content = {
                    JalteLinLocationContent(
                        sheetState = sheetState,
                        scaffoldState = scaffoldState,
                        loadingState = isFirst,
                        zipCodeState = cursorPosition,
                        noteState = note,
                        locationName = location,
                        focusRequester = focusRequester,
                        keyboardController = keyboardController,
                        activity = activity,
                        scope = scope,
                        snackbarScope = coroutineScope
                    )(it)
                },
                topBar = { AppBarContent(activity)() },
                snackbarHost = { SnackbarHost(it) },
                backgroundColor = MaterialTheme.colorScheme.background
            )
            // Declared after the scaffold so the sheet and its scrim are drawn on top of it.
            ModalBottomSheetLayout(
                sheetState = sheetState,
                sheetElevation = Dimensions.grid_0_5,
                sheetContent = {
                    JalteLinLocationSheetContent(
                        state = sheetState,
                        valueState = cursorPosition,
                        touchedState = isFirst,
                        errorState = zipError,
                        focusRequester = focusRequester,
                        keyboardController = keyboardController,
                        activity = activity,
                        coroutineScope = scope
                    )
                }
            ) {
                // Enabled only while the sheet is visible, so back closes the sheet instead of the
                // screen; when it is hidden, back falls through to the usual handling.
                BackHandler(enabled = sheetState.currentValue == ModalBottomSheetValue.HalfExpanded || sheetState.currentValue == ModalBottomSheetValue.Expanded) {
                    // Hiding suspends, so it runs as a coroutine in the sheet scope with the hide
                    // object as its body.
                    scope.launch(block = JalteLinLocationHideSheet(sheetState, keyboardController))
                }
            }
        }

    }
}
