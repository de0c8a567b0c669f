/*
 * Sealed result type that getNotifications emits for each snapshot callback.
 */
package com.jaltelin.messages.repository

sealed class NotificationsResponse {

}
