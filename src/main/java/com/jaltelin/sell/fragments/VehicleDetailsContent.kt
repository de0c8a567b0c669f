/*
 * Builds the vehicle posting screen, plus a banner showing the listing's place, from the view
 * model's LiveData and StateFlow. Taps on picker fields load the one shared modal bottom sheet
 * through the view model's sheet fields and then show it. Some fields do this through openSheet,
 * defined here; the others pass click objects built from the same keyboard controller, page, scope
 * and sheet state. Text fields, the condition slider, the map and the footer pass their input to
 * the page, to action classes or straight to the view model.
 */
package com.jaltelin.sell.fragments

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import com.jaltelin.R
import com.jaltelin.buy.views.rememberMapViewWithLifeCycle
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.composeui.Dimensions
import com.jaltelin.sell.viewmodels.NewPostViewModel
import com.jaltelin.sell.views.MySlider
import com.jaltelin.sell.views.PostProductBottomSheet
import com.jaltelin.sell.views.toAnnotatedString
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.getCityState
import kotlinx.coroutines.launch

/** The place the listing will be shown from, above the vehicle form. */
@Composable
internal fun DisplayInlineDealBannerPost(dealSelection: LocationObject, alteredPadding: Dp, mPostViewModel: NewPostViewModel) {
    // The view model's deal location wins; the passed dealSelection is shown only while that value
    // is null.
    val location = mPostViewModel.productBingoDealLocation.observeAsState()
    Text(
        text = getCityState(location.value ?: dealSelection),
        modifier = Modifier.fillMaxWidth().padding(alteredPadding),
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * The vehicle listing form: make, model and year, the vehicle details, condition, then the shared
 * footer. Every picker fills the one shared sheet, whose choices go to post.selected and whose
 * "other" text goes to post.done.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VehicleDetailsContent(mPostViewModel: NewPostViewModel, post: PostVehiclePage) {
    // One sheet state and one scope serve every picker, so only one sheet can be open at a time
    // and each picker replaces the sheet's contents before showing it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The controller may be null; openSheet skips hiding the keyboard in that case.
    val keyboardController = LocalSoftwareKeyboardController.current
    val make = mPostViewModel.productVehicleMake.observeAsState()
    val model = mPostViewModel.productVehicleModel.observeAsState()
    val year = mPostViewModel.productVehicleYear.observeAsState()
    val body = mPostViewModel.productVehicleBody.observeAsState()
    val mileage = mPostViewModel.productVehicleMileageText.observeAsState()
    val transmission = mPostViewModel.productVehicleTransmission.observeAsState()
    val drivetrain = mPostViewModel.productVehicleDrivetrain.observeAsState()
    val fuelType = mPostViewModel.productVehicleFuelType.observeAsState()
    val exteriorColor = mPostViewModel.productVehicleExteriorColor.observeAsState()
    val interiorColor = mPostViewModel.productVehicleInteriorColor.observeAsState()
    val titleStatus = mPostViewModel.productVehicleTitleStatus.observeAsState()
    val owners = mPostViewModel.productVehicleNumberOfOwners.observeAsState()
    val moneyOwed = mPostViewModel.productVehicleMoneyOwed.observeAsState()
    val vin = mPostViewModel.productVehicleVin.observeAsState()
    val description = mPostViewModel.productDescription.observeAsState()
    val price = mPostViewModel.productFormattedPrice.observeAsState()
    val location = mPostViewModel.productStringLocation.observeAsState()
    val conditionText = mPostViewModel.productConditionText.observeAsState()
    // The slider position comes from a StateFlow, which is collected rather than observed.
    val slider = mPostViewModel.state.collectAsState()
    val isErrorPrice = mPostViewModel.isErrorPrice.observeAsState()
    val isErrorMake = mPostViewModel.isErrorBrand.observeAsState()
    val isErrorModel = mPostViewModel.isErrorModel.observeAsState()
    val isErrorYear = mPostViewModel.isErrorVehicleYear.observeAsState()
    val isErrorBody = mPostViewModel.isErrorVehicleBody.observeAsState()
    val isErrorColor = mPostViewModel.isErrorVehicleExteriorColor.observeAsState()
    val isErrorMileage = mPostViewModel.isErrorMileage.observeAsState()
    // The page's terms text is turned into an AnnotatedString, with an underlined style in the
    // secondary colour passed in.
    val termsText = post.getText(R.string.product_terms).toAnnotatedString(
        SpanStyle(color = MaterialTheme.colorScheme.secondary, textDecoration = TextDecoration.Underline)
    )

    // Opens the shared sheet with the given list and title, preselecting the current value.
    fun openSheet(options: List<String>, title: Int, current: String?, other: Boolean = false) {
        // The keyboard is hidden first so that it is not left open under the sheet.
        keyboardController?.hide()
        mPostViewModel.setDataSheet(options)
        mPostViewModel.dialogTitle.value = post.getString(title)
        // With no current value, the selection is set to a single space rather than null.
        mPostViewModel.selectedOp.value = current ?: " "
        // Every call to openSheet in this file leaves other false, so here otherText is always
        // cleared to null and hasother set to false.
        mPostViewModel.otherText.value = if (other) mPostViewModel.productVehicleFuelTypeOtherText.value else null
        mPostViewModel.hasother.value = other
        // show suspends, so it is launched in the remembered scope rather than called from the
        // click.
        scope.launch { sheetState.show() }
    }

    // A Box, so the sheet lies over the form rather than below it with no height left.
    Box {
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.grid_2)) {
        item {
            PostPhotos(mPostViewModel, post::takePhotoFromCamera, post::choosePhotoFromGallery)
            PostSheetField(R.string.dialog_make_title, make.value, isErrorMake.value) {
                openSheet(post.makeModelsString, R.string.dialog_make_title, make.value)
            }
            PostSheetField(R.string.dialog_model_title, model.value, isErrorModel.value) {
                // A model needs a make first: with no make (null or empty), a warning snackbar is
                // requested instead of opening the sheet.
                if (make.value.isNullOrEmpty()) {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.textSnackbar.value = post.getString(R.string.model_warning)
                } else openSheet(post.modelsString, R.string.dialog_model_title, model.value)
            }
            // The year is an Int in the view model and is shown and preselected as its string,
            // e.g. 2015 becomes "2015".
            PostSheetField(R.string.dialog_year_title, year.value?.toString(), isErrorYear.value) {
                openSheet(post.years, R.string.dialog_year_title, year.value?.toString())
            }
            PostSheetField(R.string.dialog_body_style_title, body.value, isErrorBody.value) {
                openSheet(post.bodyStyles, R.string.dialog_body_style_title, body.value)
            }
            // Mileage is typed rather than picked; a decimal keyboard is requested and every
            // change goes to the page's onHandleMileage.
            PostTextField(R.string.mileage, mileage.value, isErrorMileage.value, KeyboardType.Decimal) {
                post.onHandleMileage(it)
            }
            PostSheetField(R.string.dialog_transmission_title, transmission.value, false) {
                openSheet(post.transmissions, R.string.dialog_transmission_title, transmission.value)
            }
            // Drivetrain, fuel type, title status and number of owners use dedicated click objects
            // instead of openSheet.
            PostSheetField(R.string.dialog_drivetrain_title, drivetrain.value, false, DrivetrainClick(keyboardController, post, scope, sheetState))
            PostSheetField(R.string.dialog_fuel_type_title, fuelType.value, false, FuelTypeSheetOpen(keyboardController, post, scope, sheetState))
            PostSheetField(R.string.dialog_exterior_color_title, exteriorColor.value, isErrorColor.value) {
                openSheet(post.colors, R.string.dialog_exterior_color_title, exteriorColor.value)
            }
            PostSheetField(R.string.dialog_interior_color_title, interiorColor.value, false) {
                openSheet(post.colors, R.string.dialog_interior_color_title, interiorColor.value)
            }
            PostSheetField(R.string.title_status, titleStatus.value, false, TitleStatusClick(keyboardController, post, scope, sheetState))
            PostSheetField(R.string.dialog_owners_num_title, owners.value, false, OwnersNumClick(keyboardController, post, scope, sheetState))
            // Money owed is a Boolean mapped to owedMoney's labels: true shows entry 0, false
            // shows entry 1, and null shows nothing and preselects nothing.
            val owedText = moneyOwed.value?.let { post.owedMoney[if (it) 0 else 1] }
            PostSheetField(R.string.dialog_vehicle_owed_money_title, owedText, false) {
                openSheet(post.owedMoney, R.string.dialog_vehicle_owed_money_title, owedText)
            }
            PostTextField(R.string.vehicle_vin, vin.value, false) { mPostViewModel.setProductVehicleVin(it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    // The range 0 to 6 with 5 steps gives seven stops, 0 through 6; the action
                    // class needs the page's root view to be a ComposeView, or the cast fails.
                    MySlider(
                        value = slider.value.sliderValue,
                        onValueChange = PostVehicleConditionSliderAction(post.requireView() as androidx.compose.ui.platform.ComposeView, post),
                        valueRange = 0f..6f,
                        steps = 5
                    )
                }
                // A null condition label shows as empty text.
                Text(conditionText.value ?: "")
            }
            // The map view comes from the lifecycle-aware helper, and update hands it to
            // PostVehicleMapViewReady, which sets up the map once GoogleMap is ready.
            AndroidView(
                factory = MapViewFactory(rememberMapViewWithLifeCycle()),
                update = PostVehicleMapViewReady(post),
                modifier = Modifier.fillMaxWidth().height(Dimensions.grid_35)
            )
            // Unlike the yard form, this footer has a price label, value, error flag and
            // onHandlePrice; the location activity's result comes back to the page under
            // PostVehiclePage.REQUEST_CODE_USER_LOCATION.
            PostFormFooter(
                description.value, { mPostViewModel.setProductDescription(it) },
                stringResource(R.string.price_label), price.value, isErrorPrice.value, post::onHandlePrice,
                location.value,
                {
                    post.startActivityForResult(
                        JalteLinLocationActivity.createIntent(post.requireContext(), "product"),
                        PostVehiclePage.REQUEST_CODE_USER_LOCATION
                    )
                },
                termsText,
                { post.startActivity(Intent(post.requireContext(), TermsOfServiceActivity::class.java)) },
                post::postProduct
            )
        }
    }
    // Declared after the list inside the Box, so it draws on top of the form.
    PostProductBottomSheet(sheetState, scope, mPostViewModel, post::selected, post::done, stringResource(R.string.other))
    }
}
