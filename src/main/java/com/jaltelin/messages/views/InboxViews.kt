/*
 * Builds a two-page inbox where a tab row and a horizontal pager share one pager state, so tapping
 * a tab and swiping move together. Page 0 shows notifications and page 1 shows chat threads. Each
 * page view turns its view model's LiveData into Compose state and passes it, along with the
 * caller's callbacks, to surface content inside the app theme.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.composeui.accent
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.viewmodels.NotificationsViewModel
import com.jaltelin.messages.viewmodels.ThreadsViewModel
import kotlinx.coroutines.launch

@Composable
@ExperimentalPagerApi
fun InboxTabsWithSwiping(
    threadsViewModel: ThreadsViewModel?,
    notificationsViewModel: NotificationsViewModel?,
    isSelected: Boolean,
    user: User,
    showMessageDetails: (ChatThread) -> Unit,
    showUserProfile: (User) -> Unit,
    enableNotifications: () -> Unit,
    deleteNoti: (NotificationData) -> Unit
) {
    // Remembered across recompositions so tab taps can launch the suspending page animation; the
    // scope is cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The list order sets the tab index, and that index is also the pager page: 0 is notifications
    // and 1 is messages, which must match the branches of the when below.
    val tabs = listOf(
        stringResource(id = R.string.notifications),
        stringResource(id = R.string.title_messages)
    )
    // One state drives the tab selection, the indicator offset and the pager, so none of them can
    // drift out of step with the others.
    val pagerState = rememberPagerState()

    Column {
        // The indicator uses pagerTabIndicatorOffset, so it slides along with a swipe in progress
        // instead of jumping once the page settles; the empty divider removes the line under the
        // tabs.
        TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = MaterialTheme.colorScheme.background,
            indicator = {
                TabRowDefaults.Indicator(
                    Modifier.pagerTabIndicatorOffset(pagerState, it)
                        .padding(horizontal = Dimensions.grid_1_5, vertical = 0.dp),
                    height = Dimensions.grid_0_5,
                    color = accent
                )
            },
            divider = {}
        ) {
            tabs.forEachIndexed { index, title ->
                Tab(text = { Text(title) },
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // Example: tapping the messages tab while on page 0 animates to page
                            // 1, then currentPage becomes 1 and that tab shows as selected.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
            }
        }

        // The count of 2 is fixed here rather than taken from tabs.size, so adding a tab also
        // means changing this count and the when.
        HorizontalPager(count = 2, state = pagerState) { page ->
            when (page) {
                // When user.id is null, let skips the block and the notifications page is left
                // empty.
                0 -> user.id?.let {
                    NotificationsView(
                        notificationsViewModel,
                        isSelected,
                        it,
                        enableNotifications,
                        deleteNoti
                    )
                }

                1 -> ThreadsView(
                    viewModel = threadsViewModel,
                    user = user,
                    showMessageDetails = showMessageDetails,
                    showUserProfile = showUserProfile
                )
            }
        }
    }
}

@Composable
fun NotificationsView(
    viewModel: NotificationsViewModel?,
    isSelected: Boolean,
    userId: String,
    enableNotifications: () -> Unit,
    deleteNoti: (NotificationData) -> Unit
) {
    // The state reads false until the LiveData emits, and delegation with by reads the latest
    // value on each recomposition.
    val showProgressBar by viewModel?.progressBar?.observeAsState(false)!!
    val enablePushNoti by viewModel?.enablePushNoti?.observeAsState(false)!!
    JalteLinAppTheme {
        Surface {
            NotificationsSurfaceContent(
                viewModel,
                showProgressBar,
                isSelected,
                userId,
                enablePushNoti,
                enableNotifications,
                deleteNoti
            )
        }
    }
}

@Composable
fun ThreadsView(
    viewModel: ThreadsViewModel?,
    user: User,
    showMessageDetails: (ChatThread) -> Unit,
    showUserProfile: (User) -> Unit
) {
    // Only the progress flag is observed here; other thread data is left to ThreadsSurfaceContent.
    val showProgressBar by viewModel?.progressBar?.observeAsState(false)!!
    JalteLinAppTheme {
        Surface {
            ThreadsSurfaceContent(viewModel, user, showProgressBar, showMessageDetails, showUserProfile)
        }
    }
}
