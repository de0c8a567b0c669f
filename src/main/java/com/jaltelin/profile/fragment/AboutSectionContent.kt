/*
 * Renders the about section of a profile list item: a headline, then four SettingsCard rows with a
 * Divider after each one. Each row gets its own small action object that holds the same
 * ProfilePage, so a tap calls back into that page instead of being handled here.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.profile.views.SettingsCard

class AboutSectionContent(
    private val page: ProfilePage
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.about_the_app),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().headlineSmall,
        )

        // Rows appear in the order written: about, terms, privacy, feedback. Because each Divider
        // follows its card, the last row also ends with a divider.
        SettingsCard(
            title = stringResource(id = R.string.about_app),
            painter = painterResource(id = R.drawable.ic_baseline_info_24),
            action = OpenAboutAppLinkAction(page)
        )
        Divider()


        SettingsCard(
            title = stringResource(id = R.string.terms_of_service),
            painter = painterResource(id = R.drawable.ic_baseline_terms_24),
            action = OpenTermsOfServiceLinkAction(page)
        )
        Divider()

        SettingsCard(
            title = stringResource(id = R.string.privacy_policy),
            painter = painterResource(id = R.drawable.ic_baseline_policy_24),
            action = OpenPrivacyPolicyLinkAction(page)
        )
        Divider()

        SettingsCard(
            title = stringResource(id = R.string.report_feedback),
            painter = painterResource(id = R.drawable.ic_baseline_feedback_24),
            action = OpenReportFeedbackLinkAction(page)
        )
        Divider()
    }
}
