/*
 * Feeds Firestore query snapshots into a coroutine ProducerScope for either the followers or the
 * followings stream, picked by selector. The raw event value is cast to QuerySnapshot and sent on,
 * with any error, to the matching UserRepository sendSnapshot routine.
 */
package com.jaltelin.profile.firestore;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import kotlinx.coroutines.channels.ProducerScope;

public final class FollowersSnapshotListener implements EventListener {
    public final ProducerScope producer;
    public final int selector;

    public FollowersSnapshotListener(ProducerScope producer, int selector) {
        this.selector = selector;
        this.producer = producer;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error) {
        int selector = this.selector;
        ProducerScope producer = this.producer;
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        // Selector 0 means followers; any other value, such as 1 or 2, is treated as followings.
        switch (selector) {
            case 0:
                UserRepository$getUserFollowers$1.sendSnapshot(producer, snapshot, error);
                return;
            default:
                UserRepository$getUserFollowings$1.sendSnapshot(producer, snapshot, error);
                return;
        }
    }
}
