/*
 * Bundles a recipient string with a Notification and a Data payload into one Firebase Cloud
 * Messaging message object.
 */
package com.jaltelin.messages.models.FirebaseCloudMessaging

class FirebaseCloudMessage(to: String, notification: Notification, data: Data) {
    var to: String
    var data: Data
    private var notification: Notification

    init {
        this.to = to
        this.notification = notification
        this.data = data
    }

    override fun toString(): String {
        // Nests the toString output of data and notification inside its own braces.
        return "FirebaseCloudMessage{" +
                "to='" + to + '\''.toString() +
                ", data=" + data +
                ", notification=" + notification +
                '}'.toString()
    }
}
