/*
 * Wraps the profile body in a ModalBottomSheetLayout. The sheet comes from a UserProfileSheet and
 * the body from a ProfileContent, and both share page, scope and sheetState.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import kotlinx.coroutines.CoroutineScope

/**
 * A user's public profile with the share / report sheet over it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserProfileContent(
    sheetState: ModalBottomSheetState,
    joinedLabel: Boolean?,
    ratings: Float?,
    hasLocation: Boolean?,
    boughtCount: Int?,
    soldCount: Int?,
    followingsCountText: String?,
    followersCountText: String?,
    followCard: Boolean?,
    followProgress: Boolean?,
    followBtnText: String?,
    noProducts: Boolean?,
    viewProducts: Boolean?,
    user: User,
    page: UserProfilePage,
    scope: CoroutineScope,
) {
    // A new UserProfileSheet is built whenever the sheet content recomposes, and its Content() is
    // called with that object as the receiver.
    ModalBottomSheetLayout(
        sheetContent = {
            with(UserProfileSheet(page, user, scope, sheetState)) { Content() }
        },
        sheetState = sheetState,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
    ) {
        // Every nullable value goes in through rememberUpdatedState, which keeps one State per
        // slot across recompositions and updates its value, so ProfileContent reads current
        // values. user is passed as it is.
        ProfileContent(
            page,
            scope,
            sheetState,
            rememberUpdatedState(joinedLabel),
            rememberUpdatedState(ratings),
            rememberUpdatedState(hasLocation),
            rememberUpdatedState(boughtCount),
            rememberUpdatedState(soldCount),
            rememberUpdatedState(followingsCountText),
            rememberUpdatedState(followersCountText),
            rememberUpdatedState(followCard),
            user,
            rememberUpdatedState(followProgress),
            rememberUpdatedState(followBtnText),
            rememberUpdatedState(noProducts),
            rememberUpdatedState(viewProducts),
        )()
    }
}
