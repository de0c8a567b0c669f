package com.jaltelin.common.location.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar

/**
 * The first listener does nothing and the second closes the activity; the avatar icon stays
 * hidden.
 */
class AppBarContent(private val activity: JalteLinLocationActivity) {

    @Composable
    operator fun invoke() {
        AppBar(
            stringResource(id = R.string.app_name),
            listener01 = {},
            isShowListener01 = true,
            listener02 = { activity.finish() },
            icon = painterResource(id = R.drawable.avatar),
            isShowIcon = false)
    }
}
