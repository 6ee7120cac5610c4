package com.bx.adsdk;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.ads.sdk.CacheSubItem;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.PathRecord;
import com.ads.sdk.RuleFileRegistry;
import com.ads.sdk.NameUtils;
import com.ads.sdk.PathUtils;
import com.ads.sdk.SqlUtils;
import com.ads.sdk.StringSplitter;
import com.ads.sdk.StringUtils;
import com.ads.sdk.PathRecord.SubDirEntry;
import com.ads.sdk.StorageVolumeUtils.VolumeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.data.RubbishDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PathFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A dir pattern split into segments. The first two segments are hash keys of real folder
     * names, and later segments are literal.
     */
    public static class PathTemplate {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String[] segments = null;

        public static PathTemplate parse(String pattern) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pattern}, null, changeQuickRedirect, true, 5739, new Class[]{String.class}, PathTemplate.class);
            if (result.isSupported) {
                return (PathTemplate) result.result;
            }
            String[] segs = CacheEntry.CachePath.splitPlus(pattern);
            PathTemplate tpl = new PathTemplate();
            tpl.segments = segs;
            return tpl;
        }

        // The first two segments are keys looked up in the map; later segments are used as they are.
        public String resolve(Map<String, String> keyFolderMap) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{keyFolderMap}, this, changeQuickRedirect, false, 5740, new Class[]{Map.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (this.segments == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            // Resolution stops at the first empty segment. For example, segments
            // ["k1","k2","cache"] with k1->"Android" and k2->"data" give "Android/data/cache".
            for (int i = 0; i < this.segments.length && !TextUtils.isEmpty(this.segments[i]); i++) {
                if (i != 0) {
                    sb.append("/");
                }
                if (i < 2) {
                    String realSegment = keyFolderMap.get(this.segments[i]);
                    // An unknown key means the folder is not present, so the whole path is
                    // unresolvable and null is returned.
                    if (realSegment == null) {
                        return null;
                    }
                    sb.append(realSegment);
                } else {
                    sb.append(this.segments[i]);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Reads suffixquery into a map from _id to a set of suffixes. It returns null when no rule
     * database path is set. On a query error it returns whatever was read so far.
     */
    public static SparseArray<Set<String>> getSuffixSets(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5747, new Class[]{Context.class}, SparseArray.class);
        if (result.isSupported) {
            return (SparseArray) result.result;
        }
        String dbPath = RuleFileRegistry.fmRelFile.getPath(context);
        if (TextUtils.isEmpty(dbPath)) {
            return null;
        }
        Cursor cursor = null;
        RubbishDatabase rules = new RubbishDatabase(context, dbPath);
        SparseArray<Set<String>> suffixSets = new SparseArray<>();
        try {
            cursor = rules.query("select _id, suffix from suffixquery", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // The suffix column is '|'-separated. For example, "jpg|png|jpg" gives the set
                    // {jpg, png}. A null suffix column throws and ends reading, with the rows so
                    // far kept.
                    suffixSets.put(id, new HashSet(Arrays.asList(cursor.getString(cursor.getColumnIndex("suffix")).split("\\|"))));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
            rules.close();
            return suffixSets;
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
            rules.close();
            return suffixSets;
        }
    }

    /**
     * Maps one pathquery row onto a PathRecord. When reuse is given, that object is filled in
     * place, so fields set earlier such as parent, relPath and fullPath are kept.
     */
    public static PathRecord readPathRow(Cursor c, PathRecord reuse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c, reuse}, null, changeQuickRedirect, true, 5741, new Class[]{Cursor.class, PathRecord.class}, PathRecord.class);
        if (result.isSupported) {
            return (PathRecord) result.result;
        }
        int pathId = c.getInt(c.getColumnIndex("pathid"));
        String dir = c.getString(c.getColumnIndex("dir"));
        int resCode = c.getInt(c.getColumnIndex("rescode"));
        int cleanType = c.getInt(c.getColumnIndex("cleantype"));
        int contentType = c.getInt(c.getColumnIndex("contenttype"));
        int cleanAdv = c.getInt(c.getColumnIndex("cleanadv"));
        String dirs = c.getString(c.getColumnIndex("dirs"));
        String pkgs = c.getString(c.getColumnIndex("pkgs"));
        String repkgs = c.getString(c.getColumnIndex("repkgs"));
        String langnames = c.getString(c.getColumnIndex("langnamealert"));
        String subdirs = c.getString(c.getColumnIndex("subdirs"));
        int cleantime = c.getInt(c.getColumnIndex("cleantime"));
        String suffixinfo = c.getString(c.getColumnIndex("suffixinfo"));
        int unincleantime = c.getInt(c.getColumnIndex("unincleantime"));
        PathRecord rec = reuse == null ? new PathRecord() : reuse;
        rec.pathId = pathId;
        rec.dir = dir;
        rec.resCode = resCode;
        rec.cleanType = cleanType;
        rec.contentType = contentType;
        rec.cleanAdv = cleanAdv;
        rec.dirs = dirs;
        if (!TextUtils.isEmpty(dirs)) {
            String[] split = StringSplitter.splitCommas(dirs);
            rec.dirList = new ArrayList<>(split.length);
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    // Literal folder names are kept only for resCode 5. For any other code,
                    // dirList stays empty, so loadLevel treats the dirs value as numeric child
                    // ids.
                    if (rec.resCode == 5) {
                        rec.dirList.add(s);
                    }
                }
            }
        }
        rec.pkgs = pkgs;
        if (!TextUtils.isEmpty(rec.pkgs)) {
            // Created empty here. fillResidualPkgs adds the package names later, through
            // collectGroups.
            rec.pkgSet = new TreeSet<>();
        }
        rec.repkgs = repkgs;
        rec.langNameAlert = langnames;
        rec.subdirs = subdirs;
        rec.cleanTime = cleantime;
        rec.suffixInfo = suffixinfo;
        rec.uninstallCleanTime = unincleantime;
        rec.finish();
        HashMap<String, CacheSubItem> hashMap = rec.languageNames;
        return rec;
    }

    /**
     * Sets rangeStart to the langname row's name for every grouped entry with that id. Ids that
     * were found are removed from the map. Ids still left afterwards had no row. A query failure
     * is swallowed and leaves the entries unfilled.
     */
    public static void fillLanguageNames(Context context, Map<Long, List<CacheSubItem>> langSets) {
        if (!PatchProxy.proxy(new Object[]{context, langSets}, null, changeQuickRedirect, true, 5743, new Class[]{Context.class, Map.class}, Void.TYPE).isSupported) {
            String sql = StringUtils.concat("select * from langname where _id in (", SqlUtils.joinValues(langSets.keySet(), false), ")");
            String dbPath = RuleFileRegistry.fmRelFile.getPath(context);
            Cursor cursor = null;
            RubbishDatabase rules = new RubbishDatabase(context, dbPath);
            try {
                cursor = rules.query(sql, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long id = (long) cursor.getInt(cursor.getColumnIndex("_id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        List<CacheSubItem> langList = langSets.get(Long.valueOf(id));
                        if (langList != null) {
                            for (CacheSubItem e : langList) {
                                e.rangeStart = name;
                            }
                        }
                        langSets.remove(Long.valueOf(id));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
                rules.close();
                langSets.isEmpty();
                return;
            } catch (Throwable t) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
                rules.close();
                langSets.isEmpty();
                return;
            }
        }
    }

    /**
     * Builds two groupings keyed by id, so that one IN query per table can later fill every record
     * that shares an id. Language entries are grouped by their threshold value. Package sets are
     * grouped by each comma-separated package id. The same TreeSet instance is stored, so filling
     * it later updates the record directly.
     */
    public static void collectGroups(Collection<PathRecord> recs, Map<Long, List<CacheSubItem>> langSets, Map<Long, List<TreeSet>> residualPkgSetSets) {
        List<CacheSubItem> langList;
        if (!PatchProxy.proxy(new Object[]{recs, langSets, residualPkgSetSets}, null, changeQuickRedirect, true, 5742, new Class[]{Collection.class, Map.class, Map.class}, Void.TYPE).isSupported && recs != null && !recs.isEmpty()) {
            for (PathRecord e : recs) {
                if (!(e.languageNames == null || e.languageNames.isEmpty())) {
                    for (CacheSubItem lang : e.languageNames.values()) {
                        List<CacheSubItem> existingList = langSets.get(Long.valueOf(lang.threshold));
                        if (existingList == null) {
                            langList = new ArrayList<>();
                            langSets.put(Long.valueOf(lang.threshold), langList);
                        } else {
                            langList = existingList;
                        }
                        langList.add(lang);
                    }
                }
                if (!(e.pkgSet == null || TextUtils.isEmpty(e.pkgs))) {
                    String[] pkgIds = StringSplitter.splitCommas(e.pkgs);
                    if (pkgIds == null) {
                        throw new RuntimeException(StringUtils.appendTo(new StringBuilder(), e.pkgs, " can't be transformed"));
                    }
                    for (String s : pkgIds) {
                        // A non-numeric package id throws NumberFormatException here and aborts
                        // the whole grouping pass.
                        long id = Long.parseLong(s);
                        List<TreeSet> uList = residualPkgSetSets.get(Long.valueOf(id));
                        if (uList == null) {
                            uList = new ArrayList<>();
                            residualPkgSetSets.put(Long.valueOf(id), uList);
                        }
                        uList.add(e.pkgSet);
                    }
                }
            }
        }
    }

    /**
     * Starts from the encoded top-level names that exist on the volume. Returns null when none
     * exist.
     */
    public List<PathRecord> loadPaths(Context context, VolumeInfo vi) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, vi}, this, changeQuickRedirect, false, 5757, new Class[]{Context.class, VolumeInfo.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> names = listExistingNames(vi);
        if (names == null || names.size() <= 0) {
            return null;
        }
        return resolveAll(context, vi, mapHashNames(context, vi, names.toArray(new String[names.size()])));
    }

    /**
     * Walks the rule tree one level at a time, starting from the top-level records. Each loop pass
     * loads the children of the previous level. It keeps only children that resolve to an existing
     * folder, then groups the previous level's lookups. The loop ends when a level yields no
     * children. The top-level list is returned with its children attached.
     */
    public List<PathRecord> resolveAll(Context context, VolumeInfo vi, List<PathRecord> recs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, vi, recs}, this, changeQuickRedirect, false, 5752, new Class[]{Context.class, VolumeInfo.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (recs == null || recs.isEmpty()) {
            return null;
        }
        Set<PathRecord> subDirSet = new HashSet<>();
        HashMap<Long, List<CacheSubItem>> finalLangSets = new HashMap<>();
        HashMap<Long, List<TreeSet>> finalResidualPkgSetSets = new HashMap<>();
        // The top level is grouped here because the loop below only groups a level after its
        // children have been loaded.
        collectGroups(recs, finalLangSets, finalResidualPkgSetSets);
        int deep = 0;
        List<PathRecord> prevLevel = recs;
        while (!prevLevel.isEmpty()) {
            List<PathRecord> currentLevel = loadLevel(context, vi, prevLevel, subDirSet, deep);
            if (currentLevel.isEmpty()) {
                break;
            }
            filterExisting(context, vi, currentLevel);
            collectGroups(prevLevel, finalLangSets, finalResidualPkgSetSets);
            prevLevel = currentLevel;
            deep++;
        }
        // By now subDirSet holds only records for which no child row was found (see loadLevel).
        // Their sub-directory entries are resolved here. The last level is resolved and grouped
        // separately, because the loop never grouped it.
        resolveNames(context, vi, subDirSet);
        collectGroups(subDirSet, finalLangSets, finalResidualPkgSetSets);
        resolveNames(context, vi, prevLevel);
        collectGroups(prevLevel, finalLangSets, finalResidualPkgSetSets);
        // Both fills must run after every collectGroups call. Each runs a single query over the
        // accumulated ids.
        fillLanguageNames(context, finalLangSets);
        fillResidualPkgs(context, finalResidualPkgSetSets);
        for (PathRecord rec : recs) {
            finishRecord(rec);
        }
        return recs;
    }

    /**
     * Loads the next level below lastLevel from the pathquery table, in two passes. The first pass
     * uses child ids, plus sub-directory ids, against pathid. The second uses encoded child dirs
     * against dir. Every record of lastLevel is first added to subDirSet. Any record that gets a
     * child, and that child itself, is removed again. So the set ends up holding only records
     * without loaded children.
     */
    public List<PathRecord> loadLevel(Context context, VolumeInfo vi, List<PathRecord> lastLevel, Set<PathRecord> subDirSet, int deep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, vi, lastLevel, subDirSet, new Integer(deep)}, this, changeQuickRedirect, false, 5753, new Class[]{Context.class, VolumeInfo.class, List.class, Set.class, Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        HashMap<Integer, SubDirEntry> subDirIdMap = new HashMap<>();
        HashMap<Integer, PathRecord> dirIdRecMap = new HashMap<>();
        HashMap<String, PathRecord> dirRecMap = new HashMap<>();
        subDirSet.addAll(lastLevel);
        for (PathRecord r : lastLevel) {
            // Sub-directory ids are parsed only once per record, because r.subDirs stays non-null
            // afterwards. A non-numeric id throws NumberFormatException.
            if (!TextUtils.isEmpty(r.subdirs) && r.subDirs == null) {
                String[] segs = StringSplitter.splitCommas(r.subdirs);
                if (segs != null && segs.length > 0) {
                    if (r.subDirs == null) {
                        r.subDirs = new ArrayList<>();
                    }
                    for (int i = 0; i < segs.length; i++) {
                        SubDirEntry e = new SubDirEntry();
                        e.id = Integer.parseInt(segs[i]);
                        subDirIdMap.put(e.id, e);
                        r.subDirs.add(e);
                    }
                }
            }
            // Child ids with no known folder names are looked up by path id.
            if (!TextUtils.isEmpty(r.dirs) && (r.dirList == null || r.dirList.isEmpty()) && r.children == null) {
                r.children = new ArrayList<>();
                String[] dirIds = StringSplitter.splitCommas(r.dirs);
                if (dirIds != null && dirIds.length > 0) {
                    for (int idIndex = 0; idIndex < dirIds.length; idIndex++) {
                        PathRecord pathRecord = new PathRecord();
                        // Placeholder carrying only the id and parent. readPathRow later fills
                        // this same object, so the parent link survives.
                        pathRecord.pathId = Integer.parseInt(dirIds[idIndex]);
                        pathRecord.parent = r;
                        dirIdRecMap.put(pathRecord.pathId, pathRecord);
                    }
                }
                // A record whose children were handled by id skips the dir-based branch below.
                continue;
            }
            // Known folder names are looked up by their encoded dir.
            if (!(TextUtils.isEmpty(r.dirs) || r.dirList == null || r.dirList.isEmpty() || r.children != null)) {
                r.children = new ArrayList<>();
                for (String s : r.dirList) {
                    // "." and ".." are skipped so that a rule never points back at its own folder
                    // or its parent.
                    if (!(".".equals(s) || "..".equals(s))) {
                        PathRecord childRecord = new PathRecord();
                        childRecord.parent = r;
                        // For example, relPath "Android" and name "data" give relPath
                        // "Android/data". The encoded form of that path becomes the key looked up
                        // in the dir column.
                        childRecord.relativePath = r.relativePath + "/" + s;
                        childRecord.path = PathUtils.addTrailingSlash(vi.path + childRecord.relativePath);
                        childRecord.dir = CacheEntry.CachePath.joinParts(CacheEntry.CachePath.splitSlash(childRecord.relativePath));
                        dirRecMap.put(childRecord.dir, childRecord);
                    }
                }
            }
        }
        Set<Integer> idSet = new HashSet<>();
        idSet.addAll(dirIdRecMap.keySet());
        idSet.addAll(subDirIdMap.keySet());
        String sql = StringUtils.concat("select * from pathquery where pathid in (", SqlUtils.joinValues(idSet, false), ")");
        String dbPath = RuleFileRegistry.fmRelFile.getPath(context);
        RubbishDatabase rules = new RubbishDatabase(context, dbPath);
        List<PathRecord> recs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rules.query(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Rows whose pathid matches a placeholder fill that placeholder. Rows matched
                    // only through a sub-directory id get a fresh record. That record only feeds
                    // its dir and cleanType to the SubDirEntry and is not returned.
                    PathRecord rec = readPathRow(cursor, dirIdRecMap.get(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("pathid")))));
                    SubDirEntry subDir = subDirIdMap.get(Integer.valueOf(rec.pathId));
                    if (subDir != null) {
                        subDir.dir = rec.dir;
                        subDir.cleanType = rec.cleanType;
                    }
                    if (dirIdRecMap.get(Integer.valueOf(rec.pathId)) != null) {
                        recs.add(rec);
                        subDirSet.remove(rec);
                        subDirSet.remove(rec.parent);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // a failed id lookup still lets the lookup by dir run below
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
            throw t;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
        rules.close();
        // A new database handle is opened because the first one was closed above. The dir pass
        // runs even when the id pass threw an Exception.
        RubbishDatabase dirRulesDb = new RubbishDatabase(context, dbPath);
        String dirSql = StringUtils.concat("select * from pathquery where dir in (", SqlUtils.joinValues(dirRecMap.keySet(), true), ")");
        try {
            cursor = dirRulesDb.query(dirSql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String dir = cursor.getString(cursor.getColumnIndex("dir"));
                    PathRecord rec = readPathRow(cursor, dirRecMap.get(dir));
                    if (dirRecMap.get(dir) != null) {
                        recs.add(rec);
                        subDirSet.remove(rec);
                        subDirSet.remove(rec.parent);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // results found so far are still returned
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
            throw t;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
        dirRulesDb.close();
        return recs;
    }

    public List<PathRecord> loadPathsByNames(Context context, VolumeInfo vi, String[] names) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, vi, names}, this, changeQuickRedirect, false, 5748, new Class[]{Context.class, VolumeInfo.class, String[].class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // With no names given, the volume root is listed.
        if (names == null) {
            names = FileOperationUtils.listFileNames(new File(vi.path));
        }
        return resolveAll(context, vi, mapNames(context, vi, names));
    }

    public List<PathRecord> queryByDirs(Context context, VolumeInfo vi, String[] names, Map<String, String> filtered) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, vi, names, filtered}, this, changeQuickRedirect, false, 5751, new Class[]{Context.class, VolumeInfo.class, String[].class, Map.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Cursor cursor = null;
        String sql = StringUtils.concat("select * from pathquery where dir in (", SqlUtils.joinValues(filtered.keySet(), true), ")");
        String dbPath = RuleFileRegistry.fmRelFile.getPath(context);
        RubbishDatabase rules = new RubbishDatabase(context, dbPath);
        List<PathRecord> recs = new ArrayList<>();
        try {
            cursor = rules.query(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PathRecord rec = readPathRow(cursor, null);
                    // The row's dir is one of the keys of filtered, so this recovers the real
                    // relative name.
                    rec.relativePath = filtered.get(rec.dir);
                    rec.path = PathUtils.addTrailingSlash(vi.path + rec.relativePath);
                    recs.add(rec);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
            rules.close();
            return recs;
        } catch (Exception e) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
            rules.close();
            return recs;
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
            throw t;
        }
    }

    private List<String> listExistingNames(VolumeInfo vi) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vi}, this, changeQuickRedirect, false, 5746, new Class[]{VolumeInfo.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The stored names are Base64 (DEFAULT flags). Only names whose folder exists under the
        // volume root are returned.
        List<String> hashNames = PathRecord.getEncodedNames();
        int hashSize = hashNames.size();
        if (hashSize <= 0) {
            return null;
        }
        List<String> existNames = new ArrayList<>();
        for (int i = 0; i < hashSize; i++) {
            String s = hashNames.get(i);
            String name = new String(Base64.decode(s.getBytes(), 0));
            if (new File(PathUtils.addTrailingSlash(vi.path + name)).exists()) {
                existNames.add(name);
            }
        }
        return existNames;
    }

    public void resolveNames(Context context, VolumeInfo vi, Collection<PathRecord> recs) {
        if (!PatchProxy.proxy(new Object[]{context, vi, recs}, this, changeQuickRedirect, false, 5756, new Class[]{Context.class, VolumeInfo.class, Collection.class}, Void.TYPE).isSupported) {
            Iterator<PathRecord> ri = recs.iterator();
            HashMap<String, String> keyFolderMap = new HashMap<>();
            while (ri.hasNext()) {
                PathRecord r = ri.next();
                fillNameMap(context, r.relativePath, r.path, keyFolderMap);
                resolveSubdirs(context, vi, r, keyFolderMap);
            }
        }
    }

    /**
     * Keys each top-level name by NameUtils.hashKey so that rows from the dir column map back to
     * the real name. Null names are skipped. If two names share a key, the later one wins.
     */
    public List<PathRecord> mapNames(Context context, VolumeInfo vi, String[] names) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, vi, names}, this, changeQuickRedirect, false, 5749, new Class[]{Context.class, VolumeInfo.class, String[].class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (names == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                map.put(NameUtils.hashKey(names[i]), names[i]);
            }
        }
        return queryByDirs(context, vi, names, map);
    }

    /**
     * Gives each loaded child a real path and keeps it only if that folder exists on the volume.
     * Kept children are appended to their parent's children list. Dropped ones are removed from
     * recs. Every record must have a parent, otherwise a RuntimeException is thrown.
     */
    public void filterExisting(Context context, VolumeInfo vi, List<PathRecord> recs) {
        if (!PatchProxy.proxy(new Object[]{context, vi, recs}, this, changeQuickRedirect, false, 5754, new Class[]{Context.class, VolumeInfo.class, List.class}, Void.TYPE).isSupported) {
            PathRecord lastParent = null;
            HashMap<String, String> keyFolderMap = new HashMap<>();
            Iterator<PathRecord> ri = recs.iterator();
            while (ri.hasNext()) {
                PathRecord r = ri.next();
                PathRecord parent = r.parent;
                if (parent == null) {
                    throw new RuntimeException("[parent] = null , " + r);
                }
                // The name map is rebuilt only when the parent changes. Records of the same parent
                // that sit next to each other share one map, and one directory listing.
                if (lastParent != parent) {
                    fillNameMap(context, parent.relativePath, parent.path, keyFolderMap);
                    lastParent = parent;
                }
                if (TextUtils.isEmpty(r.relativePath)) {
                    // Only records without a relPath come from the id lookup. Their dir template
                    // is resolved against the parent's folder names. Records built from dirList
                    // already carry a path.
                    String relPath = PathTemplate.parse(r.dir).resolve(keyFolderMap);
                    if (!TextUtils.isEmpty(relPath)) {
                        r.relativePath = relPath;
                        r.path = PathUtils.addTrailingSlash(vi.path + r.relativePath);
                    }
                }
                resolveSubdirs(context, vi, lastParent, keyFolderMap);
                // An empty relPath means the template could not be resolved, so the record is
                // dropped without touching the file system.
                if (TextUtils.isEmpty(r.relativePath)) {
                    ri.remove();
                } else if (new File(r.path).exists()) {
                    lastParent.children.add(r);
                } else {
                    ri.remove();
                }
            }
        }
    }

    /**
     * Adds each pkgresidual row's pkg name to every TreeSet grouped under its pkgid. Ids that were
     * found are removed, in the same way as fillLanguageNames. Errors leave the sets partly
     * filled.
     */
    public void fillResidualPkgs(Context context, Map<Long, List<TreeSet>> residualPkgSetSets) {
        if (!PatchProxy.proxy(new Object[]{context, residualPkgSetSets}, this, changeQuickRedirect, false, 5755, new Class[]{Context.class, Map.class}, Void.TYPE).isSupported) {
            String sql = StringUtils.concat("select * from pkgresidual where pkgid in (", SqlUtils.joinValues(residualPkgSetSets.keySet(), false), ")");
            String dbPath = RuleFileRegistry.fmRelFile.getPath(context);
            Cursor cursor = null;
            RubbishDatabase rules = new RubbishDatabase(context, dbPath);
            try {
                cursor = rules.query(sql, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long id = (long) cursor.getInt(cursor.getColumnIndex("pkgid"));
                        String name = cursor.getString(cursor.getColumnIndex("pkg"));
                        List<TreeSet> langList = residualPkgSetSets.get(Long.valueOf(id));
                        if (langList != null) {
                            for (TreeSet ts : langList) {
                                ts.add(name);
                            }
                        }
                        residualPkgSetSets.remove(Long.valueOf(id));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
                rules.close();
                residualPkgSetSets.isEmpty();
            } catch (Throwable t) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
                rules.close();
                residualPkgSetSets.isEmpty();
            }
        }
    }

    /**
     * Same as mapNames, but the key is the encoded slash-separated path. A null element here would
     * throw.
     */
    public List<PathRecord> mapHashNames(Context context, VolumeInfo vi, String[] names) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, vi, names}, this, changeQuickRedirect, false, 5750, new Class[]{Context.class, VolumeInfo.class, String[].class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (names == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            map.put(CacheEntry.CachePath.joinParts(CacheEntry.CachePath.splitSlash(names[i])), names[i]);
        }
        return queryByDirs(context, vi, names, map);
    }

    /**
     * Fills a map from NameUtils.hashKey(name) to the real folder name, for use in
     * PathTemplate.resolve. The passed map is cleared and reused, so earlier entries never leak
     * between parents. A null map is replaced by a new one.
     */
    private HashMap<String, String> fillNameMap(Context context, String relPath, String fullPath, HashMap<String, String> toFill) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, relPath, fullPath, toFill}, this, changeQuickRedirect, false, 5744, new Class[]{Context.class, String.class, String.class, HashMap.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        if (toFill == null) {
            toFill = new HashMap<>();
        } else {
            toFill.clear();
        }
        String[] split = relPath.split("/");
        int i = 0;
        if (split != null && split.length > 0) {
            int segIndex = 0;
            while (true) {
                int j = segIndex;
                if (j >= split.length) {
                    break;
                }
                toFill.put(NameUtils.hashKey(split[j]), split[j]);
                segIndex = j + 1;
            }
        }
        // With two or more segments in relPath, both template keys can come from the path itself.
        // For example, "Android/data" covers the first two segments. With fewer segments, the
        // folder at fullPath is also listed, so that the second key can match one of its children.
        if (split.length >= 2) {
            return toFill;
        }
        String[] existNames = FileOperationUtils.listFileNames(new File(fullPath));
        if (existNames != null && existNames.length > 0) {
            while (true) {
                int nameIndex = i;
                if (nameIndex >= existNames.length) {
                    break;
                }
                toFill.put(NameUtils.hashKey(existNames[nameIndex]), existNames[nameIndex]);
                i = nameIndex + 1;
            }
        }
        return toFill;
    }

    /**
     * Resolves each unnamed sub-directory entry's dir template against the current name map.
     * Entries that do not resolve, or whose folder is missing, are removed. An entry with neither
     * a name nor a dir throws.
     */
    private void resolveSubdirs(Context context, VolumeInfo vi, PathRecord r, HashMap<String, String> keyFolderMap) {
        if (!PatchProxy.proxy(new Object[]{context, vi, r, keyFolderMap}, this, changeQuickRedirect, false, 5745, new Class[]{Context.class, VolumeInfo.class, PathRecord.class, HashMap.class}, Void.TYPE).isSupported && r.subDirs != null && !r.subDirs.isEmpty()) {
            Iterator<SubDirEntry> si = r.subDirs.iterator();
            while (si.hasNext()) {
                SubDirEntry entry = si.next();
                if (TextUtils.isEmpty(entry.relativePath)) {
                    if (!TextUtils.isEmpty(entry.dir)) {
                        String relPath = PathTemplate.parse(entry.dir).resolve(keyFolderMap);
                        entry.relativePath = relPath;
                        if (TextUtils.isEmpty(relPath)) {
                            si.remove();
                        } else {
                            entry.path = PathUtils.addTrailingSlash(vi.path + relPath);
                            if (!new File(entry.path).exists()) {
                                si.remove();
                            }
                        }
                    } else {
                        throw new RuntimeException(StringUtils.appendTo(StringUtils.newBuilder("subdirs for "), r.dir, " is illegal"));
                    }
                }
            }
        }
    }

    public static void finishRecord(PathRecord r) {
    }
}
