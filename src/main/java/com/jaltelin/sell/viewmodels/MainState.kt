/*
 * Immutable UI state holding a slider position that defaults to zero.
 */
package com.jaltelin.sell.viewmodels

data class MainState(
    val sliderValue: Int = 0
)
