/*
 * Shows a dialog for naming a plan: a title, a single-line text field, and Cancel and OK buttons.
 * DialogPlanName seeds the field from the current plan name and wires its buttons to the plan
 * details model. PlanNameDialog is the shared layout and is also used by the messages list with
 * its own handlers. The typed name lives in a MutableState owned by the caller, so the layout only
 * reads it and reports edits.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.messages.viewmodels.PlanDetailsViewModel

/**
 * Renames the plan shown on the plan details screen, starting from [planName].
 */
@Composable
fun DialogPlanName(model: PlanDetailsViewModel, onConfirm: (String) -> Unit, planName: String?) {
    // remember keeps the first planName, so a later change of the argument does not reset what the
    // user has typed. A null name starts the field empty.
    val name = remember { mutableStateOf(planName ?: "") }
    PlanNameDialog(name, PlanNameChangeHandler(name), HidePlanNameDialog(model), PlanNameConfirm(name, model, onConfirm))
}

@Composable
internal fun PlanNameDialog(
    name: MutableState<String>,
    onNameChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // A back press or a tap outside the dialog runs onDismiss, the same handler as Cancel.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, uiRoundedCornerShapeWithLargeRoundedCorners())
                .padding(Dimensions.grid_2)
        ) {
            Text(text = stringResource(R.string.name_plan), style = textTitleStyle().bodyMedium)
            // The field shows name.value, so a keystroke appears only after onNameChange writes it
            // back into that state.
            OutlinedTextField(value = name.value, onValueChange = onNameChange, singleLine = true)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel), color = accent) }
                TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok), color = accent) }
            }
        }
    }
}
