package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ads.sdk.StorageVolumeUtils.VolumeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects leftover-file entries for the requested names across storage volumes. A foreground pass
 * runs on the calling thread while at most one ResidualScanThread fills the shared per-volume
 * cache, and scan() merges both.
 */
public class ResidualScanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by VolumeInfo.path. A null value means that volume's scan returned nothing. Guard
     * every access with this map's own monitor.
     */
    public static HashMap<String, List<ScanResultNode>> cache;
    /**
     * Non-null only while a background scan runs. The thread resets it to null when it finishes.
     */
    public static Thread lock;
    /**
     * Monitor for deciding whether to start a background thread, so two callers never start two.
     */
    public static Object waiters;
    /**
     * Waiters to signal when the background scan ends. The set is cleared after each signal round.
     */
    public static Set<WaitableFlag> pathFilter;

    static {
        cache = new HashMap<String, List<ScanResultNode>>();
        ResidualScanner.lock = null;
        ResidualScanner.waiters = new Object();
        ResidualScanner.pathFilter = new HashSet<WaitableFlag>();
    }

    /**
     * Returns state-5 entries in items and name-merged entries in namedItems. A null volume list,
     * null names or empty names give one empty list shared by both fields.
     */
    public static ScanResult scan(final Context ctx, final List<VolumeInfo> targetPaths, final List<String> names, final WaitableFlag flag, final CacheCleaner.ScanListener progress) {
        // When a patch handles this method, its result is returned and the body below is skipped.
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { ctx, targetPaths, names, flag, progress }, null, ResidualScanner.changeQuickRedirect, true, 5698, new Class[] { Context.class, List.class, List.class, WaitableFlag.class, CacheCleaner.ScanListener.class }, ScanResult.class);
        if (proxy.isSupported) {
            return (ScanResult)proxy.result;
        }
        final ScanResult scanResult2 = new ScanResult();
        if (targetPaths == null || names == null || names.isEmpty()) {
            scanResult2.items = new ArrayList<ScanResultNode>(0);
            scanResult2.namedItems = scanResult2.items;
            return scanResult2;
        }
        // Register before the thread can start, so its final signal reaches this caller.
        synchronized (ResidualScanner.pathFilter) {
            ResidualScanner.pathFilter.add(flag);
        }
        final ScanFilter filter = new ScanFilter();
        filter.setNames(names);
        filter.loadSparseIndex(ctx);
        // pendingItems is shared across calls. It is reset here and then refilled with the records
        // this pass finds.
        CacheCleaner.pendingItems.clear();
        synchronized (ResidualScanner.waiters) {
            // A scan already in progress is reused. Only a fresh thread clears the cache, so the
            // running scan's results are kept.
            if (ResidualScanner.lock == null) {
                ResidualScanner.lock = new ResidualScanThread("residual-scan", ctx, targetPaths, filter, progress);
                synchronized (ResidualScanner.cache) {
                    ResidualScanner.cache.clear();
                }
                NamedThread.applyName(ResidualScanner.lock, "\u200bcom.scanengine.clean.files.rubbish.residual.query.ResidualScanner2").start();
            }
        }
        final CleanPathLoader cleanPathLoader = new CleanPathLoader();
        final HashMap<String, List<ScanResultNode>> hashMap = new HashMap<String, List<ScanResultNode>>();
        final ArrayList<ScanResultNode> list = new ArrayList<ScanResultNode>();
        final ArrayList<ScanResultNode> list2 = new ArrayList<ScanResultNode>();
        final ArrayList<ScanResultNode> list3 = new ArrayList<ScanResultNode>();
        final ArrayList<ScanResultNode> list5 = new ArrayList<ScanResultNode>();
        // There are four sources per volume: scanDirs fills list2, extra records fill list, the
        // clean-path loader fills list3 and loaded paths fill list5. Clean-path loader records are
        // not added to pendingItems.
        for (final VolumeInfo volumeInfo : targetPaths) {
            final com.bx.adsdk.PathFormatter rubbishPathQuery = new com.bx.adsdk.PathFormatter();
            final String[] fileNames = FileOperationUtils.listFileNames(new File(volumeInfo.path));
            final List<PathRecord> scanDirs = rubbishPathQuery.loadPathsByNames(ctx, volumeInfo, fileNames);
            final List<PathRecord> list6 = (scanDirs == null) ? new ArrayList() : scanDirs;
            CacheCleaner.pendingItems.addAll(list6);
            final Iterator<PathRecord> iterator2 = list6.iterator();
            while (iterator2.hasNext()) {
                collectNode(iterator2.next(), list2, filter);
            }
            final List<PathRecord> scanExtra = InstalledAppPathLoader.loadPaths(ctx, volumeInfo, names, fileNames);
            CacheCleaner.pendingItems.addAll(scanExtra);
            final Iterator<PathRecord> iterator3 = scanExtra.iterator();
            while (iterator3.hasNext()) {
                collectNode(iterator3.next(), list, filter);
            }
            final List<PathRecord> scan = cleanPathLoader.scan(ctx, volumeInfo, fileNames);
            if (scan != null && !scan.isEmpty()) {
                final Iterator<PathRecord> iterator4 = scan.iterator();
                while (iterator4.hasNext()) {
                    collectNode(iterator4.next(), list3, filter);
                }
            }
            final List<PathRecord> loadPaths = rubbishPathQuery.loadPaths(ctx, volumeInfo);
            if (loadPaths != null && !loadPaths.isEmpty()) {
                CacheCleaner.pendingItems.addAll(loadPaths);
                final Iterator<PathRecord> iterator5 = loadPaths.iterator();
                while (iterator5.hasNext()) {
                    collectNode(iterator5.next(), list5, filter);
                }
            }
        }
        // wait up to 5s for the background scan thread to fill the cache
        if (ResidualScanner.lock != null) {
            synchronized (flag) {
                flag.awaitSignal(5000L);
            }
        }
        final ArrayList<ScanResultNode> list7 = new ArrayList<ScanResultNode>();
        // Each volume's cached list is copied under the cache monitor, since the background thread
        // may still be writing.
        for (final VolumeInfo volumeInfo2 : targetPaths) {
            synchronized (ResidualScanner.cache) {
                if (ResidualScanner.cache.get(volumeInfo2.path) != null) {
                    hashMap.put(volumeInfo2.path, ResidualScanner.cache.get(volumeInfo2.path));
                }
            }
            if (hashMap.get(volumeInfo2.path) != null) {
                list7.addAll(hashMap.get(volumeInfo2.path));
            }
        }
        // The foreground scanDirs results stand in only when no volume has cached entries.
        // Otherwise they are dropped, not added.
        if (list7.isEmpty()) {
            list7.addAll(list2);
        }
        list7.addAll(list);
        list7.addAll(list3);
        list7.addAll(list5);
        final HashMap<String, ScanResultNode> hashMap2 = new HashMap<String, ScanResultNode>();
        final HashMap<String, ScanResultNode> hashMap3 = new HashMap<String, ScanResultNode>();
        for (final ScanResultNode appInfo4 : list7) {
            // Entries under 10 bytes are dropped before merging.
            if (appInfo4.size < 10L) {
                continue;
            }
            // State-5 entries are keyed by type, which collectNode set to the record path. A later
            // entry with the same path replaces the earlier one.
            if (appInfo4.state == 5) {
                if (TextUtils.isEmpty(appInfo4.extraThree)) {
                    appInfo4.extraThree = appInfo4.type;
                }
                hashMap3.put(appInfo4.type, appInfo4);
            }
            else {
                // Other entries merge by display name: path sets are joined and sizes summed. For
                // example, two "X" entries of 100 and 250 give one entry of 350. paths is non-null
                // here because collectNode keeps only entries that have paths.
                final ScanResultNode appInfo5 = hashMap2.get(appInfo4.name);
                if (appInfo5 == null) {
                    hashMap2.put(appInfo4.name, appInfo4);
                }
                else {
                    appInfo5.paths.addAll(appInfo4.paths);
                    final ScanResultNode appInfo6 = appInfo5;
                    appInfo6.size += appInfo4.size;
                }
            }
        }
        if (scanResult2.items == null) {
            scanResult2.items = new ArrayList<ScanResultNode>();
        }
        scanResult2.items.addAll(hashMap3.values());
        if (scanResult2.namedItems == null) {
            scanResult2.namedItems = new ArrayList<ScanResultNode>();
        }
        scanResult2.namedItems.addAll(hashMap2.values());
        return scanResult2;
    }
    
    /**
     * Called by the background thread with null when it finishes, so the next scan() can start a
     * new thread.
     */
    public static Thread setScanThread(final Thread lock) {
        final Thread r1;
        ResidualScanner.lock = (r1 = lock);
        return r1;
    }
    
    public static HashMap getCache() {
        return ResidualScanner.cache;
    }
    
    /**
     * Scans one volume with ResidualItemLoader and returns its entries, or null when the loader
     * returns null. The records are also appended to pendingItems.
     */
    public static List<ScanResultNode> scanTarget(final Context context, final VolumeInfo volumeInfo, final ScanFilter scanFilter, final CacheCleaner.ScanListener progress) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { context, volumeInfo, scanFilter, progress }, null, ResidualScanner.changeQuickRedirect, true, 5700, new Class[] { Context.class, VolumeInfo.class, ScanFilter.class, CacheCleaner.ScanListener.class }, List.class);
        if (proxy.isSupported) {
            return (List<ScanResultNode>)proxy.result;
        }
        final List<PathRecord> scanDirs = new ResidualItemLoader().scanDirs(context, volumeInfo, FileOperationUtils.listFileNames(new File(volumeInfo.path)));
        if (scanDirs == null) {
            return null;
        }
        CacheCleaner.pendingItems.addAll(scanDirs);
        final ArrayList<ScanResultNode> list = new ArrayList<ScanResultNode>();
        for (final PathRecord pathRecord : scanDirs) {
            collectNode(pathRecord, list, scanFilter);
        }
        return list;
    }
    
    /**
     * Runs on the background thread. Each volume's list, possibly null, is stored under its path
     * while holding the map's monitor, which scan() also holds when reading.
     */
    public static void scanTargets(final Context context, final List<VolumeInfo> list, final HashMap<String, List<ScanResultNode>> hashMap, final ScanFilter scanFilter, final CacheCleaner.ScanListener progress) {
        if (PatchProxy.proxy(new Object[] { context, list, hashMap, scanFilter, progress }, null, ResidualScanner.changeQuickRedirect, true, 5699, new Class[] { Context.class, List.class, HashMap.class, ScanFilter.class, CacheCleaner.ScanListener.class }, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            return;
        }
        for (final VolumeInfo volumeInfo : list) {
            final List<ScanResultNode> scanTarget = scanTarget(context, volumeInfo, scanFilter, progress);
            synchronized (hashMap) {
                hashMap.put(volumeInfo.path, scanTarget);
            }
        }
    }
    
    /**
     * Sets the state and adds matched paths to appInfo4. Kinds 2 and 3 get state 5 when code is
     * 101, and 14 otherwise. Kind 6 always gets state 5 but descends only when code is 101. Any
     * other kind adds no paths, so collectNode drops the entry.
     */
    public static void classifyNode(final PathRecord pathRecord, final List<ScanResultNode> list, final ScanResultNode appInfo4, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, list, appInfo4, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5703, new Class[] { PathRecord.class, List.class, ScanResultNode.class, ScanFilter.class }, Void.TYPE).isSupported) {
            return;
        }
        final int kind = pathRecord.resCode;
        if (kind != 2 && kind != 3) {
            if (kind == 6) {
                appInfo4.state = 5;
                if (pathRecord.contentType == 101) {
                    classifyLeaf(pathRecord, list, appInfo4, scanFilter);
                }
            }
        }
        else {
            if (pathRecord.contentType == 101) {
                appInfo4.state = 5;
            }
            else {
                appInfo4.state = 14;
            }
            final int mode = pathRecord.cleanType;
            // Mode 4 collects files by suffix, modes 1 and 3 walk the record, and other modes add
            // nothing.
            if (mode != 1 && mode != 3) {
                if (mode == 4) {
                    collectFiles(pathRecord, appInfo4, new File(pathRecord.path), scanFilter.sparseIndex);
                }
            }
            else {
                // kind 3 with names: check the directory's entries one by one
                if (pathRecord.pkgSet != null && pathRecord.pkgSet.size() > 0 && pathRecord.resCode == 3 && (pathRecord.cleanType == 3 || pathRecord.cleanType == 1)) {
                    final String[] listFileNames = FileOperationUtils.listFileNames(new File(pathRecord.path));
                    List<String> list2;
                    // A null listing still reaches scanChildren, which then skips its entry loop
                    // and uses only the children.
                    if (listFileNames == null) {
                        list2 = null;
                    }
                    else {
                        list2 = Arrays.asList(listFileNames);
                    }
                    scanChildren(pathRecord, list, appInfo4, scanFilter, list2);
                    return;
                }
                classifyLeaf(pathRecord, list, appInfo4, scanFilter);
            }
        }
    }
    
    /**
     * Turns a record tree into entries. A record with a display name becomes one entry; otherwise
     * its children are tried one by one.
     */
    public static void collectNode(final PathRecord pathRecord, final List<ScanResultNode> list, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, list, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5701, new Class[] { PathRecord.class, List.class, ScanFilter.class }, Void.TYPE).isSupported) {
            return;
        }
        // Records carry names in the same hashed decimal form as hashKeys. Any overlap excludes
        // the whole record and its subtree.
        if (pathRecord.pkgSet != null && containsAnyName(scanFilter.hashKeys, pathRecord.pkgSet)) {
            return;
        }
        if (pathRecord.excludeName != null && scanFilter.isIgnored(pathRecord.excludeName)) {
            return;
        }
        final String displayName = pathRecord.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            final ScanResultNode appInfo4 = new ScanResultNode();
            appInfo4.name = displayName;
            appInfo4.checked = false;
            final ScanResultNode appInfo5 = appInfo4;
            final String path = pathRecord.path;
            appInfo5.type = path;
            appInfo4.path = path;
            classifyNode(pathRecord, list, appInfo4, scanFilter);
            // Entries that gained no paths are not reported.
            if (appInfo4.paths == null || appInfo4.paths.isEmpty()) {
                return;
            }
            list.add(appInfo4);
        }
        else if (pathRecord.children != null && !pathRecord.children.isEmpty()) {
            final Iterator<PathRecord> iterator = pathRecord.children.iterator();
            while (iterator.hasNext()) {
                collectNode(iterator.next(), list, scanFilter);
            }
        }
    }
    
    public static void classifyLeaf(final PathRecord pathRecord, final List<ScanResultNode> list, final ScanResultNode appInfo4, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, list, appInfo4, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5704, new Class[] { PathRecord.class, List.class, ScanResultNode.class, ScanFilter.class }, Void.TYPE).isSupported) {
            return;
        }
        scanChildren(pathRecord, list, appInfo4, scanFilter, null);
    }
    
    /**
     * list2 holds the directory's entry names. Every entry not named by the last segment of a
     * subDirs relativePath is added as a directory path with a trailing slash. For example,
     * relativePath "a/b/cache" excludes an entry named "cache".
     */
    public static void scanChildren(final PathRecord pathRecord, final List<ScanResultNode> list, final ScanResultNode appInfo4, final ScanFilter scanFilter, final List<String> list2) {
        if (PatchProxy.proxy(new Object[] { pathRecord, list, appInfo4, scanFilter, list2 }, null, ResidualScanner.changeQuickRedirect, true, 5705, new Class[] { PathRecord.class, List.class, ScanResultNode.class, ScanFilter.class, List.class }, Void.TYPE).isSupported) {
            return;
        }
        if (list2 != null && list2.size() > 0) {
            final HashSet<String> set = new HashSet<String>();
            if (pathRecord.subDirs != null) {
                for (final PathRecord.SubDirEntry subDirEntry : pathRecord.subDirs) {
                    set.add(subDirEntry.relativePath.substring(subDirEntry.relativePath.lastIndexOf("/") + 1));
                }
            }
            for (final String s : list2) {
                if (set.contains(s)) {
                    continue;
                }
                addMatch(PathUtils.addTrailingSlash(pathRecord.path + s), appInfo4, pathRecord, pathRecord.cleanType);
            }
        }
        if (pathRecord.children != null && !pathRecord.children.isEmpty()) {
            final List<String> list3 = new ArrayList<String>();
            int n = 0;
            // For each child the first matching rule wins: its subDirs entries, then nested
            // children, then its own language entries and names, then a kind-6 parent sharing its
            // display name, and otherwise the child's own path.
            for (final PathRecord pathRecord2 : pathRecord.children) {
                if (pathRecord2.subDirs != null && !pathRecord2.subDirs.isEmpty()) {
                    addEntries(pathRecord2.subDirs, pathRecord2, appInfo4, list3);
                }
                else if (pathRecord2.children != null && !pathRecord2.children.isEmpty()) {
                    classifyNode(pathRecord2, list, appInfo4, scanFilter);
                }
                else if (pathRecord2.languageNames != null && !pathRecord2.languageNames.isEmpty() && pathRecord2.pkgSet != null && !pathRecord2.pkgSet.isEmpty()) {
                    collectNode(pathRecord2, list, scanFilter);
                }
                else if (pathRecord.languageNames != null && !pathRecord.languageNames.isEmpty() && pathRecord.getDisplayName().equals(pathRecord2.getDisplayName()) && pathRecord.resCode == 6) {
                    n = 1;
                }
                else {
                    addMatch(pathRecord2.path, appInfo4, pathRecord2, pathRecord2.cleanType);
                }
            }
            // A kind-6 parent with language entries adds its own path once, and only if some child
            // shares its display name.
            if (n != 0 && pathRecord.resCode == 6) {
                addMatch(pathRecord.path, appInfo4, pathRecord, pathRecord.cleanType);
            }
        }
        else {
            // A leaf with a skipName contributes nothing.
            if (!TextUtils.isEmpty((CharSequence)pathRecord.skipName)) {
                return;
            }
            if (pathRecord.subDirs != null && !pathRecord.subDirs.isEmpty()) {
                scanDirectory(pathRecord.subDirs, pathRecord.path, pathRecord, appInfo4);
            }
            else {
                addMatch(pathRecord.path, appInfo4, pathRecord, pathRecord.cleanType);
            }
        }
    }
    
    /**
     * Walks parent recursively and adds each file whose suffix is not in the suffix sets named by
     * sizeIds. Nothing is collected when the listing is empty, the index is null or sizeIds is
     * empty.
     */
    public static void collectFiles(final PathRecord pathRecord, final ScanResultNode appInfo4, final File parent, final SparseArray<Set<String>> sparseArray) {
        if (PatchProxy.proxy(new Object[] { pathRecord, appInfo4, parent, sparseArray }, null, ResidualScanner.changeQuickRedirect, true, 5710, new Class[] { PathRecord.class, ScanResultNode.class, File.class, SparseArray.class }, Void.TYPE).isSupported) {
            return;
        }
        final String[] listFileNames = FileOperationUtils.listFileNames(parent);
        if (listFileNames == null || listFileNames.length == 0 || sparseArray == null) {
            return;
        }
        if (TextUtils.isEmpty((CharSequence)pathRecord.suffixInfo)) {
            return;
        }
        // sizeIds are "|"-separated integer keys. For example, "3|7" unites the sets at keys 3 and
        // 7. Non-numeric keys fail Integer.valueOf and are skipped.
        final String[] split = pathRecord.suffixInfo.split("\\|");
        final HashSet<String> set = new HashSet<String>();
        for (final String s : split) {
            if (!TextUtils.isEmpty((CharSequence)s)) {
                try {
                    final Set<String> set2 = sparseArray.get(Integer.valueOf(s));
                    if (set2 == null) {
                        continue;
                    }
                    set.addAll(set2);
                }
                catch (Exception ex) {}
            }
        }
        for (final String s2 : listFileNames) {
            final File file = new File(parent, s2);
            // Anything that is not a plain file is descended into. A null listing simply ends that
            // branch.
            if (!file.isFile()) {
                collectFiles(pathRecord, appInfo4, new File(parent, s2), sparseArray);
            }
            else {
                final String absolutePath = file.getAbsolutePath();
                // 46 is '.'. A path with no dot is skipped, and a listed suffix excludes the file.
                final int lastIndex = absolutePath.lastIndexOf(46);
                if (lastIndex <= 0 || set.contains(absolutePath.substring(lastIndex + 1))) {
                    continue;
                }
                addMatch(file.getAbsolutePath(), appInfo4, pathRecord, pathRecord.cleanType);
            }
        }
    }
    
    /**
     * Descends while the joined path is a prefix of a sub-directory entry's path, or the entry has
     * no path. Otherwise the joined path is added with that entry's kind.
     */
    public static void scanDirectory(final List<PathRecord.SubDirEntry> list, final String s, final PathRecord pathRecord, final ScanResultNode appInfo4) {
        if (PatchProxy.proxy(new Object[] { list, s, pathRecord, appInfo4 }, null, ResidualScanner.changeQuickRedirect, true, 5706, new Class[] { List.class, String.class, PathRecord.class, ScanResultNode.class }, Void.TYPE).isSupported) {
            return;
        }
        final String[] listFileNames = FileOperationUtils.listFileNames(new File(s));
        if (listFileNames == null || listFileNames.length <= 0) {
            return;
        }
        for (final String s2 : listFileNames) {
            final String concat = StringUtils.concat(s, "/", s2);
            for (final PathRecord.SubDirEntry subDirEntry : list) {
                if (subDirEntry.path == null || subDirEntry.path.startsWith(concat)) {
                    scanDirectory(list, concat, pathRecord, appInfo4);
                }
                else {
                    addMatch(concat, appInfo4, pathRecord, subDirEntry.cleanType);
                }
            }
        }
    }
    
    /**
     * Every entry goes to addMatch with its own kind. Entries of kinds other than 1 and 3 are also
     * appended to list2.
     */
    public static void addEntries(final List<PathRecord.SubDirEntry> list, final PathRecord pathRecord, final ScanResultNode appInfo4, final List<String> list2) {
        if (PatchProxy.proxy(new Object[] { list, pathRecord, appInfo4, list2 }, null, ResidualScanner.changeQuickRedirect, true, 5707, new Class[] { List.class, PathRecord.class, ScanResultNode.class, List.class }, Void.TYPE).isSupported) {
            return;
        }
        for (final PathRecord.SubDirEntry subDirEntry : list) {
            if (subDirEntry.cleanType != 1 && subDirEntry.cleanType != 3) {
                list2.add(subDirEntry.path);
            }
            addMatch(subDirEntry.path, appInfo4, pathRecord, subDirEntry.cleanType);
        }
    }
    
    /**
     * Adds path s and its size to appInfo4 according to kind n: kinds 1 and 3 always, kind 4 only
     * when the record has sizeIds, and kinds 2, 5 or any other value never. Nothing is added when
     * skipFlag is non-zero or the match filter rejects s.
     */
    public static void addMatch(final String s, final ScanResultNode appInfo4, final PathRecord pathRecord, final int n) {
        if (PatchProxy.proxy(new Object[] { s, appInfo4, pathRecord, n }, null, ResidualScanner.changeQuickRedirect, true, 5708, new Class[] { String.class, ScanResultNode.class, PathRecord.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        if (pathRecord.skipFlag != 0) {
            return;
        }
        if (!JunkFileHelper.isPathMatch(pathRecord.matchFilter, s)) {
            return;
        }
        switch (n) {
            case 1:
            case 3: {
                // Falls through into case 5's break, so no other case runs.
                if (appInfo4.paths == null) {
                    appInfo4.paths = new HashSet<String>();
                }
                appInfo4.paths.add(s);
                final ScanResultNode obj = appInfo4;
                obj.size += JunkFileHelper.getPathSize(s);
            }
            case 5: {
                break;
            }
            case 4: {
                if (!TextUtils.isEmpty((CharSequence)pathRecord.suffixInfo)) {
                    if (appInfo4.paths == null) {
                        appInfo4.paths = new HashSet<String>();
                    }
                    appInfo4.paths.add(s);
                    final ScanResultNode obj2 = appInfo4;
                    obj2.size += JunkFileHelper.getPathSize(s);
                }
            }
            case 2: {
                break;
            }
        }
    }
    
    /**
     * Returns true as soon as one element of set2 is in set. set2 must be non-null.
     */
    public static boolean containsAnyName(final Set<String> set, final TreeSet<String> set2) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { set, set2 }, null, ResidualScanner.changeQuickRedirect, true, 5709, new Class[] { Set.class, TreeSet.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean)proxy.result;
        }
        final Iterator<String> iterator = set2.iterator();
        while (iterator.hasNext()) {
            if (set.contains(iterator.next())) {
                return true;
            }
        }
        return false;
    }
    
    public static void scanTargetsAsync(final Context context, final List list, final HashMap map, final ScanFilter scanFilter, final CacheCleaner.ScanListener progress) {
        if (PatchProxy.proxy(new Object[] { context, list, map, scanFilter, progress }, null, ResidualScanner.changeQuickRedirect, true, 5711, new Class[] { Context.class, List.class, HashMap.class, ScanFilter.class, CacheCleaner.ScanListener.class }, Void.TYPE).isSupported) {
            return;
        }
        scanTargets(context, list, map, scanFilter, progress);
    }
    
    public static Set getWaiters() {
        return ResidualScanner.pathFilter;
    }
    
    /**
     * Works like collectNode, but selects records whose names contain name and applies neither the
     * hash filter nor the exclude filter. The children of a selected record are not visited
     * separately.
     */
    public static void collectNodesForName(final PathRecord pathRecord, final List<ScanResultNode> list, final String name, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, list, name, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5702, new Class[] { PathRecord.class, List.class, String.class, ScanFilter.class }, Void.TYPE).isSupported) {
            return;
        }
        final String displayName = pathRecord.getDisplayName();
        if (!TextUtils.isEmpty(displayName) && pathRecord.pkgSet != null && pathRecord.pkgSet.contains(name)) {
            final ScanResultNode appInfo4 = new ScanResultNode();
            appInfo4.name = displayName;
            appInfo4.checked = false;
            final String path = pathRecord.path;
            appInfo4.type = path;
            appInfo4.path = path;
            classifyNode(pathRecord, list, appInfo4, scanFilter);
            if (appInfo4.paths != null && !appInfo4.paths.isEmpty()) {
                list.add(appInfo4);
            }
            return;
        }
        if (pathRecord.children != null && !pathRecord.children.isEmpty()) {
            for (final PathRecord child : pathRecord.children) {
                collectNodesForName(child, list, name, scanFilter);
            }
        }
    }
    
    /**
     * namedItems holds entries merged by name, and items holds the state-5 entries. On empty input
     * both fields refer to the same list.
     */
    public static class ScanResult
    {
        public List<ScanResultNode> items;
        public List<ScanResultNode> namedItems;
    }
    
    public static class ScanFilter
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds decimal strings of CacheIdHasher.hashToLong for each non-empty name. A zero hash
         * is left out.
         */
        public Set<String> hashKeys;
        public List<String> names;
        public SparseArray<Set<String>> sparseIndex;
        
        /**
         * Suffix sets keyed by id, which collectFiles reads through sizeIds.
         */
        public void loadSparseIndex(final Context context) {
            if (PatchProxy.proxy(new Object[] { context }, this, ScanFilter.changeQuickRedirect, false, 5696, new Class[] { Context.class }, Void.TYPE).isSupported) {
                return;
            }
            this.sparseIndex = com.bx.adsdk.PathFormatter.getSuffixSets(context);
        }
        
        public void setNames(final List<String> names) {
            if (PatchProxy.proxy(new Object[] { names }, this, ScanFilter.changeQuickRedirect, false, 5695, new Class[] { List.class }, Void.TYPE).isSupported) {
                return;
            }
            this.names = names;
            this.hashKeys = new HashSet<String>();
            for (final String s : names) {
                if (!TextUtils.isEmpty((CharSequence)s)) {
                    final long hashToLong = CacheIdHasher.hashToLong(s);
                    if (hashToLong == 0L) {
                        continue;
                    }
                    this.hashKeys.add(String.valueOf(hashToLong));
                }
            }
        }
        
        /**
         * s is a comma-separated list of regular expressions. Returns true when any of them
         * matches a whole requested name. Empty pieces are skipped, and patterns are compiled on
         * every call. setNames must run first, since names is read here.
         */
        public boolean isIgnored(final String s) {
            final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { s }, this, ScanFilter.changeQuickRedirect, false, 5697, new Class[] { String.class }, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
            if (!TextUtils.isEmpty(s)) {
                final String[] split = s.split(",");
                for (int length = split.length, i = 0; i < length; ++i) {
                    final String s2 = split[i];
                    if (!TextUtils.isEmpty(s2)) {
                        final Matcher matcher = Pattern.compile(s2).matcher("");
                        final Iterator<String> iterator = this.names.iterator();
                        while (iterator.hasNext()) {
                            matcher.reset(iterator.next());
                            if (matcher.matches()) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }
}
