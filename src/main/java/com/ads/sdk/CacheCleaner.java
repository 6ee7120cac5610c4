package com.ads.sdk;

import com.ads.sdk.ScanResultNode;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.documentfile.provider.DocumentFile;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context = null;
    public Handler eventHandler = null; // 后台事件处理器
    public Handler scanHandler = null; // 扫描器事件处理器
    public final Set<String> filterKeys = new HashSet<String>();
    public Set<String> excludedPaths = null;
    public long lastScanTime = 0; // 上一次扫描时间
    /**
     * Filled by loadPendingItems only while empty; queryCacheFiles reuses the entries on later
     * calls.
     */
    public static ConcurrentLinkedQueue<PathRecord> pendingItems = new ConcurrentLinkedQueue<PathRecord>(); // 已加载的路径项
    /**
     * Read and written under its own monitor; takeRequest leaves entries in place, so they remain
     * until clearRequests.
     */
    public final static SparseArray<ScanRequest> requestsById = new SparseArray<ScanRequest>(); // 请求ID -> 请求
    public final static SparseArray<ScanCategory> categoriesById = new SparseArray<ScanCategory>(); // 分类ID -> 分类
    public static long totalStartTime = 0L; // 总时间统计
    public static long simpleStartTime = 0L; // 简单扫描总时长
    public static long simpleIgnoreStartTime = 0L; // 简单扫描忽略总时长
    public static List<String> storagePaths = null; // 已挂载的存储路径列表
    public static StorageVolumeUtils.VolumeInfo volume; // 外部存储
    public static int fileSourceSwitch = 1;
    public static boolean wxImageEnabled = false; //微信图片扫描开关
    public static boolean wxImageBgScan = false;
    public static boolean longScanMode = false; // 长扫描模式: the cache scan waits up to a minute
    public static boolean legacyScanEnabled = false;
    public static boolean android11Scan = false;
    public static String albumName = ""; // 照片类别名
    public static String cameraImageName = ""; // 摄影图片类别名
    public static String cameraVideoName = ""; // 摄影视频类别名
    public static String screenshotsName = ""; // 截图类别名
    public static String youkuVideoName = ""; // 优酷视频类别名
    public static String qqMusicName = ""; // QQ音乐类别名

    public Handler uiHandler = null; // UI主线程处理器
    public Uri treeUri = null; // Android 11
    public DocumentFile documentRoot = null; // Android 11
    /**
     * Used as a set: addListener stores 1 as the value and only the keys are read.
     */
    public final ConcurrentHashMap<ScanCallback, Integer> listeners = new ConcurrentHashMap<ScanCallback, Integer>(); // 扫描监听器
    public final ConcurrentHashMap<ScanCallback, Integer> cleanListeners = new ConcurrentHashMap<ScanCallback, Integer>();
    public final ConcurrentHashMap<ScanCallback, Integer> extraListeners = new ConcurrentHashMap<ScanCallback, Integer>();
    public ConcurrentHashMap<ScanResultCallback, Integer> resultCallbacks = null; // 扫描回调
    public ScanSummary scanResult; // 扫描结果
    public static List<ListGroupItemForRubbish> rubbishItems = null; // 上次扫描出结果
    public static ScanCategory lastCategory = null;
    public Thread cacheScanThread = null; // 缓存扫描线程
    public volatile boolean cacheScanRunning = false;
    public static CacheCleaner instance = null; // 单例
    public Thread spareThread = null;
    public volatile boolean stopped = false;
    public Thread sdScanThread = null; // SD卡扫描线程
    public boolean sdScanStarted = false; // SD卡扫描开始标识
    public Thread memoryScanThread = null; // 运行内存扫描线程
    public boolean memoryScanStarted = false; // 运行内存扫描开始标识
    public Thread uncleanedScanThread = null; // 未清理扫描线程
    public boolean uncleanedStarted = false; // 未清理扫描开始标识
    public Thread moreAppScanThread = null; // 更多App扫描线程
    public boolean moreAppScanStarted = false; // 更多App扫描开始标识
    public boolean rubbishReady = false;
    public static long cacheTimestamp = 0; // 缓存的时间戳
    public static List<ListGroupItemForRubbish> cachedItems = null; // 缓存的扫描结果
    public static ScanCategory cleanCategory = null; // 重复文件
    public WaitableFlag sdScanLock = null;
    public WaitableFlag memoryScanLock = null;
    public SparseArray<ScanCategory> categoryMap = new SparseArray<ScanCategory>();


    public static void setCleanCategory(ScanCategory category) {
        cleanCategory = category;
    }

    /**
     * 获取主存储卷
     */
    public static StorageVolumeUtils.VolumeInfo getStorageVolume(Context context) {
        // When the redirect reports the call as handled, its result is returned and the body below
        // is skipped; every method opening with this guard works the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5265,
                new Class[]{Context.class}, StorageVolumeUtils.VolumeInfo.class);
        if (result.isSupported) {
            return (StorageVolumeUtils.VolumeInfo) result.result;
        }
        // Computed once into a static and kept, so later volume changes are not seen.
        if (volume == null) {
            final List<StorageVolumeUtils.VolumeInfo> list = StorageVolumeUtils.getAllStorageVolumes(context.getApplicationContext());
            for (StorageVolumeUtils.VolumeInfo v : list) {
                // The last volume with state 1 wins; a lone volume is taken whatever its state. If
                // none match, volume stays null and the lookup repeats on the next call.
                if (v.state == 1 || list.size() == 1) {
                    volume = v;
                }
            }
        }
        return volume;
    }

    /**
     * Returns null only when findRubbishItem does. Sizes are summed over the children, e.g.
     * children of 10 and 30 bytes with 10 selected give totalSize 40 and selectedSize 10.
     * rubbishItems is the item's own children list, not a copy.
     */
    public static ScanCategory buildCategory(Context context, int categoryId, List<ListGroupItemForRubbish> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(categoryId), list}, null,
                changeQuickRedirect, true, 5256, new Class[]{Context.class, int.class, List.class}, ScanCategory.class);
        if (result.isSupported) {
            return (ScanCategory) result.result;
        }
        final ListGroupItemForRubbish item = findRubbishItem(categoryId, list);
        if (item == null)
            return null;
        // Refreshed first, so the sums below cover the current children.
        item.refreshChildren(context);
        ScanCategory category = new ScanCategory();
        category.categoryId = item.categoryId;
        category.totalSize = 0;
        category.selectedSize = 0;
        if (item.children != null) {
            for (JunkItem junk : item.children) {
                category.totalSize += junk.size;
                category.selectedSize += junk.selectedSize;
            }
        }
        category.rubbishItems = item.children;
        return category;
    }

    public static ScanSummary setScanResult(CacheCleaner settings, ScanSummary statusInfo) {
        settings.scanResult = statusInfo;
        return statusInfo;
    }

    /**
     * Creates the single instance lazily under the class monitor, which the rubbish-cache methods
     * also use. Throws when AppContextHolder has no context yet, so that must be set before the
     * first call.
     */
    public static CacheCleaner getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5229, new Class[0],
                CacheCleaner.class);
        if (result.isSupported) {
            return (CacheCleaner) result.result;
        }
        synchronized (CacheCleaner.class) {
            if (instance == null) {
                if (AppContext.getAppContext() == null) {
                    throw new RuntimeException("扫描引擎未初始化！！！");
                } else {
                    instance = new CacheCleaner(AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites the static category names whenever an instance is built, starts the simple-scan
     * handler thread and reads the switches; android11Scan is passed 1 as its default, the other
     * switches 0.
     */
    public CacheCleaner(Context context) {
        this.context = context;
        albumName = this.context.getString(com.cynorix.clean.files.R.string.album); // 相册名称
        cameraImageName = this.context.getString(com.cynorix.clean.files.R.string.camera_image); // 照相图片名称
        cameraVideoName = this.context.getString(com.cynorix.clean.files.R.string.camera_video); // 照相视频名称
        screenshotsName = this.context.getString(com.cynorix.clean.files.R.string.screenshots); // 截屏图片名称
        youkuVideoName = this.context.getString(com.cynorix.clean.files.R.string.rubbish_clean_youku_video); // 优酷视频名称
        qqMusicName = this.context.getString(com.cynorix.clean.files.R.string.rubbish_clean_qq_music); // QQ音乐名称
        eventHandler = new CacheScanEventHandler(this, BackgroundLooper.getLooper());
        uiHandler = new CacheScanUiHandler(this, Looper.getMainLooper());
        final HandlerThread simpleScanThread = new NamedHandlerThread("simple-scan-thread",
                "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner");
        // The thread is started before getLooper, which returns null for a thread that is not
        // alive and otherwise waits until its looper is ready.
        NamedThread.applyName(simpleScanThread, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner").start();
        scanHandler = new CacheCleanEventHandler(this, simpleScanThread.getLooper());
        ScanReporter.enabled = ConfigReader.getInt("statistic_log_config.prop", "junk_clean_op", 0) == 1; // 埋点控制
        wxImageEnabled = ConfigReader.getInt("statistic_log_config.prop", "junk_wx_image", 0) == 1; // 微信图片扫描开关
        wxImageBgScan = ConfigReader.getInt("statistic_log_config.prop", "junk_wx_image_bg_scan", 0) == 1; // 微信图片后台扫描开关
        android11Scan = ConfigReader.getInt("statistic_log_config.prop", "junk_scan_android11", 1) == 1 ? true : false;
        deletedPaths.addAll(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_DELETED_PATHS, Collections.<String>emptySet()));
    }

    // 取出请求并重置扫描模式
    public static ScanRequest takeRequest(final int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId)}, null, changeQuickRedirect,
                true, 5233, new Class[]{int.class}, ScanRequest.class);
        if (result.isSupported) {
            return (ScanRequest) result.result;
        }
        final ScanRequest request;
        synchronized (requestsById) {
            request = requestsById.get(requestId);
            if (request == null)
                return null;
            request.simpleMode = false;
            request.ignoreMode = false;
        }
        return request;
    }

    /**
     * Never returns null: an empty key gives an empty ScanResultNode of size 0. Otherwise every pending
     * path is offered to the collector under the key's hash.
     */
    public static ScanResultNode queryCacheFiles(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 5268,
                new Class[]{String.class}, ScanResultNode.class);
        if (result.isSupported) {
            return (ScanResultNode) result.result;
        }
        SystemClock.elapsedRealtime();
        ScanResultNode cacheFile = new ScanResultNode();
        cacheFile.children = new ArrayList<ScanResultNode>();
        if (TextUtils.isEmpty(key)) {
            return cacheFile;
        }
        long hash = CacheIdHasher.hashToLong(key);
        Context appContext = AppContext.getAppContext();
        List<String> packageNames = PackageStorageUtils.getInstalledPackageNames(appContext);
        List<StorageVolumeUtils.VolumeInfo> volumes = StorageVolumeUtils.getAllStorageVolumes(appContext);
        // Loaded only while empty; the entries persist across calls, so packages or volumes that
        // change later are not picked up.
        if (pendingItems.size() == 0) {
            loadPendingItems(appContext, packageNames, volumes);
        }
        collectPendingItems(cacheFile.children, hash, appContext, packageNames);
        cacheFile.size = totalSize(cacheFile.children);
        return cacheFile;
    }

    /**
     * 分发扫描请求
     */
    private void dispatchRequest(final int requestId, final ScanRequest request) {
        // Listeners hear onRequestDone before the request is posted as message 201, with the id in
        // arg1 and the request in obj. Without an eventHandler only the listeners are told.
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), request}, this, changeQuickRedirect, false, 5245,
                new Class[]{int.class, ScanRequest.class}, void.class).isSupported) {
            return;
        }
        for (ScanCallback callback : listeners.keySet())
            callback.onRequestDone(requestId);
        if (eventHandler == null)
            return;
        final Message message = eventHandler.obtainMessage();
        message.what = 201;
        message.arg1 = requestId;
        message.obj = request;
        message.sendToTarget();
    }

    /**
     * 删除扫描项
     */
    public void deleteScanItems(final List<ScanResultNode> items) {
        // Items with subItems are not deleted here; their sub items are handed to one
        // ReportRubbishTask in the background after the loop. Items with paths delete each path,
        // any other item is deleted by its type.
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 5313, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        if (items == null || items.size() == 0)
            return;
        final List<ScanResultNode.SubItem> subItems = new ArrayList<ScanResultNode.SubItem>();
        for (ScanResultNode item : items) {
            if (item.subItems != null)
                subItems.addAll(item.subItems);
            else if (item.paths != null) {
                for (String path : item.paths)
                    JunkFileHelper.deleteByPath(path);
            } else
                JunkFileHelper.deleteByPath(item.type);
            // Totals are reduced per item and clamped at 0, e.g. totalSize 100 minus an item of
            // 150 leaves 0.
            if (scanResult != null) {
                scanResult.totalSize -= item.size;
                if (scanResult.totalSize < 0L)
                    scanResult.totalSize = 0L;
                // The package entry loses the item's size and drops the item from its children by
                // equals.
                ScanResultNode cacheItem = scanResult.itemsByPackage.get(item.packageName);
                if (cacheItem != null) {
                    cacheItem.size -= item.size;
                    if (cacheItem.size < 0L)
                        cacheItem.size = 0L;
                    if (cacheItem.children != null)
                        cacheItem.children.remove(item);
                }
            }
        }
        if (subItems.size() > 0) {
            // The sub items' clean waits in the background pool until cancelPendingTask drops it.
            pendingCancel = new CancellationTokenSource();
            pendingTask = Task.callInBackground(new JunkPathListTask(CacheCleaner.this, subItems), pendingCancel.getToken());
        }
    }

    /** The last queued background clean of sub items, while it has not completed. */
    public static synchronized Task<Object> getPendingTask() {
        Task<Object> task = pendingTask;
        return task == null || task.isCompleted() ? null : task;
    }

    /** Cancels the queued background clean; one that is already running finishes. */
    public static synchronized void cancelPendingTask() {
        if (pendingCancel != null) {
            pendingCancel.cancel();
        }
        pendingCancel = null;
        pendingTask = null;
    }

    /**
     * List文件大小累加
     */
    public static long totalSize(List<ScanResultNode> integers) {
        // A null or empty list gives 0. Null entries are removed from the list as a side effect,
        // so a list that can hold nulls must be mutable.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{integers}, null, changeQuickRedirect, true, 5257,
                new Class[]{List.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (integers != null && !integers.isEmpty()) {
            long t = 0;
            Iterator<ScanResultNode> it = integers.iterator();
            try {
                while (it.hasNext()) {
                    ScanResultNode cacheFile = it.next();
                    if (cacheFile == null) {
                        it.remove();
                        continue;
                    }
                    t += cacheFile.size;
                }
            } catch (Exception e) {
            }
            return t;
        } else {
            return 0;
        }
    }

    /** The junk items' sizes summed; null entries are removed from the list, as above. */
    public static long totalSize(Collection<JunkItem> items) {
        long t = 0;
        if (items != null) {
            for (Iterator<JunkItem> it = items.iterator(); it.hasNext(); ) {
                JunkItem junk = it.next();
                if (junk == null) {
                    it.remove();
                    continue;
                }
                t += junk.size;
            }
        }
        return t;
    }

    /**
     * 按路径集合添加垃圾文件
     */
    public static void addFileItems(ScanCategory category, SparseArray<JunkItem> groupCache, ScanResultNode cacheFile, boolean isImage, JunkItem junkItem) {
        // Turns each path of cacheFile into a child JunkItem. With isImage set, names without
        // ".jpg" go under a shared group 145, created on first need and added to the category; the
        // rest go under junkItem. Each file size is added to its parent and to category.totalSize,
        // but selectedSize is not raised per child.
        if (PatchProxy.proxy(new Object[]{category, groupCache, cacheFile, new Byte(isImage ? (byte) 1 : (byte) 0), junkItem}, null,
                changeQuickRedirect, true, 5241,
                new Class[]{ScanCategory.class, SparseArray.class, ScanResultNode.class, boolean.class, JunkItem.class},
                void.class).isSupported) {
            return;
        }
        for (String path : cacheFile.paths) {
            if (path == null) {
                continue;
            }
            try {
                // .nomedia markers are skipped and add nothing to any size.
                if (path.endsWith(".nomedia")) {
                    continue;
                }
                getInstance().scannedPaths.add(path);
                JunkItem child = new JunkItem();
                child.rootPath = cacheFile.packageName;
                child.cacheTime = cacheFile.timestamp;
                child.isRisky = cacheFile.visible;
                child.duration = cacheFile.level;
                child.category = 23;
                child.tag = cacheFile.extraThree;
                child.isFlagged = cacheFile.flagged;
                child.title = FileOperationUtils.getFileName(path);
                child.usesPathSet = true;
                child.filePath = path;
                File file = new File(path);
                child.detailText = PathUtils.getParentFolderName(file);
                long fileSize = JunkFileHelper.getFileSize(file);
                child.modifiedTime = file.lastModified();
                child.size = fileSize;
                // The test is contains, not endsWith, so any name with ".jpg" anywhere stays under
                // junkItem.
                if (isImage && !child.title.contains(".jpg")) {
                    // groupCache is also keyed by progressCode, so an item group whose code is 145
                    // is the same entry as this image group.
                    JunkItem imageItem = groupCache.get(145);
                    if (imageItem == null) {
                        imageItem = new JunkItem();
                        imageItem.rootPath = cacheFile.packageName;
                        imageItem.cacheTime = cacheFile.timestamp;
                        imageItem.isRisky = cacheFile.visible;
                        imageItem.duration = cacheFile.level;
                        imageItem.category = 23;
                        imageItem.usesPathSet = cacheFile.checked;
                        imageItem.tag = cacheFile.extraThree;
                        imageItem.isFlagged = cacheFile.flagged;
                        imageItem.canDelete = false;
                        if (cacheFile.enabled) {
                            // The new group's selected size comes from the whole cacheFile when
                            // enabled, not from the children it receives.
                            imageItem.selectedSize = cacheFile.size;
                        } else {
                            imageItem.selectedSize = 0L;
                        }
                        imageItem.groupId = 145;
                        if (imageItem.children == null) {
                            imageItem.children = new ArrayList<JunkItem>();
                        }
                        groupCache.put(imageItem.groupId, imageItem);
                        category.rubbishItems.add(imageItem);
                    }
                    imageItem.children.add(child);
                    child.parent = imageItem;
                    imageItem.size += fileSize;
                    category.totalSize += fileSize;
                    continue;
                }
                junkItem.children.add(child);
                child.parent = junkItem;
                junkItem.size += fileSize;
                category.totalSize += fileSize;
            } catch (Throwable th) {
            }
        }
    }

    /**
     * 按子项添加垃圾文件
     */
    public static void addDetailedItems(ScanCategory category, SparseArray<JunkItem> groupCache, ScanResultNode cacheFile, boolean isImage, JunkItem junkItem) {
        // Same grouping as addFileItems, but each child comes from a SubItem's stored type, path,
        // extra, size and time without touching the file; subType is the name checked for ".jpg".
        if (PatchProxy.proxy(new Object[]{category, groupCache, cacheFile, new Byte(isImage ? (byte) 1 : (byte) 0), junkItem}, null,
                changeQuickRedirect, true, 5242,
                new Class[]{ScanCategory.class, SparseArray.class, ScanResultNode.class, boolean.class, JunkItem.class},
                void.class).isSupported) {
            return;
        }
        // fillCategoryItems calls this only when subItems is not null; null entries are skipped.
        for (ScanResultNode.SubItem item : cacheFile.subItems) {
            if (item == null) {
                continue;
            }
            try {
                JunkItem child = new JunkItem();
                child.rootPath = cacheFile.packageName;
                child.cacheTime = cacheFile.timestamp;
                child.isRisky = cacheFile.visible;
                child.duration = cacheFile.level;
                child.category = 23;
                child.tag = cacheFile.extraThree;
                child.isFlagged = cacheFile.flagged;
                child.title = item.subType;
                child.usesPathSet = true;
                child.fileName = item.subName;
                child.filePath = item.subPath;
                child.detailText = item.subExtra;
                long subSize = item.subSize;
                child.modifiedTime = item.subTime;
                child.size = subSize;
                if (isImage && !child.title.contains(".jpg")) {
                    JunkItem imageItem = groupCache.get(145);
                    if (imageItem == null) {
                        imageItem = new JunkItem();
                        imageItem.rootPath = cacheFile.packageName;
                        imageItem.cacheTime = cacheFile.timestamp;
                        imageItem.isRisky = cacheFile.visible;
                        imageItem.duration = cacheFile.level;
                        imageItem.category = 23;
                        imageItem.usesPathSet = cacheFile.checked;
                        imageItem.tag = cacheFile.extraThree;
                        imageItem.isFlagged = cacheFile.flagged;
                        imageItem.canDelete = false;
                        if (cacheFile.enabled) {
                            imageItem.selectedSize = cacheFile.size;
                        } else {
                            imageItem.selectedSize = 0L;
                        }
                        imageItem.groupId = 145;
                        if (imageItem.children == null) {
                            imageItem.children = new ArrayList<JunkItem>();
                        }
                        groupCache.put(imageItem.groupId, imageItem);
                        category.rubbishItems.add(imageItem);
                    }
                    imageItem.children.add(child);
                    child.parent = imageItem;
                    imageItem.size += subSize;
                    category.totalSize += subSize;
                    continue;
                }
                junkItem.children.add(child);
                child.parent = junkItem;
                junkItem.size += subSize;
                category.totalSize += subSize;
            } catch (Throwable th) {
            }
        }
    }

    /**
     * 分类填充
     */
    public static void fillCategories(ScanRequest request, ScanCategory category) {
        if (PatchProxy.proxy(new Object[]{request, category}, null, changeQuickRedirect, true, 5277,
                new Class[]{ScanRequest.class, ScanCategory.class}, void.class).isSupported) {
            return;
        }
        fillCategoryItems(request, category);
    }

    /**
     * 按缓存项填充分类
     */
    public static void fillCategoryItems(ScanRequest request, ScanCategory cardListener) {
        // Groups every child of every request item by progressCode, one JunkItem per code, with a
        // fresh groupCache for each top-level item. request.items must not be null.
        if (PatchProxy.proxy(new Object[]{request, cardListener}, null, changeQuickRedirect, true, 5240,
                new Class[]{ScanRequest.class, ScanCategory.class}, void.class).isSupported) {
            return;
        }
        for (ScanResultNode cacheFile : request.items) {
            if (cacheFile.children == null)
                continue;
            final SparseArray<JunkItem> groupCache = new SparseArray<JunkItem>();
            for (ScanResultNode item : cacheFile.children) {
                try {
                    // Mutates the child itself: code 0 becomes 1, so codes 0 and 1 end up in the
                    // same group.
                    if (item.progressCode == 0)
                        item.progressCode = 1;
                    final boolean isThumb;
                    // Only code 131 under the MicroMsg image2 path tested here is split into .jpg
                    // and non-.jpg children.
                    if (item.progressCode == 131 && item.extraThree != null && item.extraThree.contains("/image2/")
                            && item.extraThree.contains("Android/data/com.tencent.mm/MicroMsg/")) {
                        isThumb = true;
                    } else {
                        isThumb = false;
                    }
                    JunkItem junkItem = groupCache.get(item.progressCode);
                    // The first child with a code builds the group and supplies its flags and
                    // selectedSize; later children with that code only add to its children.
                    if (junkItem == null) {
                        junkItem = new JunkItem();
                        junkItem.rootPath = item.packageName;
                        junkItem.cacheTime = item.timestamp;
                        junkItem.isRisky = item.visible;
                        junkItem.duration = item.level;
                        junkItem.category = 23;
                        junkItem.usesPathSet = item.checked;
                        junkItem.tag = item.extraThree;
                        junkItem.isFlagged = item.flagged;
                        junkItem.canDelete = false;
                        if (item.enabled) {
                            junkItem.selectedSize = item.size;
                        } else {
                            junkItem.selectedSize = 0L;
                        }
                        if (junkItem.children == null) {
                            junkItem.children = new ArrayList<JunkItem>();
                        }

                        if (item.subItems != null) {
                            addDetailedItems(cardListener, groupCache, item, isThumb, junkItem);
                        } else if (item.paths != null) {
                            addFileItems(cardListener, groupCache, item, isThumb, junkItem);
                        }
                        // The group enters the cache and the list only after its children are
                        // added, so an image group 145 created inside comes before it in
                        // rubbishItems.
                        junkItem.groupId = item.progressCode;
                        groupCache.put(junkItem.groupId, junkItem);
                        cardListener.rubbishItems.add(junkItem);
                    } else {
                        if (item.subItems != null) {
                            addDetailedItems(cardListener, groupCache, item, isThumb, junkItem);
                        } else if (item.paths != null) {
                            addFileItems(cardListener, groupCache, item, isThumb, junkItem);
                        }
                    }
                } catch (Throwable th) {
                }
            }
            // Groups do not carry across top-level items; the same code under another item gets a
            // new group.
            groupCache.clear();
        }
    }

    public static WaitableFlag setMemoryScanLock(CacheCleaner settings, WaitableFlag memoryFlag) {
        settings.memoryScanLock = memoryFlag;
        return memoryFlag;
    }

    public static WaitableFlag setSdScanLock(CacheCleaner settings, WaitableFlag waitableFlag) {
        settings.sdScanLock = waitableFlag;
        return waitableFlag;
    }

    public static void checkScanState(CacheCleaner settings) {
        if (PatchProxy.proxy(new Object[]{settings}, null, changeQuickRedirect, true, 5282,
                new Class[]{CacheCleaner.class}, void.class).isSupported) {
            return;
        }
        settings.syncSdScanLock();
    }

    /**
     * Used as a wait: when neither the SD scan nor the cache scan has started, entering the lock's
     * monitor blocks until whoever holds it releases it, then returns at once without doing
     * anything inside.
     */
    private void syncSdScanLock() {
        if (!sdScanStarted && !cacheScanRunning) {
            WaitableFlag lock = this.sdScanLock;
            if (lock != null) {
                synchronized (lock) {
                }
            }
        }
    }

    public static WaitableFlag getMemoryScanLock(CacheCleaner settings) {
        return settings.memoryScanLock;
    }

    public static WaitableFlag getSdScanLock(CacheCleaner settings) {
        return settings.sdScanLock;
    }

    public static ScanSummary getScanResult(CacheCleaner settings) {
        return settings.scanResult;
    }

    public static ConcurrentHashMap<ScanCallback, Integer> getListeners(CacheCleaner settings) {
        return settings.listeners;
    }

    public static Context getContext(CacheCleaner settings) {
        return settings.context;
    }

    public static Handler getUiHandler(CacheCleaner settings) {
        return settings.uiHandler;
    }

    public static ConcurrentHashMap<ScanResultCallback, Integer> getResultCallbacks(CacheCleaner settings) {
        return settings.resultCallbacks;
    }

    public static ConcurrentHashMap<ScanCallback, Integer> getCleanListeners(CacheCleaner settings) {
        return settings.cleanListeners;
    }

    public static ConcurrentHashMap<ScanCallback, Integer> getExtraListeners(CacheCleaner settings) {
        return settings.extraListeners;
    }

    public static Handler getEventHandler(CacheCleaner settings) {
        return settings.eventHandler;
    }

    public static boolean setUncleanedStarted(CacheCleaner settings, boolean started) {
        settings.uncleanedStarted = started;
        return started;
    }

    public static boolean setRubbishReady(CacheCleaner settings, boolean ready) {
        settings.rubbishReady = ready;
        return ready;
    }

    public static boolean setCacheScanRunning(CacheCleaner settings, boolean running) {
        settings.cacheScanRunning = running;
        return running;
    }

    public static boolean setSdScanStarted(CacheCleaner settings, boolean started) {
        settings.sdScanStarted = started;
        return started;
    }

    public static boolean setMemoryScanStarted(CacheCleaner settings, boolean started) {
        settings.memoryScanStarted = started;
        return started;
    }

    public static boolean setMoreAppScanStarted(CacheCleaner settings, boolean started) {
        settings.moreAppScanStarted = started;
        return started;
    }

    public void setLastScanTime(final long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public static void doNothing() {
    }

    /**
     * 查找指定分类的扫描项
     */
    public static ListGroupItemForRubbish findRubbishItem(final int categoryId, List<ListGroupItemForRubbish> rubbishItems) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(categoryId), rubbishItems}, null,
                changeQuickRedirect, true, 5255, new Class[]{int.class, List.class}, ListGroupItemForRubbish.class);
        if (result.isSupported) {
            return (ListGroupItemForRubbish) result.result;
        }
        // A null list falls back to the time-limited cache, and null is returned only when that
        // has expired too.
        if (rubbishItems == null) {
            rubbishItems = getCachedRubbish();
        }
        if (rubbishItems == null)
            return null;
        for (ListGroupItemForRubbish item : rubbishItems) {
            if (item.categoryId == categoryId)
                return item;
        }
        // A missing category yields a new empty item with totalSize 0 instead of null; it is not
        // added to the list.
        final ListGroupItemForRubbish emptyItem = new ListGroupItemForRubbish();
        emptyItem.categoryId = categoryId;
        emptyItem.totalSize = 0;
        return emptyItem;
    }

    /**
     * 取路径在存储根目录下的第一级目录名
     */
    public static String getTopDirName(Context context, String path) {
        // Strips the first matching storage root and returns the first path segment. With root
        // "/sdcard/", "/sdcard/DCIM/a.jpg" gives "DCIM". Paths under Android/data/ or Android/obb/
        // and empty paths give "". If the root lacks a trailing slash, the rest starts with "/",
        // parts[0] is "" and "" is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 5267,
                new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        for (String root : getStoragePaths(context)) {
            if (path.startsWith(root)) {
                // replace removes every occurrence of the root, not only the leading one.
                path = path.replace(root, "");
                break;
            }
        }
        if (!path.startsWith("Android/data/") && !path.startsWith("Android/obb/")) {
            String[] parts = path.split("/");
            if (parts.length > 0) {
                return parts[0];
            }
        }
        return "";
    }

    public static void setCachedRubbish(final List<ListGroupItemForRubbish> rubbish) {
        if (PatchProxy.proxy(new Object[]{rubbish}, null, changeQuickRedirect, true, 5253, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        synchronized (CacheCleaner.class) {
            cacheTimestamp = SystemClock.elapsedRealtime();
            cachedItems = rubbish;
        }
    }

    /**
     * Entries expire the clean SDK's cache duration (CleanSdkCallbackHolder.getCallback().getSize()) ms after setCachedRubbish, measured on elapsedRealtime,
     * which is not moved by wall-clock changes. E.g. timeout 300000 and a set at 1000000 give hits
     * until 1300000, exclusive; an expired read also clears the cache.
     */
    public static List<ListGroupItemForRubbish> getCachedRubbish() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5254, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<ListGroupItemForRubbish>) result.result;
        }
        synchronized (CacheCleaner.class) {
            final long timeout = CleanSdkCallbackHolder.getCallback().getSize();
            if (SystemClock.elapsedRealtime() - cacheTimestamp >= timeout) {
                clearCachedRubbish();
                return null;
            }
            return CacheCleaner.cachedItems;
        }
    }

    public static void clearCachedRubbish() {
        synchronized (CacheCleaner.class) {
            cachedItems = null;
            cacheTimestamp = 0;
        }
    }

    /**
     * Which timestamp is stored depends on isSimple; the rubbish cache is dropped either way, so
     * startScan does not reuse results from before the clean.
     */
    public static void recordCleanTime(Context context, boolean isSimple) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isSimple ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 5252, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (isSimple) {
            CleanTimePrefs.setLastCleanTimes(context, System.currentTimeMillis());
        } else {
            CleanTimePrefs.setLastCleanTime(context, System.currentTimeMillis());
        }
        clearCachedRubbish();
    }

    //Android 11
    public DocumentFile getDocumentRoot() {
        // Built once from treeUri and then kept. It stays null, and is retried on every call,
        // while the switch is off or no treeUri is set; a later treeUri change does not rebuild
        // it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5310, new Class[0],
                DocumentFile.class);
        if (result.isSupported) {
            return (DocumentFile) result.result;
        }
        if ((documentRoot == null)) {
            if (android11Scan && treeUri != null) {
                documentRoot = DocumentFile.fromTreeUri(context, treeUri);
            }
        }
        return documentRoot;
    }

    /**
     * Category codes map to fixed keys that isFilteredOut checks by the same codes, so the two
     * switches must stay in step. Other categories add the file path or the folder path, chosen by
     * usesPathSet. Keys only accumulate in this method.
     */
    public void updateFilterKeys(final List<JunkItem> selectedItems) {
        if (PatchProxy.proxy(new Object[]{selectedItems}, this, changeQuickRedirect, false, 5304,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        for (JunkItem item : selectedItems) {

            switch (item.category) {
                case 11:
                    filterKeys.add("_filter_folder");
                    break;
                case 12:
                    filterKeys.add("_filter_temp_files");
                    break;
                case 14:
                    filterKeys.add("_filter_residual");
                    break;
                case 1:
                case 3:
                    filterKeys.add("_filter_sys_cache");
                    break;
                case 2:
                case 4:
                    filterKeys.add("_filter_cache");
                    break;
                case 5:
                    filterKeys.add("_filter_adcache");
                    break;
                default:
                    if (item.usesPathSet) {
                        if (!TextUtils.isEmpty(item.filePath))
                            filterKeys.add(item.filePath);
                    } else if (!TextUtils.isEmpty(item.folderPath))
                        filterKeys.add(item.folderPath);
                    break;
            }
        }
    }

    public void startSimpleScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5295, new Class[0], void.class).isSupported) {
            return;
        }
        startScan(true);
    }

    /**
     * Outside simple mode a live rubbish cache short-circuits the whole scan: only the
     * uncleaned-scan thread is started and nothing is dispatched. Otherwise requests already
     * present are dispatched, and a missing request in a group starts that group's scan thread.
     * Each thread starts at most once while its started flag stays set.
     */
    public void startScan(final boolean isSimpleMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSimpleMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 5296, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // collectRequest measures the full-scan duration from this value.
        totalStartTime = SystemClock.elapsedRealtime();
        final Context ctx = this.context;
        final ScanListener progressForwarder = new ScanProgressForwarder(this);
        final List<String> packageNames = PackageStorageUtils.getInstalledPackageNames(context);
        this.packageNames = new HashSet<String>(packageNames);
        List<StorageVolumeUtils.VolumeInfo> volumes = StorageVolumeUtils.getAllStorageVolumes(context);
        boolean cached = false;
        if (!isSimpleMode) {
            final List<ListGroupItemForRubbish> rubbish = getCachedRubbish(); // 简单模式不读缓存
            if (rubbish != null) {
                if (!rubbishReady) {
                    final ListGroupItemForRubbish residualItem = findRubbishItem(1001, rubbish);
                    if (residualItem != null && residualItem.children != null && !residualItem.children.isEmpty()) {
                        for (JunkItem junk : residualItem.children) {
                            if (junk.typeCode == 109) {
                                long size = junk.size;
                            }
                        }
                    }
                }
                cached = true;
            }
            if (cached) {
                // The early return below happens even when the thread is already running.
                if (!uncleanedStarted) {
                    uncleanedStarted = true;
                    uncleanedScanThread = new ScanRubbishThread(this, "uncleaned-scan", rubbish);
                    NamedThread.applyName(uncleanedScanThread,
                            "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner").start();
                }
                return;
            }
        }
        final ScanRequest request6 = takeRequest(109);
        final ScanRequest request5 = takeRequest(102);
        final ScanRequest request4 = takeRequest(116);
        final ScanRequest request7 = takeRequest(117);
        final ScanRequest request8 = takeRequest(120);
        final ScanRequest request9 = takeRequest(121);
        // The cache scan starts when either of these two requests is missing; the other four are
        // passed on and may be null.
        if (request6 == null || request5 == null) {
            if (!cacheScanRunning) {
                cacheScanRunning = true;
                cacheScanThread = new CacheScanThread(this, "scan-cache",
                        ctx, packageNames, request6, progressForwarder, request5, volumes, request4, request7, request8, request9);
                cacheScanThread.setPriority(Thread.MAX_PRIORITY);
                NamedThread.applyName(cacheScanThread,
                        "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner").start();
            }
        }
        // Requests already present are dispatched even when a scan thread was just started for the
        // missing ones.
        dispatchIfPresent(109, request6);
        dispatchIfPresent(102, request5);
        dispatchIfPresent(116, request4);
        dispatchIfPresent(117, request7);
        dispatchIfPresent(120, request8);
        dispatchIfPresent(121, request9);
        final ScanRequest request11 = takeRequest(107);
        final ScanRequest request12 = takeRequest(108);
        final ScanRequest request13 = takeRequest(103);
        final ScanRequest request14 = takeRequest(101);
        final ScanRequest request10 = takeRequest(104);
        final ScanRequest request15 = takeRequest(110);
        final ScanRequest request16 = takeRequest(105);
        final ScanRequest request17 = takeRequest(111);
        final ScanRequest request18 = takeRequest(112);
        final ScanRequest request19 = takeRequest(113);
        final ScanRequest request25 = takeRequest(114);
        final ScanRequest request20 = takeRequest(115);
        final ScanRequest request21 = takeRequest(118);
        final ScanRequest request22 = takeRequest(119);
        final ScanRequest request23 = takeRequest(106);
        final ScanRequest request24 = takeRequest(122);
        // Only these ten requests decide whether the SD scan starts; 114 and 122 do not take part.
        if (request13 == null || request14 == null || request15 == null || request16 == null || request17 == null || request18 == null || request19 == null
                || request20 == null || request21 == null || request22 == null) {
            if (!sdScanStarted) {
                sdScanStarted = true;
                sdScanThread = new SdcardScanDispatchThread(this, "scan-sd", ctx, volumes, progressForwarder);
                NamedThread.applyName(sdScanThread,
                        "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner").start();
            }
        }
        dispatchIfPresent(103, request13);
        dispatchIfPresent(101, request14);
        dispatchIfPresent(110, request15);
        dispatchIfPresent(105, request16);
        dispatchIfPresent(111, request17);
        dispatchIfPresent(112, request18);
        dispatchIfPresent(113, request19);
        dispatchIfPresent(115, request20);
        dispatchIfPresent(118, request21);
        dispatchIfPresent(119, request22);
        dispatchIfPresent(122, request24);
        // Request 114 goes out as message 205 with arg1 fixed at 114 instead of through
        // dispatchRequest, so listeners get no onRequestDone for it.
        if (eventHandler != null && request25 != null) {
            Message message = eventHandler.obtainMessage();
            message.what = 205;
            message.arg1 = 114;
            message.obj = request25;
            message.sendToTarget();
        }
        // Request 106 counts here but is not passed to the memory scan thread; it is only
        // dispatched below when present.
        if (request10 == null || request11 == null || request12 == null || request23 == null) {
            if (!memoryScanStarted) {
                memoryScanStarted = true;
                memoryScanThread = new MemoryScanThread(this, "scan-memory", request10, request11, request12, volumes, progressForwarder, ctx, packageNames);
                NamedThread.applyName(memoryScanThread,
                        "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner").start();
            }
        }
        dispatchIfPresent(106, request23);
        dispatchIfPresent(104, request10);
        dispatchIfPresent(108, request12);
        dispatchIfPresent(107, request11);
    }

    /**
     * 搜索指定名称的文件
     */
    public static List<PathRecord> scanFiles(final Context context, final Set<String> names) {
        // Reloads the switch on every call into the static that resolveSuffix also reads. With
        // switch 1 the residual loader is tried first and its results are flushed to the provider;
        // the name loader runs only when that yields nothing. Any other switch value, or two empty
        // results, gives an empty list rather than null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, names}, null, changeQuickRedirect, true, 5262,
                new Class[]{Context.class, Set.class}, List.class);
        if (result.isSupported) {
            return (List<PathRecord>) result.result;
        }
        fileSourceSwitch = ConfigReader.getInt("file_source_config.prop", "switch", 1);// 文件源读取切换
        if (fileSourceSwitch == 1)
        {
            String[] nameArr = names.toArray(new String[0]);
            List<PathRecord> residualPaths = new ResidualItemLoader().scanDirs(context, getStorageVolume(context), nameArr);
            if (residualPaths != null && residualPaths.size() > 0) {
                ResidualItemLoader.flushCacheToProvider(context); // 存储文件信息
                return residualPaths;
            } else {
                List<PathRecord> formattedPaths = new com.bx.adsdk.PathFormatter().loadPathsByNames(context, getStorageVolume(context), nameArr);
                if (formattedPaths != null && formattedPaths.size() > 0) {
                    return formattedPaths;
                }
            }
        }
        return new ArrayList<PathRecord>();
    }

    /**
     * Replaces any request already stored under the id.
     */
    public static void putRequest(int requestId, ScanRequest request) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), request}, null, changeQuickRedirect, true, 5230,
                new Class[]{int.class, ScanRequest.class}, void.class).isSupported) {
            return;
        }
        synchronized (requestsById) {
            requestsById.put(requestId, request);
        }
    }

    public static void registerRequest(int requestId, ScanRequest request) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), request}, null, changeQuickRedirect, true, 5274,
                new Class[]{int.class, ScanRequest.class}, void.class).isSupported) {
            return;
        }
        putRequest(requestId, request);
    }

    public static ScanRequest getRequest(int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId)}, null, changeQuickRedirect,
                true, 5283, new Class[]{int.class}, ScanRequest.class);
        if (result.isSupported) {
            return (ScanRequest) result.result;
        }
        return takeRequest(requestId);
    }

    public static ScanResultNode scanPath(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 5276,
                new Class[]{String.class}, ScanResultNode.class);
        if (result.isSupported) {
            return (ScanResultNode) result.result;
        }
        return queryCacheFiles(key);
    }

    public static long getTotalSize(List<ScanResultNode> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 5280,
                new Class[]{List.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return totalSize(list);
    }

    public static void clearRequests() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5237, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (requestsById) {
            requestsById.clear();
        }
    }

    /**
     * The first category stored for an id wins; later ones are ignored.
     */
    public static void putCategoryIfAbsent(int categoryId, ScanCategory category) {
        if (PatchProxy.proxy(new Object[]{new Integer(categoryId), category}, null, changeQuickRedirect, true, 5231,
                new Class[]{int.class, ScanCategory.class}, void.class).isSupported) {
            return;
        }
        synchronized (categoriesById) {
            if (categoriesById.get(categoryId) == null) {
                categoriesById.put(categoryId, category);
            }
        }
    }

    public static void registerCategory(int categoryId, ScanCategory category) {
        if (PatchProxy.proxy(new Object[]{new Integer(categoryId), category}, null, changeQuickRedirect, true, 5275,
                new Class[]{int.class, ScanCategory.class}, void.class).isSupported) {
            return;
        }
        putCategoryIfAbsent(categoryId, category);
    }

    /**
     * Computed once into a static with the same rule as getStorageVolume, but keeping every volume
     * with state 1. An empty result is cached too.
     */
    public static List<String> getStoragePaths(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5266,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (storagePaths == null) {
            List<StorageVolumeUtils.VolumeInfo> list = StorageVolumeUtils.getAllStorageVolumes(context.getApplicationContext());
            storagePaths = new ArrayList<String>(list.size());
            for (StorageVolumeUtils.VolumeInfo config : list) {
                if (config.state != 1 && list.size() != 1) {
                    continue;
                }
                storagePaths.add(config.path);
            }
        }
        return storagePaths;
    }

    /**
     * Appends four sources per volume, all built from the volume root listing: residual scan,
     * named paths, installed-app paths and default paths. Null volumes are skipped, and a null
     * list leaves the queue unchanged.
     */
    public static void loadPendingItems(Context context, List<String> packageNames, List<StorageVolumeUtils.VolumeInfo> volumes) {
        if (PatchProxy.proxy(new Object[]{context, packageNames, volumes}, null, changeQuickRedirect, true, 5269,
                new Class[]{Context.class, List.class, List.class}, void.class).isSupported) {
            return;
        }
        if (volumes == null) {
            return;
        }
        for (StorageVolumeUtils.VolumeInfo config : volumes) {
            if (config == null) {
                continue;
            }
            ResidualItemLoader loader = new ResidualItemLoader();
            com.bx.adsdk.PathFormatter formatter = new com.bx.adsdk.PathFormatter();
            String[] names = FileOperationUtils.listFileNames(new File(config.path));
            List<PathRecord> residualList = loader.scanDirs(context, config, names);
            // Nothing removes duplicates, so a path returned by two sources is queued twice.
            if (residualList != null && residualList.size() > 0) {
                pendingItems.addAll(residualList);
            }
            List<PathRecord> namedList = formatter.loadPathsByNames(context, config, names);
            if (namedList != null && namedList.size() > 0) {
                pendingItems.addAll(namedList);
            }
            List<PathRecord> appList = InstalledAppPathLoader.loadPaths(context, config, packageNames, names);
            if (appList != null && appList.size() > 0) {
                pendingItems.addAll(appList);
            }
            List<PathRecord> defaultList = formatter.loadPaths(context, config);
            if (defaultList != null && defaultList.size() > 0) {
                pendingItems.addAll(defaultList);
            }
        }
    }

    /**
     * The key is the decimal string of the hash, e.g. hash -42 becomes "-42".
     */
    public static void collectPendingItems(List<ScanResultNode> list, long hash, Context context, List<String> packageNames) {
        if (PatchProxy.proxy(new Object[]{list, new Long(hash), context, packageNames}, null, changeQuickRedirect,
                true, 5270, new Class[]{List.class, long.class, Context.class, List.class}, void.class).isSupported) {
            return;
        }
        ResidualScanner.ScanFilter options = new ResidualScanner.ScanFilter();
        options.setNames(packageNames);
        options.loadSparseIndex(context);
        for (PathRecord info : pendingItems) {
            ResidualScanner.collectNodesForName(info, list, "" + hash, options);
        }
    }

    /**
     * 为扫描项设置所属分组名称
     */
    public static void resolveSuffix(Context context, List<PathRecord> pathInfos, JunkItem item) {
        // Sets item.suffix only when it is empty and fileSourceSwitch is 1, the value it has until
        // scanFiles reads a different one.
        if (PatchProxy.proxy(new Object[]{context, pathInfos, item}, null, changeQuickRedirect, true, 5263,
                new Class[]{Context.class, List.class, JunkItem.class}, void.class).isSupported) {
            return;
        }
        if (fileSourceSwitch != 1) {
            return;
        }
        if (item != null && item.filePath != null) {
            if (!TextUtils.isEmpty(item.suffix)) {
                return;
            }
            String others = context.getResources()
                    .getString(com.cynorix.clean.files.R.string.applock_main_group_list_title_others);
            String download = context.getResources()
                    .getString(com.cynorix.clean.files.R.string.rubbish_clean_download);
            String photo = context.getResources().getString(com.cynorix.clean.files.R.string.rubbish_clean_photo);
            String screenRecord = context.getResources()
                    .getString(com.cynorix.clean.files.R.string.rubbish_clean_screenrecord);
            String screenshot = context.getResources()
                    .getString(com.cynorix.clean.files.R.string.rubbish_clean_screenshot);
            String uc = context.getResources().getString(com.cynorix.clean.files.R.string.rubbish_clean_uc);
            StorageVolumeUtils.VolumeInfo config = getStorageVolume(context);
            String dataDir = config.path + "Android/data/";
            String obbDir = config.path + "Android/obb/";
            // Outside the data and obb dirs, the first matching PathRecord tree decides, then the
            // fixed folders below, else the "others" label.
            if (!item.filePath.startsWith(dataDir) && !item.filePath.startsWith(obbDir)) {
                if (pathInfos != null) {
                    for (PathRecord info : pathInfos) {
                        if (item.filePath.startsWith(info.path)) {
                            assignGroupFromItem(item, info);
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(item.suffix)) {
                    if (item.filePath.startsWith(config.path + "Download/")) {
                        item.suffix = download;
                    } else if (item.filePath.startsWith(config.path + "UCDownloads/")) {
                        item.suffix = uc;
                    } else if (item.filePath.startsWith(config.path + "DCIM/Camera/")) {
                        item.suffix = photo;
                    } else if (item.filePath.startsWith(config.path + "DCIM/ScreenRecorder/")) {
                        item.suffix = screenRecord;
                    } else if (item.filePath.startsWith(config.path + "DCIM/Screenshots")) {
                        item.suffix = screenshot;
                    } else {
                        item.suffix = others;
                    }
                }
                return;
            }
            String packageName = "";
            // The segment after the data or obb dir is taken as a package name, e.g. with path
            // "/sdcard/", "/sdcard/Android/data/com.example/cache" gives "com.example". An unknown
            // app name falls back to "others".
            String[] parts = item.filePath.replace(dataDir, "").replace(obbDir, "").split("/");
            if (parts.length > 0) {
                packageName = parts[0];
            }
            if (!TextUtils.isEmpty(packageName)) {
                String appName = PackageStorageUtils.getAppLabel(context, packageName);
                if (TextUtils.isEmpty(appName)) {
                    item.suffix = others;
                } else {
                    item.suffix = appName;
                }
            } else {
                item.suffix = others;
            }
        }
    }

    /**
     * Sends one JSON event of type "data_size" with image and video sizes; any failure is
     * swallowed.
     */
    public static void reportDataSize(ReportInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 5272,
                new Class[]{ReportInfo.class}, void.class).isSupported) {
            return;
        }
        if (info != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("type", "data_size");
                object.put("time", System.currentTimeMillis());
                JSONObject data = new JSONObject();
                data.put("image_size", info.imageSize);
                data.put("video_size", info.videoSize);
                object.put("data", data);
                String s = object.toString();
                org.zenlatec.analytics.AnalyticsTracker.forEvent(org.zenlatec.analytics.AnalyticsEvent.CLNSEC).log(s);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Nothing is sent for a null or empty type; a size is added only for "image" or "video", and
     * other types go out without one.
     */
    public static void reportCleanSize(ReportInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 5273,
                new Class[]{ReportInfo.class}, void.class).isSupported) {
            return;
        }
        try {
            if (info != null && !TextUtils.isEmpty(info.type)) {
                JSONObject object = new JSONObject();
                object.put("type", "clean_size");
                object.put("time", System.currentTimeMillis());
                JSONObject data = new JSONObject();
                data.put("type", info.type);
                if ("image".equals(info.type)) {
                    data.put("size", info.imageSize);
                } else if ("video".equals(info.type)) {
                    data.put("size", info.videoSize);
                }
                object.put("data", data);
                String s = object.toString();
                org.zenlatec.analytics.AnalyticsTracker.forEvent(org.zenlatec.analytics.AnalyticsEvent.CLNSEC).log(s);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * One entry per item with a non-empty rootPath whose checked children total more than 0, e.g.
     * checked children of 5 and 7 bytes give size 12. An item that fails is dropped alone, and
     * nothing is sent when no entry qualifies.
     */
    public static void reportRubbish(List<JunkItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 5271, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        try {
            if (list == null || list.size() <= 0) {
                return;
            }
            JSONArray array = new JSONArray();
            Iterator<JunkItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                JunkItem item = iterator.next();
                try {
                    if (!TextUtils.isEmpty(item.rootPath)) {
                        long size = 0L;
                        for (JunkItem child : item.children) {
                            if (child.isChecked()) {
                                size += child.size;
                            }
                        }
                        if (size > 0L) {
                            JSONObject object = new JSONObject();
                            object.put("pkg", item.rootPath);
                            object.put("size", size);
                            array.put(object);
                        }
                    }
                } catch (Throwable th) {
                }
            }
            if (array.length() > 0) {
                JSONObject object = new JSONObject();
                object.put("type", "rubbish");
                object.put("time", System.currentTimeMillis());
                object.put("data", array);
                String s = object.toString();
                org.zenlatec.analytics.AnalyticsTracker.forEvent(org.zenlatec.analytics.AnalyticsEvent.CLNSEC).log(s);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Sorts a copy; a comparator exception is swallowed and the copy, possibly only partly sorted,
     * is still written back. list must not be null.
     */
    public static void sortCacheFiles(List<ScanResultNode> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 5261, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        List<ScanResultNode> sorted = new ArrayList<ScanResultNode>();
        sorted.addAll(list);
        try {
            Collections.sort(sorted, new CacheStartDescComparator());
        } catch (Exception e) {
        }
        list.clear();
        list.addAll(sorted);
    }

    /**
     * A hit on the category key filters at once; otherwise checked decides whether type or path is
     * looked up among the stored keys. Calls getInstance, so it throws before the engine context
     * is set.
     */
    public static boolean isFilteredOut(Context context, boolean checked, String type, String path,
                                        int state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(checked ? (byte) 1 : (byte) 0),
                type, path, new Integer(state)}, null, changeQuickRedirect, true, 5258,
                new Class[]{Context.class, boolean.class, String.class, String.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no keys stored nothing is filtered.
        if (getInstance().filterKeys.isEmpty()) {
            return false;
        }
        switch (state) {
            case 11:
                if (getInstance().filterKeys.contains("_filter_folder"))
                    return true;
                break;
            case 12:
                if (getInstance().filterKeys.contains("_filter_temp_files"))
                    return true;
                break;
            case 14:
                if (getInstance().filterKeys.contains("_filter_residual"))
                    return true;
                break;
            case 1:
            case 3:
                if (getInstance().filterKeys.contains("_filter_sys_cache"))
                    return true;
                break;
            case 2:
            case 4:
                if (getInstance().filterKeys.contains("_filter_cache"))
                    return true;
                break;
            case 5:
                if (getInstance().filterKeys.contains("_filter_adcache"))
                    return true;
                break;
            default:
                break;
        }
        if (checked) {
            if (getInstance().filterKeys.contains(type)) {
                return true; // 包含路径
            }
        } else {
            if (getInstance().filterKeys.contains(path)) {
                return true; // 包含名称
            }
        }
        return false;
    }

    /**
     * Creates the set lazily under this instance's monitor.
     */
    public synchronized void addExcludedPath(final String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 5305, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (excludedPaths == null)
            excludedPaths = new HashSet<String>();
        excludedPaths.add(path);
    }


    public void setRubbishItems(final List<ListGroupItemForRubbish> items) {
        CacheCleaner.rubbishItems = items;
    }

    public void clearRubbishItems() {
        CacheCleaner.rubbishItems = null;
    }

    public List<ListGroupItemForRubbish> getRubbishItems() {
        return CacheCleaner.rubbishItems;
    }

    /**
     * Walks down the PathRecord tree: the first node with a non-empty suffix decides. At each level
     * only the first child whose path prefixes the file is followed, so an earlier, shorter prefix
     * hides later, longer ones. item.filePath must not be null.
     */
    public static void assignGroupFromItem(final JunkItem item, final PathRecord pathInfo) {
        if (PatchProxy.proxy(new Object[]{item, pathInfo}, null, changeQuickRedirect, true, 5264,
                new Class[]{JunkItem.class, PathRecord.class}, void.class).isSupported) {
            return;
        }
        final String suffix = pathInfo.getDisplayName();
        if (!TextUtils.isEmpty(suffix)) {
            item.suffix = suffix;
            return;
        }
        if (pathInfo.children == null || pathInfo.children.isEmpty()) {
            return;
        }
        for (PathRecord info : pathInfo.children) {
            if (item.filePath.startsWith(info.path)) {
                assignGroupFromItem(item, info);
                break;
            }
        }
    }

    private void notifyProgress(String name, int unReserved, long rootPath) {
        if (PatchProxy.proxy(new Object[]{name, new Integer(unReserved), new Long(rootPath)}, this,
                changeQuickRedirect, false, 5248, new Class[]{String.class, int.class, long.class},
                void.class).isSupported) {
            return;
        }
        for (ScanCallback callback : listeners.keySet()) {
            callback.dispatchProgress(name, unReserved, rootPath);
        }
    }

    /**
     * Null requests are skipped, so neither listeners nor the handler hear of an id without a
     * request.
     */
    private void dispatchIfPresent(int requestId, ScanRequest request) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), request}, this, changeQuickRedirect, false, 5243,
                new Class[]{int.class, ScanRequest.class}, void.class).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        dispatchRequest(requestId, request);
    }

    public static void dispatchIfPresent(CacheCleaner settings, int requestId, ScanRequest request) {
        if (PatchProxy.proxy(new Object[]{settings, new Integer(requestId), request}, null, changeQuickRedirect, true,
                5281, new Class[]{CacheCleaner.class, int.class, ScanRequest.class}, void.class).isSupported) {
            return;
        }
        settings.dispatchIfPresent(requestId, request);
    }

    public static void dispatchRequest(CacheCleaner settings, int categoryType, ScanRequest request) {
        if (PatchProxy.proxy(new Object[]{settings, new Integer(categoryType), request}, null, changeQuickRedirect,
                true, 5279, new Class[]{CacheCleaner.class, int.class, ScanRequest.class}, void.class).isSupported) {
            return;
        }
        settings.dispatchRequest(categoryType, request);
    }

    public static void notifyProgress(CacheCleaner scanSettings, String name, int unReserved, long rootPath) {
        if (PatchProxy.proxy(new Object[]{scanSettings, name, new Integer(unReserved), new Long(rootPath)}, null,
                changeQuickRedirect, true, 5278,
                new Class[]{CacheCleaner.class, String.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        scanSettings.notifyProgress(name, unReserved, rootPath);
    }

    /**
     * The callback is registered before any branch, so it stays registered even when a result is
     * posted at once.
     */
    public void requestScanResult(ScanResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 5312,
                new Class[]{ScanResultCallback.class}, void.class).isSupported) {
            return;
        }
        if (resultCallbacks == null) {
            resultCallbacks = new ConcurrentHashMap<ScanResultCallback, Integer>();
        }
        if (callback != null) {
            resultCallbacks.put(callback, 1);
        }
        // A scan result already held is delivered straight away as message 209.
        Handler handler = uiHandler;
        if (handler != null) {
            ScanSummary info = scanResult;
            if (info != null) {
                handler.sendMessage(handler.obtainMessage(209, info));
                return;
            }
        }
        // Without a package list, or with no storage volume or no other package, an empty result
        // of size 0 is posted instead of scanning.
        List<String> packages = PackageStorageUtils.getNonSystemPackageNames(context);
        if (packages == null) {
            Handler handler1 = uiHandler;
            if (handler1 != null) {
                handler1.sendMessage(handler1.obtainMessage(209, new ScanSummary(new ConcurrentHashMap<String, ScanResultNode>(), 0L)));
            }
            return;
        }
        // The app's own package is left out of the scan.
        packages.remove(AppContext.getApplication().getPackageName());
        StorageVolumeUtils.VolumeInfo config = getStorageVolume(context);
        if (config != null && !packages.isEmpty()) {
            // Only one more-app scan thread is started while the flag stays set.
            if (!moreAppScanStarted) {
                moreAppScanStarted = true;
                moreAppScanThread = new CleanMoreScanThread(this, "scan-app-clean-more", packages, config);
                NamedThread.applyName(moreAppScanThread,
                        "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner").start();
            }
            return;
        }
        Handler handler1 = uiHandler;
        if (handler1 != null) {
            handler1.sendMessage(handler1.obtainMessage(209, new ScanSummary(new ConcurrentHashMap<String, ScanResultNode>(), 0L)));
        }
    }

    public void addListener(ScanCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5289,
                new Class[]{ScanCallback.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            try {
                listeners.put(listener, 1);
            } catch (Throwable th) {
            }
        }
    }

    public void removeListener(ScanCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5290,
                new Class[]{ScanCallback.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            try {
                listeners.remove(listener);
            } catch (Throwable th) {
            }
        }
    }

    public void setLastCategory(ScanCategory category) {
        CacheCleaner.lastCategory = category;
    }

    public ScanCategory getLastCategory() {
        return lastCategory;
    }

    public ScanCategory getCleanCategory() {
        return cleanCategory;
    }

    /**
     * 按文件校验值整理重复文件分类
     */
    public void buildDuplicateCategory() {
        // Request 114 holds files grouped by size. Each size group of 2 or more is regrouped by
        // FileChecksum.compute of file.type. Checksum groups of 2 or more each become one group
        // item. The resulting category, empty when request 114 or its map is missing, always
        // replaces cleanCategory.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5307, new Class[0], void.class).isSupported) {
            return;
        }
        ScanCategory category = new ScanCategory();
        category.categoryId = 1019;
        category.rubbishItems = new ArrayList<JunkItem>();
        category.totalSize = 0L;
        ScanRequest request = requestsById.get(114);
        if (request != null) {
            HashMap<Long, List<ScanResultNode>> duplicates = request.duplicatesBySize;
            if (duplicates != null) {
                HashMap<String, List<ScanResultNode>> byChecksum = new HashMap<String, List<ScanResultNode>>();
                Iterator<Map.Entry<Long, List<ScanResultNode>>> iterator = duplicates.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, List<ScanResultNode>> entry = iterator.next();
                    // Size groups of fewer than 2 files are removed from request.duplicatesBySize
                    // itself, so the request's map shrinks as a side effect.
                    if (entry != null && entry.getValue() != null && entry.getValue().size() >= 2) {
                        for (ScanResultNode file : entry.getValue()) {
                            long checksum = -1L;
                            try {
                                checksum = FileCrc32.computeCrc32(file.type);
                            } catch (IOException e) {
                            }
                            // -1 stands for a failed checksum, so such a file never joins a group.
                            if (checksum == -1L) {
                                continue;
                            }
                            // Checksum groups are keyed by the decimal string of the checksum and
                            // pooled across all size groups.
                            List<ScanResultNode> group = byChecksum.get("" + checksum);
                            if (group == null) {
                                group = new ArrayList<ScanResultNode>();
                            }
                            group.add(file);
                            byChecksum.put("" + checksum, group);
                        }
                        continue;
                    }
                    iterator.remove();
                }
                Iterator<Map.Entry<String, List<ScanResultNode>>> groupIterator = byChecksum.entrySet().iterator();
                while (groupIterator.hasNext()) {
                    Map.Entry<String, List<ScanResultNode>> entry = groupIterator.next();
                    if (entry != null && entry.getValue() != null && entry.getValue().size() >= 2) {
                        sortCacheFiles(entry.getValue());
                        // The head is built from the first file after sorting, and that file is
                        // also added again as the first child. Sizes count only through the
                        // children, e.g. three 4 MB copies give a group size and category total of
                        // 12 MB.
                        JunkItem groupItem = JunkItem.fromScanResult(context, entry.getValue().get(0), null);
                        groupItem.children = new ArrayList<JunkItem>();
                        groupItem.level = 0;
                        groupItem.size = 0L;
                        for (ScanResultNode file : entry.getValue()) {
                            category.totalSize += file.size;
                            groupItem.size += file.size;
                            JunkItem child = JunkItem.fromScanResult(context, file, null);
                            child.level = 1;
                            groupItem.children.add(child);
                            String dirName = getTopDirName(context, child.filePath);
                            if (!TextUtils.isEmpty(dirName)) {
                                category.folderSet.add(dirName);
                            }
                        }
                        category.rubbishItems.add(groupItem);
                        String dirName = getTopDirName(context, groupItem.filePath);
                        if (!TextUtils.isEmpty(dirName)) {
                            category.folderSet.add(dirName);
                        }
                        continue;
                    }
                    groupIterator.remove();
                }
                setCleanCategory(category);
                return;
            }
        }
        setCleanCategory(category);
    }

    public static class ScanRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public HashMap<Long, List<ScanResultNode>> duplicatesBySize;
        public long startTime = 0L;
        public List<ScanResultNode> items = null; // 列表数据
        public ScanResultNode singleItem = null; // 单条数据
        public int requestId = -1;
        /**
         * 3000000 ms is 50 minutes.
         */
        public long timeoutMs = 3000000L; // 请求超时时间
        public long lastUpdate = 0L;
        public int flags = 0;
        public String label = null;
        public boolean simpleMode = false; // 快速扫描模式
        public boolean ignoreMode = false;

        public ScanRequest(final int requestId) {
            this.requestId = requestId;
        }
    }

    public static class ScanTask {
        public String name;
        public ScanItemCallback callback;
        public ScanResultNode item;
    }

    public static class ReportInfo {
        public String type;
        public long imageSize;
        public long videoSize;
    }

    public static class ScanSummary {
        public long totalSize = 0L; // 扫描垃圾的总大小
        public ConcurrentHashMap<String, ScanResultNode> itemsByPackage;

        public ScanSummary(final ConcurrentHashMap<String, ScanResultNode> items, final long totalSize) {
            this.itemsByPackage = items;
            this.totalSize = totalSize;
        }
    }

    // 扫描类别
    public static class ScanCategory implements Serializable {
        public List<PathRecord> sourceItems; //缓存项列表
        public long selectedSize = 0L; // 选中大小
        public long totalSize = 0L; // 总大小
        /**
         * Stays 1000 until a builder sets the real category.
         */
        public int categoryId = 1000; // 扫描类别
        public List<JunkItem> rubbishItems = new ArrayList<JunkItem>(); // 扫描项列表
        public boolean expanded = false; // 是否展开
        public Set<String> folderSet = new HashSet<String>(); // 文件夹名称集合
    }

    public interface ScanResultCallback {
        void onResult(ScanSummary statusInfo);
    }

    public interface ScanItemCallback {
        void onItem(ScanResultNode item);
    }

    /** Hears the file scans: each file found, the items of a type, and the cache summary. */
    public interface ScanListener extends ScanProgressListener {

        default void onProgress(String path, long size, int type, String packageName, int progress) {
        }

        default void onItemsFound(int type, List<ScanResultNode> items) {
        }

        default void onFileFound(String path, long size, int type, String packageName, String extra) {
            onProgress(path, size, type, packageName, 0);
        }

        default void onItem(String path, long size, int type, String packageName, int progress) {
            onProgress(path, size, type, packageName, progress);
        }
    }

    /** A progress listener that leaves each event empty until it is overridden. */
    public static class ProgressAdapter implements ProgressListener, ScanListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int percent) {
        }

        public void onScanProgress(String path, long size, int type, String packageName, int progress) {
        }

        @Override
        public void onProgress(String path, long size, int type, String packageName, int progress) {
            onScanProgress(path, size, type, packageName, progress);
        }
    }

    /**
     * Tracks status per request id; an id counts as done once it has any entry, and later calls
     * for it are ignored.
     */
    public abstract static class ScanCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ids 114, 116, 117, 120, 121 and 122 are not needed for a full scan to count as finished.
         */
        public static final int[] FULL_SCAN_IDS = {101, 102, 103, 104, 105, 106, 107, 109, 110, 108, 111, 112, 113, 115, 118, 119};

        public static final int[] SIMPLE_SCAN_IDS = {102, 104, 106, 107, 103, 110, 109, 108};

        public static final int[] SIMPLE_IGNORE_IDS = {102, 106, 109};

        public final SparseIntArray statusByRequest = new SparseIntArray(); // 请求ID -> 状态
        public final SparseArray<ScanCategory> categoriesByType = new SparseArray<ScanCategory>(); // 分类类型 -> 分类

        /**
         * An empty id array counts as all done.
         */
        private boolean allDone(int[] requestIds) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{requestIds}, this, changeQuickRedirect, false,
                    5225, new Class[]{int[].class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            synchronized (statusByRequest) {
                for (int id : requestIds) {
                    if (statusByRequest.get(id, -1000) == -1000)
                        return false;
                }
                return true;
            }
        }

        // 收集分类
        public void collectCategory(Context context, int categoryId, ScanCategory category) {
            if (PatchProxy.proxy(new Object[]{context, new Integer(categoryId), category}, this, changeQuickRedirect,
                    false, 5227, new Class[]{Context.class, int.class, ScanCategory.class}, void.class).isSupported) {
                return;
            }
            // Category ids are marked in the same status table as request ids, so a category id
            // equal to a request id makes that request be ignored later.
            if (statusByRequest.get(categoryId, -1000) != -1000)
                return;
            statusByRequest.put(categoryId, 1);
            onCategory(category);
        }

        public void collectRequest(Context context, int requestId, ScanRequest request) {
            if (PatchProxy.proxy(new Object[]{context, new Integer(requestId), request}, this, changeQuickRedirect,
                    false, 5226, new Class[]{Context.class, int.class, ScanRequest.class}, void.class).isSupported) {
                return;
            }
            // Each request id is processed at most once; -1000 stands for "no entry yet".
            if (statusByRequest.get(requestId, -1000) != -1000)
                return;
            System.currentTimeMillis();
            statusByRequest.put(requestId, 1);
            // Only request 105 gathers top-level folder names into the category.
            boolean collectPaths = requestId == 105;
            final int categoryId = JunkItem.getGroupForType(requestId);
            final ScanResultNode file = request.singleItem;
            // A singleItem takes priority and the items list is then ignored.
            if (file != null) {
                JunkItem junkItem = JunkItem.fromScanResult(context, file, null);
                if (junkItem != null) {
                    boolean usesPathSet = junkItem.usesPathSet;
                    String filePath = junkItem.filePath;
                    // The file path is passed as both type and path, so the filter lookup uses it
                    // whichever way usesPathSet points.
                    if (!CacheCleaner.isFilteredOut(context, usesPathSet, filePath, filePath, junkItem.category)) {
                        ScanCategory category = categoriesByType.get(categoryId);
                        if (category == null) {
                            category = new ScanCategory();
                            category.categoryId = categoryId;
                            categoriesByType.put(categoryId, category);
                        }
                        category.selectedSize += junkItem.selectedSize;
                        category.totalSize += junkItem.size;
                        category.rubbishItems.add(junkItem);
                    }
                }
            } else {
                final List<ScanResultNode> items = request.items;
                if (items != null) {
                    // These four ids are grouped by fillCategories and replace any category
                    // already stored for their group; the others are filtered and appended one at
                    // a time.
                    if (requestId != 116 && requestId != 117 && requestId != 120 && requestId != 121) {
                        for (ScanResultNode item : items) {
                            if (item == null || CacheCleaner.isFilteredOut(context, item.checked, item.type, item.path, item.state)) {
                                continue;
                            }
                            JunkItem junkItem = JunkItem.fromScanResult(context, item, null);
                            if (junkItem == null) {
                                continue;
                            }
                            ScanCategory category = categoriesByType.get(categoryId);
                            if (category == null) {
                                category = new ScanCategory();
                                category.categoryId = categoryId;
                                categoriesByType.put(categoryId, category);
                            }
                            category.selectedSize += junkItem.selectedSize;
                            category.totalSize += junkItem.size;
                            category.rubbishItems.add(junkItem);
                            if (collectPaths) {
                                final String topDirName = CacheCleaner.getTopDirName(context, junkItem.filePath);
                                if (!TextUtils.isEmpty(topDirName)) {
                                    category.folderSet.add(topDirName);
                                }
                            }
                        }
                    } else {
                        ScanCategory category = new ScanCategory();
                        category.categoryId = categoryId;
                        CacheCleaner.fillCategories(request, category);
                        categoriesByType.put(categoryId, category);
                    }
                }
            }
            // 列表排序
            final int[] groupedRequestIds = JunkItem.typesForGroup(categoryId);
            // Several request ids can map to one category, which is published only after every id
            // of its group is done.
            if (groupedRequestIds != null && allDone(groupedRequestIds)) {
                ScanCategory category = categoriesByType.get(categoryId);
                // A group that produced nothing is still reported, as an empty category.
                if (category == null) {
                    category = new ScanCategory();
                    category.categoryId = categoryId;
                    category.totalSize = 0;
                    category.selectedSize = 0;
                }

                if (category.rubbishItems != null && !category.rubbishItems.isEmpty()) {
                    List sortList = category.rubbishItems;
                    // The first item doubles as the comparator, so the items must implement
                    // Comparator or this cast throws; the items are then ordered among themselves
                    // by it.
                    Collections.sort(sortList, (Comparator) sortList.get(0));
                }
                onCategory(category);
                // 判断流程是否完成 full模式
                if (!request.simpleMode && allDone(FULL_SCAN_IDS)) {
                    ScanReporter.reportSlide("scan_engine", "Total", SystemClock.elapsedRealtime() - CacheCleaner.totalStartTime);// 扫描引擎总时长
                    onFinished();
                } else if (request.simpleMode && !request.ignoreMode && allDone(SIMPLE_SCAN_IDS)) {
                    ScanReporter.reportSlide("scan_engine", "SimpleTotal", SystemClock.elapsedRealtime() - CacheCleaner.simpleStartTime); // 扫描简单扫描总时长
                    onFinished();
                } else if (request.simpleMode && request.ignoreMode && allDone(SIMPLE_IGNORE_IDS)) {
                    ScanReporter.reportSlide("scan_engine", "SimpleIgnoreTotal", SystemClock.elapsedRealtime() - CacheCleaner.simpleIgnoreStartTime); // 扫描简单忽略扫描总时长
                    onFinished();
                }
            }
        }

        public void dispatchProgress(String path, int unReserved, long rootPath) {
            if (PatchProxy.proxy(new Object[]{path, new Integer(unReserved), new Long(rootPath)}, this,
                    changeQuickRedirect, false, 5228, new Class[]{String.class, int.class, long.class},
                    void.class).isSupported) {
                return;
            }
            onProgress(path, unReserved, rootPath);
        }

        public void onFinished() {
        }

        public void onRequestDone(int requestId) {
        }

        public abstract void onCategory(ScanCategory cardListener);

        public void onProgress(String path, int unReserved, long rootPath) {
        }

        public void onStarted(int requestId) {
        }
    }

    // ---- what the screens hand on to each other and the clean-listener registry ----

    /** Paths of files the user has cleaned (kept in preferences by save()); the file screens leave them out. */
    public final Set<String> deletedPaths = Collections.synchronizedSet(new HashSet<String>());
    private static final String PREFS = "cache_cleaner";
    private static final String KEY_DELETED_PATHS = "deleted_paths";
    private static Task<Object> pendingTask;
    private static CancellationTokenSource pendingCancel;
    /** Paths of the files the scan listed; a clean takes the paths it deleted out. */
    public final Set<String> scannedPaths = Collections.synchronizedSet(new HashSet<String>());
    /** The packages installed when the last scan started. */
    public volatile Set<String> packageNames;
    private static List cachedGroups;
    private static final List pendingGroups = new ArrayList();
    private static final List cleanedItems = new ArrayList();
    private static final List<CleanInfo> reports = new ArrayList<CleanInfo>();
    private List scanGroups;
    private List rubbishList;
    private long totalSize;

    /** Scans path on the event thread (message 206) and reports the result to callback on the UI thread. */
    public void scanPath(String path, ScanItemCallback callback) {
        ScanTask task = new ScanTask();
        task.name = path;
        task.callback = callback;
        eventHandler.obtainMessage(206, task).sendToTarget();
    }

    public DocumentFile getRootDocument() {
        return getDocumentRoot();
    }

    public void registerCallback(ScanCallback callback) {
        addListener(callback);
    }

    public void unregisterCallback(ScanCallback callback) {
        removeListener(callback);
    }

    /** The callers start the full scan next, whose results reach the listeners. */
    public void addCallback(ScanCallback callback) {
        addListener(callback);
    }

    public void removeCallback(ScanCallback callback) {
        removeListener(callback);
    }

    public void addResultCallback(ScanResultCallback callback) {
        requestScanResult(callback);
    }

    public void start() {
        startScan(false);
    }

    public void startScan() {
        startScan(false);
    }

    /**
     * Scans the storage again: the requests kept from the last scan are dropped, so the scan threads
     * run anew, and the junk clean's kept list (which short-circuits a full scan) is not read.
     */
    public void refresh() {
        clearRequests();
        startScan(true);
    }

    /** Tells the listeners that the scan is over (message 204). */
    public void finishScan() {
        eventHandler.sendEmptyMessage(204);
    }

    public static void reset() {
        clearRequests();
    }

    public void saveGroups(List groups) {
        cachedGroups = groups;
    }

    public List getGroups() {
        return cachedGroups;
    }

    public static List getCachedGroups() {
        return cachedGroups;
    }

    public static void clearGroups() {
        cachedGroups = null;
    }

    public static void updateGroups(List groups) {
        cachedGroups = groups != null ? new ArrayList(groups) : null;
    }

    public List getScanGroups() {
        return scanGroups != null ? scanGroups : cachedGroups;
    }

    public void releaseScanGroups() {
        scanGroups = null;
    }

    public void loadRubbish(List groups) {
        scanGroups = groups;
    }

    public void setRubbishList(List list) {
        rubbishList = list;
    }

    public static void clearPendingGroups() {
        synchronized (pendingGroups) {
            pendingGroups.clear();
        }
    }

    public static void addPendingGroups(List groups) {
        if (groups == null) {
            return;
        }
        synchronized (pendingGroups) {
            pendingGroups.addAll(groups);
        }
    }

    /** The groups that are still waiting to be cleaned. */
    public static List getRemainingGroups() {
        synchronized (pendingGroups) {
            return new ArrayList(pendingGroups);
        }
    }

    public static void removeCleanedItems(List<JunkItem> items) {
        if (items == null) {
            return;
        }
        synchronized (pendingGroups) {
            pendingGroups.removeAll(items);
        }
    }

    public static void saveCleanedItems(List items) {
        if (items == null) {
            return;
        }
        synchronized (cleanedItems) {
            cleanedItems.addAll(items);
        }
    }

    public static void clearScanResult(Context context, boolean deepClean) {
        clearRequests();
        clearCachedRubbish();
    }

    public void setTotalSize(long size) {
        totalSize = size;
    }

    public void setScanResult(ScanCategory result) {
        setLastCategory(result);
    }

    public void markCleaned(List<JunkItem> items) {
        if (items == null) {
            return;
        }
        for (JunkItem item : items) {
            if (item.filePath != null) {
                deletedPaths.add(item.filePath);
            }
        }
    }

    /** Drops the items from the categories that the screens hold. */
    public void removeItems(List<JunkItem> items) {
        if (items == null) {
            return;
        }
        markCleaned(items);
        synchronized (categoriesById) {
            for (int i = 0; i < categoriesById.size(); i++) {
                ScanCategory result = categoriesById.valueAt(i);
                for (JunkItem item : items) {
                    if (result.rubbishItems.remove(item)) {
                        result.totalSize -= item.size;
                    }
                }
            }
        }
    }

    /** Stores result as its category's current result, in place of the one the scan delivered. */
    public void updateResult(ScanCategory result) {
        if (result == null) {
            return;
        }
        synchronized (categoriesById) {
            categoriesById.put(result.categoryId, result);
        }
    }

    /** Writes the deleted paths to the preferences. */
    public static void save() {
        CacheCleaner cleaner = getInstance();
        Set<String> paths;
        synchronized (cleaner.deletedPaths) {
            paths = new HashSet<String>(cleaner.deletedPaths);
        }
        cleaner.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_DELETED_PATHS, paths).apply();
    }

    public void removeResult(ScanCategory result) {
        if (result == null) {
            return;
        }
        synchronized (categoriesById) {
            categoriesById.remove(result.categoryId);
        }
    }

    /** Drops an uninstalled app's entries (whose root is the package name) from the categories. */
    public void removePackage(String packageName) {
        synchronized (categoriesById) {
            for (int i = 0; i < categoriesById.size(); i++) {
                ScanCategory result = categoriesById.valueAt(i);
                for (int j = result.rubbishItems.size() - 1; j >= 0; j--) {
                    JunkItem item = result.rubbishItems.get(j);
                    if (packageName != null && packageName.equals(item.rootPath)) {
                        result.rubbishItems.remove(j);
                        result.totalSize -= item.size;
                    }
                }
            }
        }
    }

    public static void submitReport(CleanInfo info) {
        synchronized (reports) {
            reports.add(info);
        }
    }

    public static void report(ReportInfo info) {
        reportCleanSize(info);
    }

    public static class CleanInfo {
        public long sizeFrom1008;
        public long sizeFrom1014;
    }
}
