/*
 * Returns MessagesPage's warning message for the given language string, as a callback.
 */
package com.jaltelin.messages.fragments

class WarningMessageAction(private val page: MessagesPage): (String) -> String {
    override fun invoke(language: String): String {
        return page.getWarningMessage(language)
    }
}
