/*
 * Wraps MessagesPage.onReportClicked as a no-argument callback, calling it each time.
 */
package com.jaltelin.messages.fragments

class ReportAction2(private val page: MessagesPage): () -> Unit {
    override fun invoke() {
        page.onReportClicked()
    }
}
