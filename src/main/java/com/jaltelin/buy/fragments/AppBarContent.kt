/*
 * Builds the buyer-selection top bar for a ChooseUserPage: a close button that triggers back
 * navigation through the page, an action that does nothing, a share icon, and no unblock control.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AppBarContent(page: ChooseUserPage) {
	AppBar(
		appBarTitle = stringResource(id = R.string.select_buyer),
		action = NoOpAction,
		showClose = true,
		close = BackAction(page),
		icon = painterResource(id = R.drawable.ic_share_24px),
		showUnblock = false
	)
}
