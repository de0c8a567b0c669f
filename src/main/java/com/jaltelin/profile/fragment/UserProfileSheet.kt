/*
 * Builds the contents of a modal bottom sheet for a user profile, with share, report and cancel
 * rows. Each row launches a coroutine on the given scope that hides the sheet. For share and
 * report, it then passes a choice number to a local IDialogChoices object, which maps 1 to
 * page.shareProfile(user) and 3 to page.reportProfile(). The report row appears only when the
 * profile's id differs from the stored user id.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.profile.views.BottomSheetItem
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the page, the profile user, the coroutine scope and the sheet state that Content needs,
 * and keeps no other state of its own.
 */
internal class UserProfileSheet(
    private val page: UserProfilePage,
    private val user: User,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState

) {

    @Composable
    fun ColumnScope.Content() {
        // Numbers other than 1 and 3 fall through the when and do nothing, and the rows below only
        // ever send 1 or 3.
        val choices = object : IDialogChoices {
            override fun setChoiceNum(item: Int) {
                when (item) {
                    1 -> {
                        page.shareProfile(
                            seller = user
                        )
                    }
                    3 -> {
                        page.reportProfile()
                    }
                }
            }
        }

        Column(modifier = Modifier.fillMaxWidth(1f)) {
            // All rows sit in one item block, so the lazy list holds a single item and the rows
            // are composed together rather than lazily.
            LazyColumn(modifier = Modifier.padding(Dimensions.grid_4)) {
                item {
                    BottomSheetItem(
                        action = {
                            scope.launch {
                                // hide() suspends until the sheet animation finishes, so the share
                                // action runs only after that, in the same coroutine.
                                state.hide()
                                choices.setChoiceNum(1)
                            }
                        },
                        iconRes = R.drawable.ic_share_24px,
                        text = stringResource(R.string.product_share)
                    )
                    Divider()

                    // Reporting is only offered for other users' profiles
                    if(user.id != PreferenceUtils.getUserId(page.requireContext())) {
                        BottomSheetItem(
                            action = {
                                scope.launch {
                                    // The report action waits for hide() in the same way before
                                    // page.reportProfile() runs.
                                    state.hide()
                                    choices.setChoiceNum(3)
                                }
                            },
                            iconRes = R.drawable.ic_baseline_emoji_flags_24,
                            text = stringResource(R.string.report)
                        )
                        Divider()
                    }

                    // Cancel only hides the sheet and calls no page method.
                    BottomSheetItem(
                        action = {
                            scope.launch {
                                state.hide()
                            }
                        },
                        iconRes = R.drawable.ic_baseline_close_24,
                        text = stringResource(R.string.cancel)
                    )
                }
            }
        }

    }
}
