/*
 * Builds the feedback page body, an app bar above a lazy list of form rows. On first composition
 * it remembers states for the category, message, email and subject. It passes them to
 * FeedbackPageLazyList, which builds the rows. The category goes down as its current value plus a
 * setter, while the three text states go down as state objects. The top-level accessor functions
 * read or overwrite a given MutableState's value, and since the three pairs have identical bodies,
 * any of them works on any state.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions

/**
 * Holds only the page, and each invocation rebuilds the whole column from the remembered states.
 */
internal class FeedbackPageContent(
    private val page: FeedbackPage,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Column holding the app bar and the feedback form list
        Column(verticalArrangement = Arrangement.Top) {
            // The arguments are positional, so reordering them changes which AppBar parameter each
            // one fills; the page reaches the bar only through BackPressedAction.
            AppBar(
                stringResource(R.string.feedback),
                Modifier,
                null,
                NoOpAction,
                true,
                BackPressedAction(page),
                painterResource(R.drawable.ic_baseline_more_horiz_24),
                false
            )
            // The labels are resolved on every composition through stringResource, so they follow
            // the current configuration, and their order here is the order handed to the category
            // row.
            val options = listOf(
                stringResource(R.string.comments),
                stringResource(R.string.questions),
                stringResource(R.string.bug_reports),
                stringResource(R.string.feature_request),
                stringResource(R.string.other)
            )
            // Entered text survives recomposition because each state is remembered.
            val category = remember { mutableStateOf("") }
            // Reading the value here recomposes this block when the category changes, which
            // passes the new selection down.
            val (selected, onSelect) = category
            // These three objects reach both the input rows and the apply row, so whatever an
            // input row writes is what the apply row later reads.
            val messageState = remember { mutableStateOf("") }
            val emailState = remember { mutableStateOf("") }
            val subjectState = remember { mutableStateOf("") }
            // The list receives the MutableState objects rather than their values, so rows can
            // read and write them directly.
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_2),
                content = FeedbackPageLazyList(
                    options,
                    selected,
                    onSelect,
                    messageState,
                    emailState,
                    subjectState,
                    page
                )
            )
        }
    }
}

// Accessors for the remembered text field states
internal fun messageValue(state: MutableState<String>): String = state.value

/**
 * Writing value on a Compose MutableState schedules recomposition of every scope that read it, so
 * the matching field redraws with the new text.
 */
internal fun setMessageValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun emailValue(state: MutableState<String>): String = state.value

internal fun setEmailValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun subjectValue(state: MutableState<String>): String = state.value

internal fun setSubjectValue(state: MutableState<String>, value: String) {
    state.value = value
}
