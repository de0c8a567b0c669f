package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import com.jaltelin.profile.views.PhotoChoicesBottomSheet
import kotlinx.coroutines.CoroutineScope

/**
 * The account tab: the profile list in a scaffold that shows the view model's snackbar text, with
 * the photo choices sheet over it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfilePageContent(
    sheetState: ModalBottomSheetState,
    showLoading: Boolean?,
    profilePhoto: String?,
    page: ProfilePage,
    scope: CoroutineScope
) {
    val scaffoldState = rememberScaffoldState()
    val snackbarScope = rememberCoroutineScope()
    val snackbarText = page.mProfileViewModel.textSnackbar.observeAsState("")
    // Remembered, so recompositions hand LiveData the observer it already has.
    val snackbarObserver = remember {
        ProfileObserver(ProfileSnackbarObserver(snackbarScope, page, scaffoldState, snackbarText))
    }
    page.mProfileViewModel.showSnackbar.observe(page.viewLifecycleOwner, snackbarObserver)
    // Called through a lambda: the class form is not bridged to the generic Function3.invoke
    // that Scaffold calls.
    val scaffoldContent = ProfilePageScaffoldContent(
        sheetState,
        rememberUpdatedState(showLoading),
        rememberUpdatedState(profilePhoto),
        page,
        scope
    )
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = ProfilePageSingletons.`lambda-2`,
        content = { scaffoldContent(it) }
    )
    PhotoChoicesBottomSheet(sheetState, scope, page.mPhotoChoicesViewModel)
}
