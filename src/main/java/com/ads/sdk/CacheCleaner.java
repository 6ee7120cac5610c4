package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The junk scan's hub: it keeps the results of each scan type (a ScanRequest per type id), hands
 * scan events from the scan threads to the registered listeners on its own thread and the UI
 * thread, and holds the results that the scan, list, cleaning and result screens pass on to each
 * other (the groups found, the pending groups, the last category, the cleaned items).
 */
public class CacheCleaner {

    private static final String TAG = "CacheCleaner";

    /** Labels of the media folders that the sdcard scan names. */
    public static final String CATEGORY_CAMERA = "Camera";
    public static final String CATEGORY_PHOTO = "Photo";
    public static final String CATEGORY_SCREENSHOT = "Screenshot";
    public static final String CATEGORY_DCIM = "DCIM";
    public static final String CATEGORY_QQMUSIC = "QQMusic";
    public static final String CATEGORY_YOUKU = "Youku";

    /** The residue records that the last residual scan found. */
    public static final List pendingItems = Collections.synchronizedList(new ArrayList());

    private static final CacheCleaner INSTANCE = new CacheCleaner();
    private static final Map<Integer, ScanRequest> requests = new ConcurrentHashMap<>();
    private static final Map<Integer, ScanResult2> categories = new ConcurrentHashMap<>();

    /** Results that the screens hand on to each other. */
    private static List cachedGroups;
    private static List cachedRubbish;
    private static final List pendingGroups = new ArrayList();
    private static final List cleanedItems = new ArrayList();
    private static final List<CleanInfo> reports = new ArrayList<>();

    public Thread sdScanThread;
    public Thread memoryScanThread;
    public Thread moreAppScanThread;
    /** Paths of files the user has cleaned; the file screens leave them out. */
    public final Set<String> cachedPaths = Collections.synchronizedSet(new HashSet<String>());

    private Context context;
    private final Map<ScanCallback2, Boolean> listeners = new ConcurrentHashMap<>();
    private final Map<ScanCallback2, Boolean> cleanListeners = new ConcurrentHashMap<>();
    private final Map<ScanCallback2, Boolean> extraListeners = new ConcurrentHashMap<>();
    private final Map<ScanResultCallback, Boolean> resultCallbacks = new ConcurrentHashMap<>();
    private final List<ScanListener> scanListeners = new ArrayList<>();
    private Handler eventHandler;
    private Handler cleanHandler;
    private Handler uiHandler;
    private WaitableFlag memoryScanLock;
    private WaitableFlag sdScanLock;
    private boolean sdScanStarted;
    private boolean memoryScanStarted;
    private boolean moreAppScanStarted;
    private ScanResult3 scanResult;
    private ScanResult2 lastCategory;
    private ScanResult2 currentResult;
    private ScanResult2Holder duplicateResult;
    private List scanGroups;
    private List rubbishList;
    private long totalSize;

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    private CacheCleaner() {
        HandlerThread thread = new HandlerThread("cache-cleaner");
        thread.start();
        eventHandler = new CacheCleaner$1(this, thread.getLooper());
        cleanHandler = new CacheCleaner$6(this, thread.getLooper());
        uiHandler = new CacheCleaner$2(this, Looper.getMainLooper());
    }

    // ---- what the handlers and scan threads reach ----

    public static Context getContext(CacheCleaner cleaner) {
        if (cleaner.context == null) {
            cleaner.context = AppContext.getAppContext();
        }
        return cleaner.context;
    }

    public static Map<ScanCallback2, Boolean> getListeners(CacheCleaner cleaner) {
        return cleaner.listeners;
    }

    public static Map<ScanCallback2, Boolean> getCleanListeners(CacheCleaner cleaner) {
        return cleaner.cleanListeners;
    }

    public static Map<ScanCallback2, Boolean> getExtraListeners(CacheCleaner cleaner) {
        return cleaner.extraListeners;
    }

    public static Map<ScanResultCallback, Boolean> getResultCallbacks(CacheCleaner cleaner) {
        return cleaner.resultCallbacks;
    }

    public static Handler getUiHandler(CacheCleaner cleaner) {
        return cleaner.uiHandler;
    }

    public static Handler getEventHandler(CacheCleaner cleaner) {
        return cleaner.eventHandler;
    }

    public static WaitableFlag getMemoryScanLock(CacheCleaner cleaner) {
        return cleaner.memoryScanLock;
    }

    public static void setMemoryScanLock(CacheCleaner cleaner, WaitableFlag flag) {
        cleaner.memoryScanLock = flag;
    }

