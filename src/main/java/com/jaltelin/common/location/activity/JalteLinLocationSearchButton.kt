/*
 * Composable search button that checks the typed ZIP code against a five-digit or ZIP+4 pattern,
 * resolves it to a location through AppLocationManager, hands that location to the activity, and
 * opens the bottom sheet. It reads zipCode and writes zipError, both shared MutableState, so the
 * surrounding UI sees the error flag change on each click.
 */
package com.jaltelin.common.location.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.composeui.Dimensions
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class JalteLinLocationSearchButton(
    private val activity: JalteLinLocationActivity,
    private val scope: CoroutineScope,
    private val zipError: MutableState<Boolean>,
    private val zipCode: MutableState<String>,
    private val sheetState: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag is cleared first and set again only on a failing path: "12345" or "12345-6789"
        // match, while "1234" or "12345-67" skip the try and end with zipError true.
        Button(
            modifier = Modifier
                .padding(
                    bottom = Dimensions.grid_1_5
                ),
            onClick = {
                val pattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")

                zipError.value = false

                val zip = zipCode.value
                val matcher = pattern.matcher(zip)

                if (matcher.matches()) {
                    // An IOException here is swallowed, so control falls through to the last line
                    // and marks the ZIP as an error.
                    try {
                        zipError.value = false

                        activity.setLocation(
                            bingoDealLocation = AppLocationManager.getLocationFromZipCode(
                                context = activity.applicationContext,
                                zipCode = zipCode.value
                            )
                        )

                        // Showing the sheet suspends, so it runs in a coroutine, and the keyboard
                        // is hidden only after show returns.
                        scope.launch {
                            sheetState.show()
                            controller?.hide()
                        }

                        // Leaves the onClick lambda so the error flag assignment below is skipped
                        // on success.
                        return@Button
                    } catch (e: IOException) {
                        // do nothing
                    }
                }

                zipError.value = true
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.search_button_text)
                )
            }
        )
    }
}
