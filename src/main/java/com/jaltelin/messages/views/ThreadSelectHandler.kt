package com.jaltelin.messages.views

import com.jaltelin.common.model.User
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.ThreadRepository

/**
 * Wraps a [ChatThread] selection lambda so that a thread whose
 * [ChatThread.recentMessageNotSeenByUserId] matches the current user has it cleared
 * before the thread is opened.
 */
internal class ThreadSelectHandler(
    private val user: User,
    private val thread: ChatThread?,
    private val onThreadSelected: (ChatThread?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (user.id == thread?.recentMessageNotSeenByUserId) {
            // The local copy is cleared before the store write, so the callback already sees the
            // thread as seen.
            thread?.recentMessageNotSeenByUserId = ""
            if (thread != null) {
                ThreadRepository.updateRecentMessageNotSeenByUserId(thread, "")
            }
        }
        // Runs whether or not anything was cleared, and with a null thread too.
        onThreadSelected(thread)
    }
}
