/*
 * Composable label for the plan naming button, picked from the plan name stored under this
 * message's snapshot id in the view model's maper lookup. Calling the object with a RowScope emits
 * one Text, and the scope itself goes unused.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textCurrencyStyle
import com.jaltelin.messages.viewmodels.MessagesViewModel

class PlanNameButtonLabel(
    private val model: MessagesViewModel,
    private val snapshot: DocumentSnapshot
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val user = model.maper[snapshot.id]
        val planName = model.maper[snapshot.id]?.planName
        // A message that already has a plan name offers to update it instead of naming it
        val getLabel =
            if (user?.planName != null && planName != null && planName.isNotBlank()) {
                R.string.update_name_plan
            } else {
                R.string.name_plan
            }
            
        // Padding comes from the shared grid dimensions, with grid_4 at the end and grid_2 at the
        // start.
        Text(
            text = stringResource(getLabel),
            modifier = Modifier.padding(start = Dimensions.grid_2, top = Dimensions.grid_1, end = Dimensions.grid_4, bottom = Dimensions.grid_1),
            style = textCurrencyStyle().displayMedium
        )
    }
}
