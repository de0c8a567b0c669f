/*
 * Exposes the SDK's public static entry points and wires all of its internal services when it
 * starts. start checks its arguments, writes the client credentials and flags into SettingsStore,
 * then builds the collaborators in dependency order, registers most of them in ServiceRegistry and
 * starts those that run in the background. Most other public methods are thin facades: they check
 * SettingsStore flags, look up their service in ServiceRegistry, log a warning and return when the
 * lookup is null because start has not yet registered it, and otherwise delegate. The metadata and
 * setting accessors go straight to static stores with no registry lookup, so they work before
 * start.
 */
package com.syvinor.shake;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelStore;

import com.syvinor.shake.internal.SettingsStore;
import com.syvinor.shake.internal.SessionTracker;
import com.syvinor.shake.internal.ApiClientFactory;
import com.syvinor.shake.internal.ReportProgressTracker;
import com.syvinor.shake.internal.ContextHolder;
import com.syvinor.shake.internal.ActivityEventListener;
import com.syvinor.shake.internal.ShakeStateProvider;
import com.syvinor.shake.internal.MetadataStore;
import com.syvinor.shake.internal.AppContextProvider;
import com.syvinor.shake.internal.ScreenEventListener;
import com.syvinor.shake.internal.ReportSubmitter;
import com.syvinor.shake.internal.AppLifecycleObserver;
import com.syvinor.shake.internal.CrashHandlerInstaller;
import com.syvinor.shake.internal.ConfigProvider;
import com.syvinor.shake.internal.NetworkTrackingInstaller;
import com.syvinor.shake.internal.StorageProvider;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;
import com.syvinor.shake.internal.DeviceStateProvider;
import com.syvinor.shake.internal.UserAttributesUpdater;
import com.syvinor.shake.internal.FileProvider;
import com.syvinor.shake.internal.ForegroundWatcher;
import com.syvinor.shake.internal.NotificationListener;
import com.syvinor.shake.internal.UserRegistrationService;
import com.syvinor.shake.internal.ScreenshotManager;
import com.syvinor.shake.internal.PeriodicUploader;
import com.syvinor.shake.internal.ReportUploader;
import com.syvinor.shake.internal.ReportFlowCoordinator;
import com.syvinor.shake.internal.SilentReportSender;
import com.syvinor.shake.internal.UserSessionManager;
import com.syvinor.shake.internal.ActivityStateHolder;
import com.syvinor.shake.internal.ShakeStateNotifier;
import com.syvinor.shake.internal.TouchEventHandler;
import com.syvinor.shake.internal.helpers.BackgroundObserver;
import com.syvinor.shake.internal.UserIdUpdater;
import com.syvinor.shake.internal.UserMetadataUpdater;
import com.syvinor.shake.internal.SessionStore;
import com.syvinor.shake.internal.LogEventRecorder;
import com.syvinor.shake.internal.ActivityWatcher;
import com.syvinor.shake.internal.ReportPresenter;
import com.syvinor.shake.internal.NetworkRequestRecorder;
import com.syvinor.shake.internal.ProcessLifecycleWatcher;
import com.syvinor.shake.internal.SystemInfoProvider;
import com.syvinor.shake.internal.ApplicationStateTracker;
import com.syvinor.shake.internal.ShakeDetectorListener;
import com.syvinor.shake.internal.ScreenVisibilityTracker;
import com.syvinor.shake.internal.NetworkRequestBuffer;
import com.syvinor.shake.internal.ShakeSensorHandler;
import com.syvinor.shake.internal.MotionTracker;
import com.syvinor.shake.internal.ReportContextBuilder;
import com.syvinor.shake.internal.ConfigStorage;
import com.syvinor.shake.internal.SettingsSyncer;
import com.syvinor.shake.internal.NetworkStateObserver;
import com.syvinor.shake.internal.ReportController;
import com.syvinor.shake.internal.AnalyticsEventFactory;
import com.syvinor.shake.internal.ShakeEventBus;
import com.syvinor.shake.internal.DeviceSensorReader;
import com.syvinor.shake.internal.NotificationEventStore;
import com.syvinor.shake.internal.ShakeUiController;
import com.syvinor.shake.internal.PrivacyFilterManager;
import com.syvinor.shake.internal.ScreenCaptureCallbacks;
import com.syvinor.shake.internal.ApiRetryPolicy;
import com.syvinor.shake.internal.ReportEventTracker;
import com.syvinor.shake.internal.PrivacyViewRegistry;
import com.syvinor.shake.internal.ReportAttachmentUploader;
import com.syvinor.shake.internal.ShakeLifecycleHolder;
import com.syvinor.shake.internal.ShakeController;
import com.syvinor.shake.internal.ReportScreenNavigator;
import com.syvinor.shake.internal.ConsoleLogRecorder;
import com.syvinor.shake.internal.ReportDataCollector;
import com.syvinor.shake.internal.AppInfoProvider;
import com.syvinor.shake.internal.ConfigChangeListener;
import com.syvinor.shake.internal.GestureDetectorController;
import com.syvinor.shake.internal.shake.notification.NotificationEventBuffer;
import com.syvinor.shake.internal.shake.notification.NotificationEventManager;
import com.syvinor.shake.internal.shake.recording.RecordingSessionManager;
import com.syvinor.shake.internal.shake.recording.RecordingStateHolder;
import com.syvinor.shake.internal.shake.recording.RecordingController;
import com.syvinor.shake.internal.shake.recording.RecordingBuffer;
import com.syvinor.shake.internal.shake.recording.RecordingStore;
import com.syvinor.shake.internal.ScreenEventHandler;
import com.syvinor.shake.internal.FeedbackRecorder;
import com.syvinor.shake.internal.ScreenCaptureManager;
import com.syvinor.shake.internal.StorageHelper;
import com.syvinor.shake.internal.ShakeDetectorSetup;
import com.syvinor.shake.internal.ScreenLifecycleTracker;
import com.syvinor.shake.internal.ScreenshotStore;
import com.syvinor.shake.internal.ReportSender;
import com.syvinor.shake.internal.utils.StartupInitializer;
import com.syvinor.shake.internal.utils.ApplicationPreferences;
import com.syvinor.shake.internal.utils.StringUtils;
import com.syvinor.shake.internal.ShakeSensitivityListener;
import com.syvinor.shake.internal.DeviceStateObserver;
import com.syvinor.shake.internal.TrafficMonitor;
import com.syvinor.shake.internal.ServiceFactory;
import com.syvinor.shake.internal.ScreenshotPreprocessor;
import com.syvinor.shake.internal.ReportLifecycleObserver;
import com.syvinor.shake.internal.ShakeReportBuilder;
import com.syvinor.shake.internal.ServiceRegistry;
import com.syvinor.shake.internal.AppBackgroundListener;
import com.syvinor.shake.internal.ActivityIdleTracker;
import com.syvinor.shake.internal.DeviceInfoProvider;
import com.syvinor.shake.internal.ReportCoordinator;
import com.syvinor.shake.internal.ScreenshotTaker;
import com.syvinor.shake.internal.ShakeStateManager;
import com.syvinor.shake.internal.ApplicationPermissionHandler;
import com.syvinor.shake.internal.ApiService;
import com.syvinor.shake.internal.FeatureFlagsProvider;
import com.syvinor.shake.internal.ShakeLifecycleCallbacks;
import com.syvinor.shake.internal.ScreenEventProcessor;
import com.syvinor.shake.internal.ReportSessionManager;
import com.syvinor.shake.network.NetworkRequestBuilder;
import com.syvinor.shake.privacy.NetworkRequestsFilter;
import com.syvinor.shake.privacy.NotificationEventsFilter;
import com.syvinor.shake.report.ShakeReportData;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

