package com.ads.sdk;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlenix.utils.UsageStatsUtils;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包统计扫描器基类
 * 模板类，T为具体的列表项类型
 */
public class PackageStatsScanner<T> {
    
    // ========== 内部接口 ==========
    /**
     * 扫描回调接口
     * 处理扫描过程的各个阶段
     */
    public interface ScanCallback<T> {
        /**
         * 从已安装包创建新的列表项
         * @param info 包信息
         * @return 新的列表项，返回null则跳过该包
         */
        T createItem(PackageInfo info);
        
        /**
         * 提取包名
         * @param item 列表项
         * @return 包名，为空则跳过该项
         */
        String getPackageName(T item);
        
        /**
         * 应用存储统计（SDK 26+）
         * @param stats 存储统计对象
         * @param item 目标项
         * @return true表示从列表移除该项
         */
        boolean onStorageStatsLoaded(StorageStats stats, T item);
        
        /**
         * 应用包统计（兼容模式）
         * @param stats 包统计对象
         * @param item 目标项
         * @return true表示从列表移除该项
         */
        boolean onPackageStatsLoaded(PackageStats stats, T item);
        
        /**
         * 扫描完成回调
         * @param appInfos 扫描结果列表
         */
        void onScanCompleted(List<T> appInfos);
        
        /**
         * Runs on the result handler's thread before any item update arrives.
         */
        void onScanStart();
        
        void onItemUpdated(T item);
        
        List<PackageInfo> loadPackages();
    }
    
    // ========== 成员变量 ==========
    
    private final List<T> items = new ArrayList<>();
    /**
     * Keyed by package name. A later package with the same name replaces the earlier entry here,
     * but both stay in items.
     */
    private final Map<String, T> itemsByPackage = new HashMap<>();
    private String currentPackage;
    private int processedCount;
    private boolean cancelled;
    private Context context;
    private PackageManager packageManager;
    /**
     * Written on both the scan thread and the result thread without synchronization.
     */
    protected boolean scanning = false;
    
    // 扫描控制
    private HandlerThread scanThread = null;  // 扫描工作线程
    private Handler scanHandler = null;       // 扫描工作线程Handler
    
