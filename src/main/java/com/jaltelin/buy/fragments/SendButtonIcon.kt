/*
 * Search icon for the send button, with the send button label as its content description.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.dark_mode_accent

/**
 * Get Send button icon
 */
class SendButtonIcon(private val state: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tinted accent while the search text has a non-whitespace character, and dark_mode_accent
        // when it is empty or only spaces, so "  " gets dark_mode_accent.
        Icon(
            Icons.Default.Search,
            stringResource(R.string.send_button_label),
            tint = if (!state.readSearchText().isBlank()) accent else dark_mode_accent
        )
    }
}
