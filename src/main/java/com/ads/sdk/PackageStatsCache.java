package com.ads.sdk;

import android.app.usage.StorageStats;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import com.zenlenix.utils.UsageStatsUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Singleton that caches the scan results and forwards scanner events to up to two listeners. It
 * excludes the packages listed in ignoredPackages.
 */
public class PackageStatsCache extends PackageStatsScanner<AppUsageInfo> implements PackageStatsScanner.ScanCallback<AppUsageInfo> {
    
    // ========== 回调接口 ==========
    public interface Listener {
        void onScanStarted();
        void onItemScanned(AppUsageInfo item);
        void onScanFinished(List<AppUsageInfo> items);
    }
    
    // ========== 成员变量 ==========
    private static volatile PackageStatsCache instance;  // 单例实例
    
    private long lastUpdateTime;
    
    // 扫描结果缓存
    private List<AppUsageInfo> cachedItems = null;
    
    // 待处理列表
    private List<AppUsageInfo> pendingItems = null;
    
    // 需要忽略的包名
    private final Set<String> ignoredPackages = new HashSet<>();
    
    // 核心组件引用
    private final PackageManager systemPackageManager;  // Android 包管理器
    private WeakReference<Context> contextRef;  // 弱引用上下文
    
    // 双监听器支持
    private Listener firstListener;
    private Listener secondListener;
    
    // ========== 单例模式 ==========
    
    public static PackageStatsCache getInstance(Context context) {
        // Double-checked locking. The field is volatile, so other threads see the instance only
        // after it is fully built.
        if (instance == null) {
            synchronized (PackageStatsCache.class) {
                if (instance == null) {
                    // Only the first caller's context is used. The base class keeps a strong
                    // reference to it.
                    instance = new PackageStatsCache(context);
                }
            }
        }
        return instance;
    }
    
    // ========== 初始化方法 ==========
    
    public void setListener(Listener listener) {
        // Only the second slot can be set. Nothing shown here assigns firstListener.
        this.secondListener = listener;
    }
    
    @Override
    public boolean hasCachedPackages() {
        // An empty list counts as no cache, so the next scan result replaces it.
        return cachedItems != null && !cachedItems.isEmpty();
    }
    
    private PackageStatsCache(Context context) {
        // The constructor registers this instance as its own scan callback. Results therefore flow
        // back into the cache.
        super(context);
        // 初始化忽略包列表
        ignoredPackages.add("com.google.android.instantapps.supervisor");  // Instant Apps
        systemPackageManager = context.getPackageManager();
        contextRef = new WeakReference<>(context);
        setCallback(this);
    }
    
    public void clearListeners() {
        // 清除监听器引用
        if (firstListener != null) {
            firstListener = null;
        }
        if (secondListener != null) {
            secondListener = null;
        }
        
    }
    
    @Override
    public void onScanStart() {
        // Records when the scan started, not when it finished.
        this.lastUpdateTime = System.currentTimeMillis();
        
        // 通知所有监听器开始扫描
        if (firstListener != null) {
            firstListener.onScanStarted();
        }
        if (secondListener != null) {
            secondListener.onScanStarted();
        }
    }
    
    @Override
    public void onItemUpdated(AppUsageInfo item) {
        // 通知所有监听器有新项目扫描完成
        if (firstListener != null) {
            firstListener.onItemScanned(item);
        }
        if (secondListener != null) {
            secondListener.onItemScanned(item);
        }
    }
    
    /**
     * Receives a copy of the scanner's list, so the in-place filtering below does not touch the
     * scanner's own items.
     */
    @Override
    public void onScanCompleted(List<AppUsageInfo> items) {
        // 更新缓存：首次扫描时更新
        if (!hasCachedPackages()) {
            // The cache is only replaced here when it is empty, or when it was built without sizes
            // and permission has since been granted.
            cachedItems = items;
        } else {
            // 如果之前缓存的数据大小为0且已有使用情况权限，则更新
            if(cachedItems.get(0).size == 0
                    && contextRef.get() != null
                    && UsageStatsUtils.hasUsageStatsPermission(contextRef.get())){
                // A first entry of size 0 is taken to mean the whole cached list lacks stats.
                cachedItems = items;
            }
        }
        
        // Runs on every completion, so ignored packages are stripped even from an unchanged cache.
        if (cachedItems != null && cachedItems.size() > 0) {
            // 过滤掉被忽略的包应用
            Iterator<AppUsageInfo> iterator = cachedItems.iterator();
            while (iterator.hasNext()) {
                AppUsageInfo item = iterator.next();
                String packageName = item.packageName;
                if (!TextUtils.isEmpty(packageName) && ignoredPackages.contains(packageName)) {
                    iterator.remove();  // 移除被忽略的包
                }
            }
        }
        
        // 通知所有监听器扫描完成
        if (firstListener != null) {
            // Listeners receive the cached list itself, so removeItem later changes what they
            // hold.
            firstListener.onScanFinished(cachedItems);
        }
        if (secondListener != null) {
            secondListener.onScanFinished(cachedItems);
        }
        
    }
    
