package com.jaltelin.composeui

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

private val LightColorScheme = lightColorScheme(
    primary = primary,
    onPrimary = white,
    secondary = accent,
    onSecondary = white,
    tertiary = Primary_light,
    background = white,
    onBackground = onLightMain,
    surface = white,
    onSurface = onLightMain,
    onSurfaceVariant = secondary_text
)

private val DarkColorScheme = darkColorScheme(
    primary = dark_mode_primary,
    onPrimary = dark_mode_primary_dark,
    secondary = accent,
    onSecondary = white,
    tertiary = dark_mode_accent,
    background = black,
    onBackground = onDarkMain,
    surface = dark_mode_primary_dark,
    onSurface = onDarkMain,
    onSurfaceVariant = darkLight
)

private val LightColors = lightColors(
    primary = primary,
    primaryVariant = dark_mode_primary_dark,
    secondary = accent,
    background = white,
    surface = white,
    onPrimary = white,
    onSecondary = white,
    onBackground = onLightMain,
    onSurface = onLightMain
)

private val DarkColors = darkColors(
    primary = dark_mode_primary,
    primaryVariant = dark_mode_primary_dark,
    secondary = accent,
    background = black,
    surface = dark_mode_primary_dark,
    onPrimary = dark_mode_primary_dark,
    onSecondary = white,
    onBackground = onDarkMain,
    onSurface = onDarkMain
)

/**
 * Dynamic colours come from the wallpaper and exist from Android 12 on; below that the app's own
 * light or dark scheme is used.
 */
@Composable
private fun colorScheme(darkTheme: Boolean, dynamicColor: Boolean): ColorScheme = when {
    dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
        val context = LocalContext.current
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    }
    darkTheme -> DarkColorScheme
    else -> LightColorScheme
}

/**
 * The app theme. darkTheme follows the night mode the app sets through AppCompatDelegate. The
 * material (M2) theme is set as well, for the M2 Scaffold, bars and sheets the pages use.
 */
@Composable
fun JalteLinAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    androidx.compose.material.MaterialTheme(colors = if (darkTheme) DarkColors else LightColors) {
        MaterialTheme(
            colorScheme = colorScheme(darkTheme, dynamicColor),
            typography = Typography,
            content = content
        )
    }
}

@Composable
fun MyAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    JalteLinAppTheme(darkTheme = darkTheme, dynamicColor = dynamicColor, content = content)
}

/**
 * The button styles below keep the surrounding theme and only change the colours that buttons
 * take: a Button fills with primary and writes with onPrimary, an outlined one borders with
 * secondary.
 */
@Composable
private fun ButtonColorsStyle(
    darkTheme: Boolean,
    dynamicColor: Boolean,
    container: Color,
    onContainer: Color,
    border: Color,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme(darkTheme, dynamicColor).copy(
            primary = container,
            onPrimary = onContainer,
            secondary = border,
            onSecondary = white
        ),
        content = content
    )
}

/** Main actions: the primary colour with white labels. */
@Composable
fun ButtonPrimaryStyle(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    ButtonColorsStyle(darkTheme, dynamicColor, primary, white, accent, content)
}

/** Secondary actions: the accent colour with white labels. */
@Composable
fun ButtonSecondaryStyle(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    ButtonColorsStyle(darkTheme, dynamicColor, accent, white, accent, content)
}

/** Apply buttons of sheets and forms: the accent colour with white labels. */
@Composable
fun ButtonApplyStyle(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    ButtonColorsStyle(darkTheme, dynamicColor, accent, white, accent, content)
}

/** Profile and report buttons: white with primary labels and border. */
@Composable
fun ButtonProfileStyle(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    ButtonColorsStyle(darkTheme, dynamicColor, white, primary, primary, content)
}

/** The photo slide show: always dark, so photos stand out. */
@Composable
fun SlideShowStyle(
    darkTheme: Boolean = true,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    JalteLinAppTheme(darkTheme = darkTheme, dynamicColor = dynamicColor, content = content)
}

/** The accent colour, for callers outside composition (e.g. a snackbar colour set in a page). */
fun getAccent(): Color = accent
