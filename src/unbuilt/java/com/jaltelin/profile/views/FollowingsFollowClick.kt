/*
 * Builds the followings screen around the follow view model. An app bar hosts a body that shows a
 * spinner while the caller's loading flag is true; otherwise it collects model.followingsStateFlow
 * and either raises a snackbar on error or lists each returned document as a row. Each row reuses
 * the slot-based Following and supplies a trailing follow button. The rows share three pieces of
 * model state: myFollowings picks the label and colours, followResponses marks a request as
 * pending, and current names the one user whose request is in flight. A click must set
 * model.current before calling followUnFollow, or that row cannot read as pending.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jaltelin.R
import com.jaltelin.buy.views.NoItems
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions.grid_1
import com.jaltelin.composeui.Dimensions.grid_1_5
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.disable_light
import com.jaltelin.composeui.disabled_dark
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.white
import com.jaltelin.profile.firestore.OnErrorFollowings
import com.jaltelin.profile.firestore.OnSuccessFollowings
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.getFirstName

/**
 * Lists the users that model.user follows. Loading state comes in from the caller rather than
 * being collected here. model.user must be non-null.
 */
@Composable
internal fun FollowingsPage(
    isLoading: State<Boolean?>,
    onProfileClick: (User?) -> Unit,
    intent: Intent,
    selected: State<String>,
    model: FollowViewModel
) {
    // Captured during composition because stringResource cannot be called inside the coroutine
    // below.
    val context = LocalContext.current
    // Remembered so the same host survives recomposition. It is handed to the app bar, which owns
    // where snackbars appear.
    val snackBarHostState = remember { SnackbarHostState() }
    // The back arrow sends FollowContract.Intent.OnBack through intent. The app bar also receives
    // model.showSnackBar and the unknown-error text, along with the same host that the error
    // branch below uses, so snackbars from both sources go through one host.
    jalteLinAppBarListed(
        title = stringResource(R.string.profile, getFirstName(model.user!!.name)),
        onBackPressed = {
            intent(FollowContract.Intent.OnBack)
        },
        showUpArrow = true,
        padding = PaddingValues(0.dp),
        selectedMode = selected,
        modifier = Modifier,
        showSnackBar = model.showSnackBar.collectAsState(),
        snackMessage = stringResource(id = R.string.unknown),
        snackBarHostState = snackBarHostState,
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(grid_1, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                // Null is treated as "not loading".
                if (isLoading.value == true) {
                    // Centres the spinner in the space left by the outer column.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(0.dp)
                            .padding(0.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only the spinner is composed in this branch. Because collectAsState is
                        // called only in the else branch, followingsStateFlow is not collected
                        // while loading is true.
                        CircularProgressIndicator(color = accent)
                    }
                }
                else{
                    // collectAsState subscribes while this branch is composed and triggers
                    // recomposition on each emission. The value is read once per pass into a local
                    // so that the when below can smart-cast it.
                    val followingsResponse =
                        model.followingsStateFlow.collectAsState().value
                    // The when is used as a statement with no else branch, so a response that is
                    // neither error nor success draws nothing under the app bar.
                    when (followingsResponse) {
                        is OnErrorFollowings -> {
                            // Keyed on Unit, so the snackbar shows once while the error branch
                            // stays composed. It shows again only if the branch leaves composition
                            // and comes back.
                            LaunchedEffect(Unit){
                                // showSnackbar suspends until the snackbar is dismissed or times
                                // out. If the error branch leaves composition first, the effect's
                                // coroutine is cancelled and the pending snackbar is dismissed
                                // with it.
                                snackBarHostState.showSnackbar(context.getString(R.string.unknown), duration = SnackbarDuration.Short)
                            }
                        }

                        is OnSuccessFollowings -> {
                            // Null snapshot or documents draws nothing.
                            followingsResponse.querySnapshot?.documents?.let { followers ->
                                if (followers.isEmpty()) {
                                    // Reuses the followers format string with the followings texts
                                    // filled in.
                                    NoItems(
                                        text = stringResource(
                                            id = R.string.no_followers_text,
                                            getFirstName(model.user!!.name),
                                            stringResource(id = R.string.no_followings),
                                            stringResource(id = R.string.when_follow),
                                            getFirstName(model.user!!.name),
                                            stringResource(id = R.string.no_followings_subtitle)
                                        ),
                                        painter = painterResource(id = R.drawable.ic_person_add_black_24dp),
                                        colorFilter = ColorFilter.tint(color = if (isSystemInDarkTheme()) dark_mode_primary else primary)
                                    )
                                }
                                // Still composed when the list is empty, just with no rows.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = grid_1_5, vertical = 0.dp)
                                ) {
                                    // No key is given, so items are identified by their position.
                                    // The slot lambda ignores all six arguments that Following
                                    // passes back and uses the captured follow and followState
                                    // instead.
                                    itemsIndexed(followers) { index, document ->
                                        val follow = document.toFollow()
                                        // Read per row and used by every pending test in this
                                        // row's button.
                                        val followState by model.followResponses[follow.profileUserId].toNullable().toState()
                                        // isClickable is false, so avatar taps in this list never
                                        // call navigateProfile.
                                        Following(
                                            modifier = Modifier.fillMaxSize(),
                                            index = index,
                                            follow = follow,
                                            navigateProfile = {
                                                onProfileClick(follow.profileUser)
                                            },
                                            selected = selected,
                                            isClickable = false,
                                            model = model,
                                            followingsFollowButton = { _, _, _, _, _, _ ->
                                                Button(
                                                    onClick = {
                                                        follow.profileUser?.let { profileUser ->
                                                            model.current = follow.profileUserId
                                                            // followerFollowing is true only when the id is
                                                            // absent from myFollowings. A tap on someone not yet
                                                            // followed therefore asks to follow, and a tap on
                                                            // someone already followed asks to unfollow. Setting
                                                            // current first moves pending to this row: if
                                                            // current was "a" and row "b" is tapped, current
                                                            // becomes "b", and row "a" stops reading as pending
                                                            // even if its entry is still false. Unlike the
                                                            // follower row, follow.userId is not assigned before
                                                            // the call.
                                                            model.followUnFollow(
                                                                user = profileUser,
                                                                followerFollowing = !model.myFollowings.contains(follow.profileUserId)
                                                            )
                                                        }
                                                    },
                                                    modifier = Modifier.wrapContentWidth(),
                                                    shape = MaterialTheme.shapes.extraLarge,
                                                    enabled = !(followState == false
                                                            && follow.profileUserId == model.current),
                                                    colors = ButtonDefaults.buttonColors(
                                                        containerColor = if (followState == false && follow.profileUserId == model.current) {
                                                            // Pending (false entry for model.current) swaps the
                                                            // theme colours. A missing entry is never pending.
                                                            if (isSystemInDarkTheme()) primary else dark_mode_primary
                                                        } else {
                                                            // Already-followed users get the muted colours but
                                                            // the button stays enabled.
                                                            if(model.myFollowings.contains(follow.profileUserId))
                                                                // Container colour by case, light theme shown first:
                                                                // a pending row gets dark_mode_primary (primary in
                                                                // dark), a followed row gets disable_light
                                                                // (disabled_dark in dark), and any other row gets
                                                                // primary (dark_mode_primary in dark). For example,
                                                                // a light-theme row for an unfollowed user starts as
                                                                // primary and switches to dark_mode_primary once a
                                                                // tap makes it pending.
                                                                if (isSystemInDarkTheme()) disabled_dark else disable_light
                                                            else
                                                                if (isSystemInDarkTheme()) dark_mode_primary else primary
                                                        }
                                                    )
                                                ) {
                                                    // Box, Column and Row each hold a single child here.
                                                    // The wrappers add no spacing, so the button content
                                                    // amounts to one element, either the spinner or the
                                                    // label.
                                                    Box {
                                                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                                            Row {
                                                                // Spinner while the follow request for this user is pending
                                                                if (followState == false && follow.profileUserId == model.current) {
                                                                    // This spinner uses the same white colour and 2.dp
                                                                    // stroke as the follower row. It replaces the label
                                                                    // only while this row's followState is false and
                                                                    // this row's id is model.current.
                                                                    CircularProgressIndicator(
                                                                        color = white,
                                                                        strokeWidth = 2.dp
                                                                    )
                                                                } else {
                                                                    // Plain displayLarge, without the white colour and
                                                                    // font override used in the followers row.
                                                                    Text(
                                                                        text = if(model.myFollowings.contains(follow.profileUserId)) stringResource(id = R.string.following) else stringResource(id = R.string.follow),
                                                                        style = MaterialTheme.typography.displayLarge,
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}
