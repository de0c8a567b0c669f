/*
 * Fills the feedback LazyColumn with five rows in a fixed order: a title, the category and message
 * row, the email card, the subject row and the apply button. Being a plain function of
 * LazyListScope, an instance can be passed directly as LazyColumn content.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

internal class FeedbackPageLazyList(
    private val options: List<String>,
    private val selected: String,
    private val onSelect: (String) -> Unit,
    private val messageState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val subjectState: MutableState<String>,
    private val page: FeedbackPage,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // This first row holds no per-call state.
        lazyColumn.item {
            Text(
                text = stringResource(R.string.feedback_question),
                modifier = Modifier.padding(Dimensions.grid_1),
                style = textTitleStyle().headlineSmall
            )
        }
        // The selected value is fixed when this object is built, so a fresh list is needed after
        // each category change to show it.
        lazyColumn.item { FeedbackItemContent(options, selected, onSelect, messageState) }
        // Like the apply row, the card is constructed and then invoked with the item's scope.
        lazyColumn.item { FeedbackCardItem(emailState)(this) }
        lazyColumn.item { SuggestionsItem(subjectState) }
        lazyColumn.item { FeedbackPageApplyItem(page, selected, messageState, emailState, subjectState)(this) }
    }
}
