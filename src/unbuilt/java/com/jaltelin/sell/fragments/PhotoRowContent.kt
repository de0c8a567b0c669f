/*
 * Lays the photo tiles out as a horizontally scrolling lazy row across the full width, packed from
 * the start edge, with item creation delegated to PhotoRowScope.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class PhotoRowContent(
    private val photos: State<List<String>>,
    private val page: PostVehiclePage,
) {
    @Composable
    operator fun invoke() {
        // The State itself is passed on rather than its value, so the list is read when the items
        // are built.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            content = PhotoRowScope(photos, page)
        )
    }
}
