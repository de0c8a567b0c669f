/*
 * Draws the screen for picking a new location: a title, the current location name, a map preview
 * and buttons to enter a zip code, save or cancel. The class holds state and scopes passed in by
 * JalteLinLocationActivity, and invoke reads and writes them during composition. It observes the
 * view model on JalteLinLocationActivity's companion for the map position, the note text, the zip
 * button's visibility and the permission snackbar flag. The zip code button resets the sheet's
 * fields before opening it. Save and Cancel hand control back to the activity.
 */
package com.jaltelin.common.location.activity

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.jaltelin.R
import com.jaltelin.buy.views.rememberMapViewWithLifeCycle
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UITextWithSmallTitle
import com.jaltelin.composeui.textSubTitleStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scaffold content of [JalteLinLocationActivity]: the title, the current location name,
 * the map preview and the action buttons below it.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
internal class JalteLinLocationContent(
    private val sheetState: ModalBottomSheetState,
    private val scaffoldState: ScaffoldState,
    private val loadingState: MutableState<Boolean>,
    private val zipCodeState: MutableState<TextFieldValue>,
    private val noteState: MutableState<TextFieldValue>,
    private val locationName: State<String>,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val activity: JalteLinLocationActivity,
    private val scope: CoroutineScope,
    private val snackbarScope: CoroutineScope
) {
    /**
     * Being an operator invoke, the instance is called like a function with the padding, so the
     * fields fixed at construction stay the same across recompositions.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val dimensions = Dimensions
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = dimensions.grid_2)) {
            Spacer(modifier = Modifier.height(dimensions.grid_2))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                UITextWithSmallTitle(text = stringResource(R.string.location_update_location))
            }
            Spacer(modifier = Modifier.height(dimensions.grid_2))
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.location_new_location),
                    style = textSubTitleStyle().displayMedium
                )
                // The weighted spacer takes up the free width, which pushes the location name to
                // the right edge of the row.
                Spacer(modifier = Modifier.weight(1.0f))
                Text(
                    text = locationName.value,
                    style = textSubTitleStyle().displayMedium
                )
            }
            Spacer(modifier = Modifier.height(dimensions.grid_5))
            val mapView = rememberMapViewWithLifeCycle()
            // The initial value is the empty string, so the approximate-location note stays hidden
            // until the view model emits non-empty text.
            val showNote by JalteLinLocationActivity.mLocationViewModel.isViewNote.observeAsState("")
            val mapLocationState = JalteLinLocationActivity.mLocationViewModel.mapLocation.observeAsState()
            val mapLocation by mapLocationState
            // Until showZipBtn emits, the button's visibility falls back to the view model's
            // isZipCodeButtonVisible value.
            val showZipBtn by JalteLinLocationActivity.mLocationViewModel.showZipBtn.observeAsState(
                JalteLinLocationActivity.mLocationViewModel.isZipCodeButtonVisible
            )
            Column(modifier = Modifier.fillMaxSize()) {
                // Map preview fills the space left above the buttons
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.0f)
                        .background(Color.White)
                ) {
                    // The factory runs once, when the view is first created, and passes the
                    // remembered MapView to MapViewAsyncLauncher with the location state. Update
                    // runs again on later recompositions and moves the camera to the current
                    // mapLocation. A null location returns early and leaves the camera where it
                    // was.
                    AndroidView(
                        factory = { mapView.also(MapViewAsyncLauncher(activity, mapLocationState)) },
                        update = { view ->
                            view.getMapAsync { googleMap ->
                                val location = mapLocation ?: return@getMapAsync
                                // CameraUpdateFactory can only be used after the Maps SDK has been
                                // initialized, so initialize is called before newLatLng builds the
                                // camera update.
                                MapsInitializer.initialize(activity)
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(location))
                            }
                        }
                    )
                }
                // Any non-empty string shows the note. The text itself is never displayed; the
                // label always comes from product_map_approximate.
                if (showNote.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(dimensions.grid_1_5))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        Material3Text(
                            text = stringResource(R.string.product_map_approximate),
                            modifier = Modifier.padding(horizontal = dimensions.grid_1),
                            textAlign = TextAlign.Center,
                            style = textSubTitleStyle().displaySmall
                        )
                    }
                }
                // A new LocationButtonContent is built for the activity on each composition and is
                // invoked at once to emit its buttons.
                LocationButtonContent(activity)()
                if (showZipBtn) {
                    Spacer(modifier = Modifier.height(dimensions.grid_1_5))
                    ButtonPrimaryStyle {
                        Button(
                            onClick = {
                                zipCodeState.value = TextFieldValue()
                                noteState.value = TextFieldValue()
                                loadingState.value = false
                                keyboardController?.show()
                                scope.launch {
                                    // show() suspends until the sheet has finished opening. Focus
                                    // is requested only after that, once the input inside the
                                    // sheet can receive it.
                                    sheetState.show()
                                    focusRequester.requestFocus()
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(text = activity.getString(R.string.location_enter_zip_code))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(dimensions.grid_1_5))
                ButtonPrimaryStyle {
                    // Save returns the location under LOCATION_KEY with RESULT_OK. Cancel below
                    // only calls finish(), which leaves the default result, RESULT_CANCELED.
                    Button(
                        onClick = {
                            activity.selectLocation()
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = stringResource(R.string.location_save))
                    }
                }
                // The view model raises the flag when the location permission is denied. Snackbars
                // run in snackbarScope rather than in a composition scope.
                val permissionDenied = LocationPermissionGrantedHandler(snackbarScope, scaffoldState, activity)
                // Keying on Unit registers the observer once, when this part enters composition,
                // and not again on each recomposition. onDispose removes it, so leaving and
                // re-entering composition never stacks duplicate observers.
                DisposableEffect(Unit) {
                    // The LiveData value is typed Any?, so only a Boolean true counts as denied.
                    // Null or any other value is passed on as false.
                    val snackbarObserver = Observer<Any?> { show ->
                        permissionDenied(show == true)
                    }
                    // Observing with the activity as lifecycle owner means callbacks are only
                    // delivered while the activity is at least started.
                    JalteLinLocationActivity.mLocationViewModel.showSnackbar.observe(activity, snackbarObserver)
                    onDispose {
                        JalteLinLocationActivity.mLocationViewModel.showSnackbar.removeObserver(snackbarObserver)
                    }
                }
                rememberCoroutineScope()
                Spacer(modifier = Modifier.height(dimensions.grid_1_5))
                ButtonPrimaryStyle {
                    Button(
                        onClick = { activity.finish() },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = stringResource(R.string.location_cancel))
                    }
                }
                // The bottom spacer keeps the Cancel button off the screen's lower edge.
                Spacer(modifier = Modifier.height(dimensions.grid_5))
            }
        }
    }
}