    /**
     * 从已安装包信息构建列表项
     * @param packageInfo 包信息
     * @return AppUsageInfo 对象
     */
    @Override
    public AppUsageInfo createItem(PackageInfo packageInfo) {
        // Returning null makes the scanner skip this package.
        if (packageInfo == null) {
            return null;
        }
        AppUsageInfo item = new AppUsageInfo();
        item.installTime = packageInfo.firstInstallTime;
        item.packageName = packageInfo.packageName;
        // The package name is used as the label until something else sets it.
        item.label = item.packageName;  // 初始标签
        return item;
    }
    
    /**
     * 提取包名
     * @param item AppUsageInfo 对象
     * @return 包名
     */
    @Override
    public String getPackageName(AppUsageInfo item) {
        return item.packageName;
    }
    
    /**
     * 应用包统计信息
     * @param stats PackageStats（兼容模式）
     * @param item AppUsageInfo 对象
     * @return true 表示从列表移除该项
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean onPackageStatsLoaded(PackageStats stats, AppUsageInfo item) {
        // With no stats the item stays in the list with size 0.
        if (stats == null) {
            item.size = 0;
            return false;
        }
        
        // 计算各项大小
        long dataSize = stats.dataSize;
        long cacheSize = stats.cacheSize;
        long externalCacheSize = stats.externalCacheSize;
        long extraDataSize = stats.externalDataSize;
        
        // 更新项信息
        item.updateTime = stats.codeSize;  // 代码大小
        // updateTime holds the code size and extraTime holds internal plus external data. Cache
        // sizes are read but not added.
        item.extraTime = stats.dataSize + stats.externalDataSize;  // 数据大小
        // Example: code 10 MB plus data 4 MB plus external data 1 MB gives a size of 15 MB.
        item.size = item.extraTime + item.updateTime;  // 总大小
        
        // 始终保留该项
        return false;
    }
    
    /**
     * 应用存储统计（SDK 26+）
     * @param stats StorageStats
     * @param item AppUsageInfo 对象
     * @return true 表示从列表移除该项
     */
    @Override
    public boolean onStorageStatsLoaded(StorageStats stats, AppUsageInfo item) {
        // With no stats the item stays in the list with size 0.
        if (stats == null) {
            item.size = 0;
            return false;
        }
        
        // 提取统计信息
        long appSize = stats.getAppBytes();     // 应用代码大小
        long cacheSize = stats.getCacheBytes(); // 缓存大小
        long dataSize = stats.getDataBytes();   // 数据大小
        
        // 更新项信息
        item.updateTime = stats.getAppBytes();    // 应用大小
        item.extraTime = stats.getDataBytes();    // 数据大小
        // The total is app bytes plus data bytes. Cache bytes are not added separately. Example:
        // 20 MB plus 5 MB gives 25 MB.
        item.size = item.extraTime + item.updateTime;  // 总大小
        
        // 始终保留该项
        boolean uninstalled = false;
        return uninstalled;
    }
    
    @Override
    public List<PackageInfo> loadPackages() {
        // 获取待扫描的包列表
        return PackageStorageUtils.getNonSystemPackageInfos(contextRef.get());
    }
    
    /**
     * 获取缓存的包列表
     * @return 缓存列表
     */
    public List<AppUsageInfo> getCachedItems() {
        return cachedItems;
    }
    
    /**
     * 获取待处理列表
     * 
     * @return 待处理列表
     */
    public List<AppUsageInfo> getPendingItems() {
        return pendingItems;
    }
    
    /**
     * 设置待处理列表
     * 
     * @param pendingItems 待处理列表
     */
    public void setPendingItems(List<AppUsageInfo> pendingItems) {
        this.pendingItems = pendingItems;
    }
    
    /**
     * 从列表里删除一项
     * 
     * @param packageName 包名
     */
    public void removeItem(String packageName) {
        // Removes only the first entry whose package name matches. Each cached item must have a
        // non-null packageName.
        if (cachedItems == null) return;
        
        if(cachedItems.size() != 0){
            Iterator<AppUsageInfo> iterator = cachedItems.iterator();
            while (iterator.hasNext()) {
                AppUsageInfo item = iterator.next();
                if (item.packageName.equals(packageName)) {
                    iterator.remove();  // 从缓存中移除
                    return;
                }
            }
        }
    }
}
