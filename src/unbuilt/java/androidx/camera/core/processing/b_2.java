/*
 * Packages a three-argument static call as a Runnable, where the kind picks one of sixteen targets
 * spanning camera processing, audio, Firestore, performance tracing, remote config and a balloon
 * popup. The general constructor takes the kind as its third parameter, between the second and
 * third captured objects. A separate three-argument constructor fixes kind 9 for the async-queue
 * case. run() passes b, c and d in that order to every branch except kind 9, and the casts in each
 * branch decide what each slot must hold.
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.ImageProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.skydoves.balloon.Balloon;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

public final class b_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.j((DefaultSurfaceProcessor) this.b, (Runnable) this.c, (Runnable) this.d);
                return;
            case 1:
                InternalImageProcessor.a((InternalImageProcessor) this.b, (ImageProcessor.Request) this.c, (CallbackToFutureAdapter.Completer) this.d);
                return;
            case 2:
                SurfaceProcessorNode.b((SurfaceProcessorNode) this.b, (SurfaceEdge) this.c, (Map.Entry) this.d);
                return;
            case 3:
                AudioSource.j((AudioSource) this.b, (Executor) this.c, (AudioSource.AudioSourceCallback) this.d);
                return;
            case 4:
                BufferedAudioStream.c((BufferedAudioStream) this.b, (AudioStream.AudioStreamCallback) this.c, (Executor) this.d);
                return;
            case 5:
                // The second slot is passed through uncast, so kind 5 accepts a value of any type
                // there.
                AsyncEventListener.a((AsyncEventListener) this.b, this.c, (FirebaseFirestoreException) this.d);
                return;
            case 6:
                FirestoreClient.x((FirestoreClient) this.b, (BundleReader) this.c, (LoadBundleTask) this.d);
                return;
            case 7:
                FirestoreClient.h((FirestoreClient) this.b, (String) this.c, (TaskCompletionSource) this.d);
                return;
            case 8:
                FirestoreClient.f((FirestoreClient) this.b, (List) this.c, (TaskCompletionSource) this.d);
                return;
            case 9:
                // The Runnable lives in slot c and the Throwable array in slot b, the reverse of
                // their order in this call, which is why kind 9 has its own constructor that
                // stores them crosswise.
                AsyncQueue.g((Runnable) this.c, (Throwable[]) this.b, (Semaphore) this.d);
                return;
            case 10:
                SessionManager.c((SessionManager) this.b, (Context) this.c, (PerfSession) this.d);
                return;
            case 11:
                // Kinds 11 to 13 share one TransportManager and process state; only the metric
                // type differs, and it selects among the f, e and a methods.
                TransportManager.f((TransportManager) this.b, (TraceMetric) this.c, (ApplicationProcessState) this.d);
                return;
            case 12:
                TransportManager.e((TransportManager) this.b, (NetworkRequestMetric) this.c, (ApplicationProcessState) this.d);
                return;
            case 13:
                TransportManager.a((TransportManager) this.b, (GaugeMetric) this.c, (ApplicationProcessState) this.d);
                return;
            case 14:
                ConfigGetParameterHandler.a((BiConsumer) this.b, (String) this.c, (ConfigContainer) this.d);
                return;
            // Kind 15 and any value outside 0 to 14 reach this branch.
            default:
                Balloon.f((Balloon) this.b, (View) this.c, (AppCompatImageView) this.d);
                return;
        }
    }

    /**
     * Fixes kind 9 and stores the Runnable in c and the array in b, so that run() passes them in
     * the order the queue call expects.
     */
    public b_2(Runnable runnable, Throwable[] throwables, Semaphore semaphore) {
        this.a = 9;
        this.c = runnable;
        this.b = throwables;
        this.d = semaphore;
    }

    /**
     * The kind is the third parameter, placed between the second and third stored objects, which
     * land in b, c and d.
     */
    public b_2(Object first, Object second, int kind, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }
}
