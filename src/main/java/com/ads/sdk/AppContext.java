package com.ads.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Process-wide facade of the SDK layer: the application, app and device facts, asset
 * properties and the event sink. init(Application) runs first, from App.
 */
public class AppContext {

    /** Told when a config file that was asked for has been loaded. */
    public interface InitCallback {
        void onInit(String file);
    }

    private static final String TAG = "AppContext";
    private static final String PREFS = "app_context";
    private static final String KEY_FIRST_LAUNCH = "first_launch_time";
    private static final long NEW_USER_PERIOD = 24 * 60 * 60 * 1000L;

    public static Context appContext;
    private static Application application;
    private static final Map<String, Properties> assetProperties = new HashMap<>();
    private static boolean migrationFinished;
    private static boolean privacyAccepted;
    /** Set by initSdk: the app's id, label and icon, its channel and whether it is a debug build. */
    private static String appId;
    private static String channel;
    private static int appNameRes;
    private static int appIconRes;
    private static boolean debug;
    private static int productId;

    public static void init(Application app) {
        application = app;
        appContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        privacyAccepted = SwitchGate.isAgreed();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, 0);
        if (prefs.getLong(KEY_FIRST_LAUNCH, 0L) == 0L) {
            prefs.edit().putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply();
        }
    }

    /** The content SDK hands its context in at its start: kept only when the app set none. */
    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Sets the SDK layer up for the app: its product id, channel, debug flag, app id, and the
     * resources of its label and icon.
     */
    public static void initSdk(Application app, int product, String channelName, boolean debugBuild, String id, int nameRes, int iconRes) {
        init(app);
        productId = product;
        channel = channelName;
        debug = debugBuild;
        appId = id;
        appNameRes = nameRes;
        appIconRes = iconRes;
    }

    public static Application getApplication() {
        if (application == null && appContext instanceof Application) {
            application = (Application) appContext;
        }
        return application;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context get() {
        return appContext;
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    /** The value of key in the properties file fileName (the cloud's updated copy, else assets/fileName), or defaultValue. */
    public static synchronized String getAssetProperty(String fileName, String key, String defaultValue) {
        Properties properties = assetProperties.get(fileName);
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = AssetFileReader.open(appContext, fileName)) {
                properties.load(in);
            } catch (Exception e) {
                Log.w(TAG, "no asset properties " + fileName);
            }
            assetProperties.put(fileName, properties);
        }
        return properties.getProperty(key, defaultValue);
    }

    /** Forgets what was read of the named file: the cloud has a new copy, which the next read takes. */
    public static synchronized void forgetAssetProperties(String fileName) {
        assetProperties.remove(fileName);
    }

    /** A value of the app's cloud config (its default file), or defaultValue. */
    public static String getConfigValue(String key, String defaultValue) {
        AdRegistry.ConfigDelegate delegate = AdRegistry.getConfigDelegate();
        return delegate != null ? delegate.getConfigValueOrDefault(null, key, defaultValue) : defaultValue;
    }

    /** Asks the cloud config to keep files up to date; callback hears when one is loaded. */
    public static void fetchConfig(InitCallback callback, String... files) {
        AdRegistry.ConfigDelegate delegate = AdRegistry.getConfigDelegate();
        if (delegate != null) {
            delegate.fetchConfig(callback, files);
        }
    }

    public static List<String> getExperimentKeys() {
        return Collections.emptyList();
    }

    /** Hands an event to the sink that the app registered with AdRegistry. */
    public static void sendEvent(String category, int eventId, Bundle params) {
        AdRegistry.EventListener listener = AdRegistry.getEventListener();
        if (listener != null) {
            listener.onEvent(category, eventId, params);
        } else {
            Log.d(TAG, category + " " + eventId + " " + params);
        }
    }

    public static void logEvent(String category, int eventId, Bundle params) {
        sendEvent(category, eventId, params);
    }

    public static void registerResultListener(AdRegistry.ResultListener listener) {
        AdRegistry.addResultListener(listener);
    }

    public static int getProductId() {
        return productId;
    }

    public static String getAppId() {
        return appId != null ? appId : appContext.getPackageName();
    }

    public static String getChannelId() {
        return getChannelName();
    }

    public static String getChannelName() {
        return !TextUtils.isEmpty(channel) ? channel : ChannelUtils.getChannelName(appContext);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static PackageInfo packageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    /** The version name. */
    public static String getProcessName() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : null;
    }

    public static String getAppVersion() {
        return getProcessName();
    }

    /** The app's label. */
    public static String getDeviceModel() {
        if (appNameRes != 0) {
            return appContext.getString(appNameRes);
        }
        ApplicationInfo info = appContext.getApplicationInfo();
        CharSequence label = info.loadLabel(appContext.getPackageManager());
        return label != null ? label.toString() : null;
    }

    /** The app's icon resource. */
    public static int getScreenWidth() {
        return appIconRes != 0 ? appIconRes : appContext.getApplicationInfo().icon;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static long getFirstLaunchTime() {
        return appContext.getSharedPreferences(PREFS, 0).getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
    }

    public static long getSessionDuration() {
        return getFirstLaunchTime();
    }

    public static long getInstallTime() {
        PackageInfo info = packageInfo();
        return info != null ? info.firstInstallTime : 0L;
    }

    public static long getLaunchTime() {
        return getInstallTime();
    }

    public static boolean isNewUser() {
        return System.currentTimeMillis() - getFirstLaunchTime() < NEW_USER_PERIOD;
    }

    /**
     * The user's agreement to the privacy terms as the splash stores it (SwitchGate), as it stands:
     * an agreement given during a run counts at once.
     */
    public static boolean isPrivacyAccepted() {
        return SwitchGate.isAgreed();
    }

    /**
     * The agreement as it stood when the process started (init), for the cloud core: it takes its
     * side then (it builds its handler only where the user had agreed), so an agreement given later
     * counts for it from the next start.
     */
    public static boolean isPrivacyAcceptedAtStart() {
        return privacyAccepted;
    }

    public static boolean isLowMemory() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static boolean isDebugMode() {
        return debug || (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean canImportOldData() {
        return !migrationFinished;
    }

    public static void onMigrationFinished() {
        migrationFinished = true;
    }
}
