/*
 * Adapts a Firestore snapshot listener to four ProductRepository query handlers that share a
 * coroutine ProducerScope captured at construction. Selector 0 picks categories, 1 favorite
 * products, 2 product contacts and any other value seller products. Each handler receives the
 * scope, the snapshot and the exception exactly as Firestore delivered them, so the handlers must
 * deal with a failed event, where Firestore supplies an exception and the snapshot is null.
 */
package com.jaltelin.common.repository;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import kotlinx.coroutines.channels.ProducerScope;

// Routes a Firestore query snapshot to the producer handler chosen by selector.
public final class ProducerSnapshotListener implements EventListener {

    public final int selector;
    public final ProducerScope producerScope;

    public ProducerSnapshotListener(ProducerScope producerScope, int i) {
        this.selector = i;
        this.producerScope = producerScope;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        int i = this.selector;
        ProducerScope producerScope = this.producerScope;
        // Casting is safe on error because a null value casts without failing, and a successful
        // event must deliver a QuerySnapshot, so the listener can only be registered on a query.
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        switch (i) {
            case 0:
                ProductRepository$getCategories$1.onSnapshot(producerScope, querySnapshot, firebaseFirestoreException);
                break;
            case 1:
                ProductRepository$getFavoriteProducts$1.onSnapshot(producerScope, querySnapshot, firebaseFirestoreException);
                break;
            case 2:
                ProductRepository$getProductContacts$1.onSnapshot(producerScope, querySnapshot, firebaseFirestoreException);
                break;
            // Selectors 3 and up, and negatives, all reach the seller products handler.
            default:
                ProductRepository$getSellerProducts$1.onSnapshot(producerScope, querySnapshot, firebaseFirestoreException);
                break;
        }
    }
}
