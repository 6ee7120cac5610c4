package hera.cleanup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The crash module's preferences: the app version seen last, when it was updated, when the last
 * crash happened, how many crashes wait for upload, whether the user agreed to send them, and
 * the per-process crash counters.
 */
public class CrashPrefs {
    static final String PREFS_NAME = "hera_crash";
    static final String KEY_VERSION = "app_version";
    static final String KEY_UPDATE_TIME = "update_time";
    static final String KEY_CRASH_TIME = "l_crash_time";
    static final String KEY_CRASH_COUNT = "crash_count";
    static final String KEY_PRIVACY = "privacy_agreed";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Remembers the app id and version code; true when they differ from the ones remembered
     * before (a new install or an update).
     */
    public static boolean recordAppVersion(Context context, String appId, int versionCode) {
        String current = appId + ":" + versionCode;
        String last = prefs(context).getString(KEY_VERSION, null);
        if (current.equals(last)) {
            return false;
        }
        prefs(context).edit().putString(KEY_VERSION, current).apply();
        return true;
    }

    public static void saveUpdateTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_UPDATE_TIME, time).apply();
    }

    public static long getUpdateTime(Context context) {
        return prefs(context).getLong(KEY_UPDATE_TIME, 0L);
    }

    public static void saveCrashTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_CRASH_TIME, time).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return prefs(context).getBoolean(KEY_PRIVACY, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_PRIVACY, agreed).apply();
    }

    public static void incrementCrashCount(Context context) {
        putInt(context, KEY_CRASH_COUNT, getInt(context, KEY_CRASH_COUNT, 0) + 1);
    }

    public static void clearCrashCount(Context context) {
        putInt(context, KEY_CRASH_COUNT, 0);
    }
}
