/*
 * Builds the rows of a modal bottom sheet's list, picking which options appear from the view
 * model's tag. An instance is passed wherever a LazyListScope lambda is expected, and it emits
 * every row inside one list item. Each row pairs an action object with an icon and a label, and
 * the action gets the same scope, sheet state and model. The current user's state is read during
 * composition, so the profile-photo delete row follows changes to the user.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.profile.fragment.HideSheetAction
import com.jaltelin.profile.viewmodel.PhotoChoicesViewModel

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class PhotoChoicesLazyColumnContent(
    private val model: PhotoChoicesViewModel,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val currentUser: State<User?>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            // For "deletePlan" the sheet holds only Delete and Cancel, because every later block
            // excludes that tag.
            if (model.tag == "deletePlan") {
                BottomSheetItem(
                    DeletePlanChoiceAction(scope, state, model),
                    R.drawable.ic_delete, stringResource(id = R.string.delete)
                )
                Divider()
                BottomSheetItem(
                    HideSheetAction(state, scope),
                    R.drawable.ic_baseline_close_24, stringResource(id = R.string.cancel)
                )
            }
            // Camera and Gallery appear for any tag outside the four delete tags, such as
            // "ProfilePhoto", "SendPhoto" or an unlisted tag.
            if (model.tag != "deleteMessage" &&
                model.tag != "deletePlan" &&
                model.tag != "deleteImage" &&
                model.tag != "deleteNotification"
            ) {
                BottomSheetItem(
                    CameraChoiceAction(scope, state, model),
                    R.drawable.ic_camera_alt_black_24dp,
                    stringResource(id = R.string.camera)
                )
                Divider()
                BottomSheetItem(
                    GalleryChoiceAction(scope, state, model),
                    R.drawable.ic_select_photo, stringResource(id = R.string.gallery)
                )
            }
            // Delete is offered for an existing profile photo and for the delete actions
            if ((currentUser.value != null &&
                    currentUser.value?.photoUrl!!.isNotEmpty() &&
                    model.tag == "ProfilePhoto") ||
                model.tag == "deleteMessage" ||
                model.tag == "deleteImage" ||
                model.tag == "deleteNotification"
            ) {
                // The divider is drawn only in the "ProfilePhoto" case, which already has Gallery
                // above it. For the delete-only tags, Delete is the first row.
                if (model.tag != "deleteMessage" &&
                    model.tag != "deleteImage" &&
                    model.tag != "deleteNotification"
                ) {
                    Divider()
                }
                BottomSheetItem(
                    DeleteChoiceAction(scope, state, model),
                    R.drawable.ic_delete, stringResource(id = R.string.delete)
                )
            }
            // For example, "deleteMessage" gives Delete, a divider, then Copy text. An unlisted
            // tag gives Camera, Gallery and Copy text.
            if (model.tag != "ProfilePhoto" &&
                model.tag != "SendPhoto" &&
                model.tag != "deleteImage" &&
                model.tag != "deleteNotification" &&
                model.tag != "deletePlan"
            ) {
                Divider()
                BottomSheetItem(
                    CopyTextChoiceAction(scope, state, model),
                    R.drawable.ic_copy_text_svgrepo_com, stringResource(id = R.string.copy_text)
                )
            }
        }
    }

}