/**
 * The AndroidX Keep annotation tells shrinking tools to leave the class and its members in place
 * under their own names. The class holds no state beyond its log tag; everything it reads or
 * changes lives in SettingsStore, MetadataStore and ServiceRegistry.
 */
@Keep
public final class Shake {
    /**
     * Tag for every warning and info line written here, including the "Please start Shake SDK"
     * warning each facade logs when its service lookup returns null.
     */
    private static final String TAG = "Shake";

    private Shake() {
        // Prevent instantiation
    }

    // Public API Methods

    public static void addPrivateView(Activity... activities) {
        // Not gated on isEnabled: views can be marked private while the SDK is disabled, provided
        // start has already registered the PrivacyFilterManager.
        PrivacyFilterManager privacyManager = ServiceRegistry.getPrivacyFilterManager();
        if (privacyManager == null) {
            Log.w(TAG, "Can not add private view. Please start Shake SDK before usage.");
            return;
        }
        
        // Each activity's window decor view, the root of its view tree, is added as a one-element
        // array. Activities whose window is null are skipped without a warning.
        for (Activity activity : activities) {
            if (activity.getWindow() != null) {
                // This registry differs from the view manager used by addPrivateView(View...), so
                // a view must be removed through the overload that added it; clearPrivateViews
                // empties both.
                privacyManager.getPrivateViewRegistry()
                    .add(new View[]{activity.getWindow().getDecorView()});
            }
        }
    }

    public static void addPrivateView(View... views) {
        PrivacyFilterManager privacyManager = ServiceRegistry.getPrivacyFilterManager();
        if (privacyManager == null) {
            Log.w(TAG, "Can not add private view. Please start Shake SDK before usage.");
            return;
        }
        
        // The whole varargs array goes to the privacy view manager in one call, not to the
        // registry that the Activity overload fills; removePrivateView(View...) undoes it.
        privacyManager.getPrivacyViewManager().add(views);
    }

    public static void clearMetadata() {
        // No started or enabled check, so this takes effect even before start or while the SDK is
        // disabled.
        MetadataStore.clear();
    }

    public static void clearPrivateViews() {
        PrivacyFilterManager privacyManager = ServiceRegistry.getPrivacyFilterManager();
        if (privacyManager == null) {
            Log.w(TAG, "Can not clear private views. Please start Shake SDK before usage.");
            return;
        }
        
        // Both stores are emptied: the view manager filled by addPrivateView(View...) and the
        // registry filled by addPrivateView(Activity...).
        privacyManager.getPrivacyViewManager().clear();
        privacyManager.getPrivateViewRegistry().clear();
    }

    public static ShakeGlobalReportConfiguration getReportConfiguration() {
        // show(NEW) reads its screenshot flag from this same configuration object, and start
        // passes it to ShakeUiController when that controller is built.
        return SettingsStore.getReportConfiguration();
    }

    public static boolean getShowIntroMessage() {
        return SettingsStore.getShowIntroMessage();
    }

    public static void handleError(Throwable throwable, String message) {
        // The enabled check runs before the lookup, so with the SDK disabled the call is dropped
        // silently. Only a missing coordinator is logged, and start registers the coordinator only
        // after its init and start calls, so a lookup made before then returns null.
        if (!SettingsStore.isEnabled()) return;
        
        ReportFlowCoordinator reportCoordinator = ServiceRegistry.getReportFlowCoordinator();
        if (reportCoordinator == null) {
            Log.w(TAG, "Can not handle error. Please start Shake SDK before usage.");
            return;
        }
        
        // The throwable and the caller's message go to the flow coordinator together; start builds
        // it with the report builder, screenshot manager and submitter.
        reportCoordinator.reportError(throwable, message);
    }

