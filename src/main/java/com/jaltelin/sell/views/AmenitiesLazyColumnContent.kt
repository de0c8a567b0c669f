/*
 * Builds the body of the amenities bottom sheet inside a lazy column. The body is a flow row of
 * chips, one per amenity, followed by an apply button. Tapping a chip toggles its name in a
 * selection state that the caller owns. The view model sees nothing until apply is tapped; apply
 * copies the selection into the model and then hides the sheet.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.google.accompanist.flowlayout.FlowRow
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.sell.viewmodels.NewPostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * As a function of LazyListScope, an instance can be passed directly as LazyColumn content. The
 * internal constructor limits creation to this module.
 */
class AmenitiesLazyColumnContent internal constructor(
    private val amenities: List<String>,
    private val selectedAmenities: MutableState<List<String>>,
    private val model: NewPostViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            FlowRow(
                mainAxisSpacing = Dimensions.grid_1,
                crossAxisSpacing = Dimensions.grid_1
            ) {
                // Chips follow the order of amenities. Reading the selection state here recomposes
                // the row whenever a new list is assigned.
                for (amenity in amenities) {
                    val isSelected = selectedAmenities.value.contains(amenity)
                    // toggles the tapped amenity in the selection
                    val onClick: (String) -> Unit = remember(selectedAmenities) {
                        { name: String ->
                            val updatedList: MutableList<String> =
                                selectedAmenities.value.toMutableList()
                            // The copy means the assignment below hands the state a new list
                            // rather than mutating the old one. For example, with [Pool] selected,
                            // tapping Gym gives [Pool, Gym], and tapping Pool then gives [Gym].
                            if (updatedList.contains(name)) {
                                updatedList.remove(name)
                            } else {
                                updatedList.add(name)
                            }
                            selectedAmenities.value = updatedList
                        }
                    }
                    Chip(amenity, isSelected, onClick)
                }
            }
        }
        lazyColumn.item {
            Spacer(Modifier.height(Dimensions.grid_1))
            ButtonApplyStyle { // apply -> amenities
                Button(
                    onClick = { // apply amenities
                        scope.launch {
                            // Takes a read-only copy of the selection as it stands when apply is
                            // tapped.
                            val updatedAmenities = selectedAmenities.value.toList()
                            model.setProductPropertyAmenities(updatedAmenities)
                            // The model receives the amenities first. The sheet then closes, with
                            // hide suspending in the launched coroutine until its animation ends.
                            sheetState.hide()
                        }
                    },
                    modifier = Modifier.padding(bottom = Dimensions.grid_1_5),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        contentColor = MaterialTheme.colorScheme.surface
                    )
                ) {
                    // The button takes the sheet's own colours, so its label is drawn in the accent.
                    Text(stringResource(R.string.apply), color = MaterialTheme.colorScheme.secondary)
                } // apply -> amenities
            }
        }
    }
}
