package com.ads.sdk;

import com.bx.adsdk.CacheEntry;
import com.ads.sdk.CacheCleaner.ScanListener;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton that scans storage for per-app cache data. startScan blocks the calling thread until
 * every queued rule is processed or 30 seconds pass. Results collect in packageCaches, keyed by
 * package name.
 */
public class CacheMoreScanEngine {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared at the start of each scan and by stopScan. Only packages with at least one non-empty
     * rule get a group here.
     */
    public ConcurrentHashMap<String, PackageCacheGroup> packageCaches = new ConcurrentHashMap<>();
    public BlockingQueue<CacheEntry> pendingQueue = new LinkedBlockingQueue();
    /**
     * Plain field written by startScan/stopScan and read by worker threads without
     * synchronization. A stop may take effect only after a worker's current poll.
     */
    public boolean running = false;
    public ExecutorService executor;

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static CacheMoreScanEngine INSTANCE = new CacheMoreScanEngine();

        public static CacheMoreScanEngine getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The PatchProxy call lets a hot patch replace the body. When no patch applies, the holder
     * class supplies a lazily created instance.
     */
    public static CacheMoreScanEngine getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5104, new Class[0], CacheMoreScanEngine.class);
        return proxy.isSupported ? (CacheMoreScanEngine) proxy.result : SingletonHolder.getInstance();
    }

    private volatile boolean seeding = false;

    private CacheMoreScanEngine() {
    }

    /**
     * Per-package totals. totalSize is updated under the group's lock, so concurrent adds for the
     * same package keep all bytes.
     */
    public static class PackageCacheGroup {
        public ConcurrentLinkedQueue<ScanResultNode> entries = new ConcurrentLinkedQueue<>();
        public long totalSize = 0;

        public PackageCacheGroup() {
        }
    }

    /**
     * Producer task: turns each requested package into CacheEntry entries on pendingQueue, which
     * the workers consume.
     */
    public class CacheSeedTask implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        public List<String> packageNames;
        public HashMap<String, List<CacheEntry>> rulesByPackage;

        public CacheSeedTask(List<String> list, HashMap<String, List<CacheEntry>> map) {
            this.packageNames = list;
            this.rulesByPackage = map;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5103, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SystemClock.elapsedRealtime();
            List<String> list = this.packageNames;
            // A null package list or a null rule map makes this task enqueue nothing, so the
            // workers exit after their first empty poll.
            if (list != null && this.rulesByPackage != null) {
                for (String str : list) {
                    try {
                        List<CacheEntry> list2 = this.rulesByPackage.get(str);
                        // Packages with no known rules fall back to two default rules, one for
                        // Android/data/<pkg>/cache and one for Android/data/<pkg>/files.
                        if (list2 == null || list2.size() == 0) {
                            List<CacheEntry> arrayList = new ArrayList();
                            CacheEntry cacheRule2 = new CacheEntry();
                            cacheRule2.cleanType = 0;
                            cacheRule2.cleanAdv = 255;
                            cacheRule2.cleanPro = 1;
                            cacheRule2.pkgId = CacheIdHasher.hashToLong(str);
                            cacheRule2.pkgName = str;
                            cacheRule2.descId = "缓存数据";
                            cacheRule2.label = "清理后，将无法使用，请慎重";
                            cacheRule2.name = "将无法使用";
                            cacheRule2.rule = new CacheEntry.CachePath();
                            cacheRule2.rule.path = "Android/data/" + str + "/cache";
                            DocumentFile rootDocument = CacheCleaner.getInstance().getRootDocument();
                            // With a granted document tree, the rule is bound to the DocumentFile.
                            // processRule then scans through the document API instead of java.io
                            // paths. The path is left unset when the folder is missing.
                            if (rootDocument != null) {
                                DocumentFile findDocument = ScanRunner.resolveDocument(rootDocument, new String[]{str, "cache"}, 0);
                                if (findDocument != null && findDocument.exists()) {
                                    cacheRule2.rule.docFile = findDocument;
                                }
                            }
                            CacheEntry cacheRule3 = new CacheEntry();
                            cacheRule3.cleanType = 0;
                            cacheRule3.cleanAdv = 255;
                            cacheRule3.cleanPro = 1;
                            cacheRule3.pkgId = CacheIdHasher.hashToLong(str);
                            cacheRule3.pkgName = str;
                            cacheRule3.descId = "缓存文件";
                            cacheRule3.label = "清理后，将无法使用，请慎重";
                            cacheRule3.name = "将无法使用";
                            cacheRule3.rule = new CacheEntry.CachePath();
                            cacheRule3.rule.path = "Android/data/" + str + "/files";
                            if (rootDocument != null) {
                                DocumentFile findDocument2 = ScanRunner.resolveDocument(rootDocument, new String[]{str, "files"}, 0);
                                if (findDocument2 != null && findDocument2.exists()) {
                                    cacheRule3.rule.docFile = findDocument2;
                                }
                            }
                            arrayList.add(cacheRule2);
                            arrayList.add(cacheRule3);
                            list2 = arrayList;
                        }
                        // pkgName is overwritten with the requested name. Rules coming from a
                        // lookup map therefore always carry the key they were filed under.
                        for (CacheEntry cacheRule4 : list2) {
                            try {
                                cacheRule4.pkgName = str;
                                CacheMoreScanEngine.this.pendingQueue.add(cacheRule4);
                            } catch (Throwable unused) {
                            }
                        }
                    } catch (Throwable unused2) {
                    }
                }
            }
            seeding = false;
        }
    }

    /**
     * Consumer loop. It exits on stop, on interrupt, or after 300 ms with an empty queue once the
     * seed task has finished.
     */
    public class CacheQueueWorker implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        public ScanListener listener;

        public CacheQueueWorker(ScanListener scanListener) {
            this.listener = scanListener;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5102, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            while (CacheMoreScanEngine.isRunning(CacheMoreScanEngine.this)) {
                try {
                    // The timed poll is the only exit when running stays true. An untimed take()
                    // would block until shutdownNow interrupted the worker.
                    CacheEntry poll = CacheMoreScanEngine.this.pendingQueue.poll(300, TimeUnit.MILLISECONDS);
                    if (poll == null) {
                        if (seeding) {
                            continue;
                        }
                        poll = CacheMoreScanEngine.this.pendingQueue.poll();
                        if (poll == null) {
                            return;
                        }
                    }
                    try {
                        Context appContext = AppContext.getAppContext();
                        // Volume info is fetched again for every rule. Exceptions per rule are
                        // swallowed so one bad path cannot kill the worker.
                        CacheMoreScanEngine.dispatchRule(CacheMoreScanEngine.this, appContext, CacheCleaner.getStorageVolume(AppContext.getAppContext()), poll, this.listener);
                    } catch (Throwable unused) {
                    }
                } catch (InterruptedException unused2) {
                    return;
                }
            }
        }
    }

    public static void dispatchRule(CacheMoreScanEngine cacheMoreScanEngine, Context context, StorageVolumeUtils.VolumeInfo volumeInfo, CacheEntry cacheRule, ScanListener scanListener) {
        if (PatchProxy.proxy(new Object[]{cacheMoreScanEngine, context, volumeInfo, cacheRule, scanListener}, null, changeQuickRedirect, true, 5106, new Class[]{CacheMoreScanEngine.class, Context.class, StorageVolumeUtils.VolumeInfo.class, CacheEntry.class, ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        cacheMoreScanEngine.processRule(context, volumeInfo, cacheRule, scanListener);
    }

    public static boolean isRunning(CacheMoreScanEngine cacheMoreScanEngine) {
        return cacheMoreScanEngine.running;
    }

    /**
     * Runs one scan at a time. A call while running returns immediately, and so does a call on a
     * fresh instance whose flag is already set. One seed task and three workers share a
     * three-thread pool. Since the seed gets the first thread, the workers start without delay.
     */
    public void startScan(List<String> list, HashMap<String, List<CacheEntry>> map, ScanListener scanListener) {
        if (PatchProxy.proxy(new Object[]{list, map, scanListener}, this, changeQuickRedirect, false, 5107, new Class[]{List.class, HashMap.class, ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.running) {
            return;
        }
        Log.i("CacheMoreScanEngine", "start threadCount:" + 3);
        SystemClock.elapsedRealtime();
        this.running = true;
        // Queue and results are cleared before the pool starts, so leftovers from an aborted scan
        // are not mixed in.
        this.pendingQueue.clear();
        this.packageCaches.clear();
        this.executor = ThreadPools.newFixedPool(3, "\u200bcom.scanengine.clean.files.rubbish.cache.query.CacheMoreScanEngine");
        if (!this.executor.isShutdown()) {
            this.seeding = true;
            this.executor.execute(new CacheSeedTask(list, map));
        }
        for (int i = 0; i < 3; i++) {
            if (!this.executor.isShutdown()) {
                this.executor.execute(new CacheQueueWorker(scanListener));
            }
        }
        try {
            // shutdown() only stops new submissions. awaitTermination then blocks here for up to
            // 30 seconds, and longer scans are interrupted by shutdownNow.
            this.executor.shutdown();
            if (!this.executor.awaitTermination(30L, TimeUnit.SECONDS)) {
                this.executor.shutdownNow();
            }
        } catch (Exception unused) {
            this.executor.shutdownNow();
        }
        this.running = false;
        SystemClock.elapsedRealtime();
        this.packageCaches.size();
    }

    public void stopScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // running is never reset to true here. startScan sets it back to false once its pool has
        // finished.
        this.running = false;
        this.pendingQueue.clear();
        this.packageCaches.clear();
        ExecutorService executorService = this.executor;
        if (executorService == null || executorService.isShutdown()) {
            return;
        }
        // Interrupts workers blocked in poll. This branch is skipped when startScan already shut
        // the pool down, so executor keeps the old reference in that case.
        this.executor.shutdownNow();
        this.executor = null;
    }

    /**
     * Measures one rule and files the result into packageCaches when its size is positive. A null
     * rule or a null rule.rule yields nothing.
     */
    private void processRule(Context context, StorageVolumeUtils.VolumeInfo volumeInfo, CacheEntry cacheRule, ScanListener scanListener) {
        String str;
        if (PatchProxy.proxy(new Object[]{context, volumeInfo, cacheRule, scanListener}, this, changeQuickRedirect, false, 5105, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, CacheEntry.class, ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        SystemClock.elapsedRealtime();
        ScanResultNode appInfo4 = new ScanResultNode();
        if (cacheRule != null && cacheRule.rule != null) {
            appInfo4.pkgName = cacheRule.pkgName;
            appInfo4.pathType = cacheRule.pathType;
            appInfo4.volumeInfo = volumeInfo;
            appInfo4.cleanLevel = cacheRule.cleanLevel;
            appInfo4.descId = cacheRule.descId;
            appInfo4.label = cacheRule.label;
            appInfo4.name = cacheRule.name;
            if (cacheRule.rule.docFile != null) {
                // Repeats the null check just above. The exists() check drops document folders
                // deleted since seeding.
                if (cacheRule.rule.docFile == null || !cacheRule.rule.docFile.exists()) {
                    return;
                }
                DocumentFile documentFile = cacheRule.rule.docFile;
                String dataPath = ScopedStorageUtils.resolveDataPath(AppContext.getAppContext(), cacheRule.rule.docFile.getUri().toString());
                String str2 = cacheRule.rule.pattern;
                appInfo4.subItems = new HashSet<>();
                appInfo4.rootPath = dataPath;
                SystemClock.elapsedRealtime();
                // An empty pattern means the whole folder is collected. Otherwise only direct
                // children whose lowercased last segment matches the pattern as a whole are
                // collected.
                if (TextUtils.isEmpty(str2)) {
                    appInfo4.displayPath = dataPath;
                    JunkFileHelper.collectDocumentJunk(appInfo4, documentFile, appInfo4.subItems, 0, scanListener, cacheRule);
                } else {
                    appInfo4.displayPath = StringUtils.concat(dataPath, "//", str2);
                    Pattern compile = Pattern.compile(str2);
                    if (!documentFile.isFile()) {
                        DocumentFile[] listFiles = documentFile.listFiles();
                        List arrayList = new ArrayList();
                        if (listFiles != null && listFiles.length > 0) {
                            for (DocumentFile documentFile2 : listFiles) {
                                // The match runs against the lowercased file name only, so
                                // patterns must be written in lower case.
                                if (compile.matcher(ScopedStorageUtils.getLastSegment(AppContext.getAppContext(), documentFile2.getUri().toString()).toLowerCase(Locale.US)).matches()) {
                                    arrayList.add(documentFile2);
                                }
                            }
                        }
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            DocumentFile documentFile3 = (DocumentFile) it.next();
                            JunkFileHelper.collectDocumentJunk(appInfo4, documentFile3, appInfo4.subItems, 0, scanListener, cacheRule);
                        }
                    } else {
                        JunkFileHelper.collectDocumentJunk(appInfo4, documentFile, appInfo4.subItems, 0, scanListener, cacheRule);
                    }
                }
            } else {
                // File-path branch, used when no DocumentFile is bound. An empty resolved path
                // skips the rule.
                final String resolvePath = CacheEntry.CachePath.toFullPath(cacheRule.rule, volumeInfo);
                if (TextUtils.isEmpty(resolvePath)) {
                    return;
                }
                String str3 = cacheRule.rule.pattern;
                appInfo4.rootPath = resolvePath;
                if (TextUtils.isEmpty(str3)) {
                    appInfo4.displayPath = resolvePath;
                    appInfo4.size = JunkFileHelper.getPathSize(resolvePath);
                } else {
                    appInfo4.subPaths = new HashSet<>();
                    appInfo4.displayPath = StringUtils.concat(resolvePath, "//", str3);
                    File file = new File(resolvePath);
                    // Unlike the document branch, this regex covers the full path
                    // "<root>/<pattern>", lowercased as a whole. Regex characters in the root path
                    // are not escaped. For example, a dot in the root matches any character.
                    final Pattern compile2 = Pattern.compile(StringUtils.newBuilder(resolvePath).append(File.separatorChar).append(str3).toString().toLowerCase(Locale.US));
                    String[] list = file.list(new FilenameFilter() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean accept(File file2, String str4) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file2, str4}, this, changeQuickRedirect, false, 5101, new Class[]{File.class, String.class}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            // Each candidate's absolute path is lowercased before matching,
                            // matching the case of the compiled pattern.
                            Matcher matcher = compile2.matcher(new File(file2, str4).getAbsolutePath().toLowerCase(Locale.US));
                            return matcher != null && matcher.matches();
                        }
                    });
                    if (list != null && list.length > 0) {
                        for (String str4 : list) {
                            StringBuilder newBuilder = StringUtils.newBuilder(resolvePath);
                            newBuilder.append(File.separatorChar);
                            newBuilder.append(str4);
                            str = newBuilder.toString();
                            appInfo4.subPaths.add(str);
                            appInfo4.size += JunkFileHelper.getPathSize(str);
                        }
                    }
                }
            }
            // Only the file-path branch sets size here. Document scans rely on collectDocumentJunk
            // to fill size, and zero-sized results are discarded.
            if (appInfo4.size <= 0) {
                return;
            }
            appInfo4.cleanType = 2;
            appInfo4.progressCode = cacheRule.cleanPro;
            // putIfAbsent keeps a single group per package when two workers on the same package
            // create one at the same time.
            PackageCacheGroup packageCacheGroup = this.packageCaches.get(cacheRule.pkgName);
            if (packageCacheGroup == null) {
                packageCacheGroup = new PackageCacheGroup();
                PackageCacheGroup existingGroup = this.packageCaches.putIfAbsent(cacheRule.pkgName, packageCacheGroup);
                if (existingGroup != null) {
                    packageCacheGroup = existingGroup;
                }
            }
            packageCacheGroup.entries.add(appInfo4);
            synchronized (packageCacheGroup) {
                packageCacheGroup.totalSize += appInfo4.size;
            }
        }
    }
}
