package com.jaltelin.messages.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Accent
import com.jaltelin.composeui.textCurrencyStyle

/**
 * Shared composable lambdas used by the message plan details screen.
 */
object MessagePlanDetailsSingletons {
    /**
     * Every snackbar shown through redSnackbarHost gets this red background, whatever the message,
     * so changing the colour here restyles all of them.
     */
    internal val redSnackbar: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        Snackbar(snackbarData = data, backgroundColor = Color.Red)
    }

    internal val redSnackbarHost: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it, snackbar = redSnackbar)
    }

    /**
     * Box and Column both fill the width, so the label is centred across the whole button rather
     * than sitting at its start.
     */
    internal val directionsLabel: @Composable (RowScope.() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        stringResource(R.string.get_direction),
                        style = MaterialTheme.typography.displayLarge
                    )

                }
            }

        }
    }

    /**
     * Content is directionsLabel, whose RowScope receiver matches the Button content slot.
     */
    internal val directionsButton: @Composable (() -> Unit) = {
        Button(
            onClick = {},
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ), content = directionsLabel
        )
    }

    /**
     * calendarIcon and clockIcon share one content description, so screen readers announce the
     * calendar and clock icons alike.
     */
    internal val calendarIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_calendar_today_24),
            stringResource(id = R.string.send_button_label),
            tint = Accent
        )
    }

    internal val clockIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_access_time_24),
            stringResource(id = R.string.send_button_label),
            tint = Accent
        )
    }

    /**
     * cancelLabel and okLabel both use displayMedium from textCurrencyStyle so the cancel and ok
     * labels match.
     */
    internal val cancelLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.cancel),
            style = textCurrencyStyle().displayMedium
        )
    }

    internal val okLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.ok),
            style = textCurrencyStyle().displayMedium
        )
    }

}
