package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.ButtonProfileStyle
import com.jaltelin.composeui.ButtonSecondaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content lambda for a padded layout slot: an app bar on top, then a spinner while
 * loading or the profile list. The padding argument is not applied here.
 */
internal class ProfilePageScaffoldContent(
    private val sheetState: ModalBottomSheetState,
    private val loadingState: State<Boolean?>,
    private val itemState: State<String?>,
    private val page: ProfilePage,
    private val scope: CoroutineScope
): @Composable (PaddingValues) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
        ) {

            AppBar(
                appBarTitle = stringResource(id = R.string.title_account),
                action = ProfileMenuCallback(page),
                showClose = false,
                close = ProfileNoOpCallback,
                icon = painterResource(id = R.drawable.ic_share_24px),
                showUnblock = true
            )

            // Reading the state here recomposes this branch when loading flips. While loading, the
            // list leaves composition, so its default scroll state is discarded and the list
            // reopens at the top.
            if (loadingState.value == true) {
                // Fills the space left under the app bar so the spinner sits centred in it.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        color = accent,
                        strokeWidth = Dimensions.grid_0_5
                    )
                }
            } else {

                // Items appear in declaration order: header, the four sections, then the button
                // footer.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.grid_2),
                    content = {
                        item {
                            ProfileSendPhotoItem(itemState, page, scope, sheetState)(this)
                        }

                        item {
                            ProfilePageSingletons.`lambda-3`(this)
                        }

                        item {
                            ProfileSettingsItem(page)(this)
                        }

                        item {
                            FavoritesItemContent(page)(this)
                        }

                        item {
                            AboutSectionContent(page)(this)
                        }

                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Dimensions.grid_4),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Intrinsic max width sizes this column to its widest child, so
                                // any child that fills the width matches that child.
                                Column(
                                    modifier = Modifier.width(IntrinsicSize.Max)
                                ) {
                                    // Only a true value shows chat support; any other value hides
                                    // both the button and its spacer.
                                    if (page.mProfileViewModel.showChatSupportEnabled.get() == true) {
                                        ButtonSecondaryStyle {
                                            ContactSupportButton(page)()
                                        }

                                        // The spacer sits inside the condition so a hidden button
                                        // leaves no gap above the next button.
                                        Spacer(modifier = Modifier.height(Dimensions.grid_1_5))
                                    }
                                    ButtonProfileStyle {
                                        LogoutButton(page)()
                                    }

                                    Spacer(modifier = Modifier.height(Dimensions.grid_1_5))

                                    ButtonProfileStyle {
                                        DeleteAccountButton(page)()
                                    }

                                    Spacer(modifier = Modifier.height(Dimensions.grid_1_5))

                                    // Build version closes the list.
                                    Text(
                                        text = page.buildVersion,
                                        style = textTitleStyle().headlineMedium
                                    )
                                }
                            }
                        }

                    }
                )

            }

        }
    }
}