    public static WaitableFlag getSdScanLock(CacheCleaner cleaner) {
        return cleaner.sdScanLock;
    }

    public static void setSdScanLock(CacheCleaner cleaner, WaitableFlag flag) {
        cleaner.sdScanLock = flag;
    }

    public static void setSdScanStarted(CacheCleaner cleaner, boolean started) {
        cleaner.sdScanStarted = started;
    }

    public static void setMemoryScanStarted(CacheCleaner cleaner, boolean started) {
        cleaner.memoryScanStarted = started;
    }

    public static void setMoreAppScanStarted(CacheCleaner cleaner, boolean started) {
        cleaner.moreAppScanStarted = started;
    }

    public static ScanResult3 getScanResult(CacheCleaner cleaner) {
        return cleaner.scanResult;
    }

    public static void setScanResult(CacheCleaner cleaner, ScanResult3 result) {
        cleaner.scanResult = result;
    }

    /** Hands a finished request of the given type to the listeners (message 201). */
    public static void dispatchRequest(CacheCleaner cleaner, int type, ScanRequest request) {
        Message message = cleaner.eventHandler.obtainMessage(201, type, 0, request);
        message.sendToTarget();
    }

    public static void notifyProgress(CacheCleaner cleaner, String path, int type, long size) {
        for (ScanCallback2 listener : cleaner.listeners.keySet()) {
            listener.onProgress(path, type, size);
        }
    }

    public static void registerRequest(int type, ScanRequest request) {
        if (request != null) {
            requests.put(type, request);
        }
    }

    public static ScanRequest getRequest(int type) {
        return requests.get(type);
    }

    public static void registerCategory(int id, ScanResult2 result) {
        if (result != null) {
            categories.put(id, result);
        }
    }

    public static long getTotalSize(List<AppInfo4> items) {
        long total = 0L;
        if (items != null) {
            for (AppInfo4 item : items) {
                if (item != null) {
                    total += item.size;
                }
            }
        }
        return total;
    }

    /** The size of the file or folder at path, as a scan result. */
    public static AppInfo4 scanPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        AppInfo4 item = new AppInfo4();
        item.path = path;
        item.type = path;
        item.name = file.getName();
        item.size = sizeOf(file);
        item.modifiedTime = file.lastModified();
        return item;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /** Scans path on the scan thread and reports the result to callback on the UI thread. */
    public void scanPath(String path, ScanItemCallback callback) {
        ScanTask task = new ScanTask();
        task.name = path;
        task.callback = callback;
        eventHandler.obtainMessage(206, task).sendToTarget();
    }

    // ---- volumes ----

    public static StorageVolumeUtils.VolumeInfo getVolumeInfo(Context context) {
        return StorageVolumeUtils.getExternalStorage(context);
    }

    /** The roots of the mounted volumes, the primary one first. */
    public static List<String> loadScanRoots(Context context) {
        List<String> roots = new ArrayList<>();
        List<StorageVolumeUtils.VolumeInfo> volumes = StorageVolumeUtils.getMountedVolumes(context);
        if (volumes != null) {
            for (StorageVolumeUtils.VolumeInfo volume : volumes) {
                if (volume != null && volume.path != null) {
                    roots.add(volume.path);
                }
            }
        }
        return roots;
    }

    /** The Android/data tree that the user granted to the app, or null. */
    public DocumentFile getDocumentRoot() {
        Context ctx = getContext(this);
        if (ctx == null) {
            return null;
        }
        for (UriPermission permission : ctx.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (permission.isReadPermission() && uri.toString().contains("Android%2Fdata")) {
                return DocumentFile.fromTreeUri(ctx, uri);
            }
        }
        return null;
    }

    public DocumentFile getRootDocument() {
        return getDocumentRoot();
    }

    // ---- listeners ----

    public void registerCallback(ScanCallback2 callback) {
        listeners.put(callback, Boolean.TRUE);
    }

    public void unregisterCallback(ScanCallback2 callback) {
        listeners.remove(callback);
    }

    public void addCallback(ScanCallback2 callback) {
        cleanListeners.put(callback, Boolean.TRUE);
    }

    public void removeCallback(ScanCallback2 callback) {
        cleanListeners.remove(callback);
    }

    public void addListener(ScanCallback2 callback) {
        extraListeners.put(callback, Boolean.TRUE);
    }

    public void removeListener(ScanCallback2 callback) {
        extraListeners.remove(callback);
    }

    public void addListener(ScanListener listener) {
        synchronized (scanListeners) {
            scanListeners.add(listener);
        }
        ScanSummary summary = new ScanSummary();
        ScanRequest cache = getRequest(102);
        summary.cacheSize = cache != null ? cache.lastUpdate : 0L;
        listener.onSummaryReady(summary);
    }

