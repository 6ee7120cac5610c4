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
        final ScanResult scanResult = new ScanResult();
        if (targetPaths == null || names == null || names.isEmpty()) {
            scanResult.items = new ArrayList<ScanResultNode>(0);
            scanResult.namedItems = scanResult.items;
            return scanResult;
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
        final HashMap<String, List<ScanResultNode>> cachedByVolume = new HashMap<String, List<ScanResultNode>>();
        final ArrayList<ScanResultNode> extraNodes = new ArrayList<ScanResultNode>();
        final ArrayList<ScanResultNode> dirNodes = new ArrayList<ScanResultNode>();
        final ArrayList<ScanResultNode> cleanPathNodes = new ArrayList<ScanResultNode>();
        final ArrayList<ScanResultNode> loadedNodes = new ArrayList<ScanResultNode>();
        // There are four sources per volume: scanDirs fills dirNodes, extra records fill extraNodes, the
        // clean-path loader fills cleanPathNodes and loaded paths fill loadedNodes. Clean-path loader records are
        // not added to pendingItems.
        for (final VolumeInfo volumeInfo : targetPaths) {
            final com.bx.adsdk.PathFormatter rubbishPathQuery = new com.bx.adsdk.PathFormatter();
            final String[] fileNames = FileOperationUtils.listFileNames(new File(volumeInfo.path));
            final List<PathRecord> scanDirs = rubbishPathQuery.loadPathsByNames(ctx, volumeInfo, fileNames);
            final List<PathRecord> dirRecords = (scanDirs == null) ? new ArrayList() : scanDirs;
            CacheCleaner.pendingItems.addAll(dirRecords);
            final Iterator<PathRecord> dirRecordIt = dirRecords.iterator();
            while (dirRecordIt.hasNext()) {
                collectNode(dirRecordIt.next(), dirNodes, filter);
            }
            final List<PathRecord> scanExtra = InstalledAppPathLoader.loadPaths(ctx, volumeInfo, names, fileNames);
            CacheCleaner.pendingItems.addAll(scanExtra);
            final Iterator<PathRecord> extraRecordIt = scanExtra.iterator();
            while (extraRecordIt.hasNext()) {
                collectNode(extraRecordIt.next(), extraNodes, filter);
            }
            final List<PathRecord> cleanPathRecords = cleanPathLoader.scan(ctx, volumeInfo, fileNames);
            if (cleanPathRecords != null && !cleanPathRecords.isEmpty()) {
                final Iterator<PathRecord> cleanPathRecordIt = cleanPathRecords.iterator();
                while (cleanPathRecordIt.hasNext()) {
                    collectNode(cleanPathRecordIt.next(), cleanPathNodes, filter);
                }
            }
            final List<PathRecord> loadedRecords = rubbishPathQuery.loadPaths(ctx, volumeInfo);
            if (loadedRecords != null && !loadedRecords.isEmpty()) {
                CacheCleaner.pendingItems.addAll(loadedRecords);
                final Iterator<PathRecord> loadedRecordIt = loadedRecords.iterator();
                while (loadedRecordIt.hasNext()) {
                    collectNode(loadedRecordIt.next(), loadedNodes, filter);
                }
            }
        }
        // wait up to 5s for the background scan thread to fill the cache
        if (ResidualScanner.lock != null) {
            synchronized (flag) {
                flag.awaitSignal(5000L);
            }
        }
        final ArrayList<ScanResultNode> merged = new ArrayList<ScanResultNode>();
        // Each volume's cached list is copied under the cache monitor, since the background thread
        // may still be writing.
        for (final VolumeInfo cachedVolume : targetPaths) {
            synchronized (ResidualScanner.cache) {
                if (ResidualScanner.cache.get(cachedVolume.path) != null) {
                    cachedByVolume.put(cachedVolume.path, ResidualScanner.cache.get(cachedVolume.path));
                }
            }
            if (cachedByVolume.get(cachedVolume.path) != null) {
                merged.addAll(cachedByVolume.get(cachedVolume.path));
            }
        }
        // The foreground scanDirs results stand in only when no volume has cached entries.
        // Otherwise they are dropped, not added.
        if (merged.isEmpty()) {
            merged.addAll(dirNodes);
        }
        merged.addAll(extraNodes);
        merged.addAll(cleanPathNodes);
        merged.addAll(loadedNodes);
        final HashMap<String, ScanResultNode> byName = new HashMap<String, ScanResultNode>();
        final HashMap<String, ScanResultNode> byType = new HashMap<String, ScanResultNode>();
        for (final ScanResultNode node : merged) {
            // Entries under 10 bytes are dropped before merging.
            if (node.size < 10L) {
                continue;
            }
            // State-5 entries are keyed by type, which collectNode set to the record path. A later
            // entry with the same path replaces the earlier one.
            if (node.state == 5) {
                if (TextUtils.isEmpty(node.extraThree)) {
                    node.extraThree = node.type;
                }
                byType.put(node.type, node);
            }
            else {
                // Other entries merge by display name: path sets are joined and sizes summed. For
                // example, two "X" entries of 100 and 250 give one entry of 350. paths is non-null
                // here because collectNode keeps only entries that have paths.
                final ScanResultNode sameName = byName.get(node.name);
                if (sameName == null) {
                    byName.put(node.name, node);
                }
                else {
                    sameName.paths.addAll(node.paths);
                    final ScanResultNode mergeTarget = sameName;
                    mergeTarget.size += node.size;
                }
            }
        }
        if (scanResult.items == null) {
            scanResult.items = new ArrayList<ScanResultNode>();
        }
        scanResult.items.addAll(byType.values());
        if (scanResult.namedItems == null) {
            scanResult.namedItems = new ArrayList<ScanResultNode>();
        }
        scanResult.namedItems.addAll(byName.values());
        return scanResult;
    }
    
    /**
     * Called by the background thread with null when it finishes, so the next scan() can start a
     * new thread.
     */
    public static Thread setScanThread(final Thread scanThread) {
        final Thread assigned;
        ResidualScanner.lock = (assigned = scanThread);
        return assigned;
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
        final ArrayList<ScanResultNode> nodes = new ArrayList<ScanResultNode>();
        for (final PathRecord pathRecord : scanDirs) {
            collectNode(pathRecord, nodes, scanFilter);
        }
        return nodes;
    }
    
    /**
     * Runs on the background thread. Each volume's list, possibly null, is stored under its path
     * while holding the map's monitor, which scan() also holds when reading.
     */
    public static void scanTargets(final Context context, final List<VolumeInfo> volumes, final HashMap<String, List<ScanResultNode>> volumeCache, final ScanFilter scanFilter, final CacheCleaner.ScanListener progress) {
        if (PatchProxy.proxy(new Object[] { context, volumes, volumeCache, scanFilter, progress }, null, ResidualScanner.changeQuickRedirect, true, 5699, new Class[] { Context.class, List.class, HashMap.class, ScanFilter.class, CacheCleaner.ScanListener.class }, Void.TYPE).isSupported) {
            return;
        }
        if (volumes == null) {
            return;
        }
        for (final VolumeInfo volumeInfo : volumes) {
            final List<ScanResultNode> volumeNodes = scanTarget(context, volumeInfo, scanFilter, progress);
            synchronized (volumeCache) {
                volumeCache.put(volumeInfo.path, volumeNodes);
            }
        }
    }
    
    /**
     * Sets the state and adds matched paths to node. Kinds 2 and 3 get state 5 when code is
     * 101, and 14 otherwise. Kind 6 always gets state 5 but descends only when code is 101. Any
     * other kind adds no paths, so collectNode drops the entry.
     */
    public static void classifyNode(final PathRecord pathRecord, final List<ScanResultNode> nodes, final ScanResultNode node, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, nodes, node, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5703, new Class[] { PathRecord.class, List.class, ScanResultNode.class, ScanFilter.class }, Void.TYPE).isSupported) {
            return;
        }
        final int kind = pathRecord.resCode;
        if (kind != 2 && kind != 3) {
            if (kind == 6) {
                node.state = 5;
                if (pathRecord.contentType == 101) {
                    classifyLeaf(pathRecord, nodes, node, scanFilter);
                }
            }
        }
        else {
            if (pathRecord.contentType == 101) {
                node.state = 5;
            }
            else {
                node.state = 14;
            }
            final int mode = pathRecord.cleanType;
            // Mode 4 collects files by suffix, modes 1 and 3 walk the record, and other modes add
            // nothing.
            if (mode != 1 && mode != 3) {
                if (mode == 4) {
                    collectFiles(pathRecord, node, new File(pathRecord.path), scanFilter.sparseIndex);
                }
            }
            else {
                // kind 3 with names: check the directory's entries one by one
                if (pathRecord.pkgSet != null && pathRecord.pkgSet.size() > 0 && pathRecord.resCode == 3 && (pathRecord.cleanType == 3 || pathRecord.cleanType == 1)) {
                    final String[] listFileNames = FileOperationUtils.listFileNames(new File(pathRecord.path));
                    List<String> entryNames;
                    // A null listing still reaches scanChildren, which then skips its entry loop
                    // and uses only the children.
                    if (listFileNames == null) {
                        entryNames = null;
                    }
                    else {
                        entryNames = Arrays.asList(listFileNames);
                    }
                    scanChildren(pathRecord, nodes, node, scanFilter, entryNames);
                    return;
                }
                classifyLeaf(pathRecord, nodes, node, scanFilter);
            }
        }
    }
    
    /**
     * Turns a record tree into entries. A record with a display name becomes one entry; otherwise
     * its children are tried one by one.
     */
    public static void collectNode(final PathRecord pathRecord, final List<ScanResultNode> nodes, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, nodes, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5701, new Class[] { PathRecord.class, List.class, ScanFilter.class }, Void.TYPE).isSupported) {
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
            final ScanResultNode node = new ScanResultNode();
            node.name = displayName;
            node.checked = false;
            final ScanResultNode sameNode = node;
            final String path = pathRecord.path;
            sameNode.type = path;
            node.path = path;
            classifyNode(pathRecord, nodes, node, scanFilter);
            // Entries that gained no paths are not reported.
            if (node.paths == null || node.paths.isEmpty()) {
                return;
            }
            nodes.add(node);
        }
        else if (pathRecord.children != null && !pathRecord.children.isEmpty()) {
            final Iterator<PathRecord> iterator = pathRecord.children.iterator();
            while (iterator.hasNext()) {
                collectNode(iterator.next(), nodes, scanFilter);
            }
        }
    }
    
    public static void classifyLeaf(final PathRecord pathRecord, final List<ScanResultNode> nodes, final ScanResultNode node, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, nodes, node, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5704, new Class[] { PathRecord.class, List.class, ScanResultNode.class, ScanFilter.class }, Void.TYPE).isSupported) {
            return;
        }
        scanChildren(pathRecord, nodes, node, scanFilter, null);
    }
    
    /**
     * entryNames holds the directory's entry names. Every entry not named by the last segment of a
     * subDirs relativePath is added as a directory path with a trailing slash. For example,
     * relativePath "a/b/cache" excludes an entry named "cache".
     */
    public static void scanChildren(final PathRecord pathRecord, final List<ScanResultNode> nodes, final ScanResultNode node, final ScanFilter scanFilter, final List<String> entryNames) {
        if (PatchProxy.proxy(new Object[] { pathRecord, nodes, node, scanFilter, entryNames }, null, ResidualScanner.changeQuickRedirect, true, 5705, new Class[] { PathRecord.class, List.class, ScanResultNode.class, ScanFilter.class, List.class }, Void.TYPE).isSupported) {
            return;
        }
        if (entryNames != null && entryNames.size() > 0) {
            final HashSet<String> subDirNames = new HashSet<String>();
            if (pathRecord.subDirs != null) {
                for (final PathRecord.SubDirEntry subDirEntry : pathRecord.subDirs) {
                    subDirNames.add(subDirEntry.relativePath.substring(subDirEntry.relativePath.lastIndexOf("/") + 1));
                }
            }
            for (final String entryName : entryNames) {
                if (subDirNames.contains(entryName)) {
                    continue;
                }
                addMatch(PathUtils.addTrailingSlash(pathRecord.path + entryName), node, pathRecord, pathRecord.cleanType);
            }
        }
        if (pathRecord.children != null && !pathRecord.children.isEmpty()) {
            final List<String> extraPaths = new ArrayList<String>();
            int sharesDisplayName = 0;
            // For each child the first matching rule wins: its subDirs entries, then nested
            // children, then its own language entries and names, then a kind-6 parent sharing its
            // display name, and otherwise the child's own path.
            for (final PathRecord childRecord : pathRecord.children) {
                if (childRecord.subDirs != null && !childRecord.subDirs.isEmpty()) {
                    addEntries(childRecord.subDirs, childRecord, node, extraPaths);
                }
                else if (childRecord.children != null && !childRecord.children.isEmpty()) {
                    classifyNode(childRecord, nodes, node, scanFilter);
                }
                else if (childRecord.languageNames != null && !childRecord.languageNames.isEmpty() && childRecord.pkgSet != null && !childRecord.pkgSet.isEmpty()) {
                    collectNode(childRecord, nodes, scanFilter);
                }
                else if (pathRecord.languageNames != null && !pathRecord.languageNames.isEmpty() && pathRecord.getDisplayName().equals(childRecord.getDisplayName()) && pathRecord.resCode == 6) {
                    sharesDisplayName = 1;
                }
                else {
                    addMatch(childRecord.path, node, childRecord, childRecord.cleanType);
                }
            }
            // A kind-6 parent with language entries adds its own path once, and only if some child
            // shares its display name.
            if (sharesDisplayName != 0 && pathRecord.resCode == 6) {
                addMatch(pathRecord.path, node, pathRecord, pathRecord.cleanType);
            }
        }
        else {
            // A leaf with a skipName contributes nothing.
            if (!TextUtils.isEmpty((CharSequence)pathRecord.skipName)) {
                return;
            }
            if (pathRecord.subDirs != null && !pathRecord.subDirs.isEmpty()) {
                scanDirectory(pathRecord.subDirs, pathRecord.path, pathRecord, node);
            }
            else {
                addMatch(pathRecord.path, node, pathRecord, pathRecord.cleanType);
            }
        }
    }
    
    /**
     * Walks parent recursively and adds each file whose suffix is not in the suffix sets named by
     * sizeIds. Nothing is collected when the listing is empty, the index is null or sizeIds is
     * empty.
     */
    public static void collectFiles(final PathRecord pathRecord, final ScanResultNode node, final File parent, final SparseArray<Set<String>> suffixSets) {
        if (PatchProxy.proxy(new Object[] { pathRecord, node, parent, suffixSets }, null, ResidualScanner.changeQuickRedirect, true, 5710, new Class[] { PathRecord.class, ScanResultNode.class, File.class, SparseArray.class }, Void.TYPE).isSupported) {
            return;
        }
        final String[] listFileNames = FileOperationUtils.listFileNames(parent);
        if (listFileNames == null || listFileNames.length == 0 || suffixSets == null) {
            return;
        }
        if (TextUtils.isEmpty((CharSequence)pathRecord.suffixInfo)) {
            return;
        }
        // sizeIds are "|"-separated integer keys. For example, "3|7" unites the sets at keys 3 and
        // 7. Non-numeric keys fail Integer.valueOf and are skipped.
        final String[] suffixIds = pathRecord.suffixInfo.split("\\|");
        final HashSet<String> excludedSuffixes = new HashSet<String>();
        for (final String suffixId : suffixIds) {
            if (!TextUtils.isEmpty((CharSequence)suffixId)) {
                try {
                    final Set<String> suffixSet = suffixSets.get(Integer.valueOf(suffixId));
                    if (suffixSet == null) {
                        continue;
                    }
                    excludedSuffixes.addAll(suffixSet);
                }
                catch (Exception ex) {}
            }
        }
        for (final String fileName : listFileNames) {
            final File file = new File(parent, fileName);
            // Anything that is not a plain file is descended into. A null listing simply ends that
            // branch.
            if (!file.isFile()) {
                collectFiles(pathRecord, node, new File(parent, fileName), suffixSets);
            }
            else {
                final String absolutePath = file.getAbsolutePath();
                // 46 is '.'. A path with no dot is skipped, and a listed suffix excludes the file.
                final int dotIndex = absolutePath.lastIndexOf(46);
                if (dotIndex <= 0 || excludedSuffixes.contains(absolutePath.substring(dotIndex + 1))) {
                    continue;
                }
                addMatch(file.getAbsolutePath(), node, pathRecord, pathRecord.cleanType);
            }
        }
    }
    
    /**
     * Descends while the joined path is a prefix of a sub-directory entry's path, or the entry has
     * no path. Otherwise the joined path is added with that entry's kind.
     */
    public static void scanDirectory(final List<PathRecord.SubDirEntry> subDirEntries, final String dirPath, final PathRecord pathRecord, final ScanResultNode node) {
        if (PatchProxy.proxy(new Object[] { subDirEntries, dirPath, pathRecord, node }, null, ResidualScanner.changeQuickRedirect, true, 5706, new Class[] { List.class, String.class, PathRecord.class, ScanResultNode.class }, Void.TYPE).isSupported) {
            return;
        }
        final String[] listFileNames = FileOperationUtils.listFileNames(new File(dirPath));
        if (listFileNames == null || listFileNames.length <= 0) {
            return;
        }
        for (final String fileName : listFileNames) {
            final String childPath = StringUtils.concat(dirPath, "/", fileName);
            for (final PathRecord.SubDirEntry subDirEntry : subDirEntries) {
                if (subDirEntry.path == null || subDirEntry.path.startsWith(childPath)) {
                    scanDirectory(subDirEntries, childPath, pathRecord, node);
                }
                else {
                    addMatch(childPath, node, pathRecord, subDirEntry.cleanType);
                }
            }
        }
    }
    
    /**
     * Every entry goes to addMatch with its own kind. Entries of kinds other than 1 and 3 are also
     * appended to extraPaths.
     */
    public static void addEntries(final List<PathRecord.SubDirEntry> subDirEntries, final PathRecord pathRecord, final ScanResultNode node, final List<String> extraPaths) {
        if (PatchProxy.proxy(new Object[] { subDirEntries, pathRecord, node, extraPaths }, null, ResidualScanner.changeQuickRedirect, true, 5707, new Class[] { List.class, PathRecord.class, ScanResultNode.class, List.class }, Void.TYPE).isSupported) {
            return;
        }
        for (final PathRecord.SubDirEntry subDirEntry : subDirEntries) {
            if (subDirEntry.cleanType != 1 && subDirEntry.cleanType != 3) {
                extraPaths.add(subDirEntry.path);
            }
            addMatch(subDirEntry.path, node, pathRecord, subDirEntry.cleanType);
        }
    }
    
    /**
     * Adds path matchPath and its size to node according to kind matchKind: kinds 1 and 3 always, kind 4 only
     * when the record has sizeIds, and kinds 2, 5 or any other value never. Nothing is added when
     * skipFlag is non-zero or the match filter rejects matchPath.
     */
    public static void addMatch(final String matchPath, final ScanResultNode node, final PathRecord pathRecord, final int matchKind) {
        if (PatchProxy.proxy(new Object[] { matchPath, node, pathRecord, matchKind }, null, ResidualScanner.changeQuickRedirect, true, 5708, new Class[] { String.class, ScanResultNode.class, PathRecord.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        if (pathRecord.skipFlag != 0) {
            return;
        }
        if (!JunkFileHelper.isPathMatch(pathRecord.matchFilter, matchPath)) {
            return;
        }
        switch (matchKind) {
            case 1:
            case 3: {
                // Falls through into case 5's break, so no other case runs.
                if (node.paths == null) {
                    node.paths = new HashSet<String>();
                }
                node.paths.add(matchPath);
                final ScanResultNode target = node;
                target.size += JunkFileHelper.getPathSize(matchPath);
            }
            case 5: {
                break;
            }
            case 4: {
                if (!TextUtils.isEmpty((CharSequence)pathRecord.suffixInfo)) {
                    if (node.paths == null) {
                        node.paths = new HashSet<String>();
                    }
                    node.paths.add(matchPath);
                    final ScanResultNode suffixTarget = node;
                    suffixTarget.size += JunkFileHelper.getPathSize(matchPath);
                }
            }
            case 2: {
                break;
            }
        }
    }
    
    /**
     * Returns true as soon as one element of candidates is in keys. candidates must be non-null.
     */
    public static boolean containsAnyName(final Set<String> keys, final TreeSet<String> candidates) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { keys, candidates }, null, ResidualScanner.changeQuickRedirect, true, 5709, new Class[] { Set.class, TreeSet.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean)proxy.result;
        }
        final Iterator<String> iterator = candidates.iterator();
        while (iterator.hasNext()) {
            if (keys.contains(iterator.next())) {
                return true;
            }
        }
        return false;
    }
    
    public static void scanTargetsAsync(final Context context, final List volumes, final HashMap volumeCache, final ScanFilter scanFilter, final CacheCleaner.ScanListener progress) {
        if (PatchProxy.proxy(new Object[] { context, volumes, volumeCache, scanFilter, progress }, null, ResidualScanner.changeQuickRedirect, true, 5711, new Class[] { Context.class, List.class, HashMap.class, ScanFilter.class, CacheCleaner.ScanListener.class }, Void.TYPE).isSupported) {
            return;
        }
        scanTargets(context, volumes, volumeCache, scanFilter, progress);
    }
    
    public static Set getWaiters() {
        return ResidualScanner.pathFilter;
    }
    
    /**
     * Works like collectNode, but selects records whose names contain name and applies neither the
     * hash filter nor the exclude filter. The children of a selected record are not visited
     * separately.
     */
    public static void collectNodesForName(final PathRecord pathRecord, final List<ScanResultNode> nodes, final String name, final ScanFilter scanFilter) {
        if (PatchProxy.proxy(new Object[] { pathRecord, nodes, name, scanFilter }, null, ResidualScanner.changeQuickRedirect, true, 5702, new Class[] { PathRecord.class, List.class, String.class, ScanFilter.class }, Void.TYPE).isSupported) {
            return;
        }
        final String displayName = pathRecord.getDisplayName();
        if (!TextUtils.isEmpty(displayName) && pathRecord.pkgSet != null && pathRecord.pkgSet.contains(name)) {
            final ScanResultNode node = new ScanResultNode();
            node.name = displayName;
            node.checked = false;
            final String path = pathRecord.path;
            node.type = path;
            node.path = path;
            classifyNode(pathRecord, nodes, node, scanFilter);
            if (node.paths != null && !node.paths.isEmpty()) {
                nodes.add(node);
            }
            return;
        }
        if (pathRecord.children != null && !pathRecord.children.isEmpty()) {
            for (final PathRecord child : pathRecord.children) {
                collectNodesForName(child, nodes, name, scanFilter);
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
            for (final String entry : names) {
                if (!TextUtils.isEmpty((CharSequence)entry)) {
                    final long hash = CacheIdHasher.hashToLong(entry);
                    if (hash == 0L) {
                        continue;
                    }
                    this.hashKeys.add(String.valueOf(hash));
                }
            }
        }
        
        /**
         * patterns is a comma-separated list of regular expressions. Returns true when any of them
         * matches a whole requested name. Empty pieces are skipped, and patterns are compiled on
         * every call. setNames must run first, since names is read here.
         */
        public boolean isIgnored(final String patterns) {
            final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { patterns }, this, ScanFilter.changeQuickRedirect, false, 5697, new Class[] { String.class }, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
            if (!TextUtils.isEmpty(patterns)) {
                final String[] parts = patterns.split(",");
                for (int length = parts.length, i = 0; i < length; ++i) {
                    final String pattern = parts[i];
                    if (!TextUtils.isEmpty(pattern)) {
                        final Matcher matcher = Pattern.compile(pattern).matcher("");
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
