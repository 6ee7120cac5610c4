/*
 * Keeps the set of locked package names in memory, loaded lazily from AppPrefs on first use and
 * written back only by save or removeLockedAppAndSave. Every public method loads first and then
 * touches the set under the class lock, so add and remove change memory alone until save is
 * called.
 */
package com.syvidor.applock.share;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class LockedAppsStore {

    /**
     * Null until the first load; after that it is the one working set that all methods share.
     */
    public static Set<String> lockedApps;
    public static String lastPackage;

    private static void loadLockedApps(Context context) {
        synchronized (LockedAppsStore.class) {
            // Loads only once per process; later calls see a non-null set and return without
            // rereading the preferences.
            if (lockedApps == null) {
                Set<String> savedApps = AppPrefs.getStringSet(context, "locked_apps", "locked_apps_share_pref");
                // The saved entries are copied into a fresh HashSet, so edits here never alter the
                // set the preferences returned.
                lockedApps = new HashSet();
                if (savedApps != null) {
                    lockedApps.addAll(savedApps);
                    return;
                }

            }
        }
    }

    private static void saveLockedApps(Context context, Set<String> set) {
        putLockedApps(context, "locked_apps", set);
    }

    private static void putLockedApps(Context context, String key,
                                      Set<String> set) {
        synchronized (LockedAppsStore.class) {
            AppPrefs.putStringSet(context, key, "locked_apps_share_pref", set);
        }
    }

    public static void save(Context context) {
        synchronized (LockedAppsStore.class) {
            // Does nothing if no method has loaded the set yet, so an unloaded store never
            // overwrites saved data with an empty set.
            if (lockedApps != null)
                saveLockedApps(context, lockedApps);
        }
    }

    public static void addLockedApp(Context context, String packagename) {
        loadLockedApps(context);
        synchronized (LockedAppsStore.class) {
            lockedApps.add(packagename);
        }
    }

    public static void removeLockedApp(Context context, String packagename) {
        loadLockedApps(context);
        synchronized (LockedAppsStore.class) {
            lockedApps.remove(packagename);
        }
    }

    public static void removeLockedAppAndSave(Context context, String packagename) {
        loadLockedApps(context);
        synchronized (LockedAppsStore.class) {
            lockedApps.remove(packagename);
            save(context);
        }
    }

    public static boolean isLockedApp(Context context, String packagename) {
        loadLockedApps(context);
        synchronized (LockedAppsStore.class) {
            return lockedApps.contains(packagename);
        }
    }

    public static String getLockedAppsText(Context context) {
        loadLockedApps(context);
        synchronized (LockedAppsStore.class) {
            // Returns the set's toString, such as "[com.a, com.b]" in hash order, or null when the
            // set is empty.
            if (!lockedApps.isEmpty()) return lockedApps.toString();
            return null;
        }
    }

}
