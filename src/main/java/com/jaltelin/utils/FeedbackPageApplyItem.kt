package com.jaltelin.utils

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jaltelin.composeui.ButtonApplyStyle

/**
 * Lazy-list item that draws the apply button. The page, the selected text and the three states are
 * passed unchanged to SubmitButtonContent.
 */
internal class FeedbackPageApplyItem(
    private val page: FeedbackPage,
    private val text: String,
    private val messageState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val subjectState: MutableState<String>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ButtonApplyStyle {
            SubmitButtonContent(page, text, messageState, emailState, subjectState)
        }
    }
}
