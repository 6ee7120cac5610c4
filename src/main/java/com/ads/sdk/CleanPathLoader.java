package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.data.RubbishDatabase;

import com.ads.sdk.StorageVolumeUtils.VolumeInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds the residual-path tree from the pathquery table and resolves it level by level against a
 * storage volume. Every method first offers its call to PatchProxy with its own fixed id; when the
 * result is supported, that result is returned and the body below is skipped.
 */
public class CleanPathLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A trie node keyed by one "+"-separated segment of a dir rule. The record is set only on the
     * node that ends a rule, and children is created lazily as the tree is walked.
     */
    public static class PathNode {
        public String name;
        public PathRecord record = null;
        public HashMap<String, PathNode> children;
    }

    public static class ScanTree {
        public HashMap<String, PathNode> tree;
        public List<PathRecord> paths;
    }

    /**
     * Copies one pathquery row into pathRecord, or into a new record when it is null. queryLevel
     * passes the placeholder it made for a child, so the same object the parent's children list
     * points to gets filled in.
     */
    public static PathRecord readPathRow(Cursor cursor, PathRecord pathRecord) {
        int pathId, resCode, cleanType, contentType, cleanAdv, cleanTime, uniqueCleanTime;
        String dir, dirs, pkgs, repkgs, langNameAlert, subdirs, suffixInfo;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, pathRecord}, null, changeQuickRedirect, true,
                5712, new Class[]{Cursor.class, PathRecord.class}, PathRecord.class);
        if (result.isSupported) {
            return (PathRecord) result.result;
        }

        pathId = cursor.getInt(cursor.getColumnIndex("pathid"));
        dir = cursor.getString(cursor.getColumnIndex("dir"));
        resCode = cursor.getInt(cursor.getColumnIndex("rescode"));
        cleanType = cursor.getInt(cursor.getColumnIndex("cleantype"));
        contentType = cursor.getInt(cursor.getColumnIndex("contenttype"));
        cleanAdv = cursor.getInt(cursor.getColumnIndex("cleanadv"));
        dirs = cursor.getString(cursor.getColumnIndex("dirs"));
        pkgs = cursor.getString(cursor.getColumnIndex("pkgs"));
        repkgs = cursor.getString(cursor.getColumnIndex("repkgs"));
        langNameAlert = cursor.getString(cursor.getColumnIndex("langnamealert"));
        subdirs = cursor.getString(cursor.getColumnIndex("subdirs"));
        cleanTime = cursor.getInt(cursor.getColumnIndex("cleantime"));
        suffixInfo = cursor.getString(cursor.getColumnIndex("suffixinfo"));
        uniqueCleanTime = cursor.getInt(cursor.getColumnIndex("unincleantime"));

        PathRecord pr = pathRecord == null ? new PathRecord() : pathRecord;

        pr.pathId = pathId;
        pr.dir = dir;
        pr.resCode = resCode;
        pr.cleanType = cleanType;
        pr.contentType = contentType;
        pr.cleanAdv = cleanAdv;
        pr.dirs = dirs;
        // A dirList entry is kept only when resCode is 5. For any other resCode, dirList ends up
        // empty but not null, and queryLevel then treats dirs as a list of path ids.
        if (!TextUtils.isEmpty(pr.dirs)) {
            String[] arr = StringSplitter.splitCommas(pr.dirs);
            pr.dirList = new ArrayList<String>(arr.length);
            for (String one : arr) {
                if (!TextUtils.isEmpty(one)
                        && pr.resCode == 5) {
                    pr.dirList.add(one);
                }
            }
        }
        pr.pkgs = pkgs;
        // Only an empty set is created here. indexPaths registers this set under its package ids,
        // and fillPackageNames fills it later, so a record with no pkgs keeps pkgNames null and is
        // never indexed.
        if (!TextUtils.isEmpty(pr.pkgs)) {
            pr.pkgSet = new TreeSet<String>();
        }
        pr.repkgs = repkgs;
        pr.langNameAlert = langNameAlert;
        pr.subdirs = subdirs;
        pr.cleanTime = cleanTime;
        pr.suffixInfo = suffixInfo;
        pr.uninstallCleanTime = uniqueCleanTime;

        // Runs last, after every field is assigned, so finish sees the complete row.
        pr.finish();

        return pr;
    }

    /**
     * Loads every pathquery row with contenttype 101 and cleantype 1 into a trie keyed by the
     * "+"-separated parts of dir. Query errors are swallowed, so a failed read yields an empty
     * tree and an empty path list, never an exception.
     */
    public static ScanTree loadScanTree(Context context) {
        ScanTree ret;
        RubbishDatabase rd;
        Cursor cursor = null;
        String sql, db;
        ArrayList<PathRecord> list;
        int a, last, maxDepth;
        HashMap<String, PathNode> root, nextRoot;
        PathNode nextNode;
        PathRecord pr;
        String[] arr;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5713,
                new Class[]{Context.class}, ScanTree.class);
        if (result.isSupported) {
            return (ScanTree) result.result;
        }

        db = RuleFileRegistry.fmRelFile.getPath(context);
        rd = new RubbishDatabase(context, db);
        sql = "select * from pathquery where contenttype=101 and cleantype=1";
        list = new ArrayList<PathRecord>();
        try {
            cursor = rd.query(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (true) {
                    pr = readPathRow(cursor, null);
                    list.add(pr);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable no) {
                }
            }
        }
        rd.close();

        root = new HashMap<String, PathNode>();
        maxDepth = 0;
        for (PathRecord one : list) {
            if (TextUtils.isEmpty(one.dir)) {
                continue;
            }
            // A dir such as "a+b+c" becomes three levels a → b → c, and only the node for c holds
            // the record. maxDepth is counted here but never returned.
            arr = one.dir.split("\\+");
            if (arr == null || arr.length == 0) {
                continue;
            }
            if (arr.length > maxDepth) {
                maxDepth = arr.length;
            }
            nextRoot = root;
            for (a = 0; a < arr.length; a++) {
                nextNode = nextRoot.get(arr[a]);
                last = (a == arr.length - 1 ? 1 : 0);
                // When two rules share a full dir, the node keeps the first record, so the later
                // record is never matched.
                if (nextNode == null) {
                    nextNode = new PathNode();
                    nextNode.name = arr[a];
                    // A node created as an intermediate level never gets a record later, even if a
                    // shorter rule ends at it after a longer one has passed through.
                    if (last != 0) {
                        nextNode.record = one;
                    }
                    nextRoot.put(nextNode.name, nextNode);
                }
                nextRoot = nextNode.children;
                if (nextRoot == null) {
                    nextRoot = new HashMap<String, PathNode>();
                    nextNode.children = nextRoot;
                }
            }
        }

        ret = new ScanTree();
        ret.tree = root;
        ret.paths = list;
        return ret;
    }

    /**
     * Reuses m when one is given, clearing it, so the same map can serve many calls. Each path
     * segment is stored under its CacheKeyEncoder hash, and that hash maps back to the segment's
     * real name.
     */
    private HashMap<String, String> buildNameMap(Context context, String path, String realPath,
            HashMap<String, String> m) {
        File fd;
        String s;
        String[] names;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path, realPath, m}, this,
                changeQuickRedirect, false, 5716,
                new Class[]{Context.class, String.class, String.class, HashMap.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        if (m == null) {
            m = new HashMap<String, String>();
        } else {
            m.clear();
        }
        names = path.split("/");
        if (names != null && names.length > 0) {
            for (String one : names) {
                s = NameUtils.hashKey(one);
                m.put(s, one);
            }
        }
        // When the path has fewer than two segments, the names found in realPath on disk are added
        // as well, so a template at top level can resolve against real entries. names comes from
        // split, which never returns null, so names.length is safe to read here.
        if (names.length < 2) {
            fd = new File(realPath);
            names = FileOperationUtils.listFileNames(fd);
            if (names != null && names.length > 0) {
                for (String one : names) {
                    s = NameUtils.hashKey(one);
                    m.put(s, one);
                }
            }
        }
        return m;
    }

    /**
     * Returns null when any argument is missing or the tree has no paths. Otherwise it returns
     * only the records that matchPathTree gave an absolutePath, each with relativePath set
     * relative to the volume.
     */
    public static List<PathRecord> collectPaths(Context context, VolumeInfo volume,
            ScanTree scan, String[] entryNames) {
        List<PathRecord> list;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, volume, scan, entryNames}, null,
                changeQuickRedirect, true, 5718,
                new Class[]{Context.class, VolumeInfo.class, ScanTree.class, String[].class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (context == null || volume == null || scan == null) {
            return null;
        }
        if (scan.paths == null || scan.paths.isEmpty()) {
            return null;
        }

        matchPathTree(volume.path, scan.tree, entryNames); // !IO

        list = new ArrayList<PathRecord>();
        for (PathRecord pr : scan.paths) {
            if (TextUtils.isEmpty(pr.path)) {
                continue;
            }
            // This assumes absolutePath starts with volume.path. For example, volume "/sdcard" and
            // absolute "/sdcard/x/" give relativePath "/x/".
            pr.relativePath = pr.path.substring(volume.path.length());
            list.add(pr);
        }
        return list;
    }

    /**
     * Gives each sub-directory entry of self a concrete path by resolving its template against m.
     * Entries whose template resolves to nothing, or whose directory does not exist, are removed
     * through the iterator. Entries that already have a relativePath are left alone.
     */
    private void resolveSubdirEntries(Context context, VolumeInfo volume, PathRecord self,
            HashMap<String, String> m) {
        File dir;

        if (PatchProxy.proxy(new Object[]{context, volume, self, m}, this, changeQuickRedirect, false, 5717,
                new Class[]{Context.class, VolumeInfo.class, PathRecord.class, HashMap.class},
                void.class).isSupported) {
            return;
        }
        if (self.subDirs == null || self.subDirs.isEmpty()) {
            return;
        }
        Iterator<PathRecord.SubDirEntry> it = self.subDirs.iterator();
        while (it.hasNext()) {
            PathRecord.SubDirEntry sub = it.next();
            if (TextUtils.isEmpty(sub.relativePath)) {
                // An entry with neither relativePath nor dir is a broken subdirs rule, and that
                // aborts the whole pass.
                if (TextUtils.isEmpty(sub.dir)) {
                    throw new RuntimeException(
                            "subdirs for " + self.dir + " is illegal");
                }
                sub.relativePath = com.bx.adsdk.PathFormatter.PathTemplate
                        .parse(sub.dir).resolve(
                                m);
                sub.path = PathUtils.addTrailingSlash(volume.path + sub.relativePath);
                if (TextUtils.isEmpty(sub.relativePath)) {
                    it.remove();
                    continue;
                }
                sub.path = PathUtils.addTrailingSlash(volume.path + sub.relativePath);
                dir = new File(sub.path);
                if (!dir.exists()) {
                    // check the subdir is valid or not
                    it.remove();
                }
            }
        }

    }

    /**
     * For each _id returned, it sets the name on every CacheSubItem waiting for that id and
     * removes the id from the map. Ids left in the map after the call got no row. Any failure is
     * swallowed.
     */
    public static void fillLangNames(Context context, Map<Long, List<CacheSubItem>> langIdMap) {
        String sql;
        RubbishDatabase rd;
        Cursor cursor = null;
        List<CacheSubItem> list;
        if (PatchProxy.proxy(new Object[]{context, langIdMap}, null, changeQuickRedirect, true, 5715,
                new Class[]{Context.class, Map.class}, void.class).isSupported) {
            return;
        }
        String db = RuleFileRegistry.fmRelFile.getPath(context);
        sql = "select * from langname where _id in (";
        sql += SqlUtils.joinValues(langIdMap.keySet(), false);
        sql += ")";
        rd = new RubbishDatabase(context, db);
        try {
            cursor = rd.query(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The id is read as an int and widened to long, so the lookup matches the Long
                    // keys only for ids that fit in an int.
                    long id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex(
                            "name"));
                    list = langIdMap.get(id);
                    if (list != null) {
                        for (CacheSubItem item : list) {
                            item.rangeStart = name;
                        }
                    }
                    langIdMap.remove(id);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable no) {
                }
            }
        }
        rd.close();
    }

    /**
     * Walks the real directory tree alongside the rule trie. Child names are matched by their
     * CacheKeyEncoder hash, since the trie keys are hashed names. Each matched node that ends a
     * rule gets its absolutePath, with a trailing slash. Regular files are never matched.
     */
    public static void matchPathTree(String path, HashMap<String, PathNode> tree, String[] names) {
        File fd, fdsub;
        PathNode node;

        if (PatchProxy.proxy(new Object[]{path, tree, names}, null, changeQuickRedirect, true, 5719,
                new Class[]{String.class, HashMap.class, String[].class}, void.class).isSupported) {
            return;
        }
        fd = new File(path);
        if (!fd.exists()) {
            return;
        }
        // names is given only for the top level. Deeper levels list the disk themselves.
        if (names == null) {
            names = FileOperationUtils.listFileNames(fd);
        }
        if (names == null) {
            return;
        }
        for (int a = 0; a < names.length; a++) {
            // 如果是文件则跳过
            fdsub = new File(fd, names[a]);
            if (fdsub.isFile()) {
                continue;
            }

            node = tree.get(NameUtils.hashKey(names[a]));
            if (node == null) {
                continue;
            }

            fdsub = new File(fd, names[a]);

            // Once a node holds a record, the walk stops there. Rules nested below a node that
            // ends a rule are not matched.
            if (node.record != null) {
                node.record.path = PathUtils.addTrailingSlash(fdsub.getAbsolutePath());
            } else {
                if (node.children != null && !node.children.isEmpty()) {
                    matchPathTree(PathUtils.addTrailingSlash(fdsub.getAbsolutePath()), node.children,
                            null); // dfs
                }
            }

        }

    }

    /**
     * Adds each record's language items to langIdMap and its pkgNames set to pkgIdMap, grouped by
     * id, so that one query per table can later fill them all. It can be called on the same record
     * more than once; each call adds that record's entries again.
     */
    public static void indexPaths(Collection<PathRecord> collectPaths,
            Map<Long, List<CacheSubItem>> langIdMap, Map<Long, List<TreeSet>> pkgIdMap) {
        TreeSet ts;
        List<CacheSubItem> lang;
        List<TreeSet> pack;
        String[] ids;

        if (PatchProxy.proxy(new Object[]{collectPaths, langIdMap, pkgIdMap}, null, changeQuickRedirect, true, 5714,
                new Class[]{Collection.class, Map.class, Map.class}, void.class).isSupported) {
            return;
        }
        if (collectPaths == null || collectPaths.isEmpty()) {
            return;
        }
        for (PathRecord one : collectPaths) {
            if (one.languageNames != null && !one.languageNames.isEmpty()) {
                // langIdMap
                for (CacheSubItem item : one.languageNames.values()) {
                    lang = langIdMap.get(item.threshold);
                    if (lang == null) {
                        lang = new ArrayList<CacheSubItem>();
                        langIdMap.put(item.threshold, lang);
                    }
                    lang.add(item);
                }
            }
            // pkgIdMap
            ts = one.pkgSet;
            if (ts == null || TextUtils.isEmpty(one.pkgs)) {
                continue;
            }
            ids = StringSplitter.splitCommas(one.pkgs);
            if (ids == null) {
                throw new RuntimeException(one.pkgs + " can't be transformed");
            }
            for (int a = 0; a < ids.length; a++) {
                // Every comma-separated entry in pkgs must be a decimal long, or
                // NumberFormatException escapes to the caller.
                long pid = Long.parseLong(ids[a]);
                pack = pkgIdMap.get(pid);
                if (pack == null) {
                    pack = new ArrayList<TreeSet>();
                    pkgIdMap.put(pid, pack);
                }
                pack.add(one.pkgSet);
            }
        }
    }

    /**
     * Expands miniScanResult breadth-first, one pathquery level per loop, until a level yields no
     * existing children. It then resolves subdirs, language names and package names for everything
     * reached, and returns the same list object it was given.
     */
    public List<PathRecord> resolvePathTree(Context context, VolumeInfo volume,
            List<PathRecord> miniScanResult) {
        Set<PathRecord> dump;
        List<PathRecord> currentLevels, nextLevels;
        HashMap<Long, List<CacheSubItem>> langIdMap;
        HashMap<Long, List<TreeSet>> pkgIdMap;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, volume, miniScanResult}, this,
                changeQuickRedirect, false, 5721,
                new Class[]{Context.class, VolumeInfo.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (miniScanResult == null || miniScanResult.isEmpty()) {
            return null;
        }
        dump = new HashSet<PathRecord>();
        langIdMap = new HashMap<Long, List<CacheSubItem>>();
        pkgIdMap = new HashMap<Long, List<TreeSet>>();
        indexPaths(miniScanResult, langIdMap, pkgIdMap);
        currentLevels = miniScanResult;
        int nextLevel = 0;
        while (!currentLevels.isEmpty()) {
            // queryLevel puts every parent into dump and removes each parent that got a child, so
            // dump ends up holding the leaf records.
            nextLevels = queryLevel(context, volume, currentLevels, dump, nextLevel++);
            if (nextLevels.isEmpty()) {
                break;
            }
            // Drops children whose directory is missing and attaches the rest to their parents.
            // This must run before the next level, because the children's paths are what that
            // level builds on.
            filterExisting(context, volume, nextLevels);
            indexPaths(currentLevels, langIdMap, pkgIdMap);
            currentLevels = nextLevels;
        }

        // Leaves are in dump. The last non-empty level is handled on its own, because the loop
        // stops before passing it to queryLevel.
        fillPathDetails(context, volume, dump);
        indexPaths(dump, langIdMap, pkgIdMap);

        fillPathDetails(context, volume, currentLevels);
        indexPaths(currentLevels, langIdMap, pkgIdMap);

        fillLangNames(context, langIdMap);
        fillPackageNames(context, pkgIdMap);

        for (PathRecord one : miniScanResult) {
            onPathResolved(one);
        }
        return miniScanResult;
    }

    public static void onPathResolved(PathRecord one) {
    }

    /**
     * Gathers the children of every record in listParent. Children come from subdirs ids, from
     * dirs read either as ids or as names (resCode 5), and from the matching pathquery rows. The
     * method returns only the id children and name children that have rows. Subdir entries receive
     * only dir and cleanType.
     */
    public List<PathRecord> queryLevel(Context context, VolumeInfo volume,
            List<PathRecord> listParent, Set<PathRecord> dump, int level) {
        StringBuilder sql;
        String db;
        RubbishDatabase rd;
        Cursor cursor = null;
        PathRecord pr;
        List<PathRecord> ret;
        HashMap<Integer, PathRecord.SubDirEntry> childSubEntry;
        HashMap<Integer, PathRecord> childIdMap;
        HashMap<String, PathRecord> childDirMap;
        int parentId;
        String currentDir;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, volume, listParent, dump, new Integer(level)},
                this, changeQuickRedirect, false, 5722,
                new Class[]{Context.class, VolumeInfo.class, List.class, Set.class, int.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        childSubEntry = new HashMap<Integer, PathRecord.SubDirEntry>();
        childIdMap = new HashMap<Integer, PathRecord>();
        childDirMap = new HashMap<String, PathRecord>();
        dump.addAll(listParent);
        for (PathRecord first : listParent) {
            // A non-null subDirEntries marks a parent already expanded, so a record seen again
            // gets no duplicate entries.
            if (!TextUtils.isEmpty(first.subdirs)
                    && first.subDirs == null) {
                String[] arrDirs = StringSplitter.splitCommas(first.subdirs);
                if (arrDirs != null && arrDirs.length > 0) {
                    if (first.subDirs == null) {
                        first.subDirs = new ArrayList<PathRecord.SubDirEntry>();
                    }
                    for (int a = 0; a < arrDirs.length; a++) {
                        PathRecord.SubDirEntry sub = new PathRecord.SubDirEntry();
                        sub.id = Integer.parseInt(arrDirs[a]);
                        childSubEntry.put(sub.id, sub);
                        first.subDirs.add(sub);
                    }
                }
            }
            // Records with no dirs, or with name-based dirList, never take part in the pathid
            // lookup. Name-based children are built only once, when children is still null.
            if (TextUtils.isEmpty(first.dirs)
                    || (first.dirList != null && !first.dirList.isEmpty())) {
                if (!TextUtils.isEmpty(first.dirs)
                        && first.dirList != null && !first.dirList.isEmpty()
                        && first.children == null) {
                    first.children = new ArrayList<PathRecord>();
                    for (String dirName : first.dirList) {
                        if (".".equals(dirName) || "..".equals(dirName)) {
                            // ignore
                        } else {
                            pr = new PathRecord();
                            pr.parent = first;
                            // The child dir key is rebuilt in "+" form from the relative path, so
                            // it matches the dir column in pathquery.
                            pr.relativePath = first.relativePath + "/" + dirName;
                            pr.path = PathUtils.addTrailingSlash(volume.path + pr.relativePath);
                            pr.dir = com.bx.adsdk.CacheEntry.CachePath.joinParts(
                                    com.bx.adsdk.CacheEntry.CachePath.splitSlash(pr.relativePath));
                            childDirMap.put(pr.dir, pr);
                        }
                    }
                }
                continue;
            }
            if (first.children == null) {
                first.children = new ArrayList<PathRecord>();
                String[] pathids = StringSplitter.splitCommas(first.dirs);
                if (pathids != null && pathids.length > 0) {
                    for (int a = 0; a < pathids.length; a++) {
                        pr = new PathRecord();
                        pr.pathId = Integer.parseInt(pathids[a]);
                        pr.parent = first;
                        childIdMap.put(pr.pathId, pr);
                    }
                }

            }
        }
        Set<Integer> keys = new HashSet<Integer>();
        keys.addAll(childIdMap.keySet());
        keys.addAll(childSubEntry.keySet());
        sql = new StringBuilder(64);
        sql.append("select * from pathquery where pathid in (");
        sql.append(SqlUtils.joinValues(keys, false));
        sql.append(')');
        db = RuleFileRegistry.fmRelFile.getPath(context);
        rd = new RubbishDatabase(context, db);
        ret = new ArrayList<PathRecord>();
        try {
            cursor = rd.query(sql.toString(), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    parentId = cursor.getInt(cursor.getColumnIndex("pathid"));
                    // When the pathid is a subdir-only id, childIdMap gives null, and readPathRow
                    // makes a new record just to copy dir and cleanType.
                    pr = readPathRow(cursor, childIdMap.get(parentId));
                    // check for subdir
                    PathRecord.SubDirEntry sub = childSubEntry.get(pr.pathId);
                    if (sub != null) {
                        sub.dir = pr.dir;
                        sub.cleanType = pr.cleanType;
                    }
                    // check for non-subdir
                    if (childIdMap.get(pr.pathId) != null) {
                        ret.add(pr);
                        dump.remove(pr);
                        dump.remove(pr.parent);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable no) {
                }
            }
        }
        // Name children are looked up in a second query on a new database handle. The first handle
        // is closed before it.
        rd.close();
        // query children given by dir names
        rd = new RubbishDatabase(context, db);
        sql = new StringBuilder();
        sql.append("select * from pathquery where dir in (");
        sql.append(SqlUtils.joinValues(childDirMap.keySet(), true));
        sql.append(')');
        try {
            cursor = rd.query(sql.toString(), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    currentDir = cursor.getString(cursor.getColumnIndex("dir"));
                    pr = readPathRow(cursor, childDirMap.get(currentDir));
                    if (childDirMap.get(currentDir) != null) {
                        ret.add(pr);
                        dump.remove(pr);
                        dump.remove(pr.parent);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable no) {
                }
            }
        }
        rd.close();
        return ret;
    }

    /**
     * Entry point: loads the rule tree, matches it against the volume's top-level entries, and
     * expands the matches. It returns null when nothing matched; otherwise each record carries its
     * children, sub-directories, language names and package names.
     */
    public List<PathRecord> scan(Context context, VolumeInfo volume, String[] entryNames) {
        ScanTree scanResult;
        List<PathRecord> miniScanResult;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, volume, entryNames}, this,
                changeQuickRedirect, false, 5720,
                new Class[]{Context.class, VolumeInfo.class, String[].class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        scanResult = loadScanTree(context);
        miniScanResult = collectPaths(context, volume, scanResult, entryNames);

        resolvePathTree(context, volume, miniScanResult);

        return miniScanResult;
    }

    /**
     * Reuses one map for all records. buildNameMap clears it each time, so a record never sees
     * names from the record before it.
     */
    public void fillPathDetails(Context context, VolumeInfo volume, Collection<PathRecord> list) {
        HashMap<String, String> m;

        if (PatchProxy.proxy(new Object[]{context, volume, list}, this, changeQuickRedirect, false, 5725,
                new Class[]{Context.class, VolumeInfo.class, Collection.class}, void.class).isSupported) {
            return;
        }
        m = new HashMap<String, String>();
        for (PathRecord one : list) {
            m = buildNameMap(context, one.relativePath, one.path, m);
            resolveSubdirEntries(context, volume, one, m);
        }
    }

    /**
     * Resolves each child's dir template against its parent's path names, and keeps only children
     * whose directory exists, adding them to the parent's children list. The list must be grouped
     * by parent: the name map is rebuilt only when the parent changes.
     */
    public void filterExisting(Context context, VolumeInfo volume, List<PathRecord> list) {
        PathRecord prev, parent;
        Iterator<PathRecord> it;
        HashMap<String, String> m;

        if (PatchProxy.proxy(new Object[]{context, volume, list}, this, changeQuickRedirect, false, 5723,
                new Class[]{Context.class, VolumeInfo.class, List.class}, void.class).isSupported) {
            return;
        }
        prev = null;
        m = new HashMap<String, String>();
        it = list.iterator();
        while (it.hasNext()) {
            PathRecord one = it.next();
            parent = one.parent;
            // Every child from queryLevel has a parent. A missing one means a broken record, and
            // processing stops.
            if (parent == null) {
                throw new RuntimeException(
                        "[parent] = null , " + one);
            }
            if (prev != parent) {
                m = buildNameMap(context, parent.relativePath, parent.path, m);
                prev = parent;
            }
            if (TextUtils.isEmpty(one.relativePath)) {
                String resolved = com.bx.adsdk.PathFormatter.PathTemplate
                        .parse(one.dir).resolve(
                                m);
                if (!TextUtils.isEmpty(resolved)) {
                    one.relativePath = resolved;
                    one.path = PathUtils.addTrailingSlash(volume.path + one.relativePath);
                }
            }

            // This runs for each child, not once per parent. resolveSubdirEntries skips entries
            // already resolved, so a repeat call only retries the unresolved ones.
            resolveSubdirEntries(context, volume, prev, m);

            if (!TextUtils.isEmpty(one.relativePath) && new File(one.path).exists()) {
                prev.children.add(one);
            } else {
                it.remove();
            }

        }

    }

    /**
     * Adds the pkg of each pkgresidual row to every TreeSet registered under that pkgid, and
     * removes the id afterwards. Any failure is swallowed, leaving the sets partly or entirely
     * empty.
     */
    public void fillPackageNames(Context context,
            Map<Long, List<TreeSet>> pkgIdMap) {
        String sql;
        RubbishDatabase rd;
        Cursor cursor = null;
        List<TreeSet> list;
        if (PatchProxy.proxy(new Object[]{context, pkgIdMap}, this, changeQuickRedirect, false, 5724,
                new Class[]{Context.class, Map.class}, void.class).isSupported) {
            return;
        }
        String db = RuleFileRegistry.fmRelFile.getPath(context);
        sql = "select * from pkgresidual where pkgid in (";
        sql += SqlUtils.joinValues(pkgIdMap.keySet(), false);
        sql += ")";
        rd = new RubbishDatabase(context, db);
        try {
            cursor = rd.query(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getInt(cursor.getColumnIndex("pkgid"));
                    String pkg = cursor.getString(cursor.getColumnIndex("pkg"));
                    list = pkgIdMap.get(id);
                    if (list != null) {
                        for (TreeSet ts : list) {
                            ts.add(pkg);
                        }
                    }
                    pkgIdMap.remove(id);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable no) {
                }
            }
        }
        rd.close();
    }
}
