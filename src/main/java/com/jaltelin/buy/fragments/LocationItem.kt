/*
 * Builds the location and distance section of the discover page. It shows a heading, a tappable
 * card naming the current location, a divider, and a heading with the chosen distance below it.
 * Tapping the card opens the bottom sheet and also raises the view model flag that starts location
 * selection. The distance text uses the same slider state, lookup and unit choice as the slider
 * label, so both show the same figure.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.profile.views.SettingsCard
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes the coroutine scope and sheet state from its caller, because showing the sheet is a
 * suspending call that cannot run directly inside a click handler.
 */
class LocationItem(
    private val page: DiscoverPage,
    private val view: ComposeView,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val sliderState: State<Any?>,
    ) {

    @Composable
    operator fun invoke() {

        Text(
            text = stringResource(id = R.string.location),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().headlineSmall
        )
        SettingsCard(title = page.getLocation()
            , painter = painterResource(id = R.drawable.ic_baseline_navigate_next_24)) {
            // show() animates the sheet, so it is launched in the scope. The flag on the next line
            // is set at once, without waiting for the animation to finish.
            scope.launch { sheetState.show() }
            page.discoverNewViewModel.startLocationActivity.value = true
        }

        Divider()
        Text(
            text = stringResource( id = R.string.distance),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().headlineSmall
        )
        // Saved location outside the US uses the first unit entry, otherwise the second
        Text(
            text = stringResource(id  = R.string.field_with_space,
                page.discoverNewViewModel.getFinalDistance(sliderStateOf(sliderState).sliderValue), if (PreferenceUtils.getLocation(page.requireContext()) != null
                    && PreferenceUtils.getLocation(page.requireContext())?.countryCode != "US"
            ) view.resources.getStringArray(
                R.array.vehicle_mileage_unit
            )[0]
            else view.resources.getStringArray(R.array.vehicle_mileage_unit)[1]),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().headlineMedium
        )

    }


}
