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

    public CleanMoreScanThread(CacheCleaner cacheCleaner, String threadName, List ruleList, StorageVolumeUtils.VolumeInfo volumeInfo) {
        super(NamedThread.joinName(threadName, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$27"));
        this.this$0 = cacheCleaner;
        this.val$rules = ruleList;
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
        HashMap<String, List<CacheEntry>> rulesByPkg = queryCleanMore.rulesByPkg;
        HashMap<String, CacheFilter.RuleGroup> groupsByPkg = queryCleanMore.groupsByPkg;
        File volumeRoot = new File(this.val$volume.path);
        // If the volume path is missing or cannot be listed, an empty result is posted but not
        // kept, and the started flag and thread field are cleared, so a later request scans again.
        if (volumeRoot.exists()) {
            String[] listFileNames = FileOperationUtils.listFileNames(volumeRoot);
            if (listFileNames != null) {
                ConcurrentHashMap<String, ScanResultNode> resultsByPkg = new ConcurrentHashMap<>();
                int i = 0;
                while (i < listFileNames.length) {
                    File entry = new File(volumeRoot, listFileNames[i]);
                    // Only entries that are not plain files are matched.
                    if (!entry.isFile()) {
                        // Folder names are compared only through hashKey, and empty keys are
                        // skipped.
                        String hashKey = NameUtils.hashKey(listFileNames[i]);
                        boolean isAndroidFolder = "Android".equals(listFileNames[i]);
                        if (!TextUtils.isEmpty(hashKey)) {
                            CacheFilter.RuleGroup ruleGroup = groupsByPkg.get(hashKey);
                            if (ruleGroup != null) {
                                // key holds the real on-disk name, which becomes the parent path
                                // of the sub-rules below.
                                ruleGroup.key = listFileNames[i];
                                for (CacheEntry ungroupedRule : ruleGroup.ungroupedRules) {
                                    // Rules with cleanFlags 3 are never bound to a path.
                                    if (ungroupedRule.cleanFlags != 3) {
                                        CacheEntry.CachePath ungroupedPath = ungroupedRule.rule;
                                        ungroupedPath.path = listFileNames[i];
                                        ungroupedPath.valid = true;
                                    }
                                }
                                // At the second level, each child name is hashed and looked up in
                                // rulesBySubKey.
                                if (!ruleGroup.rulesBySubKey.isEmpty()) {
                                    if (entry.exists()) {
                                        String[] childNames = FileOperationUtils.listFileNames(entry);
                                        if (childNames != null) {
                                            for (int j = 0; j < childNames.length; j++) {
                                                Set<CacheEntry> subRules = ruleGroup.rulesBySubKey.get(NameUtils.hashKey(childNames[j]));
                                                if (subRules != null && !subRules.isEmpty()) {
                                                    for (CacheEntry subRule : subRules) {
                                                        if (subRule.cleanFlags != 3) {
                                                            CacheEntry.CachePath subRulePath = subRule.rule;
                                                            subRulePath.path = ruleGroup.key;
                                                            subRulePath.subPath = childNames[j];
                                                            subRulePath.valid = true;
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
                                            if (documentRoot != null && isAndroidFolder) {
                                                SystemClock.elapsedRealtime();
                                                Set<CacheEntry> dataRules = ruleGroup.rulesBySubKey.get(NameUtils.hashKey("data"));
                                                if (!(dataRules == null || dataRules.isEmpty())) {
                                                    for (CacheEntry dataRule : dataRules) {
                                                        if (dataRule.cleanFlags != 3 && !TextUtils.isEmpty(dataRule.rule.subSubPath)) {
                                                            DocumentFile dataDoc = DocumentWalker.walkPath(documentRoot, dataRule.rule.subSubPath.split("/"), 0);
                                                            if (dataDoc != null) {
                                                                CacheEntry.CachePath dataRulePath = dataRule.rule;
                                                                dataRulePath.docFile = dataDoc;
                                                                dataRulePath.valid = true;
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
                LinkedList rulesCopy = new LinkedList<>(this.val$rules);
                CacheMoreScanEngine.getInstance().startScan(rulesCopy, rulesByPkg, null);
                Iterator<String> it = CacheMoreScanEngine.getInstance().packageCaches.keySet().iterator();
                long totalSize = 0;
                while (it.hasNext()) {
                    String packageName = it.next();
                    CacheMoreScanEngine.PackageCacheGroup packageCacheGroup = CacheMoreScanEngine.getInstance().packageCaches.get(packageName);
                    // Packages with a zero total are left out; totalSize sums the sizes of the ones kept.
                    if (packageCacheGroup != null && packageCacheGroup.totalSize > 0) {
                        ScanResultNode cacheFile = new ScanResultNode();
                        cacheFile.extraTwo = AppCategoryTable.getAdviceForPackage(packageName);
                        cacheFile.state = 4;
                        cacheFile.packageName = packageName;
                        cacheFile.size = packageCacheGroup.totalSize;
                        cacheFile.children = new ArrayList();
                        cacheFile.children.addAll(packageCacheGroup.entries);
                        resultsByPkg.put(packageName, cacheFile);
                        totalSize += cacheFile.size;
                    }
                }
                // The engine is stopped only after packageCaches has been read.
                CacheMoreScanEngine.getInstance().stopScan();
                // The result is stored and posted only when a UI handler exists.
                if (CacheCleaner.getUiHandler(this.this$0) != null) {
                    CacheCleaner.setScanResult(this.this$0, new CacheCleaner.ScanSummary(resultsByPkg, totalSize));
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
