/*
 * Sealed result type that getMessages emits, one value per snapshot callback.
 */
package com.jaltelin.messages.repository

sealed class MessagesResponse {

}
