/*
 * Handles a threads-error flag: on true it shows the snackbar with the no-results text, then calls
 * setErrorGetThreads(false).
 */
package com.jaltelin.messages.fragments

import com.jaltelin.R

internal class ThreadsErrorHandler(private val page: InboxPage) : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {
        if (error) {
            page.threadsViewModel?.showSnackbar?.value = true
            page.threadsViewModel?.textSnackbar?.value =
                page.getString(R.string.threads_no_results)
            page.threadsViewModel?.setErrorGetThreads(false)
        }
    }

}
