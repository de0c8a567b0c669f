/*
 * Draws the messages screen as a Material scaffold whose body comes from the page's
 * messagesPageContent, plus an optional full-width plan dialog and the photo choices bottom sheet.
 * The caller creates and remembers all the state; here it is only read or passed on. The same
 * modalSheetState and scope go to both the page content and the bottom sheet, so both work with
 * one sheet state.
 */
package com.jaltelin.messages.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.pager.PagerState
import com.jaltelin.common.model.LocationObject
import com.jaltelin.profile.views.PhotoChoicesBottomSheet
import kotlinx.coroutines.CoroutineScope

internal class ScaffoldContent(
    private val scaffoldState: ScaffoldState,
    private val modalSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val page: MessagesPage,
    private val showDatePicker: MutableState<Boolean>,
    private val pickedDate: MutableState<String>,
    private val pagerState: PagerState,
    private val lastSeen: State<String?>,
    private val isBlocked: State<Boolean?>,
    private val showTermsOfService: State<Boolean?>,
    private val showDateTimePlan: State<Boolean?>,
    private val isErrorPlanDate: State<Boolean?>,
    private val isErrorPlanTime: State<Boolean?>,
    private val planLocation: State<LocationObject?>,
    private val isErrorPlanLocation: State<Boolean?>
) {
    @Composable
    operator fun invoke() {
        // SnackbarHost(it) renders whatever is shown on the scaffold's snackbar host state.
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) },
            backgroundColor = MaterialTheme.colorScheme.background,
            content = page.messagesPageContent(
                isDialogVisible = showDatePicker,
                pageIndex = pickedDate,
                pagerState = pagerState,
                chatTitle = lastSeen,
                isBuyerMode = isBlocked,
                warningVisible = showTermsOfService,
                scope = scope,
                sheetState = modalSheetState
            )
        )
        // The plan dialog is composed only while the flag is exactly true; null or false leave it
        // out of composition.
        if (showDateTimePlan.value == true) {
            // A back press or a tap outside calls the page's hide callback. Setting
            // usePlatformDefaultWidth to false lets the content choose its own width.
            Dialog(
                onDismissRequest = page.hideDateTimePlan(),
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false
                ),
                content = PlanDialogContent(
                    page = page,
                    isErrorPlanDate = isErrorPlanDate,
                    isErrorPlanTime = isErrorPlanTime,
                    planLocation = planLocation,
                    isErrorPlanLocation = isErrorPlanLocation
                )
            )
        }
        // This is always composed; its visibility follows modalSheetState, which the caller starts
        // as Hidden.
        PhotoChoicesBottomSheet(
            state = modalSheetState,
            scope = scope,
            mPhotoChoicesViewModel = page.mPhotoChoicesViewModel
        )
    }
}
