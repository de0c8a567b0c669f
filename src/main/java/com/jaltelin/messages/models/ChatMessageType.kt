/*
 * Lists message kinds by sparse integer codes; the companion map, filled once when the companion
 * initializes, finds a kind by its code and gives null for unknown codes.
 */
package com.jaltelin.messages.models

import java.util.HashMap

import kotlin.jvm.JvmField

enum class ChatMessageType private constructor(val value: Int) {

    TEXT(1),

    IMAGE(4),

    RATING(7),

    OFFER(8),

    PLAN(12);


    companion object {

        @JvmField
        var map: HashMap<Int, ChatMessageType> = HashMap()

        init {
            for (type in ChatMessageType.values()) {
                map[type.value] = type
            }
        }
    }
}
