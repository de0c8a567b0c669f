/*
 * Renders a language picker as the body of a modal bottom sheet: a header row with a title and a
 * close icon, then a lazy list of the page's language names. The stored language preference
 * chooses which name starts highlighted. Tapping a name launches a coroutine in the supplied scope
 * that stores the matching shortcut, moves the highlight and hides the sheet. The body is skipped
 * when Compose reports unchanged inputs while the composer is skipping.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textBodyStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.utils.PreferenceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class ModalSheetContent(
    private val page: EditProfileInfoPage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : Function3<ColumnScope, Composer?, Int, Unit> {
    @Composable
    override operator fun invoke(columnScope: ColumnScope, composer: Composer?, changed: Int) {
        // The body runs unless the changed flags mark the inputs unchanged and the composer is
        // skipping; in that case the group is skipped further down.
        if (changed and 0x51 != 16 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    803805409,
                    changed, -1,
                    "com.jaltelin.profile.fragment.EditProfileInfoPage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileInfoPage.kt:907)")
            }
            // The outer column pads everything by grid_4 and stacks the header row above the
            // language list.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .padding(Dimensions.grid_4)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_6)
                ) {
                    // weight(1f) gives the title all the width the icon leaves, which keeps the
                    // close icon at the end of the row.
                    Text(
                        text = stringResource(R.string.language),
                        style = textTitleStyle().bodyMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(1.0F)
                            .padding(end = Dimensions.grid_1)
                    )
                    // The close icon hides the sheet through a coroutine because hide() is a
                    // suspend call.
                    Icon(
                        painter = painterResource(R.drawable.ic_baseline_close_24),
                        contentDescription = stringResource(R.string.send_button_label),
                        modifier = Modifier.clickable {
                            scope.launch {
                                state.hide()
                            }
                        },
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }
                // Names are copied into a list whose positions are read as parallel to
                // languagesShortcuts: index i in one list is treated as the same language in the
                // other.
                val languages = page.languages.toList()
                // remember keeps the selection across recompositions, and its initial value is
                // computed only on first composition. For example, if the stored code sits at
                // index 2 of languagesShortcuts, the third name starts selected.
                val initialSelected = remember {
                    mutableStateOf(languages[page.languagesShortcuts.indexOf(
                        PreferenceUtils.getLanguage(
                            page.requireContext()
                        )
                    )])
                }
                // component1 reads the current value as state, so a write through the component2
                // setter recomposes the list with the new highlight.
                val text = initialSelected.component1()
                val onItemSelected = initialSelected.component2()

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // The lazy list composes rows only as they become visible.
                    LazyColumn {
                        // A row is styled titleLarge when its name equals the selected one,
                        // compared as strings, and bodyLarge otherwise.
                        items(languages) { item ->
                            Text(
                                text = item,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(
                                        bottom = Dimensions.grid_2
                                    )
                                    .clickable(
                                        indication = ripple(bounded = false),
                                        interactionSource = MutableInteractionSource()
                                    ) {
                                        // Inside the coroutine the preference is written first,
                                        // then the highlight is updated, then the sheet is hidden.
                                        // The shortcut is looked up by the tapped name's index, so
                                        // a duplicate name would resolve to its first occurrence.
                                        scope.launch {
                                            PreferenceUtils.setLanguage(
                                                page.requireContext(),
                                                page.languagesShortcuts[languages.indexOf(item)]
                                            )
                                            onItemSelected(item)
                                            state.hide()
                                        }
                                    },
                                style = if(item == text) textTitleStyle().titleLarge
                                        else textBodyStyle().bodyLarge
                            )
                        }
                    }
                }
            }
            // The trace section opened above is closed only when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
