/*
 * Holds the choose-user page's composable lambdas as values of a singleton object: a snackbar host
 * that draws every snackbar with the accent background, and the content for the confirm button's
 * row. Because object properties are initialized once, callers get the same lambda instances on
 * every composition rather than new ones.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.accent

/**
 * Members are internal, so only code in this module can use them.
 */
object ChooseUserPageSingletons {

    // Snackbar shown with the accent background colour.
    internal val accentSnackbar: @Composable (SnackbarData) -> Unit =
        { data: SnackbarData ->
            Snackbar(snackbarData = data, backgroundColor = accent)
        }

    /**
     * Every snackbar posted to this host renders through accentSnackbar, so all of them take the
     * accent background.
     */
    internal val accentSnackbarHost: @Composable (SnackbarHostState) -> Unit =
        { it: SnackbarHostState ->
            SnackbarHost(hostState = it, snackbar = accentSnackbar)
        }

    // Content of the confirm button.
    internal val confirmButtonLabel: @Composable RowScope.() -> Unit =
        {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The full-width Box and Column, together with horizontal centering, place the
                // label in the middle of the button's width.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(modifier = Modifier) {
                        // stringResource looks up the text during composition, so the label
                        // follows the current locale's confirm string.
                        Text(
                            text = stringResource(R.string.confirm),
                            style = MaterialTheme.typography.displayLarge
                        )
                    }
                }
            }
        }
}
