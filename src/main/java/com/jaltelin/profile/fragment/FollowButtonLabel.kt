/*
 * Draws the follow button's inner label as a full-width, horizontally centred column holding one
 * row, which shows either a spinner or a text. The choice is made again on each recomposition from
 * the two State objects passed in by FollowButtonContent.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jaltelin.composeui.White

internal class FollowButtonLabel(val showProgress: State<Boolean?>, val priceText: State<Any?>) {

    @Composable
    fun invoke(Button: RowScope) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row {
                    // Only an exact true shows the spinner; false or null falls through to the
                    // text.
                    if (showProgress.value == true) {
                        CircularProgressIndicator(color = White, strokeWidth = 2.dp)
                    } else {
                        // A null value shows as the text "null", because Kotlin's toString on a
                        // null reference returns that.
                        Text(
                            text = priceText.value.toString(),
                            style = MaterialTheme.typography.displayLarge
                        )
                    }
                }
            }
        }
    }
}
