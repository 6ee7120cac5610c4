package com.syvidor.applock.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.ads.sdk.LockableApp;
import com.ads.sdk.AssetFileReader;
import com.ads.sdk.CardEntry;
import com.ads.sdk.CompatUtils;
import com.syvidor.applock.activity.AppLockMainActivity2;
import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.share.DefaultPrefs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds the launcher app list shown for locking, split into featured and other packages; the
 * static lists are replaced wholesale on each load.
 */
public class AppInfoLoader {

    public static ArrayList<CardEntry> allApps = new ArrayList<>();
    public static ArrayList<CardEntry> featuredApps = new ArrayList<>();
    public static ArrayList<CardEntry> otherApps = new ArrayList<>();
    public static LinkedList<String> featuredPackages;

    /**
     * Clears only allApps and featuredApps; otherApps keeps its contents until the next load
     * replaces it.
     */
    public static void clearAppLists() {
        if (allApps != null) {
            featuredApps.clear();
            allApps.clear();
        }
    }


    private static void appendLabel(LockableApp entry, String label) {
        entry.setLabel(new StringBuffer().append(entry.getLabel()).append(" / ").append(label).toString());
    }

    /**
     * Our own package and every home-screen package are skipped. Each package appears once; extra
     * launcher activities only extend its label, e.g. "Mail / Calendar".
     */
    public static void loadAppList(Context context) {
        HashMap<String, LockableApp> seen = new HashMap<>();
        clearAppLists();
        ArrayList featured = new ArrayList<>();
        ArrayList others = new ArrayList<>();
        featuredPackages = readFeaturedList(context);
        PackageManager pm = context.getPackageManager();
        System.currentTimeMillis();

        List<ResolveInfo> list = LauncherAppQuery.queryLauncherApps(context);
        List<String> homes = LauncherAppQuery.getHomePackageNames(context);
        String selfPkg = context.getPackageName();

        for (ResolveInfo ri : list) {
            String pkg = ri.activityInfo.packageName;
            if (selfPkg.equals(pkg) || homes.contains(pkg)) {
                continue;
            }

            final String cls = ri.activityInfo.name;
            String label = ri.loadLabel(pm).toString();

            if (TextUtils.isEmpty(label)) {
                label = pkg;
            }

            LockableApp existing = seen.get(pkg);
            if (existing == null) {
                // Featured packages use the stored lock state once AppLockMainActivity2 is
                // initialized, and the first-launch default before that.
                if (featuredPackages.contains(pkg)) {
                    boolean locked = isAppLocked(context, pkg);
                    boolean lockedByDefault = isLockedByDefault(context, pkg);
                    boolean isLocked = AppLockMainActivity2.isProxyStarted(context) ? locked : lockedByDefault;
                    LockableApp entry = new LockableApp(cls, label, pkg, true, isLocked);
                    featured.add(entry);
                    seen.put(pkg, entry);
                } else {
                    boolean isLocked = isAppLocked(context, pkg);
                    LockableApp entry = new LockableApp(cls, label, pkg, false, isLocked);
                    others.add(entry);
                    seen.put(pkg, entry);
                }
            } else {
                // Same package with several launcher activities: join the labels
                appendLabel(existing, label);
            }
        }
        // Featured apps are ordered by the comparator built from the featured list, and others by
        // the default comparator.
        Collections.sort(featured, new AppItemComparator(featuredPackages));
        Collections.sort(others, new AppItemComparator());

        // allApps always holds the featured entries first, then the others.
        ArrayList list1 = new ArrayList<>();
        list1.addAll(featured);
        list1.addAll(others);
        featuredApps = featured;
        otherApps = others;
        allApps = list1;
    }

    private static boolean isAppLocked(Context context, String pkg) {
        return AppLockBridge.isAppLocked(context, pkg);
    }


    /**
     * Returns true for every package while "key_first_launch" is unset or true, and the stored
     * lock state after that.
     */
    private static boolean isLockedByDefault(Context context, String pkg) {
        if (DefaultPrefs.getBoolean(context, "key_first_launch", true)) {
            // 预置部分常用应用为锁定模式
            return true;
        }
        return AppLockBridge.isAppLocked(context, pkg);
    }


    /**
     * Reads one package name per line from the featured.dat asset. On any read failure the lines
     * read so far are returned, possibly none.
     */
    private static LinkedList<String> readFeaturedList(Context context) {
        LinkedList<String> list = new LinkedList<String>();
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        try {
            reader = new InputStreamReader(AssetFileReader.open(context, "featured.dat"));
            buffer = new BufferedReader(reader);
            String line;
            while ((line = buffer.readLine()) != null) {
                list.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CompatUtils.closeQuietly(reader);
            CompatUtils.closeQuietly(buffer);
        }
        return list;
    }


    /**
     * Prefers the application's own label, trimmed; keeps the given label when there is no info,
     * the loaded label is empty, or loading throws.
     */
    public static String resolveAppLabel(String label, ApplicationInfo applicationInfo, PackageManager pm) {
        if (applicationInfo != null) {
            try {
                CharSequence l = applicationInfo.loadLabel(pm);
                label = (TextUtils.isEmpty(l) ? label : l).toString().trim();
            } catch (Exception ignored) {
            }
        }
        return label;
    }

}
