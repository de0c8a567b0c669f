/*
 * Packages a four-argument static call as a Runnable so it can be posted to an executor. The kind
 * picks which of four targets runs, and the four stored objects are handed over in the order b, c,
 * d, e. Each slot's required type depends on the kind, so the caller must fill the slots to match
 * that branch's casts. A mismatch surfaces as ClassCastException only when run() executes, not at
 * construction.
 */
package androidx.camera.core.processing;

import android.content.Context;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;

import java.util.List;

public final class a_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) this.b, (DynamicRange) this.c, (ShaderProvider) this.d, (CallbackToFutureAdapter.Completer) this.e);
                return;
            case 1:
                DefaultScheduler.a((DefaultScheduler) this.b, (TransportContext) this.c, (TransportScheduleCallback) this.d, (EventInternal) this.e);
                return;
            case 2:
                FirestoreClient.p((FirestoreClient) this.b, (Query) this.c, (List) this.d, (TaskCompletionSource) this.e);
                return;
            // Kind 3 and any value outside 0 to 2 run this branch; here the second slot holds the
            // task source rather than a query.
            default:
                FirestoreClient.g((FirestoreClient) this.b, (TaskCompletionSource) this.c, (Context) this.d, (FirebaseFirestoreSettings) this.e);
                return;
        }
    }

    public a_2(int kind, Object first, Object second, Object third, Object fourth) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }
}