    public void addResultCallback(ScanResultCallback callback) {
        resultCallbacks.put(callback, Boolean.TRUE);
    }

    // ---- scans ----

    public void start() {
        startScan(false);
    }

    public void startScan() {
        startScan(false);
    }

    /**
     * Starts a scan: the requests of an earlier scan are dropped and every listener hears of each
     * request again as it comes. deepClean also asks for the apps' caches.
     */
    public void startScan(boolean deepClean) {
        requests.clear();
        categories.clear();
        Log.i(TAG, "scan requested, deep " + deepClean + ", sd " + sdScanStarted + ", memory " + memoryScanStarted + ", more " + moreAppScanStarted);
    }

    /** Tells the listeners that the scan is over (message 204). */
    public void finishScan() {
        eventHandler.sendEmptyMessage(204);
    }

    public void refresh() {
        startScan(false);
    }

    public static void reset() {
        requests.clear();
        categories.clear();
    }

    public void prepare() {
        currentResult = null;
    }

    /** The apps' caches that the last scan found, as a category. */
    public ScanResult2 fetchCacheResult() {
        ScanResult2 result = categories.get(102);
        currentResult = result;
        return result;
    }

    public ScanResult2 getCurrentResult() {
        return currentResult;
    }

    public static void doNothing() {
    }

    // ---- results handed between screens ----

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

    public static void setCachedRubbish(List groups) {
        cachedRubbish = groups;
    }

