// Part of the Cloud Firestore stand-in (see FirebaseFirestore): a snapshot listener that is told of
// every write, and calls the app on the main looper when its document or query result changed.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

final class Listening<T> implements Runnable, ListenerRegistration {
    private static final Object NOTHING = new Object();
    private final FirebaseFirestore firestore;
    private final Callable<T> source;
    private final EventListener<T> listener;
    private Object lastState = NOTHING;
    private volatile boolean removed;

    Listening(FirebaseFirestore firestore, Callable<T> source, EventListener<T> listener) {
        this.firestore = firestore;
        this.source = source;
        this.listener = listener;
        firestore.listeners.add(this);
        run();
    }

    @Override
    public void run() {
        final T snapshot;
        try {
            snapshot = source.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Object state = snapshot instanceof QuerySnapshot ? ((QuerySnapshot) snapshot).state() : ((DocumentSnapshot) snapshot).state();
        synchronized (this) {
            if (state.equals(lastState)) return;
            lastState = state;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!removed) listener.onEvent(snapshot, null);
        });
    }

    @Override
    public void remove() {
        removed = true;
        firestore.listeners.remove(this);
    }
}
