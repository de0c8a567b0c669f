/*
 * Bridges Firestore query snapshot events into a coroutine ProducerScope so that one class can
 * serve four query streams. Each event's value is cast to QuerySnapshot and passed, with the error
 * and the producer, to the handler for messages, notifications, threads or chat-support threads,
 * chosen by selector. The listener keeps nothing between events.
 */
package com.jaltelin.messages.repository;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import kotlinx.coroutines.channels.ProducerScope;

public final class FirestoreSnapshotListener implements EventListener {
    public final ProducerScope producer;
    public final int selector;

    public FirestoreSnapshotListener(ProducerScope producer, int selector) {
        this.selector = selector;
        this.producer = producer;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException exception) {
        int selector = this.selector;
        ProducerScope producer = this.producer;
        // The cast runs on every event before the switch; casting null succeeds, so a null value
        // reaches the handler as a null snapshot.
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        // 0 is messages, 1 notifications and 2 threads; 3 and any other value go to
        // handleChatSupportThreadsSnapshot, on the same class as case 2.
        switch (selector) {
            case 0:
                MessagesRepository$getMessages$1.handleMessagesSnapshot(producer, querySnapshot, exception);
                return;
            case 1:
                MessagesRepository$getNotifications$1.handleNotificationsSnapshot(producer, querySnapshot, exception);
                return;
            case 2:
                MessagesRepository$getThreads$1.handleThreadsSnapshot(producer, querySnapshot, exception);
                return;
            default:
                MessagesRepository$getThreads$1.handleChatSupportThreadsSnapshot(producer, querySnapshot, exception);
                return;
        }
    }
}
