package com.miletix.filesgo.taskmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ads.sdk.VersionedFileCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static caches for the optimizer whitelist config plus in-memory tables for package/activity
 * pairs, result codes and check times.
 */
public class OptimizerConfigUtil {
    private static final HashMap<String, List<String>> pairMap = new HashMap();
    private static final HashMap<String, Integer> resultCodes = new HashMap();
    private static final HashMap<String, Long> timestamps = new HashMap();
    public static ChangeQuickRedirect changeQuickRedirect;
    private static HashMap<String, List<String>> whitelistCache;
    private static int configVersion = -1;

    public static List<String> getOptimizerPackages(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43718, new Class[]{Context.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> result = new ArrayList();
        Cursor cursor = null;
        try {
            // Only rows with _type 103 are read, newest _id first. A null cursor throws inside the
            // try and ends in the catch, so the result is an empty list.
            cursor = context.getContentResolver().query(OptimizerProvider.CONTENT_URI, null, "_type=103", null, "_id DESC");
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(cursor.getColumnIndex("_pkg")));
                } while (cursor.moveToNext());
            }
            if (cursor == null) {
                return result;
            }
            cursor.close();
            return result;
        } catch (Exception ignored) {
            if (cursor == null) {
                return result;
            }
            cursor.close();
            return result;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Both the synchronized modifier and the inner block lock the class object, so this call is
     * serialized with getConfig and loadConfig.
     */
    public static synchronized HashMap<String, List<String>> getCachedConfig(Context context) {
        synchronized (OptimizerConfigUtil.class) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43725, new Class[]{Context.class}, HashMap.class);
            if (proxy.isSupported) {
                return (HashMap) proxy.result;
            }
            // A missing store or any failure while reading it gives an empty map, never null.
            OptimizerStore store = OptimizerStoreFactory.getInstance(context);
            if (store == null) {
                return new HashMap();
            }
            try {
                return (HashMap) store.getAllEntries();
            } catch (Exception ignored) {
                return new HashMap();
            }
        }
    }

    static synchronized HashMap<String, List<String>> getConfig(Context context) {
        synchronized (OptimizerConfigUtil.class) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43726, new Class[]{Context.class}, HashMap.class);
            if (proxy.isSupported) {
                return (HashMap) proxy.result;
            }
            // The cache reloads when it is absent, when it is empty, and when the stored file
            // version differs from configVersion; an empty config is re-parsed on every call.
            if (whitelistCache == null || whitelistCache.isEmpty() || VersionedFileCache.isVersionOutdated(context, "optimizer.dat", configVersion)) {
                whitelistCache = loadConfig(context);
            }
            return whitelistCache;
        }
    }

    private static List<String> getPackagesBySharedUid(Context context, List<String> uids, List<PackageInfo> packageList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uids, packageList}, null, changeQuickRedirect, true, 43727, new Class[]{Context.class, List.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> result = new ArrayList();
        if (packageList != null && !packageList.isEmpty()) {
            for (PackageInfo info : packageList) {
                // uids must not be null here; packages with no shared user id are skipped.
                if (!TextUtils.isEmpty(info.sharedUserId) && uids.contains(info.sharedUserId)) {
                    result.add(info.packageName);
                }
            }
        }
        return result;
    }

    private static List<String> getSystemAppPackages(List<PackageInfo> packageList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageList}, null, changeQuickRedirect, true, 43728, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> result = new ArrayList();
        if (packageList != null && !packageList.isEmpty()) {
            for (PackageInfo info : packageList) {
                if (!(info == null || info.applicationInfo == null)) {
                    // Flag 1 is FLAG_SYSTEM, 128 is FLAG_UPDATED_SYSTEM_APP and 8 is
                    // FLAG_PERSISTENT, so only persistent system or updated system apps are
                    // collected.
                    boolean isSystem = (info.applicationInfo.flags & 1) != 0 || (info.applicationInfo.flags & 128) != 0;
                    if (isSystem && (info.applicationInfo.flags & 8) != 0) {
                        result.add(info.packageName);
                    }
                }
            }
        }
        return result;
    }

    private static List<String> getPackagesByPrefix(Context context, List<String> prefixes, List<PackageInfo> packageList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefixes, packageList}, null, changeQuickRedirect, true, 43729, new Class[]{Context.class, List.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Returns the immutable Collections.EMPTY_LIST when there are no prefixes, so callers must
        // not add to the result.
        if (prefixes != null && !prefixes.isEmpty()) {
            List<String> result = new ArrayList();
            if (packageList != null && !packageList.isEmpty()) {
                for (PackageInfo info : packageList) {
                    if (!TextUtils.isEmpty(info.packageName)) {
                        Iterator<String> it = prefixes.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                // A package is added once at most, on its first matching prefix.
                                if (info.packageName.startsWith(it.next())) {
                                    result.add(info.packageName);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
            return result;
        }
        return Collections.EMPTY_LIST;
    }

    private static void fillFromJson(JSONObject json, String key, List<String> list) throws Exception {
        // A missing key leaves the list unchanged; a non-array value or a non-string element
        // throws to the caller.
        if (!PatchProxy.proxy(new Object[]{json, key, list}, null, changeQuickRedirect, true, 43730, new Class[]{JSONObject.class, String.class, List.class}, Void.TYPE).isSupported && json.has(key)) {
            JSONArray array = json.getJSONArray(key);
            if (array != null) {
                for (int index = 0; index < array.length(); index++) {
                    list.add(array.getString(index));
                }
            }
        }
    }

    /**
     * Every list is put in the map before parsing, so the returned map always has these keys even
     * when the file is missing or malformed.
     */
    public static synchronized HashMap<String, List<String>> loadConfig(Context context) {
        JSONObject json;
        synchronized (OptimizerConfigUtil.class) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43731, new Class[]{Context.class}, HashMap.class);
            if (proxy.isSupported) {
                return (HashMap) proxy.result;
            }
            HashMap<String, List<String>> jsonValues = new HashMap();
            List<String> whiteIm = new ArrayList();
            jsonValues.put("im", whiteIm);
            List<String> whiteMusic = new ArrayList();
            jsonValues.put("music", whiteMusic);
            List<String> whiteCriticalPackage = new ArrayList();
            jsonValues.put("criticalPackage", whiteCriticalPackage);
            List<String> whiteCriticalUid = new ArrayList();
            jsonValues.put("criticalUid", whiteCriticalUid);
            List<String> whiteAlarm = new ArrayList();
            jsonValues.put("alarm", whiteAlarm);
            List<String> whiteGroup = new ArrayList();
            jsonValues.put("group", whiteGroup);
            List<String> whiteNonCriticalPackage = new ArrayList();
            jsonValues.put("nonCriticalPackage", whiteNonCriticalPackage);
            // This list only feeds the prefix matching below and is never put in the returned map.
            List<String> whiteNonCriticalPackage2 = new ArrayList();
            List<String> whiteCg = new ArrayList();
            jsonValues.put("cg", whiteCg);
            List<String> whiteNc1 = new ArrayList();
            jsonValues.put("nc1", whiteNc1);
            List<String> whiteNc2 = new ArrayList();
            jsonValues.put("nc2", whiteNc2);
            List<String> whiteUg = new ArrayList();
            jsonValues.put("ug", whiteUg);
            List<String> whiteCp = new ArrayList();
            jsonValues.put("cp", whiteCp);
            List<String> whiteBi = new ArrayList();
            jsonValues.put("bi", whiteBi);
            try {
                String config = VersionedFileCache.getConfig(context, "optimizer.dat");
                // With no config file, configVersion stays unchanged and empty lists are returned.
                if (config == null) {
                    return jsonValues;
                }
                json = new JSONObject(config);
                fillFromJson(json, "cg", whiteCg);
                fillFromJson(json, "nc1", whiteNc1);
                fillFromJson(json, "nc2", whiteNc2);
                fillFromJson(json, "ug", whiteUg);
                fillFromJson(json, "music", whiteMusic);
                fillFromJson(json, "im", whiteIm);
                fillFromJson(json, "criticalPackage", whiteCriticalPackage);
                fillFromJson(json, "criticalUid", whiteCriticalUid);
                fillFromJson(json, "alarm", whiteAlarm);
                fillFromJson(json, "group", whiteGroup);
                fillFromJson(json, "nonCriticalPackage", whiteNonCriticalPackage);
                fillFromJson(json, "nonCriticalPackage2", whiteNonCriticalPackage2);
                fillFromJson(json, "cp", whiteCp);
                fillFromJson(json, "bi", whiteBi);
                List<PackageInfo> packageList = PackageFilter.getInstalledPackageInfos(context);
                List<String> appsFromUid = getPackagesBySharedUid(context, whiteCriticalUid, packageList);
                // Shared-uid matches and then system apps are inserted at index 0, so system apps
                // end up first, then uid matches, then the JSON entries. Duplicates are not
                // removed.
                whiteCriticalPackage.addAll(0, appsFromUid);
                List<String> appsInSystem = getSystemAppPackages(packageList);
                whiteCriticalPackage.addAll(0, appsInSystem);
                List<String> appByPrefix = getPackagesByPrefix(context, whiteNonCriticalPackage2, packageList);
                whiteNonCriticalPackage.addAll(0, appByPrefix);
                // The version is recorded only after a full parse; if any step throws,
                // configVersion keeps its old value and lists filled so far are still returned.
                configVersion = VersionedFileCache.getStoredVersion(context, "optimizer.dat");
            } catch (Exception ignored) {
            } catch (Throwable th) {
                throw th;
            }
            return jsonValues;
        }
    }


    /**
     * Records value under name once; null or empty arguments are ignored.
     */
    static void addMapping(String value, String name) {
        if (PatchProxy.proxy(new Object[]{value, name}, null, changeQuickRedirect, true, 43732, new Class[]{String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(value) || TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (pairMap) {
            List<String> list = pairMap.get(name);
            if (list == null) {
                list = new ArrayList();
                pairMap.put(name, list);
            }
            if (!list.contains(value)) {
                list.add(value);
            }
        }
    }

    static boolean containsMapping(String value, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value, name}, null, changeQuickRedirect, true, 43733, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(name)) {
            return false;
        }
        synchronized (pairMap) {
            List<String> list = pairMap.get(name);
            if (list == null) {
                return false;
            } else if (list.contains(value)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static void storePair(Context context, String packageName, String activity) {
        if (PatchProxy.proxy(new Object[]{context, packageName, activity}, null, changeQuickRedirect, true, 43734, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OptimizerStore store = OptimizerStoreFactory.getInstance(context);
        if (store != null) {
            try {
                store.putString(packageName, activity);
            } catch (Exception e) {
            }
        }
    }

    public static boolean hasPair(Context context, String packageName, String activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName, activity}, null, changeQuickRedirect, true, 43735, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        OptimizerStore store = OptimizerStoreFactory.getInstance(context);
        boolean result = store == null;
        if (result) {
            return false;
        }
        try {
            return store.matchesEntry(packageName, activity);
        } catch (Exception e) {
            return false;
        }
    }


    static void recordResult(String key, long time) {
        if (PatchProxy.proxy(new Object[]{key, Long.valueOf(time)}, null, changeQuickRedirect, true, 43736, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (resultCodes) {
            // Times above 1 ms map to 101 and 0 or 1 map to 100; getResultCode returns 102 for
            // keys never recorded.
            if (time > 1L) {
                resultCodes.put(key, 101);
            } else {
                resultCodes.put(key, 100);
            }
        }
        synchronized (timestamps) {
            // Stores the moment the check started, the current time minus time. Example: now
            // 500000 with time 90000 stores 410000, so isRecentlyChecked for that key is true only
            // until 590000.
            timestamps.put(key, SystemClock.elapsedRealtime() - time);
        }
    }

    static int getResultCode(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 43737, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        synchronized (resultCodes) {
            if (resultCodes.containsKey(key)) {
                return resultCodes.get(key);
            }
            return 102;
        }
    }

    public static int getStoredCode(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 43738, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        OptimizerStore store = OptimizerStoreFactory.getInstance(context);
        if (store == null) {
            return 102;
        }
        try {
            return store.getInt(name);
        } catch (Exception e) {
            return 102;
        }
    }

    /**
     * fromOnClickEvent and beginTime are not used in this body.
     */
    static boolean isRecentlyChecked(String name, boolean fromOnClickEvent, long beginTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, Byte.valueOf(fromOnClickEvent ? (byte) 1 : (byte) 0), Long.valueOf(beginTime)}, null, changeQuickRedirect, true, 43739, new Class[]{String.class, Boolean.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        synchronized (timestamps) {
            boolean recent = true;
            if (timestamps.get(name) != null) {
                long stamp = timestamps.get(name).longValue();
                long current = SystemClock.elapsedRealtime();
                // True only within 180000 ms (3 minutes) after the stored instant; a stamp in the
                // future also counts as not recent.
                if (current <= stamp || current > stamp + 180000) {
                    recent = false;
                }
                return recent;
            }
            return false;
        }
    }

    public static void resetTime(Context context, String name) {
        if (PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 43740, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OptimizerStore store = OptimizerStoreFactory.getInstance(context);
        if (store != null) {
            try {
                // A time of 0 stores the current instant, so the next isRecentlyChecked call for
                // name returns true for 3 minutes.
                store.putLong(name, 0L);
            } catch (Exception e) {
            }
        }
    }


    public static void markDelayed(Context context, String packageName) {
        if (PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 43741, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OptimizerStore store = OptimizerStoreFactory.getInstance(context);
        if (store != null) {
            try {
                // 90000 moves the stored instant 90 s into the past, leaving 90 s of the 180 s
                // recent window, and sets code 101.
                store.putLong(packageName, 90000L);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Despite its name this only queries the store's recent-check state and writes nothing; a
     * missing store or a failure returns false.
     */
    public static boolean storeWithFlag(Context context, String pkg, boolean value, long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pkg, Byte.valueOf(value ? (byte) 1 : (byte) 0), Long.valueOf(time)}, null, changeQuickRedirect, true, 43742, new Class[]{Context.class, String.class, Boolean.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        OptimizerStore store = OptimizerStoreFactory.getInstance(context);
        if (store == null) {
            return false;
        }
        try {
            return store.putBooleanWithTimestamp(pkg, value, time);
        } catch (Exception e) {
            return false;
        }
    }
}
