/*
 * Renders the profile header: a circular avatar loaded through Coil and a camera icon that opens
 * the photo-choices bottom sheet. Clicking the icon first loads the current user into the page's
 * photo-choices view model, sets its tag and installs a callback that maps choice numbers to page
 * actions. Only then does it launch sheetState.show() in the given coroutine scope, so the sheet
 * opens on a view model that is already set up. Because photoUrl is read as Compose State, a new
 * URL recomposes the avatar.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileSendPhotoItem(
    private val photoUrl: State<String?>,
    private val page: ProfilePage,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.grid_4),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fall back to the default avatar when no photo URL is set
            val model = if (photoUrl.value != null && photoUrl.value != "") photoUrl.value else R.drawable.avatar
            // The avatar drawable stays as a placeholder while the request loads, and with
            // crossfade off the loaded image replaces it without a fade.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(model)
                    .crossfade(false)
                    .placeholder(R.drawable.avatar)
                    .build(),
            )
            // Crop fills the grid_12 square before the CircleShape clip trims it to a circle, so
            // non-square photos are not letterboxed.
            Image(
                painter = painter,
                contentDescription = "Contact profile picture",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(Dimensions.grid_12),
                contentScale = ContentScale.Crop,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_camera_alt_black_24dp),
                contentDescription = stringResource(R.string.send_button_label),
                modifier = Modifier.clickable {
                    page.mPhotoChoicesViewModel.user.value = PreferenceUtils.getUser(page.requireContext())
                    page.mPhotoChoicesViewModel.tag = "ProfilePhoto"
                    page.mPhotoChoicesViewModel.iDialogChoices = object : IDialogChoices {
                        override fun setChoiceNum(choiceNum: Int) {
                            // Choice 1 takes a photo, 2 deletes the current photo through the
                            // profile view model and 3 picks an existing photo; any other number
                            // does nothing.
                            when (choiceNum) {
                                1 -> page.takePhoto()
                                2 -> page.mProfileViewModel.deletePhoto()
                                3 -> page.selectProfilePhoto()
                            }
                        }
                    }
                    // show() is a suspend function, so it runs in the composition's scope rather
                    // than directly in the click handler.
                    scope.launch { sheetState.show() }
                },
                tint = accent,
            )
        }
    }
}
