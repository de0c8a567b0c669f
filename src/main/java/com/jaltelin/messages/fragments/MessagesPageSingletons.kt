/*
 * Holds composable lambdas for the messages screen, each wrapped with composableLambdaInstance and
 * stored in a mutable field. Each field is typed as a plain function that takes its argument if it
 * has one, then a Composer and an Int. Code that invokes one of these directly must supply the
 * Composer and the Int itself. The internal getters only return the current field values. The
 * three icons share the accent tint and the two labels share one text style, so changing either
 * shared value changes every member that uses it.
 */
package com.jaltelin.messages.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textCurrencyStyle

// Shared composable lambdas used by the messages page, each keyed for recomposition.
object MessagesPageSingletons {
    /**
     * The second argument passes tracked = false to composableLambdaInstance. The cast then
     * exposes the wrapper as Function3<SnackbarData, Composer, Int, Unit> so it can be stored in
     * this explicitly typed field.
     */
    @JvmField
    var redSnackbar: Function3<SnackbarData, Composer, Int, Unit> =
        composableLambdaInstance(1129861812, false) @Composable { data: SnackbarData ->
            Snackbar(
                snackbarData = data,
                backgroundColor = Color.Red
            )
        } as Function3<SnackbarData, Composer, Int, Unit>

    /**
     * Repeats redSnackbar's red styling inline, so changing the colour means editing both places.
     */
    @JvmField
    var redSnackbarHost: Function3<SnackbarHostState, Composer, Int, Unit> =
        composableLambdaInstance(1841994343, false) @Composable { hostState: SnackbarHostState ->
            SnackbarHost(hostState = hostState, snackbar = { data ->
                Snackbar(
                    snackbarData = data,
                    backgroundColor = Color.Red
                )
            })
        } as Function3<SnackbarHostState, Composer, Int, Unit>

    /**
     * Each icon loads its drawable and content description from resources when composed and is
     * tinted with accent from the shared UI styles.
     */
    @JvmField
    var calendarIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(305827773, false) @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_baseline_calendar_today_24),
                contentDescription = stringResource(R.string.send_button_label),
                tint = accent
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Built the same way as calendarIcon but with a clock drawable. Apart from the Composer and
     * Int that Function2 requires, it takes no input.
     */
    @JvmField
    var clockIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(779544038, false) @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_baseline_access_time_24),
                contentDescription = stringResource(R.string.send_button_label),
                tint = accent
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Built the same way as the other icons but with a location drawable. Its tint follows accent,
     * like theirs.
     */
    @JvmField
    var locationIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1815288965, false) @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_baseline_location_on_24),
                contentDescription = stringResource(R.string.send_button_label),
                tint = accent
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Ignores its RowScope parameter. The style is the displayMedium entry of whatever
     * textCurrencyStyle() returns at composition time.
     */
    @JvmField
    var cancelLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(2034605393, false) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.cancel),
                style = textCurrencyStyle().displayMedium
            )
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Uses the same style as cancelLabel, so the two button labels stay visually matched unless
     * one of them is edited on its own.
     */
    @JvmField
    var okLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(482117050, false) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.ok),
                style = textCurrencyStyle().displayMedium
            )
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Returns the field as stored, so a reassignment of redSnackbar reaches every later caller of
     * this getter.
     */
    internal fun getRedSnackbar(): Function3<SnackbarData, Composer, Int, Unit> {
        return redSnackbar
    }

    internal fun getRedSnackbarHost(): Function3<SnackbarHostState, Composer, Int, Unit> {
        return redSnackbarHost
    }

    internal fun getCalendarIcon(): Function2<Composer, Int, Unit> {
        return calendarIcon
    }

    internal fun getClockIcon(): Function2<Composer, Int, Unit> {
        return clockIcon
    }

    internal fun getLocationIcon(): Function2<Composer, Int, Unit> {
        return locationIcon
    }

    /**
     * Like each getter here, this adds no logic beyond reading the current field value.
     */
    internal fun getCancelLabel(): Function3<RowScope, Composer, Int, Unit> {
        return cancelLabel
    }

    internal fun getOkLabel(): Function3<RowScope, Composer, Int, Unit> {
        return okLabel
    }
}
