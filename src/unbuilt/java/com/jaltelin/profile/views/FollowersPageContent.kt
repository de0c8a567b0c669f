/*
 * Builds the followers screen as an app bar titled with the signed-in user's first name, wrapping
 * content that shows a spinner while model.showLoader is true and otherwise renders the latest
 * followers state. A back press sends FollowContract.Intent.OnBack through intent, and snackbar
 * visibility is collected from model.showSnackBar. On success each Firestore document becomes a
 * Follow through toFollow and is drawn by a Following row. Each row receives the viewed user's id
 * taken from selected, or the signed-in user's id when selected is empty.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jaltelin.R
import com.jaltelin.buy.views.NoItems
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions.grid_0_5
import com.jaltelin.composeui.Dimensions.grid_1_5
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.primary
import com.jaltelin.profile.firestore.OnErrorFollowers
import com.jaltelin.profile.firestore.OnSuccessFollowers
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.getFirstName

import kotlinx.coroutines.flow.asStateFlow

/**
 * Requires model.user to be non-null, since the title and the row user id both dereference it with
 * !!.
 */
@Composable
internal fun FollowersPage(
    model: FollowViewModel,
    intent: Intent,
    onClick: (User?) -> Unit,
    selected: State<String>
) {
    // Collected with delegation, so each showLoader emission recomposes the screen; a null value
    // counts as not loading.
    val isLoading by model.showLoader.collectAsState()
    // The snackbar message is always the generic unknown string, whatever caused showSnackBar to
    // turn true.
    jalteLinAppBarListed(
        title = stringResource(R.string.followers, getFirstName(model.user!!.name)),
        onBackPressed = {
            intent(FollowContract.Intent.OnBack)
        },
        showUpArrow = true,
        padding = PaddingValues(0.dp),
        selectedMode = selected,
        modifier = Modifier,
        showSnackBar = model.showSnackBar.collectAsState(),
        snackMessage = stringResource(id = R.string.unknown)
    ) {
        padding ->
        if (isLoading == true) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = accent, strokeWidth = grid_0_5)
            }
        }
        else {
            // Read through .value into a plain local, so the when branches below can smart cast
            // it.
            val followersResponse =
                model.followersStateFlow.asStateFlow().collectAsState().value
            // The error state renders nothing, and any other state matches no branch and likewise
            // renders nothing.
            when (followersResponse) {
                is OnErrorFollowers -> {}
                is OnSuccessFollowers -> {
                    // A null snapshot or a null document list skips both the empty-state message
                    // and the list.
                    followersResponse.querySnapshot?.documents?.let { followers ->
                        if (followers.isEmpty()) {
                            // Same layout as the empty state in FollowersPageContent, except that
                            // the third argument here uses when_following.
                            NoItems(
                                text = stringResource(
                                    id = R.string.no_followers_text,
                                    getFirstName(model.user!!.name),
                                    stringResource(id = R.string.no_followers),
                                    stringResource(id = R.string.when_following),
                                    getFirstName(model.user!!.name),
                                    stringResource(id = R.string.no_followers_subtitle)
                                ),
                                painter = painterResource(id = R.drawable.ic_person_add_black_24dp),
                                colorFilter = ColorFilter.tint(color = if (isSystemInDarkTheme()) dark_mode_primary else primary)
                            )
                        }
                        // Emitted even for an empty list, directly after NoItems.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = grid_1_5, vertical = 0.dp)
                        ) {
                            // index is the zero-based position in followers and is passed on to
                            // the row.
                            itemsIndexed(followers) { index, document ->
                                val follow = document.toFollow()
                                // userId is the value written into follow.userId when the row's
                                // button is pressed. A selected value of "" gives
                                // model.user!!.userId, while a selected value of "u42" gives
                                // "u42". A tap on the avatar opens follow.profileUser.
                                Following(
                                    index = index,
                                    follow = follow,
                                    navigateProfile = {
                                        onClick(follow.profileUser)
                                    },
                                    userId = selected.value.ifEmpty { model.user!!.userId },
                                    model = model
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