    public static void handleNetworkRequest(HttpURLConnection conn, String requestBody, String responseBody) {
        // The same pattern applies here: setEnabled(false) makes this return at once, before any
        // registry lookup or warning.
        if (!SettingsStore.isEnabled()) return;

        NetworkRequestRecorder recorder = ServiceRegistry.getNetworkRequestRecorder();
        if (recorder == null) {
            Log.w(TAG, "Can not handle network request. Please start Shake SDK before usage.");
            return;
        }
        
        // The connection and both bodies go to the recorder as given. start builds the recorder
        // with the same PrivacyFilterManager that setNetworkRequestsFilter writes to, together
        // with a NetworkRequestBuffer and ConfigStorage.
        recorder.record(conn, requestBody, responseBody);
    }

    public static void handleTouchEvent(MotionEvent event, Activity activity) {
        // Each touch event pays only this flag check when the SDK is disabled, since the lookup
        // comes after it.
        if (!SettingsStore.isEnabled()) return;
        
        TouchEventHandler touchHandler = ServiceRegistry.getTouchEventHandler();
        if (touchHandler == null) {
            Log.w(TAG, "Can not handle touch event. Please start Shake SDK before usage.");
            return;
        }
        
        // The handler also gets the activity, so it has the window context the event came from.
        touchHandler.handle(event, activity);
    }

    /**
     * This private overload takes a finished NetworkRequest and passes it to store(), while the
     * public overload builds one and passes it to insert(); both apply the same enabled and
     * started checks.
     */
    private static void insertNetworkRequest(NetworkRequest request) {
        if (!SettingsStore.isEnabled()) return;
        
        NetworkRequestRecorder recorder = ServiceRegistry.getNetworkRequestRecorder();
        if (recorder == null) {
            Log.w(TAG, "Can not insert network request. Please start Shake SDK before usage.");
            return;
        }
        
        recorder.store(request);
    }

    public static void insertNetworkRequest(NetworkRequestBuilder networkRequestBuilder) {
        if (!SettingsStore.isEnabled()) return;
        
        NetworkRequestRecorder recorder = ServiceRegistry.getNetworkRequestRecorder();
        if (recorder == null) {
            Log.w(TAG, "Can not insert network request. Please start Shake SDK before usage.");
            return;
        }
        
        // build() runs only after both checks pass, so when the SDK is disabled or not started the
        // builder is never built.
        recorder.insert(networkRequestBuilder.build());
    }

    /**
     * This private overload hands a caller-built event to insert(), while the public overload
     * makes one and passes it to add().
     */
    private static void insertNotificationEvent(NotificationEvent notification) {
        if (!SettingsStore.isEnabled()) return;
        
        NotificationEventManager notificationManager = ServiceRegistry.getNotificationEventManager();
        if (notificationManager == null) {
            Log.w(TAG, "Can not insert notification event. Please start Shake SDK before usage.");
            return;
        }
        
        notificationManager.insert(notification);
    }

    public static void insertNotificationEvent(String title, String message) {
        if (!SettingsStore.isEnabled()) return;
        
        NotificationEventManager notificationManager = ServiceRegistry.getNotificationEventManager();
        if (notificationManager == null) {
            Log.w(TAG, "Can not insert notification event. Please start Shake SDK before usage.");
            return;
        }
        
        // The event is created with -1 as its first constructor argument, followed by the caller's
        // title and message.
        notificationManager.add(new NotificationEvent(-1, title, message));
    }

    public static boolean isAskForCrashDescription() {
        // Read straight from SettingsStore, so it works before start.
        return SettingsStore.isAskForCrashDescription();
    }

    public static boolean isCrashReportingEnabled() {
        // Same as the other getters: a plain SettingsStore read with no started check.
        return SettingsStore.isCrashReportingEnabled();
    }

    public static void log(LogLevel logLevel, String message) {
        // A disabled SDK drops log calls silently; once enabled but not started, each call logs a
        // warning instead.
        if (!SettingsStore.isEnabled()) return;
        
        LogEventRecorder logEventRecorder = ServiceRegistry.getLogEventRecorder();
        if (logEventRecorder == null) {
            Log.w(TAG, "Can not insert log event. Please start Shake SDK before usage.");
            return;
        }
        
        // start builds the recorder with its own cached thread pool and the NotificationEventStore
        // it shares with NotificationEventManager.
        logEventRecorder.record(logLevel, message);
    }

    public static void onPrepareData(ShakeReportData reportData) {
        // The report data goes to MetadataStore.prepare with no enabled or started check.
        MetadataStore.prepare(reportData);
    }

    public static void registerUser(String userId) {
        // When SettingsStore already marks a user as registered, this returns before the lookup,
        // so repeat calls log nothing. The check does not look at whether the id is the same.
        if (SettingsStore.isUserRegistered()) return;
        
        UserRegistrationService userService = ServiceRegistry.getUserRegistrationService();
        if (userService == null) {
            Log.w(TAG, "Cannot register user. Please start Shake SDK before usage.");
            return;
        }
        
        // The request wraps only the id. The service is built in start over ReportSender,
        // UserSessionManager and ReportUploader.
        userService.register(new UserRegistrationService.RegistrationRequest(userId));
    }

    public static void removePrivateView(Activity... activities) {
        PrivacyFilterManager privacyManager = ServiceRegistry.getPrivacyFilterManager();
        if (privacyManager == null) {
            Log.w(TAG, "Can not remove private view. Please start Shake SDK before usage.");
            return;
        }
        
        // Each activity's decor view is removed from the same registry addPrivateView(Activity...)
        // adds to; activities without a window are skipped.
        for (Activity activity : activities) {
            if (activity.getWindow() != null) {
                privacyManager.getPrivateViewRegistry()
                    .remove(activity.getWindow().getDecorView());
            }
        }
    }

