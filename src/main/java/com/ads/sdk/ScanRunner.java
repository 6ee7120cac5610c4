package com.ads.sdk;

import com.bx.adsdk.CacheEntry;
import com.ads.sdk.ScanResultNode;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Scanner entry points for cache rules on storage volumes. The two volatile flags are written here
 * and may be read from other threads.
 */
public class ScanRunner {
    public static volatile boolean scanningAdvanced;
    public static volatile boolean scanningBasic;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Walks down from the given document file along the path names (case-insensitive),
     * starting at the given index. Returns null if a name can't be found.
     */
    public static DocumentFile resolveDocument(DocumentFile file, String[] names, int index) {
        // Robust hot-patch hook. When a patch claims this method, its result is returned and the
        // body below never runs.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{file, names, new Integer(index)}, null,
                changeQuickRedirect, true, 5099,
                new Class[]{DocumentFile.class, String[].class, int.class}, DocumentFile.class);
        if (patchResult.isSupported) {
            return (DocumentFile) patchResult.result;
        }
        // Recursion ends once every name has been consumed, so an empty names array returns the
        // starting file itself.
        if (index >= names.length) {
            return file;
        }
        DocumentFile[] children = file.listFiles();
        if (children != null && children.length > 0) {
            for (DocumentFile child : children) {
                // Display names come from the document provider, not from the URI. A child with no
                // name is skipped and can never match.
                String childName = child.getName();
                if (!TextUtils.isEmpty(childName)) {
                    String lowerName = childName.toLowerCase(Locale.US);
                    // Only the first child that matches is followed, and there is no backtracking.
                    // If two siblings differ only in case, the later one is never reached.
                    if (names[index].toLowerCase(Locale.US).equals(lowerName)) {
                        return resolveDocument(child, names, index + 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Scans all volumes and returns categorized cache data.
     */
    public static CacheCategories scanVolumes(Context context, CacheFilter rules,
                                               List<String> whitelistPkgs, List<StorageVolumeUtils.VolumeInfo> volumes,
                                               boolean isRetry, CacheCleaner.ScanListener listener, boolean isFilesMode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, rules, whitelistPkgs, volumes,
                new Byte(isRetry ? (byte) 1 : (byte) 0), listener, new Byte(isFilesMode ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 5096,
                new Class[]{Context.class, CacheFilter.class, List.class, List.class, boolean.class,
                        CacheCleaner.ScanListener.class, boolean.class},
                CacheCategories.class);
        if (patchResult.isSupported) {
            return (CacheCategories) patchResult.result;
        }
        // A null volume list yields null, but an empty list yields an empty result with a non-null
        // fileList.
        if (volumes == null) {
            return null;
        }

        CacheCategories result = new CacheCategories();
        result.fileList = new ArrayList<ScanResultNode>();

        for (StorageVolumeUtils.VolumeInfo volume : volumes) {
            // A volume in any state other than 1 is still scanned when it is the only one in the
            // list.
            if (volume.state == 1 || volumes.size() == 1) {
                // Substituting the empty list once here means scanVolume never receives null
                // packages.
                if (whitelistPkgs == null) {
                    whitelistPkgs = Collections.emptyList();
                }

                CacheCategories volumeResult = scanVolume(volume, context, rules,
                        whitelistPkgs, isRetry, listener, isFilesMode);
                if (volumeResult != null) {
                    // File lists from every volume accumulate, but the app, system and other lists
                    // come from the last volume that returned a result.
                    result.fileList.addAll(volumeResult.fileList);

                    result.appList = volumeResult.appList;
                    result.systemList = volumeResult.systemList;
                    result.otherList = volumeResult.otherList;
                }
            }
        }

        return result;
    }

    public static CacheCategories scanVolume(StorageVolumeUtils.VolumeInfo volumeInfo, Context context,
                                              CacheFilter rules, List<String> whitelistPkgs,
                                              boolean isRetry, CacheCleaner.ScanListener listener, boolean isFilesMode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{volumeInfo, context, rules, whitelistPkgs,
                new Byte(isRetry ? (byte) 1 : (byte) 0), listener, new Byte(isFilesMode ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 5098,
                new Class[]{StorageVolumeUtils.VolumeInfo.class, Context.class, CacheFilter.class, List.class,
                        boolean.class, CacheCleaner.ScanListener.class, boolean.class},
                CacheCategories.class);
        if (patchResult.isSupported) {
            return (CacheCategories) patchResult.result;
        }
        // waitForDataReady() runs before queryCompounded(), because the groups are built from the queried rules.
        rules.waitForDataReady();
        CacheFilter.QueryResult filterIndex = rules.queryCompounded(whitelistPkgs);

        // Only the flag for the mode being run is cleared. The other mode's flag keeps its value.
        if (isFilesMode) {
            scanningAdvanced = false;
        } else {
            scanningBasic = false;
        }

        HashMap<String, List<CacheEntry>> entryListMap = filterIndex.rulesByPkg;
        HashMap<String, CacheFilter.RuleGroup> cacheIndexMap = filterIndex.groupsByPkg;

        File volumeDir = new File(volumeInfo.path);
        if (!volumeDir.exists()) {
            return null;
        }

        // root path, dir list
        String[] volumePaths = FileOperationUtils.listFileNames(volumeDir);
        // show scan progress
        if (listener != null) {
            // Progress is reported before the null check below, so a listener can see the root
            // path even when listing it fails.
            listener.onItem(volumeInfo.path, 0L, 0, null, 0);
        }

        if (volumePaths == null) {
            return null;
        }

        CacheCategories categories = new CacheCategories();
        List<ScanResultNode> resultFiles = new ArrayList<ScanResultNode>();

        for (int i = 0; i < volumePaths.length; i++) {
            if (listener != null) {
                listener.onItem(volumePaths[i], 0L, 0, null, 0);
            }

            File specialDir = new File(volumeDir, volumePaths[i]);
            if (specialDir.isFile()) {
                continue;
            }

            boolean isPathAndroid = "Android".equals(volumePaths[i]);
            // check path
            String pathKey = NameUtils.hashKey(volumePaths[i]);
            if (TextUtils.isEmpty(pathKey)) {
                continue;
            }

            // filter path
            CacheFilter.RuleGroup packageIndex = cacheIndexMap.get(pathKey);
            if (packageIndex == null) {
                continue;
            }
            // setup the dir name
            packageIndex.key = volumePaths[i];

            // set all path entry to peer
            for (CacheEntry entry : packageIndex.ungroupedRules) {
                // cleanFlags 3 marks an entry that is left untouched, so it is never made valid or
                // given a path.
                if (entry.cleanFlags == 3) {
                    // ignore
                    continue;
                }

                // set volume peer path
                entry.rule.path = volumePaths[i];
                entry.rule.valid = true;
            }

            // With no sub-directory rules, a top-level match alone is enough. Listing the
            // directory's children would add nothing.
            if (packageIndex.rulesBySubKey.isEmpty()) {
                // only match root dir
                continue;
            }

            // set the sub
            if (specialDir.exists()) {
                String[] sePaths = FileOperationUtils.listFileNames(specialDir);
                if (sePaths == null) {
                    continue;
                }

                for (int j = 0; j < sePaths.length; j++) {
                    if (listener != null) {
                        listener.onItem(sePaths[j], 0L, 0, null, 0);
                    }

                    // check path
                    String subPathKey = NameUtils.hashKey(sePaths[j]);
                    Set<CacheEntry> dirMatches = packageIndex.rulesBySubKey.get(subPathKey);
                    if (dirMatches == null || dirMatches.isEmpty()) {
                        continue;
                    }

                    // set the matched entrys
                    for (CacheEntry entry : dirMatches) {
                        if (entry.cleanFlags == 3) {
                            // ignore
                            continue;
                        }

                        // set volume dir peer path
                        entry.rule.path = packageIndex.key;

                        // set to cache entry
                        entry.rule.subPath = sePaths[j];
                        entry.rule.valid = true;
                    }
                }

                // Resolving through DocumentFile needs a granted tree root. Without one, only
                // plain File paths take part.
                DocumentFile rootFile = CacheCleaner.getInstance().getRootDocument();
                if (rootFile == null) {
                    continue;
                }

                // Document lookup is done only under "Android", and only for entries filed under
                // its "data" sub-key.
                if (!isPathAndroid) {
                    continue;
                }

                SystemClock.elapsedRealtime();

                // map the "data" rules to document files
                String pktKey = NameUtils.hashKey("data");
                Set<CacheEntry> entrySet = packageIndex.rulesBySubKey.get(pktKey);
                if (entrySet == null || entrySet.isEmpty()) {
                    continue;
                }

                for (CacheEntry entry : entrySet) {
                    if (entry.cleanFlags == 3) {
                        // ignore
                        continue;
                    }

                    // In files mode, entries with cleanPro above 2 are not mapped to documents.
                    if (isFilesMode && entry.cleanPro > 2) {
                        continue;
                    }

                    if (TextUtils.isEmpty(entry.rule.subSubPath)) {
                        continue;
                    }

                    // to doc files
                    String[] testUris = entry.rule.subSubPath.split("/");

                    DocumentFile docFile = resolveDocument(rootFile, testUris, 0);
                    if (docFile != null) {
                        entry.rule.docFile = docFile;
                        entry.rule.valid = true;
                    }
                }
            }
        }

        AppCategoryTable.loadAdviceTable(context);

        // make sure the special packages have an entry list
        for (int i = 0; i < CacheEntry.specialPackages.length; i++) {
            List<CacheEntry> entryList = entryListMap.get(CacheEntry.specialPackages[i]);
            if (entryList == null) {
                entryListMap.put(CacheEntry.specialPackages[i], Collections.<CacheEntry>emptyList());
            }
        }

        // 关闭本包cache scan
        String mainPkgName = context.getPackageName();
        {
            List<CacheEntry> entrys = entryListMap.get(mainPkgName);
            if (entrys == null) {
                entryListMap.put(mainPkgName, Collections.<CacheEntry>emptyList());
            }
        }

        LinkedList<String> scanPkgs = new LinkedList<String>(whitelistPkgs);
        // This app is also removed from the scan order.
        scanPkgs.remove(mainPkgName);
        // Each addFirst pushes ahead of the earlier ones, so the final order starts with mobileqq,
        // mm, whatsapp, katana, then the rest in their original order.
        if (scanPkgs.remove("com.facebook.katana")) {
            scanPkgs.addFirst("com.facebook.katana");
        }
        if (scanPkgs.remove("com.whatsapp")) {
            scanPkgs.addFirst("com.whatsapp");
        }
        if (scanPkgs.remove("com.tencent.mm")) {
            scanPkgs.addFirst("com.tencent.mm");
        }
        if (scanPkgs.remove("com.tencent.mobileqq")) {
            scanPkgs.addFirst("com.tencent.mobileqq");
        }

        if (isFilesMode) {
            // Advanced Scanning should engine2 ONLY
            AdvancedCacheScanEngine.getInstance().scan(scanPkgs, entryListMap, listener, isFilesMode);
        } else {
            // Basic Cleaning use engine
            CacheScanEngine.getInstance().startScan(scanPkgs, entryListMap, listener, isFilesMode);
        }

        SystemClock.elapsedRealtime();
        //如果ScanEngine Scaning结束。整理数据。
        if (isFilesMode) {
            //文件模式
            for (Entry<String, AdvancedCacheScanEngine.CacheBucket> entry : AdvancedCacheScanEngine.getInstance().fileCaches
                    .entrySet()) {
                String pkg = entry.getKey();
                // The value is looked up again by key instead of using entry.getValue(). Both give
                // the same bucket unless the map changes during iteration.
                AdvancedCacheScanEngine.CacheBucket cacheItem = AdvancedCacheScanEngine.getInstance().fileCaches.get(pkg);

                if (cacheItem.totalSize > 0L) {
                    // build cache file !!!
                    ScanResultNode cacheFile = new ScanResultNode();
                    cacheFile.advice = AppCategoryTable.getAdviceForPackage(pkg);
                    // Every ScanResultNode built here uses file type 4.
                    cacheFile.fileType = 4;
                    cacheFile.pkgName = pkg;
                    cacheFile.size = cacheItem.totalSize;

                    // build item. ugly
                    cacheFile.children = new ArrayList<ScanResultNode>();
                    cacheFile.children.addAll(cacheItem.items);

                    resultFiles.add(cacheFile);
                }

                if (ScanReporter.enabled) {
                    ScanReporter.reportClick("scan_engine", "JunkClean", pkg, cacheItem.totalSize);
                }
            }
        } else {
            // 普通模式
            for (Entry<String, CacheScanEngine.PackageCacheEntry> entry : CacheScanEngine.getInstance().levelEntries
                    .entrySet()) {
                String pkg = entry.getKey();
                CacheScanEngine.PackageCacheEntry cacheItem = CacheScanEngine.getInstance().levelEntries.get(pkg);

                if (cacheItem.totalSize > 0L) {
                    // build cache file !!!
                    ScanResultNode cacheFile = new ScanResultNode();
                    cacheFile.advice = AppCategoryTable.getAdviceForPackage(pkg);
                    cacheFile.fileType = 4;
                    cacheFile.pkgName = pkg;
                    cacheFile.size = cacheItem.totalSize;
                    // build item. ugly
                    cacheFile.children = new ArrayList<ScanResultNode>();
                    cacheFile.children.addAll(cacheItem.items);

                    resultFiles.add(cacheFile);
                }

                if (ScanReporter.enabled) {
                    ScanReporter.reportClick("scan_engine", "JunkClean", pkg, cacheItem.totalSize);
                }
            }
        }

        Set<String> pkgSet;
        if (isFilesMode) {
            pkgSet = AdvancedCacheScanEngine.getInstance().pkgCaches.keySet();
        } else {
            pkgSet = CacheScanEngine.getInstance().flaggedEntries.keySet();
        }
        // The package list is copied so that it can be reordered without touching the engine's key
        // set.
        List<String> pkgList = new ArrayList<String>(pkgSet);
        // QQ goes first
        if (pkgSet.contains("com.tencent.mobileqq")) {
            pkgList.remove("com.tencent.mobileqq");
            pkgList.add(0, "com.tencent.mobileqq");
        }
        for (String pkg : pkgList) {
            ScanResultNode cacheFile = new ScanResultNode();
            if (isFilesMode) {
                AdvancedCacheScanEngine.CacheBucket cacheItem = AdvancedCacheScanEngine.getInstance().pkgCaches
                        .get(pkg);
                cacheFile.advice = AppCategoryTable.getAdviceForPackage(pkg);
                cacheFile.fileType = 4;
                cacheFile.pkgName = pkg;
                cacheFile.size = cacheItem.totalSize;
                cacheFile.children = new ArrayList<ScanResultNode>();
                cacheFile.children.addAll(cacheItem.items);
            } else {
                CacheScanEngine.PackageCacheEntry cacheItem = CacheScanEngine.getInstance().flaggedEntries.get(pkg);
                cacheFile.advice = AppCategoryTable.getAdviceForPackage(pkg);
                cacheFile.fileType = 4;
                cacheFile.pkgName = pkg;
                cacheFile.size = cacheItem.totalSize;
                cacheFile.children = new ArrayList<ScanResultNode>();
                cacheFile.children.addAll(cacheItem.items);
            }

            if (ScanReporter.enabled) {
                ScanReporter.reportClick("scan_engine", "AppClean", pkg, cacheFile.size);
            }

            // Each special package is mapped to a fixed category and result code: whatsapp to
            // systemList/25, katana to appList/24, mm to otherList/26, mobileqq to dirList/27.
            // Other packages in this set get no category.
            if ("com.whatsapp".equals(pkg)) {
                categories.systemList = new ArrayList<ScanResultNode>(1);
                categories.systemList.add(cacheFile);
                if (listener != null) {
                    listener.onItemsFound(25, categories.systemList);
                }
            } else if ("com.facebook.katana".equals(pkg)) {
                categories.appList = new ArrayList<ScanResultNode>(1);
                categories.appList.add(cacheFile);
                if (listener != null) {
                    listener.onItemsFound(24, categories.appList);
                }
            } else if ("com.tencent.mm".equals(pkg)) {
                categories.otherList = new ArrayList<ScanResultNode>(1);
                categories.otherList.add(cacheFile);
                if (listener != null) {
                    listener.onItemsFound(26, categories.otherList);
                }
            } else if ("com.tencent.mobileqq".equals(pkg)) {
                categories.dirList = new ArrayList<ScanResultNode>(1);
                categories.dirList.add(cacheFile);
                if (listener != null) {
                    listener.onItemsFound(27, categories.dirList);
                }
            }
        }

        // A special package that was scanned but produced nothing still gets a placeholder
        // ScanResultNode with size left at its default. The UI therefore receives a result for each of
        // the four codes.
        if (scanPkgs.contains("com.tencent.mm") && categories.otherList == null) {
            ScanResultNode cacheFile = new ScanResultNode();
            cacheFile.advice = AppCategoryTable.getAdviceForPackage("com.tencent.mm");
            cacheFile.fileType = 4;
            cacheFile.pkgName = "com.tencent.mm";

            categories.otherList = new ArrayList<ScanResultNode>(1);
            categories.otherList.add(cacheFile);
            if (listener != null) {
                listener.onItemsFound(26, categories.otherList);
            }
        }

        if (scanPkgs.contains("com.tencent.mobileqq") && categories.dirList == null) {
            ScanResultNode cacheFile = new ScanResultNode();
            cacheFile.advice = AppCategoryTable.getAdviceForPackage("com.tencent.mobileqq");
            cacheFile.fileType = 4;
            cacheFile.pkgName = "com.tencent.mobileqq";

            categories.dirList = new ArrayList<ScanResultNode>(1);
            categories.dirList.add(cacheFile);
            if (listener != null) {
                listener.onItemsFound(27, categories.dirList);
            }
        }

        if (scanPkgs.contains("com.whatsapp") && categories.systemList == null) {
            ScanResultNode cacheFile = new ScanResultNode();
            cacheFile.advice = AppCategoryTable.getAdviceForPackage("com.whatsapp");
            cacheFile.fileType = 4;
            cacheFile.pkgName = "com.whatsapp";

            categories.systemList = new ArrayList<ScanResultNode>(1);
            categories.systemList.add(cacheFile);
            if (listener != null) {
                listener.onItemsFound(25, categories.systemList);
            }
        }

        if (scanPkgs.contains("com.facebook.katana") && categories.appList == null) {
            ScanResultNode cacheFile = new ScanResultNode();
            cacheFile.advice = AppCategoryTable.getAdviceForPackage("com.facebook.katana");
            cacheFile.fileType = 4;
            cacheFile.pkgName = "com.facebook.katana";

            categories.appList = new ArrayList<ScanResultNode>(1);
            categories.appList.add(cacheFile);
            if (listener != null) {
                listener.onItemsFound(24, categories.appList);
            }
        }

        // The engine is stopped only after its maps have been read, because the results above come
        // from its live state.
        if (isFilesMode) {
            AdvancedCacheScanEngine.getInstance().stop();
        } else {
            CacheScanEngine.getInstance().stopScan();
        }

        categories.fileList = resultFiles;
        return categories;
    }

    /**
     * Scans volumes using default cache filter rules.
     */
    public static CacheCategories scanVolumes(Context context, List<String> packages,
                                               List<StorageVolumeUtils.VolumeInfo> volumes, CacheCleaner.ScanListener listener, boolean isFilesMode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, packages, volumes, listener,
                new Byte(isFilesMode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5097,
                new Class[]{Context.class, List.class, List.class, CacheCleaner.ScanListener.class, boolean.class},
                CacheCategories.class);
        if (patchResult.isSupported) {
            return (CacheCategories) patchResult.result;
        }
        // Rules are built fresh on every call, and isRetry is always false.
        CacheFilter rules = CacheFilter.getInstance(context);
        return scanVolumes(context, rules, packages, volumes, false, listener, isFilesMode);
    }

}
