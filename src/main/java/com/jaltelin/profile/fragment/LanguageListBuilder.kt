/*
 * Builds the rows of a language picker inside a lazy list, with one row per language showing its
 * name and a radio button. The class is itself a function on LazyListScope, so an instance can be
 * passed wherever list content is expected. A tap on a row or on its button calls the selection
 * callback, then page.selectLanguage, then launches a coroutine on scope that shows the sheet.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * selectedLanguage is fixed when the object is built, so the checked row only changes once the
 * caller builds a new instance with the new value.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class LanguageListBuilder(
    private val languages: List<String>,
    private val selectedLanguage: String,
    private val onLanguageSelected: (String) -> Unit,
    private val page: EditProfileInfoPage,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Items are added in list order with no keys. An empty list adds nothing, and duplicate
        // strings each get their own row, all checked when they equal selectedLanguage.
        for (language in languages) {
            lazyColumn.item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = (language == selectedLanguage),
                            onClick = {
                                onLanguageSelected.invoke(language)
                                page.selectLanguage(language)
                                scope.launch {
                                    // show() is a suspend call, so it runs in a coroutine launched
                                    // on scope rather than directly in the click handler.
                                    sheetState.show()
                                }
                            }
                        )
                        .padding(start = Dimensions.grid_1),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the name all the width the radio button leaves free, which
                    // pushes the button to the end of the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = language,
                        style = textTitleStyle().headlineMedium,
                        textAlign = TextAlign.Start,
                    )

                    // The button repeats the row's click steps, so a tap has the same effect
                    // whether it lands on the text or on the button.
                    RadioButton(
                        selected = (language == selectedLanguage),
                        onClick = {
                            onLanguageSelected.invoke(language)
                            page.selectLanguage(language)
                            @OptIn(ExperimentalMaterialApi::class)
                            scope.launch {
                                sheetState.show()
                            }
                        },
                        modifier = Modifier.padding(8.dp),
                        colors = RadioButtonDefaults.colors(selectedColor = accent)
                    )
                }
            }
        }
    }
}
