package com.miralor.update;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the updates the user or a handler has already dealt with, so the same version of a
 * package is not downloaded or offered again. A key is a package with its version code and md5.
 */
public class DoNotDownloadStore {
    private static final String PREFS = "update_do_not_download";
    private static final String KEY_SET = "keys";
    private static DoNotDownloadStore instance;
    private final SharedPreferences prefs;

    /** One update of one package: its package name, version code and file md5. */
    public static final class DownloadKey {
        final String value;

        DownloadKey(String value) {
            this.value = value;
        }
    }

    private DoNotDownloadStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DoNotDownloadStore getInstance(Context context) {
        if (instance == null) {
            instance = new DoNotDownloadStore(context);
        }
        return instance;
    }

    public static DownloadKey keyOf(UpdateInfo info) {
        return new DownloadKey(info.packageName + ":" + info.versionCode + ":" + info.md5);
    }

    public synchronized void save(DownloadKey key) {
        Set<String> keys = new HashSet<>(prefs.getStringSet(KEY_SET, new HashSet<String>()));
        if (keys.add(key.value)) {
            prefs.edit().putStringSet(KEY_SET, keys).apply();
        }
    }

    /** True while the update has not been saved here. */
    public synchronized boolean isNew(DownloadKey key) {
        return !prefs.getStringSet(KEY_SET, new HashSet<String>()).contains(key.value);
    }
}
