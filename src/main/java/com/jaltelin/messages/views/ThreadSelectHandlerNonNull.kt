package com.jaltelin.messages.views

import com.jaltelin.common.model.User
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.ThreadRepository

/**
 * Wraps a [ChatThread] selection lambda so that a thread whose
 * [ChatThread.recentMessageNotSeenByUserId] matches the current user has it cleared
 * before the thread is opened.
 */
internal class ThreadSelectHandlerNonNull(
    private val user: User,
    private val thread: ChatThread,
    private val onThreadSelected: (ChatThread) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (user.id == thread.recentMessageNotSeenByUserId) {
            // Clearing the local field first lets the opened thread show as seen without waiting
            // on the store.
            thread.recentMessageNotSeenByUserId = ""
            ThreadRepository.updateRecentMessageNotSeenByUserId(thread, "")
        }
        // Always invoked, even when the ids did not match.
        onThreadSelected(thread)
    }
}