    // 结果处理
    private Handler resultHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // what=1 means started, 2 means one item updated, 3 means finished. Events are dropped
            // once cancelled is set.
            switch (msg.what) {
                case 1: // 扫描开始
                    if (callback != null && !cancelled) {
                        callback.onScanStart();
                    }
                    break;
                    
                case 2: // 项目更新
                    if (callback != null && !cancelled) {
                        callback.onItemUpdated((T) msg.obj);
                    }
                    break;
                    
                case 3: // 扫描完成
                    // Cleared even when cancelled, so a new scan can start.
                    scanning = false;
                    if (callback != null && !cancelled) {
                        // 返回列表副本
                        callback.onScanCompleted(new ArrayList<>(items));
                    }
                    break;
            }
        }
    };
    
    // 线程安全的Handler持有
    private ThreadLocal<Handler> handlerHolder = new ThreadLocal<>();
    /**
     * Overridden by subclasses. When it returns true, doScan may finish without rescanning.
     */
    public boolean hasCachedPackages() {
        // 默认没有缓存
        return false;
    }
    
    private ScanCallback<T> callback;
    /**
     * Once set to true, this flag is never cleared here, so later scans keep rescanning.
     */
    private boolean skipRescan = false;
    
    // ========== 构造和初始化 ==========
    
    /**
     * 构造函数
     * @param context 上下文
     */
    public PackageStatsScanner(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }
    
    // ========== 扫描线程管理 ==========
    
    private Looper getScanLooper() {
        if (scanThread == null) {
            // The thread is created once and reused for every scan by this instance.
            scanThread = new NamedHandlerThread("nonUi_" + this.getClass().getSimpleName(), "\u200bcom.miletix.filesgo.ui.cleaner.appmanager.uninstall.PackageStatsScanner");
            NamedThread.applyName(scanThread, "\u200bcom.miletix.filesgo.ui.cleaner.appmanager.uninstall.PackageStatsScanner").start();
        }
        return scanThread.getLooper();
    }
    
    /**
     * 确保扫描Handler初始化
     */
    private void ensureScanHandler() {
        if (scanHandler == null) {
            scanHandler = new Handler(getScanLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1: // 开始扫描
                            doScan();
                            break;
                            
                        case 2: // 统计信息加载完成
                            // params[0] is either a PackageStats or a StorageStats, and params[1]
                            // is the package name.
                            Object[] params = (Object[]) msg.obj;

                            // 提取参数：包统计、存储统计、包名
                            PackageStats packageStats = params[0] instanceof PackageStats ? (PackageStats) params[0] : null;
                            StorageStats storage = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && params[0] instanceof StorageStats)
                                ? (StorageStats) params[0] : null;
                            String packageName = (String) params[1];
                            
                            // 空统计检查
                            if ((packageStats == null && storage == null)
                                || TextUtils.isEmpty(packageName)) {
                                // 无效统计，跳过
                                processedCount++;
                                // An unusable result still counts toward completion, and its item
                                // is reported unchanged.
                                T item = itemsByPackage.get(packageName);
                                if (item != null) {
                                    resultHandler.obtainMessage(2, item).sendToTarget();
                                    
                                    // 检查扫描完成
                                    if (processedCount == itemsByPackage.size()) {
                                        resultHandler.obtainMessage(3, handlerHolder.get()).sendToTarget();
                                    }
                                }
                            } else {
                                // 有效统计，应用到项目
                                processedCount++;
                                
                                T item = itemsByPackage.get(packageName);
                                if (item != null) {
                                    // 应用统计信息
                                    boolean shouldRemove = false;
                                    if (callback != null) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            shouldRemove = callback.onStorageStatsLoaded(storage, item);
                                        } else {
                                            shouldRemove = callback.onPackageStatsLoaded(packageStats, item);
                                        }
                                    }
                                    
                                    // 移除该项或通知更新
                                    if (shouldRemove) {
                                        // A removed item is never reported as updated but still
                                        // counts toward completion.
                                        items.remove(item);  // 从列表移除
                                    } else {
                                        // 通知UI更新项目
                                        resultHandler.obtainMessage(2, item).sendToTarget();
                                    }
                                    
                                    // 检查扫描完成
                                    if (processedCount == itemsByPackage.size()) {
                                        // The message object is the scan handler. The result
                                        // handler does not read it.
                                        resultHandler.obtainMessage(3, handlerHolder.get()).sendToTarget();
                                    }
                                }
                            }
                            break;
                    }
                }
            };
        }
    }
    
    /**
     * 设置扫描回调
     * @param callback 回调实例
     */
    public void setCallback(ScanCallback<T> callback) {
        this.callback = callback;
    }
    
    /**
     * 开始扫描
     * 在扫描线程上执行扫描
     */
    public void startScan() {
        ensureScanHandler();
        // The scan runs on the worker thread. This call returns immediately.
        scanHandler.obtainMessage(1).sendToTarget();
    }
    
    /**
     * 执行扫描
     * 处理初始化、过滤和统计查询
     */
    private void doScan() {
        // 记录扫描线程的handler
        handlerHolder.set(scanHandler);
        
        // 重置状态
        cancelled = false;
        if (scanning) {
            return;
        }
        scanning = true;
        resultHandler.sendEmptyMessage(1);
        
        // With a cache present, finishing here reports the scanner's current items without
        // querying again, unless the first item lacks a size and usage permission is now held.
        if (hasCachedPackages() && items.size() > 0 && items.get(0) instanceof AppUsageInfo) {
            AppUsageInfo sampleApp = (AppUsageInfo) items.get(0);
            if (sampleApp.size == 0) {
                if (UsageStatsUtils.hasUsageStatsPermission(context)) {
                    skipRescan = true;
                }
            }
            if (!skipRescan) {
                resultHandler.obtainMessage(3, handlerHolder.get()).sendToTarget();
                return;
            }
        }
        
        // 清空旧数据
        items.clear();
        itemsByPackage.clear();
        processedCount = 0;

        String contextPackage = null;

        // 安全调用callback方法（防止NPE）
        List<PackageInfo> infos = null;
        if (callback != null) {
            infos = callback.loadPackages();  // 获取待扫描的包列表
            contextPackage = context.getPackageName();  // 获取自身包名
        }
        
        if (infos == null || infos.size() == 0) {
            resultHandler.obtainMessage(3, handlerHolder.get()).sendToTarget();
            return;
        }
        
        // 处理所有包
        for (int i = 0; i < infos.size(); i++) {
            PackageInfo info = infos.get(i);
            String packageName = info.packageName;
            
            // 排除自身
            if (contextPackage != null && contextPackage.equals(packageName)) {
                continue;
            }
            
            // 创建列表项
            T item = null;
            if (callback != null) {
                item = callback.createItem(info);
                if (item != null) {
                    // 添加到列表和映射表
                    items.add(item);
                    itemsByPackage.put(packageName, item);
                }
            }
        }
        
        // 检查使用统计权限
        if (!Permissions.isOpAllowed(AppContext.getAppContext(),
            AppOpsManager.OPSTR_GET_USAGE_STATS)) {
            // 权限不足，直接结束扫描
            if (resultHandler != null) {
                resultHandler.obtainMessage(3, handlerHolder.get()).sendToTarget();
            }
            return;
        }
        
        final int packageCount = items.size();
        if (packageCount == 0) {
            // 无包需要处理
            if (resultHandler != null) {
                resultHandler.obtainMessage(3, handlerHolder.get()).sendToTarget();
            }
            return;
        }
        
        // Android O 及以上需要使用情况访问权限
        boolean canQueryStats = true;
        // From API 26, stats queries depend on usage access. Below that level they always proceed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canQueryStats = UsageStatsUtils.hasUsageStatsPermission(context);
        }
        
        // 创建统计回调（在扫描线程处理）
        final Handler currentHandler = scanHandler;
        final PackageStorageUtils.StorageStatsCallback statsCallback = new PackageStorageUtils.StorageStatsCallback() {
            @Override
            public void onStorageStats(String packageName, StorageStats stats) {
                // 如果已取消，直接返回
                if (cancelled) {
                    return;
                }
                
                // 发送到扫描线程处理
                Object[] params = {stats, packageName};
                if (currentHandler != null) {
                    currentHandler.obtainMessage(2, params).sendToTarget();
                }
            }
        };
        
        // 创建兼容模式回调
        final IPackageStatsObserver.Stub observer = new IPackageStatsObserver.Stub() {
            @Override
            public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) {
                // 如果已取消，直接返回
                if (cancelled) {
                    return;
                }
                
                // A result without a package name cannot be matched, so it is never counted.
                if (pStats == null || TextUtils.isEmpty(pStats.packageName)) {
                    return;
                }
                
                // 发送到扫描线程处理
                Object[] params = {pStats, pStats.packageName};
                if (currentHandler != null) {
                    currentHandler.obtainMessage(2, params).sendToTarget();
                }
            }
        };
        
        // 发起统计查询请求
        for (int i = 0; i < packageCount; i++) {
            T item = items.get(i);
            if (item == null) {
                continue;
            }
            
            // 获取包名（防止NPE）
            if (callback == null) {
                continue;
            }
            String packageName = callback.getPackageName(item);
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            
            // 记录当前包名
            currentPackage = packageName;
            
            // 请求包统计信息
            PackageStorageUtils.queryPackageSize(packageManager, 
                                         packageName, 
                                         0,
                                         context, 
                                         observer,
                                         canQueryStats, 
                                         statsCallback);
        }
    }
}
