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
                for (String pkgName : list) {
                    try {
                        List<CacheEntry> rules = this.rulesByPackage.get(pkgName);
                        // Packages with no known rules fall back to two default rules, one for
                        // Android/data/<pkg>/cache and one for Android/data/<pkg>/files.
                        if (rules == null || rules.size() == 0) {
                            List<CacheEntry> defaultRules = new ArrayList();
                            CacheEntry cacheDataRule = new CacheEntry();
                            cacheDataRule.cleanType = 0;
                            cacheDataRule.cleanAdv = 255;
                            cacheDataRule.cleanPro = 1;
                            cacheDataRule.pkgId = CacheIdHasher.hashToLong(pkgName);
                            cacheDataRule.pkgName = pkgName;
                            cacheDataRule.descId = "缓存数据";
                            cacheDataRule.label = "清理后，将无法使用，请慎重";
                            cacheDataRule.name = "将无法使用";
                            cacheDataRule.rule = new CacheEntry.CachePath();
                            cacheDataRule.rule.path = "Android/data/" + pkgName + "/cache";
                            DocumentFile rootDocument = CacheCleaner.getInstance().getRootDocument();
                            // With a granted document tree, the rule is bound to the DocumentFile.
                            // processRule then scans through the document API instead of java.io
                            // paths. The path is left unset when the folder is missing.
                            if (rootDocument != null) {
                                DocumentFile cacheDir = ScanRunner.resolveDocument(rootDocument, new String[]{pkgName, "cache"}, 0);
                                if (cacheDir != null && cacheDir.exists()) {
                                    cacheDataRule.rule.docFile = cacheDir;
                                }
                            }
                            CacheEntry filesRule = new CacheEntry();
                            filesRule.cleanType = 0;
                            filesRule.cleanAdv = 255;
                            filesRule.cleanPro = 1;
                            filesRule.pkgId = CacheIdHasher.hashToLong(pkgName);
                            filesRule.pkgName = pkgName;
                            filesRule.descId = "缓存文件";
                            filesRule.label = "清理后，将无法使用，请慎重";
                            filesRule.name = "将无法使用";
                            filesRule.rule = new CacheEntry.CachePath();
                            filesRule.rule.path = "Android/data/" + pkgName + "/files";
                            if (rootDocument != null) {
                                DocumentFile filesDir = ScanRunner.resolveDocument(rootDocument, new String[]{pkgName, "files"}, 0);
                                if (filesDir != null && filesDir.exists()) {
                                    filesRule.rule.docFile = filesDir;
                                }
                            }
                            defaultRules.add(cacheDataRule);
                            defaultRules.add(filesRule);
                            rules = defaultRules;
                        }
                        // pkgName is overwritten with the requested name. Rules coming from a
                        // lookup map therefore always carry the key they were filed under.
                        for (CacheEntry entry : rules) {
                            try {
                                entry.pkgName = pkgName;
                                CacheMoreScanEngine.this.pendingQueue.add(entry);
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
        String subPath;
        if (PatchProxy.proxy(new Object[]{context, volumeInfo, cacheRule, scanListener}, this, changeQuickRedirect, false, 5105, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, CacheEntry.class, ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        SystemClock.elapsedRealtime();
        ScanResultNode resultNode = new ScanResultNode();
        if (cacheRule != null && cacheRule.rule != null) {
            resultNode.pkgName = cacheRule.pkgName;
            resultNode.pathType = cacheRule.pathType;
            resultNode.volumeInfo = volumeInfo;
            resultNode.cleanLevel = cacheRule.cleanLevel;
            resultNode.descId = cacheRule.descId;
            resultNode.label = cacheRule.label;
            resultNode.name = cacheRule.name;
            if (cacheRule.rule.docFile != null) {
                // Repeats the null check just above. The exists() check drops document folders
                // deleted since seeding.
                if (cacheRule.rule.docFile == null || !cacheRule.rule.docFile.exists()) {
                    return;
                }
                DocumentFile documentFile = cacheRule.rule.docFile;
                String dataPath = ScopedStorageUtils.resolveDataPath(AppContext.getAppContext(), cacheRule.rule.docFile.getUri().toString());
                String namePattern = cacheRule.rule.pattern;
                resultNode.subItems = new HashSet<>();
                resultNode.rootPath = dataPath;
                SystemClock.elapsedRealtime();
                // An empty pattern means the whole folder is collected. Otherwise only direct
                // children whose lowercased last segment matches the pattern as a whole are
                // collected.
                if (TextUtils.isEmpty(namePattern)) {
                    resultNode.displayPath = dataPath;
                    JunkFileHelper.collectDocumentJunk(resultNode, documentFile, resultNode.subItems, 0, scanListener, cacheRule);
                } else {
                    resultNode.displayPath = StringUtils.concat(dataPath, "//", namePattern);
                    Pattern nameRegex = Pattern.compile(namePattern);
                    if (!documentFile.isFile()) {
                        DocumentFile[] listFiles = documentFile.listFiles();
                        List matched = new ArrayList();
                        if (listFiles != null && listFiles.length > 0) {
                            for (DocumentFile child : listFiles) {
                                // The match runs against the lowercased file name only, so
                                // patterns must be written in lower case.
                                if (nameRegex.matcher(ScopedStorageUtils.getLastSegment(AppContext.getAppContext(), child.getUri().toString()).toLowerCase(Locale.US)).matches()) {
                                    matched.add(child);
                                }
                            }
                        }
                        Iterator it = matched.iterator();
                        while (it.hasNext()) {
                            DocumentFile matchedFile = (DocumentFile) it.next();
                            JunkFileHelper.collectDocumentJunk(resultNode, matchedFile, resultNode.subItems, 0, scanListener, cacheRule);
                        }
                    } else {
                        JunkFileHelper.collectDocumentJunk(resultNode, documentFile, resultNode.subItems, 0, scanListener, cacheRule);
                    }
                }
            } else {
                // File-path branch, used when no DocumentFile is bound. An empty resolved path
                // skips the rule.
                final String resolvePath = CacheEntry.CachePath.toFullPath(cacheRule.rule, volumeInfo);
                if (TextUtils.isEmpty(resolvePath)) {
                    return;
                }
                String pathPattern = cacheRule.rule.pattern;
                resultNode.rootPath = resolvePath;
                if (TextUtils.isEmpty(pathPattern)) {
                    resultNode.displayPath = resolvePath;
                    resultNode.size = JunkFileHelper.getPathSize(resolvePath);
                } else {
                    resultNode.subPaths = new HashSet<>();
                    resultNode.displayPath = StringUtils.concat(resolvePath, "//", pathPattern);
                    File file = new File(resolvePath);
                    // Unlike the document branch, this regex covers the full path
                    // "<root>/<pattern>", lowercased as a whole. Regex characters in the root path
                    // are not escaped. For example, a dot in the root matches any character.
                    final Pattern pathRegex = Pattern.compile(StringUtils.newBuilder(resolvePath).append(File.separatorChar).append(pathPattern).toString().toLowerCase(Locale.US));
                    String[] matchedNames = file.list(new FilenameFilter() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean accept(File dir, String name) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dir, name}, this, changeQuickRedirect, false, 5101, new Class[]{File.class, String.class}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            // Each candidate's absolute path is lowercased before matching,
                            // matching the case of the compiled pattern.
                            Matcher matcher = pathRegex.matcher(new File(dir, name).getAbsolutePath().toLowerCase(Locale.US));
                            return matcher != null && matcher.matches();
                        }
                    });
                    if (matchedNames != null && matchedNames.length > 0) {
                        for (String name : matchedNames) {
                            StringBuilder newBuilder = StringUtils.newBuilder(resolvePath);
                            newBuilder.append(File.separatorChar);
                            newBuilder.append(name);
                            subPath = newBuilder.toString();
                            resultNode.subPaths.add(subPath);
                            resultNode.size += JunkFileHelper.getPathSize(subPath);
                        }
                    }
                }
            }
            // Only the file-path branch sets size here. Document scans rely on collectDocumentJunk
            // to fill size, and zero-sized results are discarded.
            if (resultNode.size <= 0) {
                return;
            }
            resultNode.cleanType = 2;
            resultNode.progressCode = cacheRule.cleanPro;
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
            packageCacheGroup.entries.add(resultNode);
            synchronized (packageCacheGroup) {
                packageCacheGroup.totalSize += resultNode.size;
            }
        }
    }
}
