/*
 * Models the visible notification part of a message, with a title, a body and a click action.
 */
package com.jaltelin.messages.models.FirebaseCloudMessaging

class Notification(var title: String, private val body: String) {
    private val click_action: String

    init {
        // Every instance gets this fixed click action, and no constructor argument can change it.
        this.click_action = "OPEN_MAIN_ACTIVITY"
    }


    override fun toString(): String {
        return "Notification{" +
                "title='" + title + '\''.toString() +
                ", body='" + body + '\''.toString() +
                ", click_action='" + click_action + '\''.toString() +
                '}'.toString()
    }
}
