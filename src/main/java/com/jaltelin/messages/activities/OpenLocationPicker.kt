/*
 * Opens the location picker only for the owner of the current plan message and seeds it with the
 * current location; the picked place returns to the details activity.
 */
package com.jaltelin.messages.activities

import android.content.Intent

import androidx.compose.runtime.State

import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject

internal class OpenLocationPicker(
    private val details: MessagePlanDetails,
    private val userIdState: State<String>,
    private val locationState: State<LocationObject?>,
) : () -> Unit {
    override fun invoke() {
        // The single when branch is an equality test, so for another user or with no message
        // loaded the call does nothing.
        when (userIdState.value) {
            MessagePlanDetails.viewModel.message.value?.userId
            -> {
                val i: Intent = JalteLinLocationActivity.createIntent(
                    details.applicationContext,
                    "",
                    false,
                    locationState.value
                )
                // The request code marks this result when it returns to the activity.
                details.startActivityForResult(i, MessagePlanDetails.REQUEST_CODE_PLAN_LOCATION)
            }
        }
    }
}
