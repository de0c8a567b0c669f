/*
 * Draw callback that paints a full-height vertical gray line along the right edge of the drawn
 * area.
 */
package com.jaltelin.profile.views

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object TabsSeparatorDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The line is centered on x = width, so half of the 8px stroke falls outside the bounds.
        drawScope.drawLine(
            color = Color.Gray,
            start = Offset(drawScope.size.width, 0f),
            end = Offset(drawScope.size.width, drawScope.size.height),
            strokeWidth = 8f
        )
    }

}
