package com.ads.sdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Process-wide list of recently added packages. Entries are kept for 30 minutes and matched
 * against ad requests made before each package was added.
 */
public class AppMatcher {
    private static final String[] IGNORED_PREFIXES = new String[]{"com", "android", "ss"};
    /**
     * Index i is reported when rank i wins: 0 exact label, 1 label containment, 2 package
     * containment, 3 similar package, 4 same version name, 5 same version code.
     */
    private final static int[] RESULT_CODES = new int[]{3101, 3102, 3103, 3201, 3202, 3203};
    private static volatile AppMatcher instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkedList<CachedApp> entries;

    private AppMatcher() {
        entries = new LinkedList<>();
    }

    public static AppMatcher getInstance() {
        // A patch that reports isSupported supplies the result, and the body is skipped. Every
        // method with this call follows the same rule.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24859, new Class[0],
                AppMatcher.class);
        if (result.isSupported) {
            return (AppMatcher) result.result;
        }
        // Double-checked locking. The volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (AppMatcher.class) {
                if (instance == null) {
                    instance = new AppMatcher();
                }
            }
        }
        return instance;
    }

    public void addPackage(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 24860,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Prunes on every call, even when the name is empty.
        removeExpired();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Null when the package cannot be looked up, and then nothing is added. Entries are
        // appended in call order, which removeExpired relies on. Adding the same name twice keeps
        // two entries.
        CachedApp entry = createEntry(packageName);
        if (entry != null) {
            synchronized (entries) {
                entries.add(entry);
            }
        }
    }

    public void removePackage(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 24861,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        removeExpired();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        synchronized (entries) {
            for (Iterator<CachedApp> it = entries.iterator(); it.hasNext(); ) {
                // Only the first, oldest entry with this name is removed.
                if (packageName.equals(it.next().packageName)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Returns the oldest live entry added strictly after the request time, or null.
     */
    public CachedApp findRecentApp(AdDownloadRequest request2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request2}, this, changeQuickRedirect, false, 24862,
                new Class[]{AdDownloadRequest.class}, CachedApp.class);
        if (result.isSupported) {
            return (CachedApp) result.result;
        }
        if (request2 == null) {
            return null;
        }
        removeExpired();
        synchronized (entries) {
            for (CachedApp entry : entries) {
                if (entry.timestamp > request2.getRequestTime()) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Returns the best-ranked entry added at or after the request time, with its result code.
     * Returns null when nothing matches, the request is null, or anything throws. Example: request
     * label "Foo Pro" against entry label "foo" matches by containment, rank 1, code 3102.
     */
    public Pair<CachedApp, Integer> matchApp(AdDownloadRequest adRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adRequest}, this, changeQuickRedirect, false, 24863,
                new Class[]{AdDownloadRequest.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        if (adRequest == null) {
            return null;
        }
        try {
            removeExpired();
            if (entries.isEmpty()) {
                return null;
            }
            String appLabel = adRequest.getAppName();
            String packageName = adRequest.getPackageName();
            String versionName = adRequest.getVersionName();
            int versionCode = adRequest.getVersionCode();
            // Fetched at most once, only when a request field is missing, then reused for later
            // entries.
            PackageInfo packageInfo = null;
            // Best match found so far per rank; index i reports RESULT_CODES[i]
            CachedApp[] matchingApps = new CachedApp[RESULT_CODES.length];
            synchronized (entries) {
                for (CachedApp entry : entries) {
                    // An entry stamped exactly at the request time counts here, unlike in
                    // findRecentApp.
                    if (entry.timestamp < adRequest.getRequestTime()) {
                        continue;
                    }
                    if (TextUtils.isEmpty(appLabel)) {
                        if (packageInfo == null) {
                            packageInfo = PackageUtils.getPackageInfo(adRequest);
                        }
                        if (packageInfo != null) {
                            try {
                                appLabel = (String) AppContext.getContext().getPackageManager()
                                        .getApplicationLabel(packageInfo.applicationInfo);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appLabel) && !TextUtils.isEmpty(entry.appLabel)) {
                        // Entry labels and version names are already lowercase, so only the
                        // request side is lowered.
                        appLabel = appLabel.toLowerCase();
                        if (appLabel.equals(entry.appLabel)) {
                            matchingApps[0] = entry;
                            // Ranks 0 to 2 stop the scan at the first entry that reaches them,
                            // even if a later entry would rank higher.
                            break;
                        }
                        if (appLabel.contains(entry.appLabel) || entry.appLabel.contains(appLabel)) {
                            matchingApps[1] = entry;
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(packageName)) {
                        if (packageInfo == null) {
                            packageInfo = PackageUtils.getPackageInfo(adRequest);
                        }
                        if (packageInfo != null) {
                            packageName = packageInfo.packageName;
                        }
                    }
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(entry.packageName)) {
                        packageName = packageName.toLowerCase();
                        if (packageName.contains(entry.packageName) || entry.packageName.contains(packageName)) {
                            matchingApps[2] = entry;
                            break;
                        }
                        // Ranks 3 to 5 keep the first entry found, and the scan goes on looking
                        // for a better one.
                        if (matchingApps[3] != null) {
                            continue;
                        }
                        if (isSimilarPackage(packageName, entry.packageName)) {
                            matchingApps[3] = entry;
                            // A similar package skips the version checks for this entry.
                            continue;
                        }
                    }
                    if (matchingApps[4] != null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(versionName)) {
                        if (packageInfo == null) {
                            packageInfo = PackageUtils.getPackageInfo(adRequest);
                        }
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        }
                    }
                    if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(entry.versionName)) {
                        versionName = versionName.toLowerCase();
                        if (versionName.equals(entry.versionName)) {
                            matchingApps[4] = entry;
                            continue;
                        }
                    }
                    if (matchingApps[5] != null) {
                        continue;
                    }
                    if (versionCode <= 0) {
                        if (packageInfo == null) {
                            packageInfo = PackageUtils.getPackageInfo(adRequest);
                        }
                        if (packageInfo != null) {
                            versionCode = packageInfo.versionCode;
                        }
                    }
                    if (versionCode == entry.versionCode) {
                        matchingApps[5] = entry;
                    }
                }
            }
            // The lowest filled rank wins.
            for (int i = 0; i < matchingApps.length; i++) {
                CachedApp app = matchingApps[i];
                if (app != null) {
                    return new Pair<>(app, RESULT_CODES[i]);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // Drops entries older than 30 minutes from the head of the list
    private void removeExpired() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24864, new Class[0],
                void.class).isSupported) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        synchronized (entries) {
            for (Iterator<CachedApp> it = entries.iterator(); it.hasNext(); ) {
                // 1800000 ms is 30 minutes. Entries are appended in creation order, so the first
                // entry that is still fresh ends the scan.
                if (currentTime - it.next().timestamp > 1800000) {
                    it.remove();
                } else {
                    return;
                }
            }
        }
    }

    private CachedApp createEntry(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 24865,
                new Class[]{String.class}, CachedApp.class);
        if (result.isSupported) {
            return (CachedApp) result.result;
        }
        try {
            PackageManager packageManager = AppContext.getContext().getPackageManager();
            // Throws when the package is not installed; the exception is caught and the method
            // returns null.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return new CachedApp(packageName, packageInfo.versionCode, packageInfo.versionName,
                        (String) packageManager.getApplicationLabel(packageInfo.applicationInfo),
                        System.currentTimeMillis());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // Two package names are similar when at least two non-generic segments of the first occur in the second
    private static boolean isSimilarPackage(String packageName1, String packageName2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName1, packageName2}, null, changeQuickRedirect,
                true, 24866, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: com.foo.bar against com.foo.bar.lite skips com, matches foo at index 1 and bar
        // at index 2, and returns true. org.foo against net.foo shares one segment and returns
        // false.
        try {
            String[] parts1 = packageName1.split("\\.");
            String[] parts2 = packageName2.split("\\.");
            // A name made only of dots splits to no parts and returns false.
            if (parts1.length == 0 || parts2.length == 0) {
                return false;
            }
            int secondIndex = 0;
            int matchingParts = 0;
            // Generic segments never count. When the second name has the same generic segment at
            // the cursor, the cursor steps past it. Other segments are searched from the cursor
            // onward, and the cursor moves on only when the match sits right at it.
            for (String part : parts1) {
                boolean isIgnoredPrefix = false;
                for (String ignoredPrefix : IGNORED_PREFIXES) {
                    if (ignoredPrefix.equals(part)) {
                        isIgnoredPrefix = true;
                        if (secondIndex < parts2.length && ignoredPrefix.equals(parts2[secondIndex])) {
                            secondIndex++;
                        }
                        break;
                    }
                }
                if (!isIgnoredPrefix) {
                    int startIndex = secondIndex;
                    while (secondIndex < parts2.length) {
                        if (part.equals(parts2[secondIndex])) {
                            if (secondIndex == startIndex) {
                                startIndex++;
                            }
                            matchingParts++;
                            if (matchingParts >= 2) {
                                return true;
                            }
                        }
                        secondIndex++;
                    }
                    secondIndex = startIndex;
                }
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static class CachedApp {

        public final String packageName;

        public final int versionCode;

        public final String versionName;

        public final String appLabel;

        public final long timestamp;

        /**
         * Version name and label are lowercased once here, so matchApp compares them
         * case-insensitively. packageName is kept as given.
         */
        private CachedApp(String packageName, int versionCode, String versionName,
                          String appLabel, long timestamp) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.versionName = versionName != null ? versionName.toLowerCase() : null;
            this.appLabel = appLabel != null ? appLabel.toLowerCase() : null;
            this.timestamp = timestamp;
        }
    }
}
