/*
 * Draws the report screen in Compose as one column. The column holds an app bar, a list built from
 * four text states, an optional list of report elements, and an optional free-text details field
 * with a call-to-action button below it. Every shown value and both visibility flags are read from
 * State objects passed in by the owner, so changing them recomposes the screen. The activity is
 * passed on to the close handler, the element list and the button. Content must be called from a
 * composable context.
 */
package com.jaltelin.common.report.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.ButtonSecondaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.secondary_text

/**
 * The four text states are handed to the list content unchanged.
 */
class ReportScreenSurface(
    private val listState1: State<String>,
    private val listState2: State<String>,
    private val listState3: State<String>,
    private val listState4: State<String>,
    private val titleState: State<String>,
    private val activity: ReportActivity,
    private val commentsVisible: State<Boolean>,
    private val detailsVisible: State<Boolean>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        // The Surface and MaterialTheme come from material3, while Text and TextField come from
        // the older material package.
        androidx.compose.material3.Surface(
            content = {
                Column {
                    // Reading titleState.value here makes the bar recompose when the title
                    // changes. The action is ReportActivityNoOp, and close gets a handler built
                    // from the activity.
                    AppBar(
                        appBarTitle = titleState.value,
                        action = ReportActivityNoOp,
                        showClose = true,
                        close = ReportActivityFinish(activity),
                        icon = painterResource(R.drawable.avatar),
                        showUnblock = false
                    )
                    LazyColumn(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimensions.grid_2),
                        // Content is rebuilt only when one of the four states changes
                        content = remember(listState1, listState2, listState3, listState4) {
                            // The remember keys are the State objects themselves, not their
                            // values. They are constructor vals, so this builder is made once and
                            // still reads the current text through the states.
                            ReportLazyColumnContent(listState1, listState2, listState3, listState4)
                        }
                    )
                    Spacer(modifier = Modifier.height(Dimensions.grid_3))
                    // The element list is composed only while commentsVisible is true.
                    if (commentsVisible.value) {
                        LazyColumn(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimensions.grid_2),
                            content = ReportElementList(activity)
                        )
                    }
                    if (detailsVisible.value) {
                        Column(Modifier.padding(Dimensions.grid_2)) {
                            // The typed text survives recomposition only while detailsVisible
                            // stays true. Hiding the section removes it from composition, so it
                            // comes back empty.
                            val detailsTextState = remember { mutableStateOf(TextFieldValue("")) }
                            TextField(
                                value = detailsTextState.value,
                                onValueChange = remember(detailsTextState) {
                                    ReportTextFieldChange(detailsTextState)
                                },
                                Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .padding(Dimensions.grid_1_5),
                                placeholder = { Text(stringResource(R.string.comments)) },
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = secondary_text,
                                    backgroundColor = MaterialTheme.colorScheme.background,
                                    focusedIndicatorColor = accent
                                )
                            )
                            Spacer(modifier = Modifier.height(Dimensions.grid_1))
                            // The button gets the same state the field writes to, so it sees the
                            // current typed text.
                            ButtonSecondaryStyle(
                                content = { ReportCtaButton(activity, detailsTextState) }
                            )
                        }
                    }
                }
            }
        )
    }
}
