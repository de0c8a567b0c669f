/*
 * Draws two checkbox rows, one for email messages and one for new-product emails, each bound to a
 * MutableState<Boolean?> owned by the caller. Ticking a box writes straight into that state, which
 * is how the choice reaches any code holding the same state objects.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UISpacer
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle

@Composable
fun LazyItemScope.EmailPreferenceItem(
    emailMessagesState: MutableState<Boolean?>,
    newProductsState: MutableState<Boolean?>
) {
    Row(horizontalArrangement = Arrangement.Start) {
        // Comparing with true draws a null state as unchecked. After the first tap, the state
        // holds a non-null true or false.
        Checkbox(
            checked = emailMessagesState.value == true, onCheckedChange = {
                emailMessagesState.value = it
            }, modifier = Modifier.padding(
                Dimensions.grid_1
            ), colors = CheckboxDefaults.colors(
                checkedColor = accent
            )
        )
        Text(
            text = stringResource(id = R.string.email_messages),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().titleMedium
        )
    }
    // Separates the email-messages row from the new-products row.
    UISpacer()
    // This row uses the same layout and null handling as the first row, bound to newProductsState
    // instead.
    Row(horizontalArrangement = Arrangement.Start) {
        Checkbox(
            checked = newProductsState.value == true, onCheckedChange = {
                newProductsState.value = it
            }, modifier = Modifier.padding(
                Dimensions.grid_1
            ), colors = CheckboxDefaults.colors(
                checkedColor = accent
            )
        )
        Text(
            text = stringResource(id = R.string.email_new_products),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().titleMedium
        )
    }
}
