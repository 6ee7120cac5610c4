package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread for the clean-more scan. It matches rules against a volume's top-level folders, runs the
 * scan engine, and posts per-package totals.
 */
public class CleanMoreScanThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;
    public final List val$rules;
    public final StorageVolumeUtils.VolumeInfo val$volume;

    public CleanMoreScanThread(CacheCleaner cacheCleaner, String str, List list, StorageVolumeUtils.VolumeInfo volumeInfo) {
        super(NamedThread.joinName(str, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$27"));
        this.this$0 = cacheCleaner;
        this.val$rules = list;
        this.val$volume = volumeInfo;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // rulesByPkg goes to the scan engine; groupsByPkg is keyed by hashed folder name.
        CacheFilter.QueryResult queryCleanMore = CacheFilter.getInstance(CacheCleaner.getContext(this.this$0)).queryCleanMore(this.val$rules);
        HashMap<String, List<CacheEntry>> hashMap = queryCleanMore.rulesByPkg;
        HashMap<String, CacheFilter.RuleGroup> hashMap2 = queryCleanMore.groupsByPkg;
        File file = new File(this.val$volume.path);
        // If the volume path is missing or cannot be listed, an empty result is posted but not
        // kept, and the started flag and thread field are cleared, so a later request scans again.
        if (file.exists()) {
            String[] listFileNames = FileOperationUtils.listFileNames(file);
            if (listFileNames != null) {
                ConcurrentHashMap<String, ScanResultNode> concurrentHashMap = new ConcurrentHashMap<>();
                int i = 0;
                while (i < listFileNames.length) {
                    File file2 = new File(file, listFileNames[i]);
                    // Only entries that are not plain files are matched.
                    if (!file2.isFile()) {
                        // Folder names are compared only through hashKey, and empty keys are
                        // skipped.
                        String hashKey = NameUtils.hashKey(listFileNames[i]);
                        boolean equals = "Android".equals(listFileNames[i]);
                        if (!TextUtils.isEmpty(hashKey)) {
                            CacheFilter.RuleGroup ruleGroup = hashMap2.get(hashKey);
                            if (ruleGroup != null) {
                                // key holds the real on-disk name, which becomes the parent path
                                // of the sub-rules below.
                                ruleGroup.key = listFileNames[i];
                                for (CacheEntry cacheEntry : ruleGroup.ungroupedRules) {
                                    // Rules with cleanFlags 3 are never bound to a path.
                                    if (cacheEntry.cleanFlags != 3) {
                                        CacheEntry.CachePath cachePath = cacheEntry.rule;
                                        cachePath.path = listFileNames[i];
                                        cachePath.valid = true;
                                    }
                                }
                                // At the second level, each child name is hashed and looked up in
                                // rulesBySubKey.
                                if (!ruleGroup.rulesBySubKey.isEmpty()) {
                                    if (file2.exists()) {
                                        String[] listFileNames2 = FileOperationUtils.listFileNames(file2);
                                        if (listFileNames2 != null) {
                                            for (int i2 = 0; i2 < listFileNames2.length; i2++) {
                                                Set<CacheEntry> set = ruleGroup.rulesBySubKey.get(NameUtils.hashKey(listFileNames2[i2]));
                                                if (set != null && !set.isEmpty()) {
                                                    for (CacheEntry cacheEntry2 : set) {
                                                        if (cacheEntry2.cleanFlags != 3) {
                                                            CacheEntry.CachePath cachePath2 = cacheEntry2.rule;
                                                            cachePath2.path = ruleGroup.key;
                                                            cachePath2.subPath = listFileNames2[i2];
                                                            cachePath2.valid = true;
                                                        }
                                                    }
                                                }
                                            }
                                            // The "data" sub-rules are resolved through
                                            // DocumentFile only for the folder named "Android" and
                                            // only when a document root exists. The walk follows
                                            // subSubPath split on "/", and a rule stays unbound
                                            // when the walk returns null.
                                            DocumentFile documentRoot = CacheCleaner.getInstance().getDocumentRoot();
                                            if (documentRoot != null && equals) {
                                                SystemClock.elapsedRealtime();
                                                Set<CacheEntry> set2 = ruleGroup.rulesBySubKey.get(NameUtils.hashKey("data"));
                                                if (!(set2 == null || set2.isEmpty())) {
                                                    for (CacheEntry cacheEntry3 : set2) {
                                                        if (cacheEntry3.cleanFlags != 3 && !TextUtils.isEmpty(cacheEntry3.rule.subSubPath)) {
                                                            DocumentFile walkPath = DocumentWalker.walkPath(documentRoot, cacheEntry3.rule.subSubPath.split("/"), 0);
                                                            if (walkPath != null) {
                                                                CacheEntry.CachePath cachePath3 = cacheEntry3.rule;
                                                                cachePath3.docFile = walkPath;
                                                                cachePath3.valid = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    i++;
                }
                ScanReporter.reportSlide("scan_engine", "scan_clean_more_db", SystemClock.elapsedRealtime() - elapsedRealtime);
                // The engine gets its own copy of the rule list.
                LinkedList linkedList = new LinkedList<>(this.val$rules);
                CacheMoreScanEngine.getInstance().startScan(linkedList, hashMap, null);
                Iterator<String> it = CacheMoreScanEngine.getInstance().packageCaches.keySet().iterator();
                long j2 = 0;
                while (it.hasNext()) {
                    String str = it.next();
                    CacheMoreScanEngine.PackageCacheGroup packageCacheGroup = CacheMoreScanEngine.getInstance().packageCaches.get(str);
                    // Packages with a zero total are left out; j2 sums the sizes of the ones kept.
                    if (packageCacheGroup != null && packageCacheGroup.totalSize > 0) {
                        ScanResultNode cacheFile = new ScanResultNode();
                        cacheFile.extraTwo = AppCategoryTable.getAdviceForPackage(str);
                        cacheFile.state = 4;
                        cacheFile.packageName = str;
                        cacheFile.size = packageCacheGroup.totalSize;
                        cacheFile.children = new ArrayList();
                        cacheFile.children.addAll(packageCacheGroup.entries);
                        concurrentHashMap.put(str, cacheFile);
                        j2 += cacheFile.size;
                    }
                }
                // The engine is stopped only after packageCaches has been read.
                CacheMoreScanEngine.getInstance().stopScan();
                // The result is stored and posted only when a UI handler exists.
                if (CacheCleaner.getUiHandler(this.this$0) != null) {
                    CacheCleaner.setScanResult(this.this$0, new CacheCleaner.ScanSummary(concurrentHashMap, j2));
                    CacheCleaner.getUiHandler(this.this$0).sendMessage(CacheCleaner.getUiHandler(this.this$0).obtainMessage(209, CacheCleaner.getScanResult(this.this$0)));
                }
                // Timed from before the rule query, so this figure includes the database part
                // reported above.
                ScanReporter.reportSlide("scan_engine", "scan_clean_more", SystemClock.elapsedRealtime() - elapsedRealtime);
                CacheCleaner.setMoreAppScanStarted(this.this$0, false);
                this.this$0.moreAppScanThread = null;
            } else {
                postEmptyResult();
            }
        } else {
            postEmptyResult();
        }
    }

    private void postEmptyResult() {
        if (CacheCleaner.getUiHandler(this.this$0) != null) {
            CacheCleaner.getUiHandler(this.this$0).sendMessage(CacheCleaner.getUiHandler(this.this$0).obtainMessage(209, new CacheCleaner.ScanSummary(new ConcurrentHashMap<String, ScanResultNode>(), 0L)));
        }
        CacheCleaner.setMoreAppScanStarted(this.this$0, false);
        this.this$0.moreAppScanThread = null;
    }
}
