package com.jaltelin.utils

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import kotlin.jvm.functions.Function1

/**
 * Builds the form rows in a fixed order: the header, then the category, message, email and apply
 * items.
 */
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
        // This first row uses a shared singleton lambda, so no per-call state goes into it.
        lazyColumn.item(content = `ComposableSingletons$FeedbackPageKt`.lambda_4)
        lazyColumn.item(
            content = ComposableLambdaKt.composableLambdaInstance(
                1954000956,
                true,
                FeedbackPageCategoryItem(options, selected, onSelect, messageState)
            )
        )
        lazyColumn.item(
            content = ComposableLambdaKt.composableLambdaInstance(
                1512518077,
                true,
                FeedbackPageMessageItem(emailState)
            )
        )
        lazyColumn.item(
            content = ComposableLambdaKt.composableLambdaInstance(
                1071035198,
                true,
                FeedbackPageEmailItem(subjectState)
            )
        )
        // Each row has its own lambda key, and this one matches the trace key in
        // FeedbackPageApplyItem.
        lazyColumn.item(
            content = ComposableLambdaKt.composableLambdaInstance(
                629552319,
                true,
                FeedbackPageApplyItem(page, selected, messageState, emailState, subjectState)
            )
        )
    }
}
