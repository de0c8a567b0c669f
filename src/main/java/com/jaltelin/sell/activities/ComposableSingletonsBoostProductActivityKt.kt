/*
 * Holds reusable Compose content for a boost-product screen as fields of one object, so each
 * lambda is created once and the same instance is passed on every recomposition. `lambda-2` builds
 * a SnackbarHost from a caller's SnackbarHostState and renders each message through `lambda-1`.
 * The five RowScope lambdas are slot content for any caller that takes RowScope.() -> Unit: three
 * show option titles in the large display style, two show bold white 18sp action labels.
 */
package com.jaltelin.sell.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.white

object `ComposableSingletons$BoostProductActivityKt` {

    // Red snackbar used by the snackbar host below
    internal val `lambda-1`: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(snackbarData = data, backgroundColor = Color.Red)
    }

    /**
     * Shows the host state's current snackbar, if any, so callers need only pass the state.
     */
    internal val `lambda-2`: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it, snackbar = `lambda-1`)
    }

    /**
     * Shows the first option title; the Row fills the width it is given, which makes the otherwise
     * unsized Box as wide as its parent allows.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Box {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // The spacer and text are centered together, so the text sits half the spacer's
                // width right of true center.
                Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                Text(
                    text = stringResource(R.string.boost_product_option_1),
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }

    /**
     * Same layout as `lambda-3`, with the second option title.
     */
    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Box {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                Text(
                    text = stringResource(R.string.boost_product_option_2),
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }

    /**
     * Same layout as `lambda-3`, with the third option title.
     */
    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Box {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                Text(
                    text = stringResource(R.string.boost_product_option_3),
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }

    /**
     * Unlike the option titles, the Box itself fills the width, and the label uses fixed white
     * bold 18sp text instead of a theme style.
     */
    internal val `lambda-6`: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                Text(
                    text = stringResource(R.string.boost),
                    color = white,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Same as `lambda-6` but with the not-now label.
     */
    internal val `lambda-7`: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                Text(
                    text = stringResource(R.string.not_now),
                    color = white,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