    public static void removePrivateView(View... views) {
        PrivacyFilterManager privacyManager = ServiceRegistry.getPrivacyFilterManager();
        if (privacyManager == null) {
            Log.w(TAG, "Can not remove private view. Please start Shake SDK before usage.");
            return;
        }
        
        // The whole array goes back to the view manager, mirroring addPrivateView(View...).
        privacyManager.getPrivacyViewManager().remove(views);
    }

    public static void setAskForCrashDescription(boolean enabled) {
        SettingsStore.setAskForCrashDescription(enabled);
    }

    public static void setCrashReportingEnabled(boolean enabled) {
        SettingsStore.setCrashReportingEnabled(enabled);
    }

    /**
     * This flag gates show, silentReport and the data-recording facades. start sets it to true, so
     * a false written before start is overwritten once start runs.
     */
    public static void setEnabled(boolean enabled) {
        SettingsStore.setEnabled(enabled);
    }

    public static void setMetadata(String key, String value) {
        // The pair lands in MetadataStore; silentReport later passes MetadataStore.get() along
        // with its own report data.
        MetadataStore.set(key, value);
    }

    public static void setNetworkRequestsFilter(NetworkRequestsFilter filter) {
        PrivacyFilterManager privacyManager = ServiceRegistry.getPrivacyFilterManager();
        if (privacyManager == null) {
            Log.w(TAG, "Can not set network requests filter. Please start Shake SDK before usage.");
            return;
        }
        
        // The filter goes to setFilter on the holder returned by getFilters(). The notification
        // setter uses the same holder, and the compile-time type of the argument decides which
        // setFilter declaration is called.
        privacyManager.getFilters().setFilter(filter);
    }

    public static void setNotificationEventsFilter(NotificationEventsFilter filter) {
        PrivacyFilterManager privacyManager = ServiceRegistry.getPrivacyFilterManager();
        if (privacyManager == null) {
            Log.w(TAG, "Can not set notification events filter. Please start Shake SDK before usage.");
            return;
        }
        
        // This is the same holder as the network filter setter, reached through the same
        // PrivacyFilterManager lookup.
        privacyManager.getFilters().setFilter(filter);
    }

    private static void setShakeInfo(ShakeInfo info) {
        // start writes its default platform and version info only when SettingsStore holds none,
        // so a value set here before start is kept.
        SettingsStore.setShakeInfo(info);
    }

    public static void setShowIntroMessage(boolean shown) {
        SettingsStore.setShowIntroMessage(shown);
    }

    public static void show() {
        // Example: show() becomes show(ShakeScreen.NEW) and goes through every guard below.
        show(ShakeScreen.NEW);
    }

    public static void show(ShakeScreen screen) {
        // Three guards drop the call silently: the SDK is disabled, a report is already in
        // progress, or a screenshot is being taken. Only a missing ShakeController is logged.
        if (!SettingsStore.isEnabled()) return;
        if (SettingsStore.isReportInProgress()) return;
        if (SettingsStore.isScreenshotInProgress()) return;

        ShakeController shakeController = ServiceRegistry.getShakeController();
        if (shakeController == null) {
            Log.w(TAG, "Can not show Shake screen. Please start Shake SDK before usage.");
            return;
        }
        
        switch (screen) {
            case NEW:
                // For NEW, the first argument comes from the global configuration and the other
                // two are true. Example: with isScreenshotIncluded false this calls
                // showNewReport(false, true, true).
                shakeController.showNewReport(
                    SettingsStore.getReportConfiguration().isScreenshotIncluded(),
                    true,
                    true
                );
                break;
            case HOME:
                // HOME opens the home screen with no arguments. A ShakeScreen value with no case
                // here falls through the switch and does nothing.
                shakeController.showHome();
                break;
        }
    }

    public static void silentReport(String description,
                                    ShakeReportData reportData,
                                    ShakeReportConfiguration configuration) {
        // Unlike show, this checks only the enabled flag, not the report-in-progress or screenshot
        // flags, so it can run while a report screen is open.
        if (!SettingsStore.isEnabled()) return;
        
        SilentReportSender silentSender = ServiceRegistry.getSilentReportSender();
        if (silentSender == null) {
            Log.w(TAG, "Can not send silent report. Please start Shake SDK before usage.");
            return;
        }
        
        // The description, the caller's data, the current MetadataStore contents and the
        // per-report configuration go to SilentReportSender together, with no screen shown.
        silentSender.send(description, reportData, MetadataStore.get(), configuration);
    }

    // Initialization

    public static void start(Activity activity, String clientSecret, String clientId) {
        // A null activity is logged and ignored; otherwise the activity resolves to its
        // Application and start continues in the Application overload.
        if (activity == null) {
            Log.w(TAG, "Shake not started. Activity is null.");
            return;
        }
        start(activity.getApplication(), clientSecret, clientId);
    }