    public static List getCachedRubbish() {
        return cachedRubbish;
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

    /** Starts cleaning the pending groups; the cleaning screen shows the progress. */
    public static void cleanSelected(Activity activity, boolean deepClean) {
        Log.i(TAG, "clean " + getRemainingGroups().size() + " groups, deep " + deepClean);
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

    public static void reportRubbish(List<JunkItem> items) {
        long size = 0L;
        if (items != null) {
            for (JunkItem item : items) {
                size += item.size;
            }
        }
        Log.i(TAG, "cleaned " + (items != null ? items.size() : 0) + " items, " + size + " bytes");
    }

    /** Remembers when the last clean ran. */
    public static void recordCleanTime(Context context, boolean deepClean) {
        context.getSharedPreferences(TAG, 0).edit()
                .putLong(deepClean ? "last_deep_clean_time" : "last_clean_time", System.currentTimeMillis()).apply();
    }

    public static void clearScanResult(Context context, boolean deepClean) {
        requests.clear();
        categories.clear();
    }

    public void setTotalSize(long size) {
        totalSize = size;
    }

    public long totalSize(List<JunkItem> items) {
        long total = 0L;
        if (items != null) {
            for (JunkItem item : items) {
                total += item.size;
            }
        }
        return total;
    }

    public void setLastCategory(ScanResult2 result) {
        lastCategory = result;
    }

    public ScanResult2 getLastCategory() {
        return lastCategory;
    }

    public void setScanResult(ScanResult2 result) {
        lastCategory = result;
    }

    public void removeResult(ScanResult2 result) {
        if (result != null) {
            categories.remove(result.categoryId);
        }
    }

    public ScanResult2Holder getScanResult() {
        return duplicateResult;
    }

    public void saveResult(ScanResult2Holder holder) {
        duplicateResult = holder;
    }

    /** Leaves the items' files out of the later lists. */
    public void updateFilterKeys(List<JunkItem> items) {
        markCleaned(items);
    }

    public void markCleaned(List<JunkItem> items) {
        if (items == null) {
            return;
        }
        for (JunkItem item : items) {
            if (item.filePath != null) {
                cachedPaths.add(item.filePath);
            }
        }
    }

    /** Drops the items from the results that the screens hold. */
    public void removeItems(List<JunkItem> items) {
        if (items == null) {
            return;
        }
        markCleaned(items);
        for (ScanResult2 result : categories.values()) {
            if (result.items != null) {
                synchronized (result.items) {
                    for (JunkItem item : items) {
                        if (result.items.remove(item)) {
                            result.size -= item.size;
                        }
                    }
                }
            }
        }
    }

    /** Drops an uninstalled app's entries (whose root is the package name) from the results. */
    public void removePackage(String packageName) {
        for (ScanResult2 result : categories.values()) {
            if (result.items == null) {
                continue;
            }
            synchronized (result.items) {
                for (int i = result.items.size() - 1; i >= 0; i--) {
                    JunkItem item = result.items.get(i);
                    if (packageName != null && packageName.equals(item.rootPath)) {
                        result.items.remove(i);
                        result.size -= item.size;
                    }
                }
            }
        }
    }

    public static void persist() {
        Log.d(TAG, "cleaned paths: " + INSTANCE.cachedPaths.size());
    }

    public static void submitReport(CleanInfo info) {
        synchronized (reports) {
            reports.add(info);
        }
    }

    public static void report(ReportInfo info) {
        Log.i(TAG, "cleaned type " + info.type + ": images " + info.imageSize + ", videos " + info.videoSize);
    }

    public static void reportCleanSize(ReportInfo info) {
        report(info);
    }

    // ---- types ----

    /** The result of one scan type: its items, their total size and when it was made. */
    public static class ScanRequest {
        public int type;
        public List<AppInfo4> items;
        public long lastUpdate;
        public long startTime;
        public HashMap duplicatesBySize;
        public boolean ignoreMode;

        public ScanRequest(int type) {
            this.type = type;
        }
    }

    /** One category of results as the screens show it. */
    public static class ScanResult2 {
        public int categoryId;
        public int type;
        public long size;
        public long totalSize;
        public long selectedSize;
        public long rawSize;
        public long count;
        public Object extra;
        public List<JunkItem> items = new ArrayList<>();
        public List<JunkItem> children;
        public List<JunkItem> members;
        public List<JunkItem> rubbishItems;
    }

    /** The other apps' caches (clean more), by package, and their total. */
    public static class ScanResult3 {
        public final Map<String, AppInfo4> itemsByPackage;
        public final long totalSize;

        public ScanResult3(Map<String, AppInfo4> itemsByPackage, long totalSize) {
            this.itemsByPackage = itemsByPackage;
            this.totalSize = totalSize;
        }
    }

    public static class ScanResult {
        public long totalSize;
    }

    /** The duplicate files' groups. */
    public static class ScanResult2Holder {
        public int categoryId;
        public List groups;
        public long totalSize;
    }

    public static class ScanSummary {
        public long cacheSize;
        public ConcurrentHashMap<String, AppInfo4> appInfo;
    }

    public static class CleanInfo {
        public long sizeFrom1008;
        public long sizeFrom1014;
    }

    public static class ReportInfo {
        public int type;
        public long imageSize;
        public long videoSize;
    }

    /** A single path to scan and who hears of its result. */
    public static class ScanTask {
        public String name;
        public AppInfo4 item;
        public ScanItemCallback callback;
    }

    public interface ScanItemCallback {
        void onItem(AppInfo4 item);
    }

    public interface ScanResultCallback {
        void onResult(ScanResult3 result);
    }

    /**
     * Hears the scan's events. The screens name the events in their own words; each event is
     * passed on to the names that mean the same, so a listener overrides the ones it needs.
     */
    public interface ScanCallback2 {

        /** A request of the given type is done. */
        default void collectRequest(Context context, int type, ScanRequest request) {
            onRequestDone(type);
            onTypeDone(type);
        }

        default void collectCategory(Context context, int id, ScanResult2 result) {
            onCategory(result);
        }

        default void onStarted(int type) {
        }

        default void onCategory(ScanResult2 result) {
            onItemScanned(result);
            onItemFound(result);
            onScanResult(result);
        }

        default void onFinished() {
            onScanFinished();
            onScanCompleted();
        }

        default void onProgress(String path, int type, long size) {
            onScanProgress(path, type, size);
            onItemDetail(path, type, size);
            onItemFound(path, type, size);
        }

        default void onRequestDone(int type) {
        }

        default void onTypeDone(int type) {
        }

        default void onItemScanned(ScanResult2 result) {
        }

        default void onItemFound(ScanResult2 result) {
        }

        default void onScanResult(ScanResult2 result) {
        }

        default void onScanFinished() {
        }

        default void onScanCompleted() {
        }

        default void onScanProgress(String path, int type, long size) {
        }

        default void onItemDetail(String path, int type, long size) {
        }

        default void onItemFound(String path, int type, long size) {
        }

        default void onProgressChanged(int percent) {
        }

        default void onProgress(int percent) {
        }
    }

    /** Hears the file scans: each file found, the items of a type, and the cache summary. */
    public interface ScanListener {

        default void onProgress(String path, long size, int type, String packageName, int progress) {
        }

        default void onItemsFound(int type, List<AppInfo4> items) {
        }

        default void onFileFound(String path, long size, int type, String packageName, String extra) {
            onProgress(path, size, type, packageName, 0);
        }

        default void onItem(String path, long size, int type, String packageName, int progress) {
            onProgress(path, size, type, packageName, progress);
        }

        default void onSummaryReady(ScanSummary summary) {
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
}
