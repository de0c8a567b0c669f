/*
 * A callable action that sends the thread's id as text to the callback, then stores that thread as
 * the page's chat thread.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.messages.models.ChatThread

internal class ThreadSelected(
    private val callback: (String) -> Unit,
    private val thread: ChatThread,
    private val page: ChooseUserPage,
) : () -> Unit {
    override fun invoke() {
        callback(thread.threadId.toString())
        page.chatThread = thread
    }

}
