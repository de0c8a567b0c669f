/*
 * Hides the keyboard, opens Places Autocomplete full-screen for a result and resets the free-text
 * "other" location state.
 */
package com.jaltelin.sell.fragments

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

/** Hides the software keyboard, launches the Places autocomplete picker and clears the "other" location input. */
internal class PlacePickerClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val page: PostHomePage,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // Only these fields come back in the result: ID, name, coordinates and address.
        val fields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS
        )
        val intentBuilder: Autocomplete.IntentBuilder =
            Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
        // Request code 1 identifies the autocomplete result when it returns to the page.
        page.startActivityForResult(
            intentBuilder.build(page.requireContext()),
            1
        )
        // The "other" state is reset as soon as the picker launches, before any place has been
        // chosen.
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
    }
}
