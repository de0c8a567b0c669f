/*
 * Builds the profile screen as a composable lambda: a Scaffold with a snackbar host,
 * ProfileScaffoldBody as its content, and the photo choices bottom sheet after it. The body and
 * the sheet get the same sheet state and outer coroutine scope. While this content is composed, a
 * snackbar observer is attached to the view model's LiveData.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import com.jaltelin.profile.views.PhotoChoicesBottomSheet
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ProfileScaffoldContent(
    private val sheetState: ModalBottomSheetState,
    private val navStack: State<NavStack?>,
    private val navPage: State<Int?>,
    private val fragment: ProfilePage,
    private val scope: CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val scaffoldState = rememberScaffoldState()
        // Scope used only by the snackbar observer; the body and the sheet use the outer scope
        val coroutineScope = rememberCoroutineScope()
        // Starts as an empty string until the LiveData emits, and is passed to the observer as a
        // State.
        val snackbarMessage = fragment.mProfileViewModel.getTextSnackbar().observeAsState("")
        val showSnackbar = fragment.mProfileViewModel.getShowSnackbar()
        // Keyed on the LiveData instance, so a new instance swaps the observer instead of adding
        // another.
        DisposableEffect(showSnackbar) {
            val observer = SnackbarObserver(coroutineScope, fragment, scaffoldState, snackbarMessage)
            showSnackbar.observe(fragment.viewLifecycleOwner, observer)
            // Without this, leaving and re-entering composition would stack duplicate observers on
            // the view lifecycle.
            onDispose { showSnackbar.removeObserver(observer) }
        }
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) },
            content = ProfileScaffoldBody(sheetState, navStack, navPage, fragment, scope)
        )
        PhotoChoicesBottomSheet(sheetState, scope, fragment.mPhotoChoicesViewModel)
    }
}
