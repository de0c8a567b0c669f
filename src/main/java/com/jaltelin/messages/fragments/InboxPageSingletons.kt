/*
 * Holds composable lambdas for the inbox screen as mutable fields on a single object. Each field
 * has an internal getter that returns its current value. Callers hand these lambdas to Compose
 * slots such as an app bar, a snackbar host or button content instead of building new lambdas at
 * each call site. Because the fields are public vars exposed through @JvmField, a reassignment is
 * seen by every later getter call and every later caller.
 */
package com.jaltelin.messages.fragments

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar

// Shared composable lambdas used by the inbox page, each keyed for recomposition.
@OptIn(ExperimentalMaterial3Api::class)
object InboxPageSingletons {
    /**
     * Each lambda is built once and shared by every caller; the body captures no changing values.
     */
    @JvmField
    var inboxAppBar: @Composable () -> Unit =
        {
            AppBar(
                stringResource(R.string.inbox), Modifier, null, {},
                false, {},
                painterResource(R.drawable.ic_share_24px),
                false
            )
        }

    /**
     * Draws the given snackbar data on a red background. The message and action come from data, so
     * one instance serves every message shown.
     */
    @JvmField
    var redSnackbar: @Composable (SnackbarData) -> Unit =
        { data: SnackbarData ->
            Snackbar(
                snackbarData = data,
                backgroundColor = Color.Red
            )
        }

    /**
     * This host wrapper shows each queued message with the same red snackbar as redSnackbar,
     * built inline rather than reusing it.
     */
    @JvmField
    var redSnackbarHost: @Composable (SnackbarHostState) -> Unit =
        { hostState: SnackbarHostState ->
            SnackbarHost(hostState = hostState, snackbar = { data ->
                Snackbar(
                    snackbarData = data,
                    backgroundColor = Color.Red
                )
            })
        }

    /**
     * Draws nothing, so passing it fills a required composable slot without adding any visible
     * content.
     */
    @JvmField
    var emptyContent: @Composable () -> Unit = { }

    /**
     * Ignores the RowScope it receives, so the label uses no row-specific modifiers such as weight
     * from the enclosing row.
     */
    @JvmField
    var applyButtonLabel: @Composable (RowScope) -> Unit =
        { _: RowScope ->
            Box(modifier = Modifier.fillMaxWidth()) {
                // The full-width Box and Column with centred horizontal alignment put the text in
                // the middle of the available width, whatever arrangement the enclosing row uses.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(horizontalArrangement = Arrangement.Start) {

                        // The text is read from a string resource, so it follows the device
                        // locale. The displayLarge style is read from the current MaterialTheme at
                        // composition.
                        Text(
                            text = stringResource(R.string.apply),
                            style = MaterialTheme.typography.displayLarge
                        )

                    }
                }
            }
        }

    /**
     * Returns the shared field itself, so reassigning inboxAppBar changes what later callers
     * receive.
     */
    internal fun getInboxAppBar(): @Composable () -> Unit {
        return inboxAppBar
    }

    /**
     * Like the other getters, this returns whatever lambda the field holds at call time, the same
     * object rather than a copy.
     */
    internal fun getRedSnackbar(): @Composable (SnackbarData) -> Unit {
        return redSnackbar
    }

    internal fun getRedSnackbarHost(): @Composable (SnackbarHostState) -> Unit {
        return redSnackbarHost
    }

    internal fun getEmptyContent(): @Composable () -> Unit {
        return emptyContent
    }

    internal fun getApplyButtonLabel(): @Composable (RowScope) -> Unit {
        return applyButtonLabel
    }
}