    public static void start(Application application, String clientSecret, String clientId) {
        // The checks run in this order: null application, blank secret, blank id, already started.
        // Each one that fails logs and returns before any state is touched, so a rejected call
        // leaves the SDK unstarted and a later call can still succeed.
        if (application == null) {
            Log.w(TAG, "Shake not started. Application is null.");
            return;
        }
        if (StringUtils.isBlank(clientSecret)) {
            Log.w(TAG, "Shake not started. Client secret is empty.");
            return;
        }
        if (StringUtils.isBlank(clientId)) {
            Log.w(TAG, "Shake not started. Client id is empty.");
            return;
        }
        // Makes start idempotent. The started flag is set early in the wiring below, so any call
        // after that point returns here.
        if (SettingsStore.isStarted()) {
            Log.i(TAG, "Shake already started. Skipping the start method.");
            return;
        }

        // Defaults are written only when no ShakeInfo is stored, so a value set earlier through
        // setShakeInfo survives. The version code is stored as a string, so
        // String.valueOf(1501001285) gives "1501001285".
        if (SettingsStore.getShakeInfo() == null) {
            ShakeInfo shakeInfo = new ShakeInfo();
            shakeInfo.setPlatform("Android");
            shakeInfo.setVersionName("15.1.0");
            shakeInfo.setVersionCode(String.valueOf(1501001285));

            SettingsStore.setShakeInfo(shakeInfo);
        }

        // The application-context holder is registered before every service built after it.
        ServiceRegistry.register(new ContextHolder(new AppContextProvider(application)));

        DeviceInfo deviceInfo = new DeviceInfo(application);
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(
            application,
            deviceInfo
        );
        ShakeStateManager stateManager = new ShakeStateManager(application, deviceInfoProvider);
        // The state manager is registered now but started only at the very end, after every other
        // service exists.
        ServiceRegistry.register(stateManager);

        // These flags are set after ContextHolder and ShakeStateManager are registered but before
        // the remaining services. From here on, isStarted turns away repeat start calls, and
        // isEnabled lets facade calls through; those calls then find a null lookup until their
        // service is registered further down.
        SettingsStore.setStarted(true);
        SettingsStore.setEnabled(true);
        SettingsStore.setApplication(application);
        SettingsStore.setPackageName(application.getPackageName());
        SettingsStore.setClientSecret(clientSecret);
        SettingsStore.setClientId(clientId);

        // The archived flag is copied from application preferences into SettingsStore at each
        // start.
        boolean isArchived = ApplicationPreferences.get(application, "is_archived");
        SettingsStore.setArchived(isArchived);

        // A random UUID is stored under app_uuid only when the stored string equals the empty
        // string, so once written the same id is kept across launches.
        if (ApplicationPreferences.getString(application, "app_uuid").equals("")) {
            ApplicationPreferences.put(application, "app_uuid", UUID.randomUUID().toString());
        }

        SessionStore sessionStore = new SessionStore(application);
        // Sessions are loaded here, before the recording stores below take the current and
        // previous session from this store.
        sessionStore.load();

        ShakeLifecycleHolder lifecycleHolder = new ShakeLifecycleHolder();
        ServiceRegistry.register(lifecycleHolder);

        ActivityStateHolder activityStateHolder = new ActivityStateHolder();
        ServiceRegistry.register(activityStateHolder);

        ReportLifecycleObserver reportLifecycleObserver = new ReportLifecycleObserver(application);

        // The store is put in GestureDetectorController's static field before the controller is
        // constructed and set up, so both see it. The same instance is later passed to
        // SessionTracker.
        ScreenshotStore screenshotStore = GestureDetectorController.screenshotStore = new ScreenshotStore();
        GestureDetectorController detectorController = new GestureDetectorController(application);
        detectorController.setup();
        ServiceRegistry.register(detectorController);

        ReportController reportController = new ReportController();
        ServiceRegistry.register(reportController);

        StorageProvider storageProvider = new StorageProvider();
        ServiceRegistry.register(storageProvider);

        ApplicationStateTracker appStateProvider = new ApplicationStateTracker(application, new SystemInfoProvider());
        ServiceRegistry.register(appStateProvider);

        // These two come from ServiceFactory and are not registered; they are reached only through
        // the services they are passed to.
        DeviceStateProvider deviceStateProvider = ServiceFactory.createDeviceStateProvider();
        ConfigProvider configProvider = ServiceFactory.createConfigProvider();

        AnalyticsEventFactory analyticsEventFactory = new AnalyticsEventFactory(lifecycleHolder);
        ServiceRegistry.register(analyticsEventFactory);

        SettingsSyncer attributesProvider = new SettingsSyncer();
        ServiceRegistry.register(attributesProvider);

        ScreenCaptureManager captureManager = new ScreenCaptureManager(lifecycleHolder);
        ServiceRegistry.register(captureManager);

        // The event bus is not registered, and ReportSender is the only service given it here.
        ShakeEventBus shakeEventBus = new ShakeEventBus();

        ServiceRegistry.register(new ScreenCaptureCallbacks());
        ServiceRegistry.register(new ShakeSensorHandler());
        ServiceRegistry.register(new ShakeLifecycleCallbacks());
        ServiceRegistry.register(new CrashHandlerInstaller());

        ReportScreenNavigator reportScreenNavigator = new ReportScreenNavigator(
            deviceStateProvider,
            appStateProvider,
            attributesProvider
        );
        ServiceRegistry.register(reportScreenNavigator);

        ScreenEventProcessor screenEventProcessor = new ScreenEventProcessor(
            appStateProvider,
            deviceStateProvider,
            analyticsEventFactory
        );
        ServiceRegistry.register(screenEventProcessor);

        // Built here but registered only after the app-registration check below, which may call
        // init on it first.
        ReportSessionManager reportSessionManager = new ReportSessionManager(
            configProvider,
            deviceStateProvider,
            reportScreenNavigator
        );

        ReportSender reportSender = new ReportSender(
            appStateProvider,
            deviceStateProvider,
            shakeEventBus
        );
        ServiceRegistry.register(reportSender);

        AppInfoProvider appInfoProvider = new AppInfoProvider(application);
        StorageHelper storageHelper = new StorageHelper(application);

        ScreenshotPreprocessor screenshotPreprocessor = new ScreenshotPreprocessor(reportLifecycleObserver);
        NetworkStateObserver networkStateObserver = new NetworkStateObserver(application);

        ServiceRegistry.register(new DeviceSensorReader(application));

        // The coordinator joins storage, screen events, the sender and screenshot preprocessing.
        // It is started at the end of start with a null Unit argument.
        ReportCoordinator reportCoordinator = new ReportCoordinator(
            storageHelper,
            screenEventProcessor,
            reportSender,
            screenshotPreprocessor
        );
        ServiceRegistry.register(reportCoordinator);

        ApiClientFactory serviceFactory = new ApiClientFactory(reportCoordinator);
        // ApiService is built on a fixed base address and a client factory wrapping the report
        // coordinator. The retry policy and the attachment uploader share this one instance, and
        // none of the three is registered.
        ApiService apiService = new ApiService("https://ws.api.example/", serviceFactory);
        ApiRetryPolicy apiRetryPolicy = new ApiRetryPolicy(apiService, reportSender);
        ReportAttachmentUploader reportAttachmentUploader = new ReportAttachmentUploader(apiService, reportSender);

        UserSessionManager userSessionManager = new UserSessionManager(
            reportSender,
            screenEventProcessor,
            storageHelper,
            reportAttachmentUploader,
            networkStateObserver
        );
        ServiceRegistry.register(userSessionManager);

        ReportUploader reportUploader = new ReportUploader(
            reportSender,
            apiRetryPolicy,
            reportCoordinator
        );
        ServiceRegistry.register(reportUploader);

        ServiceRegistry.register(
            new UserRegistrationService(
                reportSender,
                userSessionManager,
                reportUploader
            ));
        ServiceRegistry.register(new UserIdUpdater(reportSender, reportUploader));
        ServiceRegistry.register(new UserMetadataUpdater(reportSender, reportUploader));

        // These eight listeners share the same two collaborators, screenEventProcessor and
        // reportSender. Each is registered, and none is started here.
        ServiceRegistry.register(new ShakeDetectorSetup(screenEventProcessor, reportSender));
        ServiceRegistry.register(new AppBackgroundListener(screenEventProcessor, reportSender));
        ServiceRegistry.register(new ShakeSensitivityListener(screenEventProcessor, reportSender));
        ServiceRegistry.register(new ConsoleLogRecorder(screenEventProcessor, reportSender));
        ServiceRegistry.register(new ConfigChangeListener(screenEventProcessor, reportSender));
        ServiceRegistry.register(new ScreenEventHandler(screenEventProcessor, reportSender));
        ServiceRegistry.register(new ActivityEventListener(screenEventProcessor, reportSender));
        ServiceRegistry.register(new ScreenEventListener(screenEventProcessor, reportSender));

        // SessionTracker gets the same screenshot store instance that was put in
        // GestureDetectorController's static field above.
        ServiceRegistry.register(new SessionTracker(detectorController, captureManager, screenshotStore));
        ServiceRegistry.register(new ShakeDetectorListener(reportScreenNavigator));
        ServiceRegistry.register(new MotionTracker(reportScreenNavigator));

        ServiceRegistry.register(new ApplicationPermissionHandler(appInfoProvider));
        ServiceRegistry.register(new NetworkTrackingInstaller(appInfoProvider));

        // The registered flag is read from preferences. When it is false, init runs with the
        // client id and secret just stored; in either case the manager is registered after this
        // check.
        boolean appIsRegistered = ApplicationPreferences.get(application, "app_is_registered");
        SettingsStore.setAppRegistered(appIsRegistered);

        if (!SettingsStore.isAppRegistered()) {
            reportSessionManager.init(SettingsStore.getClientId(), SettingsStore.getClientSecret());
        }

        ServiceRegistry.register(reportSessionManager);

        // Registering the filter manager here is what lets the privacy-view and filter facades
        // work. The same instance goes to the touch handler, both event recorders and
        // PrivacyViewRegistry.
        PrivacyFilterManager filterManager = new PrivacyFilterManager();
        ServiceRegistry.register(filterManager);

        ConfigStorage configStorage = new ConfigStorage();
        ServiceRegistry.register(configStorage);

        TouchEventHandler touchEventHandler = new TouchEventHandler(
            appStateProvider,
            activityStateHolder,
            filterManager
        );
        ServiceRegistry.register(touchEventHandler);

        // The buffer is not registered; only the network recorder holds it.
        NetworkRequestBuffer networkRequestBuffer = new NetworkRequestBuffer();

        NetworkRequestRecorder networkRequestRecorder = new NetworkRequestRecorder(
            appStateProvider,
            activityStateHolder,
            filterManager,
            networkRequestBuffer,
            configStorage
        );
        ServiceRegistry.register(networkRequestRecorder);

        NotificationEventStore notificationEventStore = new NotificationEventStore();
        ServiceRegistry.register(notificationEventStore);

        NotificationEventBuffer notificationEventBuffer = new NotificationEventBuffer(
            notificationEventStore
        );

        // Each of the notification manager, the log recorder and the periodic uploader gets its
        // own newly created cached thread pool, so three separate pools exist.
        NotificationEventManager notificationEventManager = new NotificationEventManager(
            appStateProvider,
            notificationEventStore,
            activityStateHolder,
            filterManager,
            java.util.concurrent.Executors.newCachedThreadPool(),
            configStorage,
            notificationEventBuffer
        );
        ServiceRegistry.register(notificationEventManager);

        LogEventRecorder logEventRecorder = new LogEventRecorder(
            appStateProvider,
            notificationEventStore,
            activityStateHolder,
            java.util.concurrent.Executors.newCachedThreadPool()
        );
        ServiceRegistry.register(logEventRecorder);

        ShakeStateNotifier shakeStateNotifier = new ShakeStateNotifier(appStateProvider);
        ServiceRegistry.register(shakeStateNotifier);

        PeriodicUploader periodicUploader = new PeriodicUploader(
            activityStateHolder,
            appStateProvider,
            java.util.concurrent.Executors.newCachedThreadPool()
        );
        ServiceRegistry.register(periodicUploader);
        // The uploader starts right after it is registered. ForegroundWatcher then wraps it with
        // its own BackgroundObserver.
        periodicUploader.start();

        ForegroundWatcher foregroundWatcher = new ForegroundWatcher(
            periodicUploader,
            new BackgroundObserver()
        );
        foregroundWatcher.start();
        ServiceRegistry.register(foregroundWatcher);

        FeedbackRecorder feedbackRecorder = new FeedbackRecorder(
            appStateProvider,
            activityStateHolder
        );
        ServiceRegistry.register(feedbackRecorder);

        ScreenLifecycleTracker screenLifecycleTracker = new ScreenLifecycleTracker(
            application,
            feedbackRecorder
        );
        // The tracker is started before it is registered. startFromWrapper later replays started
        // and resumed events to it for an activity already on screen.
        screenLifecycleTracker.start();
        ServiceRegistry.register(screenLifecycleTracker);

        ActivityIdleTracker activityIdleTracker = new ActivityIdleTracker();
        ServiceRegistry.register(activityIdleTracker);

        PrivacyViewRegistry privacyViewRegistry = new PrivacyViewRegistry(
            application.getApplicationContext(),
            filterManager
        );
        ServiceRegistry.register(privacyViewRegistry);

        DeviceStateObserver deviceStateObserver = new DeviceStateObserver(
            application,
            activityStateHolder
        );
        ServiceRegistry.register(deviceStateObserver);
        // The device state observer is registered and then started. The report builder receives it
        // below.
        deviceStateObserver.start();

        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver(
            application,
            storageProvider
        );
        ServiceRegistry.register(appLifecycleObserver);
        appLifecycleObserver.start();

        // A second DeviceInfo is built for the report builder, separate from the one given to
        // DeviceInfoProvider at the top.
        DeviceInfo deviceInfoAggregate = new DeviceInfo(application);

        ShakeInfo shakeInfo = SettingsStore.getShakeInfo();

        // The current and previous recording stores wrap the sessions loaded by
        // sessionStore.load() above. recordingStateHolder holds only the current store.
        RecordingStore currentRecordingStore = new RecordingStore(sessionStore.getCurrentSession());
        RecordingStore previousRecordingStore = new RecordingStore(sessionStore.getPreviousSession());
        RecordingStateHolder recordingStateHolder = new RecordingStateHolder(currentRecordingStore);
        RecordingBuffer currentRecordingBuffer = new RecordingBuffer();
        RecordingBuffer previousRecordingBuffer = new RecordingBuffer();

        RecordingSessionManager recordingSessionManager = new RecordingSessionManager(
            application,
            activityStateHolder,
            previousRecordingStore,
            currentRecordingStore,
            currentRecordingBuffer,
            previousRecordingBuffer
        );
        ServiceRegistry.register(recordingSessionManager);

        RecordingController recordingController = new RecordingController(
            application,
            recordingSessionManager,
            activityStateHolder,
            new BackgroundObserver()
        );
        // The controller is started but not registered, so nothing can look it up through
        // ServiceRegistry.
        recordingController.start();

        ReportContextBuilder reportContextBuilder = new ReportContextBuilder(
            sessionStore,
            privacyViewRegistry
        );

        ScreenshotTaker screenshotTaker = new ScreenshotTaker(
            new BackgroundObserver(),
            screenEventProcessor,
            reportSender
        );
        screenshotTaker.start();

        // The collector draws on eight sources, from the periodic uploader to the notification
        // manager. It is not registered and is reached only through ShakeReportBuilder.
        ReportDataCollector reportDataCollector = new ReportDataCollector(
            periodicUploader,
            touchEventHandler,
            networkRequestRecorder,
            feedbackRecorder,
            logEventRecorder,
            shakeStateNotifier,
            notificationEventManager,
            activityStateHolder
        );

        // The builder takes shakeInfo as read back from SettingsStore above, so it is either the
        // default written by start or an earlier setShakeInfo value.
        ShakeReportBuilder shakeReportBuilder = new ShakeReportBuilder(
            activityStateHolder,
            shakeInfo,
            deviceInfoAggregate,
            deviceStateObserver,
            reportDataCollector,
            storageProvider,
            activityIdleTracker,
            reportSender
        );

        ReportEventTracker reportEventTracker = new ReportEventTracker(
            storageProvider,
            reportContextBuilder,
            recordingSessionManager,
            shakeReportBuilder
        );
        ServiceRegistry.register(reportEventTracker);

        // ShakeController is built before ShakeUiController, which needs it. The UI controller is
        // therefore linked back through attach once it exists.
        ShakeController shakeController = new ShakeController(
            storageProvider,
            activityStateHolder,
            touchEventHandler,
            recordingSessionManager,
            reportController,
            reportEventTracker
        );
        ServiceRegistry.register(shakeController);

        // The global report configuration is read once at this point and passed in.
        ShakeUiController shakeUiController = new ShakeUiController(
            application,
            storageProvider,
            activityStateHolder,
            recordingSessionManager,
            shakeController,
            SettingsStore.getReportConfiguration()
        );
        ServiceRegistry.register(shakeUiController);
        shakeController.attach(shakeUiController);

        FeatureFlagsProvider featureFlagsProvider = new FeatureFlagsProvider();

        ReportProgressTracker reportProgressTracker = new ReportProgressTracker(
            featureFlagsProvider,
            touchEventHandler,
            detectorController
        );
        ServiceRegistry.register(reportProgressTracker);

        // The presenter is built before ReportSubmitter, which takes it. The submitter is given
        // back to it later through setSubmitter, after the flow coordinator is wired.
        ReportPresenter reportPresenter = new ReportPresenter(
            activityStateHolder,
            reportController,
            shakeUiController
        );

        SilentReportSender silentReportSender = new SilentReportSender(
            reportSessionManager,
            storageProvider,
            activityStateHolder,
            detectorController,
            reportPresenter,
            reportEventTracker,
            recordingSessionManager
        );
        ServiceRegistry.register(silentReportSender);

        ScreenshotManager screenshotManager = new ScreenshotManager(
            application,
            new TrafficMonitor()
        );

        ReportSubmitter reportSubmitter = new ReportSubmitter(
            screenshotManager,
            recordingStateHolder,
            activityStateHolder,
            reportPresenter,
            shakeController,
            reportProgressTracker
        );

        // The coordinator gets two fresh instances, a ShakeStateProvider and a FileProvider, that
        // no other service here receives.
        ReportFlowCoordinator reportFlowCoordinator = new ReportFlowCoordinator(
            application,
            storageProvider,
            activityStateHolder,
            touchEventHandler,
            reportContextBuilder,
            shakeReportBuilder,
            detectorController,
            new com.syvinor.shake.internal.ShakeStateProvider(),
            new com.syvinor.shake.internal.FileProvider(application),
            screenshotManager,
            reportSubmitter,
            recordingSessionManager
        );
        // init and start both run before registration, so getReportFlowCoordinator returns null,
        // and handleError warns, until this wiring has finished.
        reportFlowCoordinator.init();
        reportFlowCoordinator.start();
        ServiceRegistry.register(reportFlowCoordinator);

        // This closes the loop between presenter and submitter, since the submitter could only be
        // built once the presenter existed.
        reportPresenter.setSubmitter(reportSubmitter);

        ScreenVisibilityTracker screenVisibilityTracker = new ScreenVisibilityTracker(
            application,
            reportPresenter
        );
        ServiceRegistry.register(screenVisibilityTracker);
        // The visibility tracker is registered and then started. startFromWrapper also feeds it
        // activity events by hand.
        screenVisibilityTracker.start();

        NotificationListener notificationListener = new NotificationListener(
            application,
            sessionStore
        );
        ServiceRegistry.register(notificationListener);

        // A fresh ViewModelStore is registered so the SDK's screens can look up a shared store.
        ViewModelStore viewModelStore = new ViewModelStore();
        ServiceRegistry.register(viewModelStore);

        ProcessLifecycleWatcher processLifecycleWatcher = new ProcessLifecycleWatcher(application);
        ServiceRegistry.register(processLifecycleWatcher);

        ActivityWatcher activityWatcher = new ActivityWatcher(application);
        ServiceRegistry.register(activityWatcher);

        UserAttributesUpdater userAttributesUpdater = new UserAttributesUpdater(
            reportEventTracker,
            reportController
        );
        ServiceRegistry.register(userAttributesUpdater);

        // These startup hooks run last, once every service is registered: StartupInitializer, then
        // the state manager, the coordinator, the retry policy and the uploader. The coordinator
        // and uploader receive null cast to kotlin Unit, and the retry policy receives null.
        StartupInitializer.initialize(application);
        stateManager.start();
        reportCoordinator.start((Unit) null);
        apiRetryPolicy.start(null);
        reportUploader.start((Unit) null);

        // This info line is written only after every step above has completed.
        Log.i(TAG, "Shake started.");
    }

