package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's broadcast actions and the switches of the lock screen and keep-alive layer that the
 * app, the charging screens and the notification service share.
 */
public class ActionConstants {

    private static final String TAG = "ActionConstants";
    private static final String PREFS = "action_constants";
    private static final String KEY_LOCKER_SWITCH = "locker_switch_on";
    /** Broadcast that asks the notification service to show the clear-notifications notice. */
    private static final String ACTION_CLEAR_NOTIFY = ".action.CLEAR_NOTIFY";
    /** Broadcast that the lock screen sends when it shows or hides. */
    private static final String ACTION_LOCKER_SHOWN = ".action.LOCKER_SHOWN";
    private static final String ACTION_LOCKER_HIDDEN = ".action.LOCKER_HIDDEN";
    private static final String EXCLUDED_CLASS = "com.galmera.locker.render.LockerActivity";

    private static Application application;
    private static String processName;
    private static boolean started;
    private static boolean lockerShowing;
    private static final List<PendingIntent> pendingIntents = new ArrayList<>();

    public static void init(Application app) {
        application = app;
    }

    /** Only the keep-alive layer's own processes skip the app's startup; this build runs none. */
    public static boolean shouldSkipStartup() {
        return false;
    }

    public static void start(Application app) {
        application = app;
        started = true;
    }

    public static void initForProcess(Application app, String name) {
        application = app;
        processName = name;
    }

    public static boolean isEnabled() {
        return started;
    }

    public static void update() {
        Log.d(TAG, "update in " + processName);
    }

    public static String getClearNotifyAction() {
        return packageName() + ACTION_CLEAR_NOTIFY;
    }

    private static String packageName() {
        Context ctx = application != null ? application : AppContext.getAppContext();
        return ctx != null ? ctx.getPackageName() : "";
    }

    /** The lock screen's activity, which the activity counters and the warm splash leave out. */
    public static String getExcludedClassName() {
        return EXCLUDED_CLASS;
    }

    public static boolean shouldIgnore(Activity activity) {
        return activity != null && EXCLUDED_CLASS.equals(activity.getClass().getName());
    }

    public static boolean isLockerShowing() {
        return lockerShowing;
    }

    public static boolean isLockerSwitchOn(Context context) {
        return context.getSharedPreferences(PREFS, 0).getBoolean(KEY_LOCKER_SWITCH, false);
    }

    public static void setLockerSwitchOn(Context context, boolean on) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY_LOCKER_SWITCH, on).apply();
    }

    /** Heads-up notices wait while the lock screen shows. */
    public static boolean isNoticeBlocked() {
        return lockerShowing;
    }

    public static void registerPendingIntent(Context context, PendingIntent pendingIntent) {
        synchronized (pendingIntents) {
            pendingIntents.add(pendingIntent);
        }
    }

    /** The receiver of the home screen hears the lock screen's broadcasts. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(context.getPackageName() + ACTION_LOCKER_SHOWN);
        filter.addAction(context.getPackageName() + ACTION_LOCKER_HIDDEN);
        context.registerReceiver(receiver, filter);
    }

    public static void handleAction(Activity activity, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.endsWith(ACTION_LOCKER_SHOWN)) {
            lockerShowing = true;
        } else if (action.endsWith(ACTION_LOCKER_HIDDEN)) {
            lockerShowing = false;
        }
    }

    /** Opens the app's home screen again, for the keep-alive notifications. */
    public static Intent getKeepAliveIntent(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            intent = new Intent(activity, activity.getClass());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** An intent that carries the given action to this app. */
    public static Intent buildIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
