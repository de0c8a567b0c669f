/*
 * Runnable that hands a captured subscriber and rollouts state to
 * RolloutsStateSubscriptionsHandler: kind 0 calls b and any other kind calls a. All three values
 * are fixed at construction, so running the instance again repeats the same delivery with the same
 * state object.
 */
package app.rollouts;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateNotifier implements Runnable {
    public final int kind;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    /**
     * The kind is the first field declared but the last constructor argument, so callers pass it
     * third.
     */
    public RolloutsStateNotifier(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int kind) {
        this.kind = kind;
        this.subscriber = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RolloutsStateSubscriptionsHandler.b(this.subscriber, this.state);
                return;
            default:
                RolloutsStateSubscriptionsHandler.a(this.subscriber, this.state);
                return;
        }
    }
}
