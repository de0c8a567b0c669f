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
object `ComposableSingletons$InboxPageKt` {
    /**
     * Each lambda is built once and shared by every caller; the body captures no changing values.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit =
        {
            // Arguments are positional, so they must keep the order of AppBar's parameters. The
            // two empty lambdas make the matching callbacks do nothing.
            AppBar(
                stringResource(R.string.inbox), Modifier, null, {},
                false, {},
                painterResource(R.drawable.ic_share_24px),
                false
            )
        }

    @JvmField
    var lambda_2: @Composable (SnackbarData) -> Unit =
        { data: SnackbarData ->
            Snackbar(
                snackbarData = data,
                backgroundColor = Color.Red
            )
        }

    /**
     * This host wrapper shows each queued message with the same red snackbar as lambda_2, built
     * inline rather than reusing it.
     */
    @JvmField
    var lambda_3: @Composable (SnackbarHostState) -> Unit =
        { hostState: SnackbarHostState ->
            SnackbarHost(hostState = hostState, snackbar = { data ->
                Snackbar(
                    snackbarData = data,
                    backgroundColor = Color.Red
                )
            })
        }

    /**
     * Renders nothing, giving callers a non-null content slot that draws no UI.
     */
    @JvmField
    var lambda_4: @Composable () -> Unit = { }

    @JvmField
    var lambda_5: @Composable (RowScope) -> Unit =
        { _: RowScope ->
            Box(modifier = Modifier.fillMaxWidth()) {
                // The Row below wraps its content, so centring it here centres the text across the
                // full width.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(horizontalArrangement = Arrangement.Start) {

                        Text(
                            text = stringResource(R.string.apply),
                            style = MaterialTheme.typography.displayLarge
                        )

                    }
                }
            }
        }

    /**
     * Returns the shared field itself, so reassigning lambda_1 changes what later callers receive.
     */
    internal fun getLambda_1(): @Composable () -> Unit {
        return lambda_1
    }

    internal fun getLambda_2(): @Composable (SnackbarData) -> Unit {
        return lambda_2
    }

    internal fun getLambda_3(): @Composable (SnackbarHostState) -> Unit {
        return lambda_3
    }

    internal fun getLambda_4(): @Composable () -> Unit {
        return lambda_4
    }

    internal fun getLambda_5(): @Composable (RowScope) -> Unit {
        return lambda_5
    }
}
