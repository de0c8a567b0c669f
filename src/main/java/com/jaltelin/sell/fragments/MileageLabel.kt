/*
 * Composes the required-field label for the mileage input. It formats the localized mileage name
 * with a unit from the page's unit list, wraps the result in the starred-label template and draws
 * it in the secondary text color.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.secondary_text
import com.jaltelin.utils.PreferenceUtils

data class MileageLabel(val page: PostVehiclePage) {

    @Composable
    operator fun invoke() {
        // The stored user is read again on every recomposition.
        val user = PreferenceUtils.getUser(page.requireContext())
        // A user with country code "US" gets the unit at index 1. Any other code, or no stored
        // user, gets index 0, so the unit list needs at least two entries.
        val label = if (user?.countryCode == "US") {
            stringResource(R.string.label_with_star,
                page.requireActivity()
                    .getString(
                        R.string.field_with_unit,
                        page.requireActivity().getString(R.string.mileage),
                        page.vehicleMileageUnit[1]
                    )
            )
        } else {
            stringResource(R.string.label_with_star,
                page.requireActivity()
                    .getString(
                        R.string.field_with_unit,
                        page.requireActivity().getString(R.string.mileage),
                        page.vehicleMileageUnit[0]
                    )
            )
        }
        Text(label, color = secondary_text)
    }

}
