/*
 * Returns a callback that sets the view model's showDateTimePlan flag to false.
 */
package com.jaltelin.messages.fragments

internal fun MessagesPage.hideDateTimePlan() =
    { viewModel.showDateTimePlan.value = false }
