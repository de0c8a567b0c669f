/*
 * Renders the two profile settings rows, account settings and public profile, each a SettingsCard
 * followed by a divider. Each card's action is a bound reference to a ProfilePage method, so a tap
 * calls editProfileInfo or navigateToPublicProfile on the page passed in.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.profile.views.SettingsCard

internal class ProfileSettingsItem(
    private val page: ProfilePage,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SettingsCard(
            title = stringResource(R.string.account_settings),
            painter = painterResource(id = R.drawable.ic_baseline_settings_24),
            action = page::editProfileInfo,
        )
        Divider()
        SettingsCard(
            title = stringResource(R.string.public_profile),
            painter = painterResource(id = R.drawable.ic_baseline_person_24),
            action = page::navigateToPublicProfile,
        )
        Divider()
    }
}
