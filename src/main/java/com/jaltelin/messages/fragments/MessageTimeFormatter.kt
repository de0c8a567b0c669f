/*
 * Turns a chat message into its display time string by delegating to the page's getMessageTime.
 */
package com.jaltelin.messages.fragments

import com.jaltelin.messages.models.ChatMessage

internal class MessageTimeFormatter (
    private val page : MessagesPage
)  : (ChatMessage) -> String {
    override fun invoke(msg: ChatMessage): String {
        return page.getMessageTime(msg)
    }
}
