/*
 * Carries the custom data fields of a Firebase Cloud Messaging payload: title, message, data type,
 * thread JSON, click action and tag. All six are set together through the six-argument
 * constructor.
 */
package com.jaltelin.messages.models.FirebaseCloudMessaging

class Data() {

    constructor(title: String, message: String,
                data_type: String, threadJson:String, click_action: String, tag:String) : this() {
        this.title = title
        this.message = message
        this.data_type = data_type
        this.threadJson = threadJson
        this.click_action = click_action
        this.tag = tag
    }

    var title: String? = null
    var message: String? = null
    /**
     * These private fields have no accessors here, so only the constructor sets them and only
     * toString reads them.
     */
    private var data_type: String? = null
    private var threadJson: String? = null
    private var click_action: String? = null
    var tag: String? = null

    override fun toString(): String {
        // Builds a readable dump with each value in single quotes. A null field prints as the text
        // null.
        return "Data{" +
                "title='" + title + '\''.toString() +
                ", message='" + message + '\''.toString() +
                ", data_type='" + data_type + '\''.toString() +
                ", threadJson='" + threadJson + '\''.toString() +
                ", click_action='" + click_action + '\''.toString() +
                ", tag='" + tag + '\''.toString() +
                '}'.toString()
    }

}
