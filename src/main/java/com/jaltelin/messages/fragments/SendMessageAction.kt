/*
 * Forwards each text it receives to the page's sendMessage method.
 */
package com.jaltelin.messages.fragments

internal class SendMessageAction (
    private val page : MessagesPage
)  : (String) -> Unit {
    override fun invoke(text: String) {
        page.sendMessage(text)
    }
}
