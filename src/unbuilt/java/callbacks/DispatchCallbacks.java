/*
 * A single class that implements six callback interfaces. Each callback casts the untyped first
 * and second fields to the types its target expects and passes them, along with the callback's own
 * argument, to a static method. Only attachCompleter, execute and then use branch to choose a
 * target; displayMessage, onNavigationItemSelected and onOptionMatched ignore it. Nothing checks
 * the field types at construction, so a wrong pairing of branch and objects only surfaces as a
 * ClassCastException when the callback fires.
 */
package callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.viewmodel.email.WelcomeBackPasswordHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.jaltelin.common.model.User;
import com.jaltelin.messages.fragments.MessagesPage;
import com.jaltelin.profile.viewmodel.ProfileViewModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Deferred;

public final class DispatchCallbacks
        implements Config.OptionMatcher,
        CallbackToFutureAdapter.Resolver,
        NavigationView.OnNavigationItemSelectedListener,
        Continuation,
        SynchronizationGuard.CriticalSection,
        FirebaseInAppMessagingDisplay {
    /**
     * One branch value serves every switch, and values a switch does not list fall to its default,
     * so 6 selects the Iterable path in execute but the default in then.
     */
    public final int branch;
    /**
     * Untyped payloads: the type each must have depends on which interface method runs and, for
     * three of them, on branch.
     */
    public final Object first;
    public final Object second;

    public DispatchCallbacks(int branch, Object first, Object second) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (branch) {
            case 1: {
                ProcessCameraProvider pcp = (ProcessCameraProvider) first;
                CameraX cx = (CameraX) second;
                // The target takes the CameraX before the provider, the reverse of the fields'
                // order.
                return ProcessCameraProvider.c(cx, pcp, completer);
            }
            // Any branch except 1 expects first to be a Deferred; second is passed on without a
            // cast.
            default: {
                Deferred d = (Deferred) first;
                return CoroutineAdapterKt.a(d, second, completer);
            }
        }
    }

    @Override
    public void displayMessage(
            InAppMessage inAppMessage,
            FirebaseInAppMessagingDisplayCallbacks cb) {

        // The fully qualified name is needed because the imported FirebaseInAppMessagingDisplay is
        // the interface this class implements, a different type with the same simple name.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
                (com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) first,
                (Activity) second,
                inAppMessage,
                cb);
    }

    @Override
    public Object execute() {
        switch (branch) {
            case 6:
                return Uploader.g(
                        (Uploader) first,
                        (Iterable) second);

            // Every branch other than 6 reaches this call, so second must then be a Map.
            default:
                return Uploader.c(
                        (Uploader) first,
                        (Map) second);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ignores branch; first must be a NavController and second a NavigationView.
        return NavigationUI.b((NavController) first, (NavigationView) second, item);
    }

    @Override
    public boolean onOptionMatched(Config.Option option) {
        return CaptureRequestOptions.Builder.a(
                (CaptureRequestOptions.Builder) first,
                (Config) second,
                option);
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // Cases 4, 5 and 9 to 12 pick named targets; any other branch, such as 0 or 6, goes to
        // updateProfileImageCallback.
        switch (branch) {
            case 4:
                return AuthUI.e(
                        (Context) first,
                        (List) second,
                        task);

            case 5:
                return WelcomeBackPasswordHandler.l(
                        (AuthCredential) first,
                        (IdpResponse) second,
                        task);

            case 9:
                return ConfigFetchHandler.d(
                        (ConfigFetchHandler) first,
                        (Date) second,
                        task);

            case 10:
                return ConfigFetchHandler.e(
                        (ConfigFetchHandler) first,
                        (Map) second,
                        task);

            // Here second is itself a Task, passed alongside the finished task that this
            // continuation receives.
            case 11:
                return ConfigRealtimeHttpClient.a(
                        (ConfigRealtimeHttpClient) first,
                        (Task) second,
                        task);

            case 12:
                return MessagesPage.continueWithDialog(
                        (MessagesPage) first,
                        (AlertDialog) second,
                        task);

            default:
                return ProfileViewModel.updateProfileImageCallback(
                        (ProfileViewModel) first,
                        (User) second,
                        task);
        }
    }

}
