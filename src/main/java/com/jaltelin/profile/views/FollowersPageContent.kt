/*
 * Renders the followers tab as a function object that stands in for a @Composable (PaddingValues)
 * -> Unit content lambda. invoke reads the isLoading state first and shows a centred spinner while
 * it is true. Otherwise it collects model.followersStateFlow. On a success state that holds a
 * document list, it renders an empty-state message for zero documents and a LazyColumn whose rows
 * come from FollowersListContent. The view model, the click callback and flag are handed through
 * to that list content, so follow buttons and row taps are handled there.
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
import com.jaltelin.R
import com.jaltelin.buy.views.NoItems
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.primary
import com.jaltelin.profile.firestore.OnSuccessFollowers
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.getFirstName
import kotlinx.coroutines.flow.asStateFlow

/**
 * Renders the followers tab as a composable taking padding; loading takes priority over any
 * collected followers state.
 */
internal class FollowersPageContent(
    private val model: FollowViewModel,
    private val isLoading: State<Boolean?>,
    private val onClick: (User?) -> Unit,
    private val flag: State<Boolean?>,
) : (@Composable (PaddingValues) -> Unit) {
    /**
     * Called by Compose with the enclosing padding; the result depends only on isLoading, the
     * collected followers state and model.user.
     */
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Only an explicit true shows the spinner; false and null both fall through to the
        // followers branch.
        if (isLoading.value == true) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = accent,
                    strokeWidth = Dimensions.grid_0_5,
                )
            }
        } else {
            // Collecting here recomposes this branch whenever the followers flow emits a new
            // state.
            val items by model.followersStateFlow.asStateFlow().collectAsState()
            // Any state other than OnSuccessFollowers renders nothing in this branch.
            if (items is OnSuccessFollowers) {
                // items is a delegated local, so Kotlin cannot smart cast it after the is check,
                // and the cast has to be written out.
                val success = (items as OnSuccessFollowers)
                // A null snapshot leaves list null, and then nothing at all is rendered in this
                // branch.
                val list = success.querySnapshot?.documents
                if (list != null) {
                    // The empty-state text needs model.user and its name; if either is null, the
                    // !! throws.
                    if (list.size == 0) {
                        // The first name is passed twice, as the first and fourth format arguments
                        // of no_followers_text, and the icon tint follows the system dark theme.
                        NoItems(
                            text = stringResource(
                                R.string.no_followers_text,
                                getFirstName(model.user?.name!!),
                                stringResource(R.string.no_followers),
                                stringResource(R.string.when_follow),
                                getFirstName(model.user?.name!!),
                                stringResource(R.string.no_followers_subtitle)
                            ),
                            painter = painterResource(id = R.drawable.ic_person_add_black_24dp),
                            filter = ColorFilter.tint(if (isSystemInDarkTheme()) dark_mode_primary else primary)
                        )
                    }

                    // Emitted for every non-null list, including an empty one, where it sits below
                    // NoItems. Each row's click forwards follow.followerUser, which may be null,
                    // to onClick.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = Dimensions.grid_1_5,
                            ),
                        content = FollowersListContent(
                            response = success,
                            onClick = { follow -> onClick(follow.followerUser) },
                            model = model,
                            buttonState = flag
                        )
                    )
                }
            }
        }
    }
}
