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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
     * Each lambda is built once with a fixed key and shared by every caller. The false flag leaves
     * it untracked, which holds because the body captures no changing values.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-356947083, false) @Composable {
            // Arguments are positional, so they must keep the order of AppBar's parameters. The
            // two empty lambdas make the matching callbacks do nothing.
            AppBar(
                stringResource(R.string.inbox), Modifier, null, {},
                false, {},
                painterResource(R.drawable.ic_share_24px),
                false
            )
        } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function3<SnackbarData, Composer, Int, Unit> =
        composableLambdaInstance(773852284, false) @Composable { data: SnackbarData ->
            Snackbar(
                snackbarData = data,
                backgroundColor = Color.Red
            )
        } as Function3<SnackbarData, Composer, Int, Unit>

    /**
     * This host wrapper shows each queued message with the same red snackbar as lambda_2, built
     * inline rather than reusing it.
     */
    @JvmField
    var lambda_3: Function3<SnackbarHostState, Composer, Int, Unit> =
        composableLambdaInstance(119851881, false) @Composable { hostState: SnackbarHostState ->
            SnackbarHost(hostState = hostState, snackbar = { data ->
                Snackbar(
                    snackbarData = data,
                    backgroundColor = Color.Red
                )
            })
        } as Function3<SnackbarHostState, Composer, Int, Unit>

    /**
     * Renders nothing, giving callers a non-null content slot that draws no UI.
     */
    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1511104475, false) @Composable { } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_5: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-2035256579, false) @Composable { _: RowScope ->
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
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Returns the shared field itself, so reassigning lambda_1 changes what later callers receive.
     */
    internal fun getLambda_1(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    internal fun getLambda_2(): Function3<SnackbarData, Composer, Int, Unit> {
        return lambda_2
    }

    internal fun getLambda_3(): Function3<SnackbarHostState, Composer, Int, Unit> {
        return lambda_3
    }

    internal fun getLambda_4(): Function2<Composer, Int, Unit> {
        return lambda_4
    }

    internal fun getLambda_5(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_5
    }
}
