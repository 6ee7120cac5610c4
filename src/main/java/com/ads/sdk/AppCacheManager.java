package com.ads.sdk;

import android.app.usage.StorageStats;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.text.TextUtils;

import bolts.Task;

import com.zenlenix.utils.BackgroundHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide scanner of non-system packages. It fans out start, per-item and completion events
 * to every registered AppCacheListener. It also registers itself as the base scanner's callback.
 */
public class AppCacheManager extends PackageStatsScanner<AppCacheInfo> implements PackageStatsScanner.ScanCallback<AppCacheInfo> {
    private static AppCacheManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context2;
    private PackageManager packageManager2;
    private long lastScanTime;
    /**
     * This map is used as a concurrent set; the value 1 has no meaning. Being concurrent lets
     * listeners be added or removed while an event is being dispatched.
     */
    private final ConcurrentHashMap<AppCacheListener, Integer> listeners = new ConcurrentHashMap();


    /**
     * This single listener is never assigned in this class, so only the listeners map normally
     * receives events.
     */
    private AppCacheListener listener;
    private List<AppCacheInfo> items2;

    /**
     * The method is already synchronized, so the inner double-checked block adds no further
     * exclusion. The first caller's context is kept for the life of the process, which makes an
     * application context preferable.
     */
    public static synchronized AppCacheManager getInstance(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, AppCacheManager.changeQuickRedirect, true, 41243, new Class[]{Context.class}, AppCacheManager.class);
        if (result.isSupported) {
            return (AppCacheManager) result.result;
        } else {
            if (instance == null) {
                synchronized(AppCacheManager.class) {
                    if (instance == null) {
                        instance = new AppCacheManager(context);
                    }
                }
            }

            return instance;
        }
    }

    private AppCacheManager(Context context) {
        super(context);
        this.context2 = context;
        this.packageManager2 = context.getPackageManager();
        // receive the scan results of the base scanner
        this.setCallback(this);
    }

    /**
     * This adds to the listener set rather than replacing it. Null is ignored, and adding the same
     * listener twice keeps one entry.
     */
    public void setCallback(AppCacheListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, AppCacheManager.changeQuickRedirect, false, 41244, new Class[]{AppCacheManager.AppCacheListener.class}, Void.TYPE).isSupported) {
        } else {
            if (callback != null) {
                this.listeners.put(callback, 1);
            }

        }
    }

    public void removeListener(AppCacheListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, AppCacheManager.changeQuickRedirect, false, 41245, new Class[]{AppCacheManager.AppCacheListener.class}, Void.TYPE).isSupported) {
        } else {
            if (callback != null) {
                this.listeners.remove(callback);
            }

        }
    }

    @Override
    public void onScanStart() {
        if (PatchProxy.proxy(new Object[0], this, AppCacheManager.changeQuickRedirect, false, 41246, new Class[0], Void.TYPE).isSupported) {
        } else {
            // The scan start time is recorded before listeners are told the scan has begun.
            this.lastScanTime = System.currentTimeMillis();
            if (this.listener != null) {
                this.listener.onStart();
            }

            Iterator iterator = this.listeners.keySet().iterator();

            while(iterator.hasNext()) {
                AppCacheListener callback = (AppCacheListener)iterator.next();
                callback.onStart();
            }

        }
    }

    @Override
    public void onItemUpdated(AppCacheInfo appCacheInfo) {
        if (PatchProxy.proxy(new Object[]{appCacheInfo}, this, changeQuickRedirect, false, 41247, new Class[]{AppCacheInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onItem(appCacheInfo);
        }
        Iterator iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            AppCacheListener listener = (AppCacheListener) iterator.next();
            listener.onItem(appCacheInfo);
        }
    }

    @Override
    public void onScanCompleted(List<AppCacheInfo> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 41248, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is kept by reference, so removeItem later mutates the same list the scanner
        // delivered.
        items2 = items;
        if (listener != null) {
            listener.onItems(items);
        }
        Iterator iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            AppCacheListener listener = (AppCacheListener) iterator.next();
            listener.onItems(items);
        }
    }

    public interface AppCacheListener {
        void onStart();

        void onItem(AppCacheInfo appCacheInfo);

        void onItems(List<AppCacheInfo> items);
    }

    @Override
    public AppCacheInfo createItem(PackageInfo packageInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageInfo}, this, changeQuickRedirect, false, 41250, new Class[]{PackageInfo.class}, AppCacheInfo.class);
        if (result.isSupported) {
            return (AppCacheInfo) result.result;
        } else if (packageInfo == null) {
            return null;
        } else {
            AppCacheInfo item = new AppCacheInfo();
            item.firstInstallTime = packageInfo.firstInstallTime;
            item.packageName = packageInfo.packageName;
            return item;
        }
    }

    @Override
    public String getPackageName(AppCacheInfo cacheInfo) {
            return cacheInfo.packageName;

    }

    /**
     * The stats are summed as data + cache + external cache + external data. If they are missing,
     * totalSize becomes -1 and the method returns true. It returns true for any total under 1 MiB
     * (1024 * 1024 = 1048576 bytes), including -1.
     */
    @Override
    public boolean onPackageStatsLoaded(PackageStats packageStats, AppCacheInfo cacheInfo) {

        long total = -1, cache = 0;
        if (packageStats != null) {
            total = packageStats.dataSize + packageStats.cacheSize + packageStats.externalCacheSize + packageStats.externalDataSize;
            cache = packageStats.cacheSize;
        }
        cacheInfo.cacheSize = cache;
        cacheInfo.totalSize = total;
        return total < 1024 * 1024;
    }

    /**
     * This is the StorageStats counterpart, summing app + data bytes (data includes cache). It uses the same 1
     * MiB threshold and the same -1 result for missing stats.
     */
    @Override
    public boolean onStorageStatsLoaded(StorageStats stats, AppCacheInfo cacheInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stats, cacheInfo}, this, changeQuickRedirect, false, 41251, new Class[]{StorageStats.class, AppCacheInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            long total = -1L;
            long cache = 0L;
            if (stats != null) {
                total = stats.getAppBytes() + stats.getDataBytes();
                cache = stats.getCacheBytes();
            }

            cacheInfo.cacheSize = cache;
            cacheInfo.totalSize = total;
            return total < 1048576;
        }
    }

    @Override
    public List<PackageInfo> loadPackages() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41252, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            return PackageStorageUtils.getNonSystemPackageInfos(context2);
        }
    }

    /**
     * Refreshes one app's sizes off the main thread and then posts callback on the background
     * handler. It returns silently for a null info or an empty package name. Which of the two
     * result paths fires depends on PackageStorageUtils.queryPackageSize.
     */
    public void scanAppSize(String packageName, AppCacheInfo cacheInfo, final Runnable callback) {
        if (PatchProxy.proxy(new Object[]{packageName, cacheInfo, callback}, this, changeQuickRedirect, false, 41253, new Class[]{String.class, AppCacheInfo.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if(cacheInfo == null  || TextUtils.isEmpty(packageName)) {
            return;
        }
        cacheInfo.packageName = packageName;

        PackageStorageUtils.StorageStatsCallback statsCallback = new PackageStorageUtils.StorageStatsCallback() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onStorageStats(String packageName, StorageStats stats) {
                if (PatchProxy.proxy(new Object[]{packageName, stats}, this, changeQuickRedirect, false, 41262, new Class[]{String.class, StorageStats.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stats are applied only on API 26+, where StorageStats exists. Below that this
                // path never posts the callback.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cacheInfo.totalSize = stats.getAppBytes() + stats.getDataBytes();
                    cacheInfo.cacheSize = stats.getCacheBytes();
                    if(callback != null){
                        BackgroundHandler.getHandler().post(callback);
                    }
                }
            }
        };
        IPackageStatsObserver.Stub observer = new IPackageStatsObserver.Stub() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                if (PatchProxy.proxy(new Object[]{stats, new Byte(succeeded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41274, new Class[]{PackageStats.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                String packageName;
                // Empty or missing stats return without posting the callback, so the caller is not
                // notified in that case.
                if (stats == null || TextUtils.isEmpty(packageName = stats.packageName)) {
                    return;
                }
                cacheInfo.totalSize = stats.dataSize + stats.cacheSize + stats.externalCacheSize + stats.externalDataSize;
                cacheInfo.cacheSize = stats.cacheSize;
                if(callback != null){
                    BackgroundHandler.getHandler().post(callback);
                }

            }
        };

        Task.callInBackground(new Callable<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41264, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                } else {
                    return this.queryStats();
                }
            }

            public String queryStats() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41263, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                } else {

                    try {
                        PackageStorageUtils.queryPackageSize(packageManager2, packageName, 0, context2, observer, true, statsCallback);
                    } catch (Exception e) {
                        // The callback is still posted on failure, so callers can finish waiting.
                        // The sizes keep their earlier values.
                        if (callback != null) {
                            BackgroundHandler.getHandler().post(callback);
                        }
                    }


                    return null;
                }
            }
        });

    }

    public List<AppCacheInfo> getItems() {
        return items2;
    }

    /**
     * Removes only the first entry whose package name matches, then re-sends the whole list.
     * Listeners are notified even when nothing matched. Entries with a null packageName would
     * throw here.
     */
    public void removeItem(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 41254, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items2 == null || items2.size() == 0) {
            return;
        }
        Iterator<AppCacheInfo> iterator = items2.iterator();
        while (iterator.hasNext()) {
            AppCacheInfo next = iterator.next();
            if (next.packageName.equals(packageName)) {
                iterator.remove();
                break;
            }
        }
        if (listener != null) {
            listener.onItems(items2);
        }
        Iterator listenerIterator = listeners.keySet().iterator();
        while (listenerIterator.hasNext()) {
            AppCacheListener listener = (AppCacheListener) listenerIterator.next();
            listener.onItems(items2);
        }
    }

}
