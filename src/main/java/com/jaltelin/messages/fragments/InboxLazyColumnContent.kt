/*
 * Adds the inbox's notification-settings rows to a lazy list. The first item holds
 * NotificationsHeader's content, and the second holds two labelled checkboxes for the day-only and
 * 24-hour push options. Both MutableState values are read on each composition and written from the
 * checkbox callbacks, so the rows redraw whenever either one changes. EditProfileAction takes
 * states of the same kind and turns them into the user's push flags.
 */
package com.jaltelin.messages.fragments

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UISpacer
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class InboxLazyColumnContent(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val dayOnly: MutableState<Boolean?>,
    private val twentyFourHours: MutableState<Boolean?>
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.apply {
            item { with(NotificationsHeader(sheetState, scope)) { Content() } }
            item {
                Row {
                    // A null state shows as unchecked, so both boxes can start clear until the
                    // user taps one.
                    val dayOnlyChecked = dayOnly.value == true
                    // The boxes act as a pair: each tap gives the other box the opposite value, so
                    // after any tap exactly one is checked. For example, unticking day-only sets
                    // dayOnly to false and twentyFourHours to true.
                    Checkbox(
                        checked = dayOnlyChecked,
                        colors = CheckboxDefaults.colors(
                            checkedColor = accent,
                        ),
                        onCheckedChange = { checked ->
                            dayOnly.value = checked
                            twentyFourHours.value = !checked
                        },
                        modifier = Modifier.padding(Dimensions.grid_1)
                    )
                    Text(
                        text = stringResource(id = R.string.push_day_only),
                        style = textTitleStyle().titleMedium,
                        modifier = Modifier.padding(Dimensions.grid_1),
                    )
                }
                // Separates the two rows inside the same list item.
                UISpacer()
                Row {
                    val twentyFourHoursChecked = twentyFourHours.value == true
                    // This mirrors the day-only callback: ticking 24 hours clears day-only, and
                    // unticking it ticks day-only.
                    Checkbox(
                        checked = twentyFourHoursChecked,
                        colors = CheckboxDefaults.colors(
                            checkedColor = accent,
                        ),
                        onCheckedChange = { checked ->
                            twentyFourHours.value = checked
                            dayOnly.value = !checked
                        },
                        modifier = Modifier.padding(Dimensions.grid_1)
                    )
                    Text(
                        text = stringResource(id = R.string.push_24_hours),
                        style = textTitleStyle().titleMedium,
                        modifier = Modifier.padding(Dimensions.grid_1)
                    )
                }
            }
        }
    }
}
