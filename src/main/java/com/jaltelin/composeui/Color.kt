package com.jaltelin.composeui

import androidx.compose.ui.graphics.Color

// Brand
val primary = Color(0xFF1E3A5F)
val Primary_light = Color(0xFFC5DAF2)
val accent = Color(0xFF00897B)

// Dark mode
val dark_mode_primary = Color(0xFF9FB8D6)
val dark_mode_primary_dark = Color(0xFF0E1B2B)
val dark_mode_accent = Color(0xFF80CBC4)

// Neutrals
val white = Color(0xFFFFFFFF)
val black = Color(0xFF000000)
val grey = Color(0xFF9E9E9E)
val lightGrey = Color(0xFFE6E6E6)
val secondary_text = Color(0xFF757575)

// Text on the main surfaces
val onLightMain = Color(0xFF212121)
val onDarkMain = Color(0xFFF2F2F2)
val light = Color(0xFF616161)
val darkLight = Color(0xFFBDBDBD)

// Disabled
val disable_light = Color(0xFFBDBDBD)
val disabled_dark = Color(0xFF4A4A4A)

// Overlays
val transparent_grey = Color(0x99616161)
val transparent_black = Color(0x99000000)
val transparent_green = Color(0x9900897B)

// The same colours under their capitalised names (own JVM getter names: they would clash with
// the getters above)
@get:JvmName("getPrimaryColor")
val Primary = primary
@get:JvmName("getAccentColor")
val Accent = accent
@get:JvmName("getWhiteColor")
val White = white
@get:JvmName("getBlackColor")
val Black = black
@get:JvmName("getLightGreyColor")
val LightGrey = lightGrey
