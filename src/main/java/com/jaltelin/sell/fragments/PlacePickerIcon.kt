/*
 * Composable search icon button, with its height set by the grid_7 dimension, that hands its click
 * to PlacePickerClick with the same keyboard controller and page.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.composeui.Dimensions

/** Icon button that opens the Places autocomplete picker. */
internal class PlacePickerIcon(
    private val keyboardController: SoftwareKeyboardController?,
    private val page: PostHomePage,
) {
    @Composable
    operator fun invoke() {
        val modifier: Modifier = Modifier.height(Dimensions.grid_7)
        // A null keyboard controller is passed through unchanged, and the click handler simply
        // skips hiding the keyboard in that case.
        IconButton(
            onClick = PlacePickerClick(keyboardController, page),
            modifier = modifier
        ) {
            // Decorative icon with no content description.
            Icon(Icons.Filled.Search, contentDescription = null)
        }
    }
}
