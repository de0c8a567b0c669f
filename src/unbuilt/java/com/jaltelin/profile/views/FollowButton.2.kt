/*
 * Renders a Material 3 button for one followed user. Its click handler and its label content are
 * both built from the same view model and follow record, and the label also receives the shared
 * button state.
 */
package com.jaltelin.profile.views

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

@Composable
internal fun FollowButton(
    state: State<ButtonStates>,
    model: FollowViewModel,
    follow: Follow
) {

    Button(
        onClick = FollowButtonOnClick(
            model = model,
            follow = follow
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface
        ),
        content = FollowButtonLabel(
            state = state,
            model = model,
            follow = follow
        )
    )
}
