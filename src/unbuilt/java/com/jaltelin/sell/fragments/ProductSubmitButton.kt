/*
 * Submit button that starts the location activity with "product" and waits for its result, drawn
 * with the theme's primary fill and surface-coloured text.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.jaltelin.common.location.activity.JalteLinLocationActivity

class ProductSubmitButton(
    private val page: PostVehiclePage,
){
    @Composable
    fun Content(){
        // requireContext() throws when the page is detached; the activity's result comes back to
        // the page with request code 1080.
        Button(
            onClick = {
                val context = page.requireContext()
                val intent =
                    JalteLinLocationActivity.createIntent(
                        context,
                        "product"
                    )
                page.startActivityForResult(intent, 1080)
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = `ComposableSingletons$PostVehiclePageKt`.`lambda-26`
        )
    }
}