    private static void startFromWrapper(Activity activity, String clientSecret, String clientId) {
        // The early return keeps a repeat call from replaying lifecycle events a second time,
        // because start alone would return without effect.
        if (SettingsStore.isStarted()) return;
        
        start(activity, clientSecret, clientId);
        
        // Track activity lifecycle if available
        ScreenVisibilityTracker visibilityTracker = ServiceRegistry.getScreenVisibilityTracker();
        if (visibilityTracker != null) {
            visibilityTracker.onActivityStarted(activity);
            visibilityTracker.onActivityResumed(activity);
        }
        
        ScreenLifecycleTracker lifecycleTracker = ServiceRegistry.getScreenLifecycleTracker();
        if (lifecycleTracker != null) {
            lifecycleTracker.onActivityStarted(activity);
            lifecycleTracker.onActivityResumed(activity);
        }
        
        AppLifecycleObserver appObserver = ServiceRegistry.getAppLifecycleObserver();
        if (appObserver != null) {
            appObserver.onActivityStarted(activity);
            appObserver.onActivityResumed(activity);
        }
    }

    public static void unregisterUser() {
        UserSessionManager sessionManager = ServiceRegistry.getUserSessionManager();
        if (sessionManager == null) {
            Log.w(TAG, "Cannot unregister user. Please start Shake SDK before usage.");
            return;
        }
        
        // Unlike registerUser and the update methods, there is no registered-user check here.
        // unregister is called with a null argument.
        sessionManager.unregister(null);
    }

