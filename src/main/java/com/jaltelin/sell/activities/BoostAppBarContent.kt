/*
 * Draws the boost screen's app bar with a close button; closing hands a "no" boost result back to
 * the caller and finishes, or navigates up when a parent activity is declared.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.activities

import android.app.Activity
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.app.NavUtils

import com.jaltelin.R
import com.jaltelin.common.views.AppBar

@Composable
fun BoostAppBarContent(activity: BoostProductActivity) {
    AppBar(
            appBarTitle = stringResource(id = R.string.title_sell_faster),
            action = {  },
            showClose = true,
            close = {
                if (activity.parentActivityIntent == null) {
                    // With no parent to go up to, the caller still gets RESULT_OK with
                    // IS_BOOSTED_KEY set to "no".
                    val intent = Intent()
                    intent.putExtra(BoostProductActivity.IS_BOOSTED_KEY, "no")
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    NavUtils.navigateUpFromSameTask(activity)
                }
            },
            icon = painterResource(id = R.drawable.avatar),
            showUnblock = false
    )
}
