package com.jaltelin.composeui

import androidx.compose.ui.unit.dp

/**
 * Every grid_N is N times an 8dp unit, so grid_1_5 = 1.5 × 8 = 12dp. Below grid_5 the steps are
 * 0.25 or 0.5 units; above it they widen to 1, then 5 units.
 */
object Dimensions {

    // Grid System Measurements
    val grid = 8.dp  // Grid unit
    val space = 16.dp  // Space between sections
    val grid_0 = 0.dp
    val grid_0_25 = 2.dp  // Grid 0.25
    val grid_0_5 = 4.dp  // Grid 0.5
    val grid_0_75 = 6.dp  // Grid 0.75
    val grid_1 = 8.dp  // Grid 1
    val grid_1_5 = 12.dp  // Grid 1.5
    val grid_2 = 16.dp  // Grid 2
    val grid_2_5 = 20.dp  // Grid 2.5
    val grid_3 = 24.dp  // Grid 3
    val grid_3_5 = 28.dp  // Grid 3.5
    val grid_4 = 32.dp  // Grid 4
    val grid_4_5 = 36.dp  // Grid 4.5
    val grid_5 = 40.dp  // Grid 5
    val grid_6 = 48.dp  // Grid 6
    val grid_7 = 56.dp  // Grid 7
    val grid_8 = 64.dp  // Grid 8
    val grid_9 = 72.dp  // Grid 9
    val grid_10 = 80.dp // Grid 10
    val grid_12 = 96.dp  // Grid 12
    val grid_15 = 120.dp // Grid 15
    val grid_20 = 160.dp // Grid 20
    val grid_25 = 200.dp // Grid 25
    val grid_30 = 240.dp // Grid 30
    val grid_35 = 280.dp // Grid 35
    val grid_40 = 320.dp // Grid 40
    val grid_45 = 360.dp // Grid 45
}
