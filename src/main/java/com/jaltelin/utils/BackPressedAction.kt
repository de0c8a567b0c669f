/*
 * Invoked with no arguments, it triggers back handling on the page's hosting activity.
 */
package com.jaltelin.utils

internal class BackPressedAction(
    private val page: FeedbackPage
) : () -> Unit {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
