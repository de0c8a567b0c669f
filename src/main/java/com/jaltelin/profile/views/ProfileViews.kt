/*
 * Builds the Compose UI pieces for the profile screens: a tappable icon-and-label row for bottom
 * sheets, a two-tab pager that switches between the following and followers lists, a lazy grid,
 * and a modal sheet for photo choices. The tab row and the pager share one pager state. Tapping a
 * tab animates the pager, and swiping the pager moves the tab's selection and indicator. Each list
 * page turns FollowViewModel LiveData into Compose State. It hands that State to a content builder
 * whose result is called right away with the Scaffold's inner padding.
 */
package com.jaltelin.profile.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.profile.viewmodel.PhotoChoicesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reusable divider slot drawn in gray at grid_0_5 thickness, suitable for a TabRow divider
 * parameter.
 */
internal val tabRowDivider = @Composable {
    TabRowDefaults.Divider(
        color = Color.Gray,
        thickness = Dimensions.grid_0_5
    )
}
/**
 * Composable that renders nothing, for slots that require content but should stay empty.
 */
internal val emptyContent = @Composable {}

/**
 * Renders one full-width sheet row with a circular accent-tinted icon, a gap and a headline label,
 * and runs action when the row is tapped.
 */
@Composable
fun BottomSheetItem(
    action: () -> Unit,
    @DrawableRes iconRes: Int,
    text: String,
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = Dimensions.grid_1
            )
            .clickable {
                // The clickable is applied after padding, so the vertical padding also responds to
                // taps.
                action.invoke()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint recolours the drawable with the accent colour whatever its own colours are, and
        // the content description stays the same for every iconRes.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "Contact profile picture",
            modifier = Modifier
                .clip(CircleShape)
                .size(Dimensions.grid_2_5),
            colorFilter = ColorFilter.tint(accent)
        )
        // Padding on both sides of an empty Spacer makes the gap twice grid_1 wide.
        Spacer(modifier = Modifier.padding(horizontal =  Dimensions.grid_1))
        Text(
            text = text,
            style = textTitleStyle().headlineMedium
        )
    }
}

/**
 * Index order in tabTitles defines page numbers: 0 is following and 1 is followers, and the when
 * in the pager must use the same order.
 */
@ExperimentalPagerApi
@Composable
fun TabsWithSwiping(followViewModel: FollowViewModel, showUserProfile: (User?)-> Unit){
    val tabTitles = listOf(stringResource(id= R.string.following), stringResource(id=R.string.followers))
    // currentPage drives the selected tab, the tab background, the title colour and the indicator
    // position, so all of them follow swipes as well as taps.
    val pagerState = rememberPagerState()
    // animateScrollToPage suspends, so a tab click launches it in this composition-bound scope
    // instead of calling it directly.
    val scope = rememberCoroutineScope()

    Column {

        // The default divider is removed because each tab draws its own bottom line in drawBehind.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.primary,
            indicator={ tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    height = Dimensions.grid_0_5,
                    color = MaterialTheme.colorScheme.surface

                )
            },
            divider = {}
        ){
            // Only the tab at currentPage gets the background colour and primary text. For
            // example, on page 1 the followers tab uses background and primary, and the following
            // tab uses surfaceVariant and onSurfaceVariant.
            tabTitles.forEachIndexed{ index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(index) }
                    },
                    modifier = Modifier
                        .background(
                            if (pagerState.currentPage == index)
                                MaterialTheme.colorScheme.background
                            else
                                MaterialTheme.colorScheme.surfaceVariant
                        )
                        .drawBehind {
                            // bottom separator line under each tab
                            drawLine(
                                color = Color.LightGray,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = 1f
                            )
                        },
                    text = {
                        Text(
                            text = title,
                            color = if (pagerState.currentPage == index)
                                MaterialTheme.colorScheme.primary
                            else
                                MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    },
                )
            }

        }

        // The page count comes from tabTitles.size, so adding a title adds a page, but a page
        // index with no when branch renders nothing.
        HorizontalPager(
            count = tabTitles.size,
            state = pagerState,
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) { page ->
            when (page) {
                0 -> FollowingsPage(followViewModel, showUserProfile)
                1 -> FollowersPage(followViewModel, showUserProfile)
            }

        }
    }
}

/**
 * Observes the shared button-text LiveData and the followers progress LiveData. It passes the
 * State holders, not their current values, to FollowersPageContent inside the app theme and a
 * Scaffold.
 */
@Composable
fun FollowersPage(followViewModel: FollowViewModel, showUserProfile: (User?)-> Unit) {
    val updateBtnText = followViewModel.updateBtnText.observeAsState()
    val followersProgressBar = followViewModel.followersProgressBar.observeAsState()

    JalteLinAppTheme {
        Scaffold(
            backgroundColor = MaterialTheme.colorScheme.background,
        ) { innerPadding ->
            FollowersPageContent(
                model = followViewModel,
                isLoading = followersProgressBar,
                onClick = showUserProfile,
                flag = updateBtnText
            )(innerPadding)
        }
    }
}

/**
 * Same structure as FollowersPage, but it uses the followings progress LiveData, so each page
 * shows its own loading flag while both share updateBtnText.
 */
@Composable
fun FollowingsPage(followViewModel: FollowViewModel, showUserProfile: (User?)-> Unit) {
    val updateBtnText = followViewModel.updateBtnText.observeAsState()
    val followingsProgressBar = followViewModel.followingsProgressBar.observeAsState()

    JalteLinAppTheme {
        Scaffold(
            backgroundColor = MaterialTheme.colorScheme.background,
        ) { innerPadding ->
            FollowingsPageContent(
                model = followViewModel,
                isLoading = followingsProgressBar,
                onClick = showUserProfile,
                flag = updateBtnText
            )(innerPadding)
        }
    }
}

/**
 * Splits the list into rows of columns items with chunked and emits one lazy item per row. For
 * example, 7 items with 3 columns give rows of 3, 3 and 1. A columns value of 0 or less makes
 * chunked throw, and an empty list yields no rows.
 */
@Composable
fun <T> LazyGridFor(itemss: List<T>, columns: Int = 1, itemContent: @Composable BoxScope.(T) -> Unit) {
    LazyColumn {
        val rows = itemss.chunked(columns)
        items(rows.size, itemContent = { row ->
            Row {
                // Items go left to right in list order, each wrapped in a Box so itemContent runs
                // in BoxScope. Cells get no weight, so each one takes its content's width.
                rows[row].forEach { item -> Box { itemContent(item) } }
            }
        })
    }
}

/**
 * Hosts a modal sheet whose visibility the caller controls through state and scope. The layout's
 * own content is empty, so only the sheet is drawn.
 */
@Composable
fun PhotoChoicesBottomSheet(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    mPhotoChoicesViewModel: PhotoChoicesViewModel
) {
    // The observed user State is passed on to the sheet's content builder, not read here.
    val user = mPhotoChoicesViewModel.user.observeAsState()

    val shape = uiRoundedCornerShapeWithLargeTopRoundedCorners()

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                LazyColumn(
                    modifier = Modifier
                        .padding(Dimensions.grid_4)
                ) {
                    // The builder returns a function that is applied to this LazyListScope, so its
                    // items are added directly to this padded LazyColumn.
                    PhotoChoicesLazyColumnContent(mPhotoChoicesViewModel, scope, state, user)(this)
                }
            }
        },
        sheetState = state,
        sheetShape = shape,
        sheetElevation = Dimensions.grid_0_5
    ) {
    }
}
