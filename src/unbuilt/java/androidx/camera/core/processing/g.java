/*
 * One object implements four callback interfaces over the same three stored values, so a single
 * class can serve as a Firestore transaction function, a task continuation, a future resolver and
 * a critical section. Only then() reads the kind. apply(), attachCompleter() and execute() ignore
 * it and always cast b, c and d to one fixed set of types. An instance is therefore usable only
 * through the interface its stored values were chosen for. The constructor takes the kind as its
 * third parameter.
 */
package androidx.camera.core.processing;

import android.app.AlertDialog;
import android.content.Context;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.firebase.ui.auth.AuthUI;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.util.Function;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.jaltelin.buy.fragments.ChooseUserPage;
import com.jaltelin.buy.fragments.FavoritesPage;
import com.jaltelin.common.model.Product;

import java.util.concurrent.Executor;

public final class g implements CallbackToFutureAdapter.Resolver, Continuation, SynchronizationGuard.CriticalSection, Function {
    // Selects which call then() forwards to.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    @Override // com.google.firebase.firestore.util.Function
    public final Object apply(Object obj) {
        // The core transaction arrives as the argument and is appended after the three stored
        // values.
        return FirebaseFirestore.c((FirebaseFirestore) this.b, (Executor) this.c, (Transaction.Function) this.d, (com.google.firebase.firestore.core.Transaction) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.a) {
            case 1:
                return AuthUI.c((AuthUI) this.b, (Context) this.c, (GoogleSignInOptions) this.d, task);
            case 4:
                return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.b, (Task) this.c, (Task) this.d, task);
            case 5:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.b, (Task) this.c, (Task) this.d, task);
            case 6:
                return ChooseUserPage.handleRemoveTask((AlertDialog) this.b, (Product) this.c, (ChooseUserPage) this.d, task);
            // Every kind not listed above, including 0, 2 and 3, takes this branch and expects a
            // String, a dialog and the favorites page.
            default:
                return FavoritesPage.onDeleteQueryResult((String) this.b, (AlertDialog) this.c, (FavoritesPage) this.d, task);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores the kind; the completer is passed after the processor, dynamic range and shader
        // provider.
        return DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) this.b, (DynamicRange) this.c, (ShaderProvider) this.d, completer);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return DefaultScheduler.b((DefaultScheduler) this.b, (TransportContext) this.c, (EventInternal) this.d);
    }

    public g(Object first, Object second, int kind, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }
}
