/*
 * Single adapter object that can stand in for many single-method callback interfaces. Each
 * instance carries an integer kind and one target object. When the framework invokes one of the
 * interface methods, that method casts the target to the type its case expects. It then forwards
 * the target, together with the call's own arguments, to a static method and returns that method's
 * result. Several methods switch on the kind, while the rest ignore it and always use one fixed
 * forward.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.compose.ui.unit.Density;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.compose.MotionMeasurer;
import androidx.constraintlayout.compose.State;
import androidx.constraintlayout.core.state.CorePixelDp;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import coil.EventListener;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ui.phone.CheckPhoneNumberFragment;
import com.firebase.ui.auth.util.data.AuthOperationManager;
import com.firebase.ui.auth.util.ui.ImeHelper;
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function2;

// The kind value selects which wrapped callback a method forwards to.
public final class a_2 implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, NavigationBarView.OnItemSelectedListener, EventListener.Factory, Continuation, ImeHelper.DonePressedListener, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, SuccessContinuation, Deferred.DeferredHandler, CorePixelDp {
    /**
     * Each switching method interprets the kind on its own terms. For example, 0 means a
     * WaitForRepeatingRequestStart target in attachCompleter but a Density target in toPixels. A
     * kind therefore only has meaning together with the interface the instance is registered as.
     */
    public final int a;
    /**
     * Held as Object and cast on each call. A target whose class does not match the branch its
     * kind selects throws ClassCastException when that method runs, not at construction.
     */
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * Receives the completer of the future CallbackToFutureAdapter is creating. Kinds 0 to 3 each
     * pick a forward, and any other kind (for example 4) goes to AudioSource.c. The returned
     * object becomes the resolver's result.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) target, completer);
            case 1:
                return CameraRepository.a((CameraRepository) target, completer);
            case 2:
                return LiveDataObservable.d((LiveDataObservable) target, completer);
            case 3:
                return Futures.a((ListenableFuture) target, completer);
            default:
                return AudioSource.c((AudioSource) target, completer);
        }
    }

    /**
     * Ignores the kind: the target must be an EventListener. Each request is passed with it to
     * ImageLoader.Builder.a, whose result is used as the listener for that request.
     */
    @Override // coil.EventListener.Factory
    public EventListener create(ImageRequest imageRequest) {
        return ImageLoader.Builder.a((EventListener) this.b, imageRequest);
    }

    /**
     * Kinds 14, 15 and 16 select the client-metrics load, the event-store clean-up and Uploader.i.
     * Any other kind, such as 17, casts the target to WorkInitializer. The value of the selected
     * call is returned as the critical section's result.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 14:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            case 15:
                return ((EventStore) target).cleanUp();
            case 16:
                return Uploader.i((Uploader) target);
            default:
                return WorkInitializer.a((WorkInitializer) target);
        }
    }

    /**
     * Receives the provider once the deferred dependency is available. Kinds 23, 24, 27 and 28
     * have their own forwards, and anything else (for example 29) reaches
     * FirebaseAppCheckTokenProvider.b.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 23:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target, provider);
                return;
            case 24:
                // The target is cast to CrashlyticsRemoteConfigListener, not to the proxy class
                // whose static method is called.
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
                return;
            case 27:
                AndroidAppCheckTokenProvider.d((AndroidAppCheckTokenProvider) target, provider);
                return;
            case 28:
                AndroidAuthTokenProvider.a((AndroidAuthTokenProvider) target, provider);
                return;
            default:
                FirebaseAppCheckTokenProvider.b((FirebaseAppCheckTokenProvider) target, provider);
                return;
        }
    }

    /**
     * Ignores the kind, as do onCommitContent, onDonePressed, onFragmentResult,
     * onNavigationItemSelected and perform. The target here must be a
     * SpecialEffectsController.Operation.
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.b);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // The target must be a View. The boolean from InputConnectionCompat.a is returned as
        // whether the committed content was handled.
        return InputConnectionCompat.a((View) this.b, inputContentInfoCompat, flags, bundle);
    }

    @Override // com.firebase.ui.auth.util.ui.ImeHelper.DonePressedListener
    public void onDonePressed() {
        CheckPhoneNumberFragment.c((CheckPhoneNumberFragment) this.b);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // The target must be a Kotlin two-argument function, handed to FragmentKt.a with the
        // request key and bundle.
        FragmentKt.a((Function2) this.b, requestKey, bundle);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The target must be a NavController. The boolean from NavigationUI.e decides whether the
        // selected item is shown as selected.
        return NavigationUI.e((NavController) this.b, menuItem);
    }

    /**
     * Kind 19 draws through MaskableFrameLayout.a; every other kind treats the target as a
     * NavigationView.
     */
    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 19:
                MaskableFrameLayout.a((MaskableFrameLayout) target, canvas);
                return;
            default:
                NavigationView.b((NavigationView) target, canvas);
                return;
        }
    }

    /**
     * Kind 21 expects a String result for DebugAppCheckProvider. Any other kind, such as 22,
     * expects an AppCheckToken and calls DefaultFirebaseAppCheck.d, so a result of the other class
     * throws ClassCastException.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object result) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 21:
                return DebugAppCheckProvider.a((DebugAppCheckProvider) target, (String) result);
            default:
                return DefaultFirebaseAppCheck.d((DefaultFirebaseAppCheck) target, (AppCheckToken) result);
        }
    }

    /**
     * Kind 0 converts through MotionMeasurer.g with a Density target, and other kinds (for example
     * 1) use State.b. In both cases the dp value passes unchanged and the returned float is the
     * pixel value.
     */
    @Override // androidx.constraintlayout.core.state.CorePixelDp
    public float toPixels(float dp) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                return MotionMeasurer.g((Density) target, dp);
            default:
                return State.b((State) target, dp);
        }
    }

    /**
     * Kinds 10, 12, 13 and 25 are listed. Kind 11 and every other unlisted kind fall to the
     * default, which treats the target as a CountDownLatch and passes it to Utils.c with the
     * finished task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 10:
                return AuthUI.d((FirebaseUser) target, task);
            case 12:
                return AuthOperationManager.a((AuthCredential) target, task);
            case 13:
                return LinkingSocialProviderResponseHandler.k((LinkingSocialProviderResponseHandler) target, task);
            case 25:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
            default:
                return Utils.c((CountDownLatch) target, task);
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The target must be a BottomSheetDragHandleView. The returned boolean reports whether the
        // accessibility action was performed.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.b, view, commandArguments);
    }
}