    /**
     * Returns at once when SettingsStore reports no registered user; otherwise it needs a started
     * SDK.
     */
    public static void updateUserId(String newUserId) {
        if (!SettingsStore.isUserRegistered()) return;
        
        UserIdUpdater userIdUpdater = ServiceRegistry.getUserIdUpdater();
        if (userIdUpdater == null) {
            Log.w(TAG, "Cannot update user id. Please start Shake SDK before usage.");
            return;
        }
        
        // The new id is wrapped in a request and handed to the updater, which start builds over
        // ReportSender and ReportUploader.
        userIdUpdater.update(new UserIdUpdater.UserIdRequest(newUserId));
    }

    public static void updateUserMetadata(Map<String, String> metaData) {
        // Like updateUserId, this returns silently when no user is registered, before the lookup,
        // so no warning is logged.
        if (!SettingsStore.isUserRegistered()) return;
        
        UserMetadataUpdater metadataUpdater = ServiceRegistry.getUserMetadataUpdater();
        if (metadataUpdater == null) {
            Log.w(TAG, "Cannot update user metadata. Please start Shake SDK before usage.");
            return;
        }
        
        // The caller's map is wrapped in a request. The updater shares ReportSender and
        // ReportUploader with UserIdUpdater.
        metadataUpdater.update(new UserMetadataUpdater.UserMetadataRequest(metaData));
    }
}
