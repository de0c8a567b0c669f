/*
 * Shows a three-page swipeable introduction to the app and then returns the user to the previous
 * screen. The fragment hosts a Compose tree in a ComposeView: an app bar and a skip link sit above
 * a horizontal pager. Each page of the pager pairs a drawable with a title and a subtitle, taken
 * from two string arrays at the same index. A pager state and a coroutine scope are remembered
 * once at the top of the content and shared by every page: the dots read the state's current page,
 * and the button launches scroll animations in that scope. Every exit goes through the host
 * activity's back handling: the close icon, the skip link and the button on the final page.
 */
package com.jaltelin.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.jaltelin.R
import com.jaltelin.buy.views.DotsIndicator
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.ButtonSecondaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.composeui.UITextSubTitle
import com.jaltelin.composeui.UITextWithSmallTitle
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import kotlinx.coroutines.launch

/**
 * The fragment holds no fields of its own; all screen state lives in the remembered values inside
 * its Compose content.
 */
class AboutAppPage: Fragment() {
    /**
     * The opt-in covers the Material 3 Button and ButtonDefaults used further down, which this
     * annotation marks as experimental API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No layout XML is inflated; the returned view is built from the inflater's context, and
        // its content is the whole screen.
        return ComposeView(inflater.context).apply {
            setContent {
                JalteLinAppTheme {
                    // Remembered so that the current page survives recomposition; it is the one
                    // state that both the dots and the scroll calls read and change.
                    val pagerState = rememberPagerState()
                    // The scope is tied to this composition, so coroutines launched in it are
                    // cancelled when the ComposeView's composition is disposed.
                    val pagerScope = rememberCoroutineScope()

                    Surface {
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The close lambda uses the same back call as skip and the final
                            // button, so all three exits behave the same way; the action lambda is
                            // empty, so tapping the action does nothing.
                            AppBar(
                                appBarTitle = stringResource(id = R.string.about_app),
                                action = {},
                                showClose = true,
                                close = {
                                    requireActivity().onBackPressed()
                                },
                                icon = painterResource(id = R.drawable.ic_baseline_more_horiz_24),
                                showUnblock = false
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Dimensions.grid_1_5),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The weighted spacer takes all free width in the row, which
                                // pushes the skip label to the row's end edge.
                                Spacer(modifier = Modifier.weight(1f))
                                UITextWithSmallTitle(
                                    modifier = Modifier
                                        .padding(horizontal = Dimensions.grid_1)
                                        .clickable {
                                            // Skip leaves at once from any page, without scrolling
                                            // through the remaining pages.
                                            requireActivity().onBackPressed()
                                        },
                                    text = stringResource(id = R.string.skip)
                                )
                            }

                            // weight(1f) gives this column the height that is left after the app
                            // bar, the skip row and the bottom spacer are measured, so the pager
                            // fills the middle of the screen.
                            Column(
                                modifier = Modifier
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // Order matters: the drawable at index 0, 1 or 2 is shown with the
                                // title and subtitle at that same index. The list is rebuilt on
                                // every recomposition of this column.
                                val images = listOf(
                                    R.drawable.buy,
                                    R.drawable.sell,
                                    R.drawable.used_product
                                )

                                // The string array is read from the fragment's resources, so the
                                // fragment must be attached when this composes. Because pages are
                                // indexed up to 2, the array needs at least three entries; a
                                // shorter one throws IndexOutOfBoundsException when the missing
                                // page is composed.
                                val titles = ArrayList(listOf(*resources.getStringArray(R.array.about_listed_near_me_title)))

                                // The same indexing rule as for titles applies here:
                                // subTitles[page] is the text shown under titles[page] on the same
                                // page.
                                val subTitles = ArrayList(listOf(*resources.getStringArray(R.array.about_listed_near_me_subtitle)))

                                // The count is fixed at three. It matches the three images and the
                                // page < 2 checks in the button, so pages are numbered 0 to 2 and
                                // page 2 is the last.
                                HorizontalPager(
                                    count = 3,
                                    state = pagerState,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                ) { page ->
                                    Column(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        // Crop scales the image to fill the full width and trims
                                        // any overflow instead of leaving empty bands.
                                        Image(
                                            painter = painterResource(images[page]),
                                            contentDescription = "Contact profile picture",
                                            contentScale = ContentScale.Crop,
                                            modifier = Modifier.fillMaxWidth()
                                        )
                                        Spacer(modifier = Modifier.height(Dimensions.grid_1))
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = Dimensions.grid_1_5),
                                            horizontalArrangement = Arrangement.Center
                                        ) {
                                            UITextSubTitle(
                                                modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                                                titles[page]
                                            )
                                        }
                                        Spacer(modifier = Modifier.height(Dimensions.grid_1))
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = Dimensions.grid_1_5),
                                            horizontalArrangement = Arrangement.Center
                                        ) {
                                            // TextAlign.Center keeps subtitles that wrap onto
                                            // several lines centred under the title, not only the
                                            // row itself.
                                            Text(
                                                text = subTitles[page],
                                                modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                                                textAlign = TextAlign.Center,
                                                style = textSubTitleStyle().displayLarge
                                            )
                                        }

                                        Spacer(modifier = Modifier.height(Dimensions.grid_1))

                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = Dimensions.grid_1_5),
                                            horizontalArrangement = Arrangement.Center
                                        ) {
                                            // Every page draws its own indicator, but each copy
                                            // reads currentPage from the shared state. While page
                                            // 1 is settled, every copy highlights the second dot.
                                            // pageCount here is the count of 3 passed to the
                                            // pager.
                                            DotsIndicator(
                                                totalDots = pagerState.pageCount,
                                                selectedIndex = pagerState.currentPage,
                                            )
                                        }

                                        Spacer(modifier = Modifier.height(Dimensions.grid_1))

                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.Center
                                        ) {
                                            // animateScrollToPage is a suspend function and needs
                                            // a coroutine. pagerScope belongs to the whole screen's
                                            // composition, so a running scroll is not cancelled
                                            // when the page that started it leaves composition.
                                            ButtonSecondaryStyle {
                                                Button(
                                                    onClick = {
                                                        // Move to the next page, or leave after the last one
                                                        pagerScope.launch {
                                                            // This tests the page's own index, not currentPage.
                                                            // The button belongs to its page, so the two match
                                                            // once that page is settled. Example: a tap on page
                                                            // 1 animates to page 2, while a tap on page 2 takes
                                                            // the else branch and leaves.
                                                            if (page < 2) {
                                                                pagerState.animateScrollToPage(
                                                                    page + 1
                                                                )
                                                            } else {
                                                                // The last page leaves through the same back call as
                                                                // skip and close, so finishing the introduction and
                                                                // skipping it end in the same place.
                                                                requireActivity().onBackPressed()
                                                            }
                                                        }
                                                    },
                                                    colors = ButtonDefaults.buttonColors(
                                                        containerColor = MaterialTheme.colorScheme.background,
                                                        contentColor = MaterialTheme.colorScheme.surface
                                                    ),
                                                    shape = uiRoundedCornerShapeWithMediumRoundedCorners()
                                                ) {

                                                    Column(
                                                        horizontalAlignment = Alignment.CenterHorizontally
                                                    ) {
                                                        // The label uses the same page < 2 test as the click
                                                        // handler, so pages 0 and 1 read next and page 2
                                                        // reads start. This is the material Text, styled
                                                        // with the material3 typography's displayLarge.
                                                        androidx.compose.material.Text(
                                                            text = if (page < 2) stringResource(id = R.string.next) else stringResource(
                                                                R.string.start
                                                            ),
                                                            modifier = Modifier.padding(horizontal = Dimensions.grid_6),
                                                            style = MaterialTheme.typography.displayLarge
                                                        )

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // This is a fixed-height gap at the bottom. In a Column, children
                            // without weight are measured first, so this height is taken out
                            // before the weighted pager column gets its share.
                            Spacer(modifier = Modifier.height(Dimensions.grid_1))
                        }
                    }
                }
            }
        }
    }
}
