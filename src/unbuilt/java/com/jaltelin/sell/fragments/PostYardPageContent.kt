/*
 * Renders the sell screen's post-yard content: an app bar with a share action, then either a
 * centered progress spinner while loading or a lazy list holding one PostYardDatesItem. The class
 * holds state and dependencies, and its invoke operator is the composable that draws them. The six
 * yard date strings, the seven calendars and the shared date format are passed unchanged to
 * PostYardDatesItem. The product image path is observed from the page's view model on each
 * composition and forwarded along with them.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.Dimensions
import java.text.SimpleDateFormat
import java.util.Calendar

class PostYardPageContent(
    private val isLoading: State<Boolean?>,
    private val yardDate1: State<String>,
    private val yardDate2: State<String>,
    private val yardDate3: State<String>,
    private val yardDate4: State<String>,
    private val yardDate5: State<String>,
    private val yardDate6: State<String>,
    private val annotatedText: AnnotatedString,
    private val page: PostYardPage,
    private val dateFormat: SimpleDateFormat,
    private val dateCalendar1: Calendar,
    private val dateCalendar2: Calendar,
    private val dateCalendar3: Calendar,
    private val dateCalendar4: Calendar,
    private val dateCalendar5: Calendar,
    private val dateCalendar6: Calendar,
    private val dateCalendar7: Calendar
) {
    /**
     * Reads isLoading on each recomposition, so a change to that state switches between the
     * spinner and the list.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(verticalArrangement = Arrangement.Top) {

            // The app bar is drawn in both branches, above the spinner or the list; the positional
            // arguments include the sell title, a navigation action, and a share action bound to
            // this page with its icon.
            AppBar(
                stringResource(id = R.string.title_sell),
                null,
                null,
                AppBarNavigationAction,
                true,
                AppBarShareAction(page),
                painterResource(R.drawable.ic_share_24px),
                false
            )

            // Observed before the loading branch, so this composable call runs on every
            // composition whether or not the list is shown.
            val productImagePath = page.mPostViewModel.productSelectedImagePath.observeAsState()

            // Null counts as not loading, so the list is shown until the value is exactly true.
            if (isLoading.value == true) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        color = accent,
                        strokeWidth = Dimensions.grid_0_5,
                    )
                }
            } else {
                // The lazy list spans the full width with grid_2 horizontal padding and holds only
                // the single dates item below.
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_2)
                ) {
                    item {
                        PostYardDatesItem(
                            productImagePath,
                            yardDate1,
                            yardDate2,
                            yardDate3,
                            yardDate4,
                            yardDate5,
                            yardDate6,
                            annotatedText,
                            page,
                            dateFormat,
                            dateCalendar1,
                            dateCalendar2,
                            dateCalendar3,
                            dateCalendar4,
                            dateCalendar5,
                            dateCalendar6,
                            dateCalendar7
                        )
                    }
                }
            }
        }
    }
}
