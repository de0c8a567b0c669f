/*
 * Draws one grid row inside a lazy list. The index picks a row from the pre-chunked rows, and
 * content draws each item inside a Box sized as a fraction of the width. The row fills the
 * parent's max width through the LazyItemScope.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class GridRowContent(
    private val rows: List<List<Any?>>,
    private val columns: Int,
    private val content: @Composable (BoxScope.(Any?) -> Unit),
) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // For columns = 3 the fractions are 1/3, then 1/2 of the remaining 2/3, then all of the
        // last 1/3, so each cell gets a third; a row of two items leaves the last third empty.
        Row(
            modifier = with(scope) { Modifier.fillParentMaxWidth() },
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each cell takes an equal share of the width still left in the row.
            for ((i, item) in rows[index].withIndex()) Box(modifier = Modifier.fillMaxWidth(1F / (columns - i))) {
                content(item)
            }
        }
    }
}
