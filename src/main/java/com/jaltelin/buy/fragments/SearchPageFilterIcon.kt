/*
 * Shows a filter icon in the accent color. Its drawable changes with the wrapped state's value.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.accent

internal class SearchPageFilterIcon(private val state: State<*>) {
    @Composable
    operator fun invoke() {
        // A null state value shows the plain filter drawable and any non-null value shows the
        // filter-remove drawable. Reading the State here makes the icon recompose when it changes.
        Icon(
            painter = painterResource(
                if (state.value == null) R.drawable.ic_filter else R.drawable.ic_filter_variant_remove
            ),
            contentDescription = stringResource(R.string.send_button_label),
            tint = accent
        )
    }
}
