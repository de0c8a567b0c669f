/*
 * Holds a ticket id, a ticket type and message text, which Gson writes under the keys ticket_id,
 * ticket_type and message.
 */
package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReplyTicketRequest(

    @SerializedName("ticket_id")
    @Expose
    var ticketId: String? = null,

    @SerializedName("ticket_type")
    @Expose
    var ticketType: String? = null,

    @SerializedName("message")
    @Expose
    var message: String? = null,
)
