package com.ads.sdk;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility methods that read installed-package data and reach hidden PackageManager methods by
 * reflection. The looked-up methods are cached in static fields, and lookup happens once per
 * process.
 */
public class PackageStorageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Method freeStorageMethod;
    public static boolean freeMethodResolved;
    public static int freeStorageArgCount = 2;
    public static Method statsMethod;
    public static Method statsMethodWithUser;
    public static boolean sizeMethodsResolved;

    public static List<String> getInstalledPackageNames(Context context) {
        // When a patch is installed for this method, its result is returned and none of the code
        // below runs. The same holds for every PatchProxy guard in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                5644, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        // A null context yields null rather than an empty list. Callers must tell null (failure)
        // apart from an empty list.
        if (context == null) {
            return null;
        }
        List<String> packageNames = new ArrayList<String>();
        try {
            final PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = null;
            packages = pm.getInstalledPackages(0);
            if (packages == null) {
                return null;
            }
            final Iterator<PackageInfo> pkgIter = packages.iterator();
            while (pkgIter.hasNext()) {
                PackageInfo pkgInfo = pkgIter.next();
                packageNames.add(pkgInfo.packageName);
            }
        } catch (Exception e) {
            return null;
        }
        return packageNames;
    }

    public static List<PackageInfo> getNonSystemPackageInfos(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                5645, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<PackageInfo>) result.result;
        }
        if (context == null) {
            return null;
        }
        List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
        try {
            final PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = null;
            packages = pm.getInstalledPackages(0);
            if (packages == null) {
                return null;
            }
            final Iterator<PackageInfo> pkgIter = packages.iterator();
            while (pkgIter.hasNext()) {
                PackageInfo pkgInfo = pkgIter.next();
                // Both plain system apps and updated system apps are left out, so only
                // user-installed packages remain.
                if (((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                        && ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
                    packageInfos.add(pkgInfo);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return packageInfos;
    }

    public static List<String> getNonSystemPackageNames(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5646,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (context == null) {
            return null;
        }
        List<String> packageNames = new ArrayList<String>();
        try {
            final PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = null;
            packages = pm.getInstalledPackages(0);
            if (packages == null) {
                return null;
            }
            final Iterator<PackageInfo> pkgIter = packages.iterator();
            while (pkgIter.hasNext()) {
                PackageInfo pkgInfo = pkgIter.next();
                if (((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                        && ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
                    packageNames.add(pkgInfo.packageName);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return packageNames;
    }

    /**
     * Asks the system to free up to dataSize bytes by calling the hidden freeStorageAndNotify
     * through reflection. If the method is not found, the call silently does nothing.
     */
    public static void freeStorage(PackageManager packageManager, final long dataSize,
            final IPackageDataObserver observer) {
        if (PatchProxy
                .proxy(new Object[]{packageManager, new Long(dataSize), observer}, null,
                        changeQuickRedirect, true, 5648, new Class[]{PackageManager.class,
                        long.class, IPackageDataObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        if (packageManager == null) {
            return;
        }
        synchronized (PackageStorageUtils.class) {
            // The lookup runs once under the class lock. The flag is set even when nothing is
            // found, so a failed lookup is never retried.
            if (!freeMethodResolved) {
                try {
                    Method meths[] = packageManager.getClass().getDeclaredMethods();
                    for (int i = 0; i < meths.length; ++i) {
                        // There is no break after a match, so if several overloads share the name,
                        // the last one found wins.
                        if (!"freeStorageAndNotify".equals(meths[i].getName())) {
                            continue;
                        }
                        freeStorageMethod = meths[i];
                        freeStorageArgCount = freeStorageMethod.getParameterTypes().length;
                        freeStorageMethod.setAccessible(true);
                    }
                } catch (Exception e) {
                }
                freeMethodResolved = true;
            }
        }
        if (freeStorageMethod != null) {
            try {
                Object[] args = null;
                // The three-argument form takes an extra leading argument that is passed as null.
                // Any other count gets the two-argument form (size, observer).
                if (freeStorageArgCount == 3) {
                    args = new Object[]{null, dataSize, observer};
                } else {
                    args = new Object[]{dataSize, observer};
                }
                freeStorageMethod.invoke(packageManager, args);
            } catch (Exception e) {
            }
        }
    }

    public interface StorageStatsCallback {
        void onStorageStats(String pkgName, StorageStats st);
    }

    /**
     * Returns true only when a size query was dispatched or a result was delivered. On API 26 and
     * above the result comes synchronously through cb. Below that it arrives asynchronously on
     * observer.
     */
    public static boolean queryPackageSize(PackageManager packageManager, String pkgName,
            int userId, Context ctx, IPackageStatsObserver observer, boolean isTx,
            StorageStatsCallback cb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageManager, pkgName,
                new Integer(userId), ctx, observer, new Byte(isTx ? (byte) 1 : (byte) 0), cb},
                null, changeQuickRedirect, true, 5647,
                new Class[]{PackageManager.class, String.class, int.class, Context.class,
                        IPackageStatsObserver.class, boolean.class,
                        StorageStatsCallback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0, or over
            // On API 26 and above, only the isTx path is supported. Without it the method returns
            // false and never falls back to reflection.
            if (!isTx) {
                return false;
            }
            StorageStatsManager st =
                    (StorageStatsManager) ctx.getSystemService(Context.STORAGE_STATS_SERVICE);

            try {
                // The query always targets the default storage volume and the calling process's
                // user. The userId argument is ignored on this path.
                StorageStats ss = st
                        .queryStatsForPackage(StorageManager.UUID_DEFAULT, pkgName,
                                Process.myUserHandle());
                if ((ss == null) || (cb == null)) {
                    return false;
                }
                cb.onStorageStats(pkgName, ss);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (SecurityException e) {
                e.printStackTrace();
                return false;
            }
        }

        if (packageManager == null) {
            return false;
        }
        synchronized (PackageStorageUtils.class) {
            // Resolution happens once. The finally block marks it done even if reflection throws,
            // so later calls reuse whatever was found, which may be nothing.
            if (!sizeMethodsResolved) {
                try {
                    Method meths[] = packageManager.getClass().getDeclaredMethods();
                    for (int i = 0; i < meths.length; ++i) {
                        // The first name match with 2 or 3 parameters ends the search. This means
                        // only one of statsMethod and statsMethodWithUser is set per scan.
                        if ("getPackageSizeInfo".equals(meths[i].getName())) {
                            if (meths[i].getParameterTypes().length == 2) {
                                statsMethod = meths[i];
                                statsMethod.setAccessible(true);
                                // break this loop directly.
                                break;
                            } else if (meths[i].getParameterTypes().length == 3) {
                                statsMethodWithUser = meths[i];
                                statsMethodWithUser.setAccessible(true);
                                // break this loop directly.
                                break;
                            }
                        }
                    }
                    // getPackageSizeInfoAsUser is tried only when no getPackageSizeInfo overload
                    // matched.
                    if ((statsMethod == null) && (statsMethodWithUser == null)) {
                        for (int i = 0; i < meths.length; ++i) {
                            if ("getPackageSizeInfoAsUser".equals(meths[i].getName())) {
                                if (meths[i].getParameterTypes().length == 2) {
                                    statsMethod = meths[i];
                                    statsMethod.setAccessible(true);
                                    // break this loop directly.
                                    break;
                                } else if (meths[i].getParameterTypes().length == 3) {
                                    statsMethodWithUser = meths[i];
                                    statsMethodWithUser.setAccessible(true);
                                    // break this loop directly.
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    sizeMethodsResolved = true;
                }
            }
        }
        // The user-aware form is preferred. If invoking it throws, the two-argument form is tried
        // next when it is available.
        if (statsMethodWithUser != null) {
            try {
                statsMethodWithUser.invoke(packageManager, pkgName, userId, observer);
                return true;
            } catch (Exception e) {
            }
        }
        if (statsMethod != null) {
            try {
                statsMethod.invoke(packageManager, pkgName, observer);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Returns true for system or updated system packages. A missing package, a null context or any
     * other exception yields false.
     */
    public static boolean isSystemPackage(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName},
                null, changeQuickRedirect, true, 5650,
                new Class[]{Context.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            final PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (pi == null) {
                return false;
            }
            if (((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    || ((pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                    != 0)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Get application label
     *
     * @param context the context.
     * @param packageName the package name.
     * @return application label or null.
     */
    public static String getAppLabel(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName},
                null, changeQuickRedirect, true, 5649,
                new Class[]{Context.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        try {
            // Returns null when loadLabel fails or its result cannot be cast to String.
            return (String) info.applicationInfo.loadLabel(context.getPackageManager());
        } catch (Exception e) {
        }
        return null;
    }

}
