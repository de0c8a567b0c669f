/*
 * Lays out the home listing form: an app bar, then either a spinner or one scrolling item holding
 * photos, pickers, typed number fields, rental-only options, address, description, price, a map,
 * location, terms and the post button. Most values come in as parameters, and the form also
 * observes several NewPostViewModel LiveData fields itself. Pickers either call the local
 * openSheet, which loads the shared sheet's list and title into the view model, or use dedicated
 * click objects. The title written to dialogTitle is what PostHomePage.selected later matches to
 * store the choice. Typed numbers keep the raw text and a parsed Double in the view model.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.viewinterop.AndroidView
import com.jaltelin.R
import com.jaltelin.buy.views.rememberMapViewWithLifeCycle
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.sell.views.AmenitiesBottomSheetShowAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home listing form inside the page scaffold: app bar, then a spinner while loading or the
 * form. Pickers fill the shared sheet through the view model and open it; typed numbers are kept
 * as text and parsed into the view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PostHomeContent(
    padding: PaddingValues,
    sheetState: ModalBottomSheetState,
    amenitiesSheetState: ModalBottomSheetState,
    isLoading: Boolean?,
    isErrorHomeType: Boolean?,
    forSale: Boolean?,
    forRent: Boolean?,
    isErrorPropertyType: Boolean?,
    propertyType: String?,
    bedroomsText: String?,
    isErrorBedrooms: Boolean?,
    isErrorBathrooms: Boolean?,
    isErrorArea: Boolean?,
    isErrorLotSize: Boolean?,
    laundry: String?,
    parking: String?,
    yearBuilt: Any?,
    yearRenovated: Any?,
    cooling: String?,
    amenities: List<String>?,
    heating: String?,
    leaseLength: String?,
    address: String?,
    description: String?,
    isErrorPrice: Boolean?,
    locationName: String?,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    termsText: AnnotatedString,
    page: PostHomePage,
    images: ArrayList<String>,
    scope: CoroutineScope,
    amenitiesScope: CoroutineScope
) {
    val viewModel = page.mPostViewModel
    // These fields are observed here with an initial empty string rather than passed in, so they
    // show blank text, not null, before the first emission.
    val bathroomsText by viewModel.productHomeBathroomsText.observeAsState(initial = "")
    val areaText by viewModel.productHomeAreaText.observeAsState(initial = "")
    val lotSizeText by viewModel.productHomeLotSizeText.observeAsState(initial = "")
    val price by viewModel.productFormattedPrice.observeAsState(initial = "")
    // The initial value is the snapshot of images the page took, so the strip shows existing
    // photos before the LiveData emits. It stays a State because PhotoStripContent takes the State
    // itself.
    val photos = viewModel.productImages.observeAsState(images)
    val selectedPhoto by viewModel.productSelectedImagePath.observeAsState()
    val catFriendly by viewModel.productPropertyCatFriendly.observeAsState(initial = false)
    val dogFriendly by viewModel.productPropertyDogFriendly.observeAsState(initial = false)

    // Opens the shared sheet with the given list and title, preselecting the current value.
    fun openSheet(list: List<String>, title: Int, current: Any?) {
        // The keyboard is hidden first so the sheet does not open under it.
        keyboardController?.hide()
        viewModel.setDataSheet(list)
        viewModel.dialogTitle.value = page.getString(title)
        // The current value is stringified to mark the preselected entry. Null becomes a single
        // space, while an empty home type stays an empty string. otherText and hasother are reset
        // so each opening starts without an "other" entry.
        viewModel.selectedOp.value = current?.toString() ?: " "
        viewModel.otherText.value = null
        viewModel.hasother.value = false
        // show is a suspend function, so it needs the coroutine scope; openSheet returns before
        // the sheet has finished opening.
        scope.launch { sheetState.show() }
    }

    Column(modifier = Modifier.padding(padding), verticalArrangement = Arrangement.Top) {
        // The share action does nothing until the view model has a product id. The close action is
        // AppBarBackAction, whose invoke is empty.
        AppBar(
            appBarTitle = stringResource(R.string.create_home_title),
            action = AppBarShareAction(page, page.mPostViewModel),
            showClose = false,
            close = AppBarBackAction,
            icon = painterResource(R.drawable.ic_share_24px),
            showUnblock = true
        )
        // Only an exact true shows the spinner; a null loading flag shows the form.
        if (isLoading == true) {
            PostLoading()
        } else LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.grid_2)) {
            // The whole form is a single lazy item, so all of its fields are composed together and
            // scroll as one block.
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(Dimensions.grid_1)) {
                    // CameraButton and GalleryButton build composable content for the page, which
                    // is then called in place here.
                    CameraButton(page).invoke()
                    GalleryButton(page).invoke()
                }
                PhotoStripContent(photos, page).invoke()
                if (selectedPhoto != null && photos.value?.contains(selectedPhoto) == true) {
                    Row(horizontalArrangement = Arrangement.spacedBy(Dimensions.grid_1)) {
                        TextButton(onClick = SetCoverImageAction(page)) { Text(stringResource(R.string.product_cover)) }
                        TextButton(onClick = DeletePhotoAction(page)) { Text(stringResource(R.string.delete)) }
                    }
                }
                // Sale is checked before rent, so the picker shows for_sale if both flags are true
                // and an empty string if neither is.
                val homeType = when {
                    forSale == true -> stringResource(R.string.for_sale)
                    forRent == true -> stringResource(R.string.for_rent)
                    else -> ""
                }
                PostSheetField(R.string.create_home_title, homeType, isErrorHomeType) {
                    // The sheet shows page.homeTypes, whose order matters: selected treats index 0
                    // as for sale and any other index as for rent.
                    openSheet(page.homeTypes, R.string.create_home_title, homeType)
                }
                PostSheetField(R.string.property_type, propertyType, isErrorPropertyType) {
                    openSheet(page.propertyTypes, R.string.property_type, propertyType)
                }
                // Bedrooms and bathrooms are required. An empty or unparsable text such as "" or
                // "2,5" stores a null count and sets the error flag, while "2.5" stores 2.5 and
                // clears it. The raw text is kept either way, so the field shows exactly what was
                // typed.
                PostTextField(R.string.bedrooms, bedroomsText, isErrorBedrooms, KeyboardType.Decimal) {
                    viewModel.productHomeBedroomsText.value = it
                    viewModel.setProductPropertyBedrooms(it.toDoubleOrNull())
                    viewModel.isErrorHomeBedrooms.value = it.toDoubleOrNull() == null
                }
                PostTextField(R.string.bathrooms, bathroomsText, isErrorBathrooms, KeyboardType.Decimal) {
                    viewModel.productHomeBathroomsText.value = it
                    viewModel.setProductPropertyBathrooms(it.toDoubleOrNull())
                    viewModel.isErrorHomeBathrooms.value = it.toDoubleOrNull() == null
                }
                // Area and lot size are optional. The error flag is set only for non-empty text
                // that does not parse, so "" stores null with no error and "abc" stores null with
                // an error.
                PostTextField(R.string.property_area, areaText, isErrorArea, KeyboardType.Decimal) {
                    viewModel.productHomeAreaText.value = it
                    viewModel.setProductPropertyArea(it.toDoubleOrNull())
                    viewModel.isErrorHomeArea.value = it.isNotEmpty() && it.toDoubleOrNull() == null
                }
                PostTextField(R.string.lot_size, lotSizeText, isErrorLotSize, KeyboardType.Decimal) {
                    viewModel.productHomeLotSizeText.value = it
                    viewModel.setProductPropertyLotSize(it.toDoubleOrNull())
                    viewModel.isErrorHomeLotSize.value = it.isNotEmpty() && it.toDoubleOrNull() == null
                }
                PostSheetField(R.string.laundry_type, laundry, false) {
                    openSheet(page.laundryTypes, R.string.laundry_type, laundry)
                }
                // These pickers use click objects built from the keyboard controller, page, scope
                // and sheet state instead of the local openSheet.
                PostSheetField(R.string.parking_type, parking, false, ParkingTypeSelector(keyboardController, page, scope, sheetState))
                // The years arrive untyped and are shown through toString; a null year stays null
                // and the field shows empty text.
                PostSheetField(R.string.year_built, yearBuilt?.toString(), false, OpenYearBuiltSheet(keyboardController, page, scope, sheetState))
                PostSheetField(R.string.year_renovated, yearRenovated?.toString(), false, OpenYearRenovatedSheet(keyboardController, page, scope, sheetState))
                PostSheetField(R.string.air_cond_type, cooling, false, AcTypeSelectAction(keyboardController, page, scope, sheetState))
                PostSheetField(R.string.heating_type, heating, false, HeatingTypeClick(keyboardController, page, scope, sheetState))
                // Amenities are shown joined by ", " and open a separate sheet with its own scope
                // and state.
                PostSheetField(R.string.amenities, amenities?.joinToString(", "), false,
                    AmenitiesBottomSheetShowAction(amenitiesScope, amenitiesSheetState))
                // Lease length and the pet switches are only offered for rentals; postProduct
                // clears the lease length when the listing is for sale.
                if (forRent == true) {
                    PostSheetField(R.string.lease_length, leaseLength, false, LeaseLengthClick(keyboardController, page, scope, sheetState))
                    PostSwitch(R.string.cat_friendly, catFriendly == true, CatFriendlyToggle(page))
                    PostSwitch(R.string.dog_friendly, dogFriendly == true, DogFriendlyToggle(page))
                }
                PostSheetField(R.string.address, address, false, PlacePickerClick(keyboardController, page))
                OutlinedTextField(
                    value = description ?: "",
                    onValueChange = ProductDescriptionChange(page),
                    label = { Text(stringResource(R.string.product_description)) },
                    modifier = Modifier.fillMaxWidth().height(Dimensions.grid_20)
                )
                // The label switches to the per-month wording for rentals. The focus requester
                // lets callers move focus to the price, and the keyboard's Done action hides the
                // keyboard.
                OutlinedTextField(
                    value = price ?: "",
                    onValueChange = PriceChange(page),
                    label = {
                        Text(stringResource(R.string.label_with_star, stringResource(
                            if (forRent == true) R.string.price_per_month else R.string.price_label)))
                    },
                    isError = isErrorPrice == true,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
                )
                // The map follows the listing's location; MapReadyHandler sets it up and observes it.
                AndroidView(
                    factory = MapViewFactory(rememberMapViewWithLifeCycle()),
                    update = MapReadyHandler(page),
                    modifier = Modifier.fillMaxWidth().height(Dimensions.grid_35)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(locationName ?: "", modifier = Modifier.weight(1f))
                    LocationButtonContent(page).invoke()
                }
                Text(termsText, modifier = Modifier.padding(vertical = Dimensions.grid_1).clickable(onClick = TermsClick(page)))
                // postProduct validates the fields before sending anything, so a tap with missing
                // data only sets error flags and a snackbar.
                Button(onClick = { page.postProduct() }, modifier = Modifier.fillMaxWidth(), content = ProductPostButtonLabel.content)
                Spacer(modifier = Modifier.height(Dimensions.grid_4))
            }
        }
    }
}
