/*
 * Draws the app bar for the location picker: it shows the app name and avatar, hides the unblock
 * control, and has a close button that finishes the owning activity. Its action callback does
 * nothing, and the composable runs when the instance is invoked.
 */
package com.jaltelin.common.location.activity

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar

class AppBarContent(private val activity: JalteLinLocationActivity) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        AppBar(
            stringResource(id = R.string.app_name),
            action = {},
            showClose = true,
            close = { activity.finish() },
            icon = painterResource(id = R.drawable.avatar),
            showUnblock = false)
    }
}
