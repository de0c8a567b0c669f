/*
 * Builds the Compose screen for posting a vehicle listing inside the given ComposeView, reading
 * every field and error flag from the page's view model as Compose state. Values flow one way:
 * LiveData and flow emissions on the view model become State objects here, which are passed to the
 * body, snackbar host and bottom sheet. The snackbar LiveData is observed with a plain observer
 * only while this composition lives. One modal sheet state is shared by the body and the bottom
 * sheet, so either can open or read it.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

import com.jaltelin.R
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.sell.views.PostProductBottomSheet
import com.jaltelin.sell.views.toAnnotatedString

/**
 * Holds the host view and the page, whose view model, lifecycle owner, resources and callbacks
 * drive everything below.
 */
class PostVehicleThemeContent(
    private val view: ComposeView,
    private val page: PostVehiclePage
) {

    /**
     * The operator lets an instance be called like a composable function, so a caller can write
     * content() inside setContent.
     */
    @Composable
    operator fun invoke() {
        JalteLinAppTheme {
            // The empty string and Color.Red are only what the snackbar shows before the view
            // model first emits.
            val textSnackbarState = page.mPostViewModel.textSnackbar.observeAsState("")
            val colorSnackbarState = page.mPostViewModel.colorSnackbar.observeAsState(Color.Red)
            val scaffoldState = rememberScaffoldState()
            val scope = rememberCoroutineScope()
            // The handler gets the scaffold's snackbar state and the live message state, so it can
            // show the current text when the trigger emits.
            val showSnackbarHandler = PostVehicleSnackbarHandler(
                snackBarUiScope = scope,
                page = page,
                snackbarState = scaffoldState,
                snackbarMessage = textSnackbarState
            )

            // Keyed on the lifecycle owner: if it changes, the old observer is removed and a new
            // one is added, so a handler is never left attached twice.
            DisposableEffect(page.viewLifecycleOwner) {
                page.mPostViewModel.showSnackbar.observe(page.viewLifecycleOwner, showSnackbarHandler)
                // Without this removal the observer would keep firing after the composition
                // leaves, holding the page and scope.
                onDispose {
                    page.mPostViewModel.showSnackbar.removeObserver(showSnackbarHandler)
                }
            }

            // Starts hidden; the same instance is passed to both the body and the bottom sheet
            // below, which ties the two together.
            val bottomSheetState =
                androidx.compose.material.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

            // With no initial value, this state is null until the view model first emits.
            val loadingState = page.mPostViewModel.showLoading.observeAsState()

            // A second scope, separate from the snackbar one; the body and the bottom sheet share
            // it to run sheet animations and other suspending UI work.
            val coroutineScope = rememberCoroutineScope()
            // Null for year, make, model and money owed, but an empty string for the text fields,
            // is what the body sees before the view model emits.
            val productVehicleYear = page.mPostViewModel.productVehicleYear.observeAsState(null)
            val productVehicleMake = page.mPostViewModel.productVehicleMake.observeAsState(null)
            val productVehicleModel = page.mPostViewModel.productVehicleModel.observeAsState(null)
            val productVehicleBody = page.mPostViewModel.productVehicleBody.observeAsState("")
            val productVehicleNumberOfOwners = page.mPostViewModel.productVehicleNumberOfOwners.observeAsState("")
            val productVehicleTransmission = page.mPostViewModel.productVehicleTransmission.observeAsState("")
            val productVehicleDrivetrain = page.mPostViewModel.productVehicleDrivetrain.observeAsState("")
            val productVehicleFuelType = page.mPostViewModel.productVehicleFuelType.observeAsState("")
            val productVehicleTitleStatus = page.mPostViewModel.productVehicleTitleStatus.observeAsState("")
            val productVehicleExteriorColor = page.mPostViewModel.productVehicleExteriorColor.observeAsState("")
            val productVehicleInteriorColor = page.mPostViewModel.productVehicleInteriorColor.observeAsState("")
            val productVehicleVin = page.mPostViewModel.productVehicleVin.observeAsState("")
            val productDescription = page.mPostViewModel.productDescription.observeAsState("")
            val productVehicleMoneyOwed = page.mPostViewModel.productVehicleMoneyOwed.observeAsState(null)


            val itemNameFocusRequester = remember { FocusRequester() }

            val locationState = page.mPostViewModel.productStringLocation.observeAsState("")

            val keyboardController = LocalSoftwareKeyboardController.current

            // These use by, so the body gets plain Booleans that default to false, while the field
            // values above are passed as State objects to be read inside the body.
            val state by page.mPostViewModel.isErrorPrice
                .observeAsState(false)
            val stateExteriorColor by page.mPostViewModel.isErrorVehicleExteriorColor.observeAsState(false)
            val stateBody by page.mPostViewModel.isErrorVehicleBody.observeAsState(false)
            val stateYear by page.mPostViewModel.isErrorVehicleYear.observeAsState(false)
            val stateBrand by page.mPostViewModel.isErrorBrand.observeAsState(false)
            val stateModel by page.mPostViewModel.isErrorModel.observeAsState(false)
            val stateMileage by page.mPostViewModel.isErrorMileage.observeAsState(false)

            // Rebuilt from the string resource on each recomposition, styled with the theme's
            // secondary color and an underline.
            val termsString =
                page.getText(R.string.product_terms).toAnnotatedString(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.secondary,
                        textDecoration = TextDecoration.Underline
                    )
                )

            // Read through collectAsState, so the body recomposes on each new value of the view
            // model's state stream.
            val mainState = page.mPostViewModel.state.collectAsState()

            // The snackbar host takes the view model's color state so each snackbar can be tinted;
            // the body receives every state gathered above.
            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = {
                    PostVehicleSnackbarHost(
                        colorSnackbarState,
                        it
                    )
                },
                backgroundColor = MaterialTheme.colorScheme.background,
                content = {
                    PostVehicleBody(
                        modalBottomSheetState = bottomSheetState,
                        showLoading = loadingState,
                        stateBrand = stateBrand,
                        productVehicleMake = productVehicleMake,
                        stateModel = stateModel,
                        productVehicleModel = productVehicleModel,
                        stateYear = stateYear,
                        productVehicleYear = productVehicleYear,
                        productVehicleTransmission = productVehicleTransmission,
                        stateBody = stateBody,
                        productVehicleBody = productVehicleBody,
                        productVehicleFuelType = productVehicleFuelType,
                        stateExteriorColor = stateExteriorColor,
                        productVehicleExteriorColor = productVehicleExteriorColor,
                        productVehicleInteriorColor = productVehicleInteriorColor,
                        productVehicleTitleStatus = productVehicleTitleStatus,
                        productVehicleDrivetrain = productVehicleDrivetrain,
                        stateMileage = stateMileage,
                        productVehicleNumberOfOwners = productVehicleNumberOfOwners,
                        productVehicleMoneyOwed = productVehicleMoneyOwed,
                        productVehicleVin = productVehicleVin,
                        mainState = mainState,
                        productDescription = productDescription,
                        state = state,
                        locationState = locationState,
                        itemNameFocusRequester = itemNameFocusRequester,
                        view = view,
                        keyboardController = keyboardController,
                        termsString = termsString,
                        page = page,
                        coroutineScope = coroutineScope
                    )
                }
            )

            // Drawn after the Scaffold, so it sits above it; choices go to page::selected and
            // completion to page::done, with the localized other label as its extra option text.
            PostProductBottomSheet(
                bottomSheetState,
                coroutineScope,
                page.mPostViewModel,
                page::selected,
                page::done,
                stringResource(R.string.other)
            )
        }

    }
}
