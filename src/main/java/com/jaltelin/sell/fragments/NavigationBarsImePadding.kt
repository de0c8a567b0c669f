/*
 * Builds a padding modifier from the IME and navigation-bar insets read from LocalWindowInsets.
 * Using composed gives each place the modifier is applied its own remembered state.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads for the navigation bars and the IME on every edge but the top.
fun Modifier.navigationBarsWithImePadding(): Modifier = composed {
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    // The derived inset type is rebuilt only when either source inset object changes.
    val windowInsetTypes = remember(ime, navigationBars) { derivedWindowInsetsTypeOf(ime, navigationBars) }
    // applyTop is left at its default, so the top edge gets no padding.
    val padding = rememberInsetsPaddingValues(windowInsetTypes, applyStart = true, applyEnd = true, applyBottom = true)
    padding(padding)
}
