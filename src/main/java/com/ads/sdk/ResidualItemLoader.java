package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.data.ResidualProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResidualItemLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static HashMap<String, ResidualDirRule> itemCache = new HashMap<String, ResidualDirRule>();
    public static boolean useDirMap = false;

    public static void touchItem(PathRecord info) {

    }

    public static ResidualDirRule getCachedItem(String dir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 5727, new Class[]{String.class}, ResidualDirRule.class);
        if (result.isSupported) {
            return (ResidualDirRule) result.result;
        }
        synchronized (itemCache) {
            return itemCache.get(dir);
        }
    }

    private String buildRelativePath(String parentRelPath, String subDirName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentRelPath, subDirName}, this, changeQuickRedirect, false, 5730, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String[] segs = parentRelPath.split("/");
        if (null == segs || segs.length == 0) {
            return subDirName;
        } else {
            StringBuilder sb = new StringBuilder();
            // Paths of at most two segments are written as hashed segments joined by "+", with the
            // plain child name last, e.g. "a/b" plus "c" gives hash(a)+hash(b)+c. Deeper paths
            // keep their full converted form followed by "/" and the child.
            if (segs.length <= 2) {
                for (int i = 0; i < segs.length; i++) {
                    if (i != 0) {
                        sb.append("+");
                    }
                    sb.append(NameUtils.hashKey(segs[i]));
                }
                sb.append("+").append(subDirName);
            } else {
                sb.append(CacheEntry.CachePath.joinParts(CacheEntry.CachePath.splitSlash(parentRelPath))).append("/").append(subDirName);
            }
            return sb.toString();
        }
    }

    private HashMap<String, String> collectPathMap(Context context, String relPath, String path, HashMap<String, String> pathMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, relPath, path, pathMap}, this, changeQuickRedirect, false, 5731, new Class[]{Context.class, String.class, String.class, HashMap.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // The map passed in is cleared and reused, so its contents are valid only until the next
        // call for another item.
        HashMap<String, String> retPathMap = pathMap;
        if (null == retPathMap) {
            retPathMap = new HashMap<String, String>();
        } else {
            retPathMap.clear();
        }
        String[] segs = relPath.split("/");
        if (null != segs && segs.length > 0) {
            for (int i = 0; i < segs.length; i++) {
                retPathMap.put(NameUtils.hashKey(segs[i]), segs[i]);
            }
        }
        // A relative path with two or more segments already yields every name a template can need,
        // so the directory listing is skipped; shallower paths also map each child name under its
        // hashed key.
        if (segs.length >= 2) {
            return retPathMap;
        }
        String[] subs = FileOperationUtils.listFileNames(new File(path));
        if (null != subs && subs.length > 0) {
            for (int i = 0; i < subs.length; i++) {
                retPathMap.put(NameUtils.hashKey(subs[i]), subs[i]);
            }
        }
        return retPathMap;
    }

    public static HashMap<String, PathRecord> getItemsByRelativePath(Context context, Set<String> dirs, long maxWaitTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dirs, new Long(maxWaitTime)}, null, changeQuickRedirect, true, 5728, new Class[]{Context.class, Set.class, Long.TYPE}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap<String, PathRecord> real = loadItems(context, dirs, maxWaitTime);
        HashMap<String, PathRecord> map = new HashMap<String, PathRecord>();
        // A null or empty lookup is passed straight through, so callers must handle null.
        if (real == null || real.isEmpty()) {
            return real;
        } else {
            Iterator<PathRecord> iterator = real.values().iterator();
            while (iterator.hasNext()) {
                PathRecord info = iterator.next();
                // Results are re-keyed from the stored dir form to the caller's relative path, so
                // every entry must have one.
                if (TextUtils.isEmpty(info.relativePath)) {
                    throw new RuntimeException("no relatvie path for " + info);
                }
                map.put(info.relativePath, info);
            }
        }
        return map;
    }

    private void pruneSubDirs(Context context, StorageVolumeUtils.VolumeInfo config, PathRecord info, HashMap<String, String> pathMap) {
        if (PatchProxy.proxy(new Object[]{context, config, info, pathMap}, this, changeQuickRedirect, false, 5732, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, PathRecord.class, HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == info.subDirs || info.subDirs.isEmpty()) {
            return;
        }
        Iterator<PathRecord.SubDirEntry> subDirIter = info.subDirs.iterator();
        while (subDirIter.hasNext()) {
            PathRecord.SubDirEntry subDao = subDirIter.next();
            // Entries that already carry a relative path are left untouched; only pattern entries
            // are resolved here.
            if (TextUtils.isEmpty(subDao.relativePath)) {
                if (TextUtils.isEmpty(subDao.dir)) {
                    throw new RuntimeException(StringUtils.appendTo(StringUtils.newBuilder("subdirs for "), info.dir, " is illegal"));
                }
                com.bx.adsdk.PathFormatter.PathTemplate temp = com.bx.adsdk.PathFormatter.PathTemplate.parse(subDao.dir);
                subDao.relativePath = temp.resolve(pathMap);
                // Entries whose pattern cannot be resolved, or whose directory is missing, are
                // removed from the item.
                if (TextUtils.isEmpty(subDao.relativePath)) {
                    subDirIter.remove();
                    continue;
                }
                subDao.path = PathUtils.addTrailingSlash(config.path + subDao.relativePath);
                File dirFile = new File(subDao.path);
                if (!dirFile.exists()) {
                    subDirIter.remove();
                }
            }
        }
    }

    public List<PathRecord> expandLevel(Context context, StorageVolumeUtils.VolumeInfo config, List<PathRecord> items, Set<String> relNames) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, config, items, relNames}, this, changeQuickRedirect, false, 5736, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, List.class, Set.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PathRecord> childs = new ArrayList<PathRecord>();
        Iterator<PathRecord> iterator = items.iterator();
        HashMap<String, String> pathMap = new HashMap<String, String>();
        while (iterator.hasNext()) {
            PathRecord info = iterator.next();
            // 1、去掉 resultCode 为 7 的项
            if (info.resCode == 7) {
                if (null != info.parent && null != info.parent.children) {
                    info.parent.children.remove(info);
                }
                continue;
            }
            if (TextUtils.isEmpty(info.relativePath)) {
                throw new RuntimeException("dao.relativePath is empty " + info);
            }
            info.path = PathUtils.addTrailingSlash(config.path + info.relativePath);
            collectPathMap(context, info.relativePath, info.path, pathMap);
            // 2、展开存在的子目录
            if (info.dirList != null && !info.dirList.isEmpty()) {
                for (String sub : info.dirList) {
                    if (".".equals(sub) || "..".equals(sub)) {
                        continue;
                    }
                    PathRecord subInfo = new PathRecord();
                    // Items with result code 5 build the child key from the plain path; all others
                    // go through buildRelativePath with hashed segments.
                    if (info.resCode == 5) {
                        subInfo.dir = CacheEntry.CachePath.joinParts(CacheEntry.CachePath.splitSlash(info.relativePath + "/" + sub));
                    } else {
                        subInfo.dir = buildRelativePath(info.relativePath, sub);
                    }
                    subInfo.parent = info;
                    com.bx.adsdk.PathFormatter.PathTemplate temp = com.bx.adsdk.PathFormatter.PathTemplate.parse(subInfo.dir);
                    subInfo.relativePath = temp.resolve(pathMap);
                    // A template that cannot be resolved from the parent's name map yields an
                    // empty path, and that child is skipped.
                    if (TextUtils.isEmpty(subInfo.relativePath)) {
                        continue;
                    }
                    subInfo.path = PathUtils.addTrailingSlash(config.path + subInfo.relativePath);
                    if (subInfo.parent.children == null) {
                        subInfo.parent.children = new ArrayList<PathRecord>();
                    }
                    // Only children that exist on disk are recorded in relNames and attached, so
                    // the next level sees only real directories.
                    if (new File(subInfo.path).exists()) {
                        relNames.add(subInfo.relativePath);
                        subInfo.parent.children.add(subInfo);
                        childs.add(subInfo);
                    }
                }
            }
            // 3、处理subdirs规则
            pruneSubDirs(context, config, info, pathMap);
        }
        return childs;
    }

    public boolean fillCloudInfo(Context context, Set<String> relNames, List<PathRecord> infos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, relNames, infos}, this, changeQuickRedirect, false, 5737, new Class[]{Context.class, Set.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // relNames accumulates across levels, so each call looks up all earlier levels again, not
        // only the newest children.
        HashMap<String, PathRecord> infoMap = getItemsByRelativePath(context, relNames, -1l);
        if (infoMap == null) {
            return false;
        } else {
            // Every relative path gathered so far must have a rule; a partial answer counts as
            // failure, so children are never merged with a missing rule.
            if (!infoMap.keySet().containsAll(relNames)) {
                return false;
            }
            for (PathRecord pathInfo : infos) {
                PathRecord cloudPathInfo = infoMap.get(pathInfo.relativePath);
                PathRecord.merge(pathInfo, cloudPathInfo);
            }
        }
        return true;
    }

    public List<PathRecord> expandItems(Context context, StorageVolumeUtils.VolumeInfo config, List<PathRecord> roots) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, config, roots}, this, changeQuickRedirect, false, 5735, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (null == roots || roots.isEmpty()) {
            return null;
        }
        // The caller's roots list is kept as is; each level works on a copy, and the same roots
        // are returned with children attached.
        List<PathRecord> current = new ArrayList<PathRecord>(roots);
        Set<String> relNames = new HashSet<String>();
        // Each pass expands one directory level and merges cloud data into the new children, so
        // the loop ends once a level finds no existing subdirectory.
        while (current != null && !current.isEmpty()) {
            // 一层一层的向下扩展，remove掉不符合要求的。
            current = expandLevel(context, config, current, relNames);
            // A single level whose rule lookup fails aborts the whole expansion and drops every
            // result, including levels already filled.
            if (!fillCloudInfo(context, relNames, current)) {
                return null;
            }
        }
        for (PathRecord info : roots) {
            touchItem(info);
        }
        return roots;
    }

    public List<PathRecord> scanDirs(Context context, StorageVolumeUtils.VolumeInfo config, String[] names) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, config, names}, this, changeQuickRedirect, false, 5733, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, String[].class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (names == null) {
            names = FileOperationUtils.listFileNames(new File(config.path));
        }
        List<PathRecord> infos = getItemsForNames(context, config, names);
        infos = expandItems(context, config, infos);
        return infos;
    }

    public List<PathRecord> getItemsForNames(Context context, StorageVolumeUtils.VolumeInfo config, String[] names) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, config, names}, this, changeQuickRedirect, false, 5734, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, String[].class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (names == null) return null;
        HashMap<String, String> nameMap = new HashMap<String, String>();
        Set<String> dirs = new HashSet<String>();
        for (int i = 0; i < names.length; i++) {
            nameMap.put(NameUtils.hashKey(names[i]), names[i]);
            dirs.add(names[i]);
        }
        List<PathRecord> infos = new ArrayList<PathRecord>();
        HashMap<String, PathRecord> itemMap = getItemsByRelativePath(context, dirs, -1l);
        if (itemMap == null || itemMap.isEmpty()) {
            return null;
        }
        Iterator<String> iterator = itemMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            PathRecord item = itemMap.get(key);
            // Items are keyed by their relative path, so names without a rule are simply absent
            // from the result.
            if (item == null) {
                throw new RuntimeException("no cloud item for " + key);
            }
            // Items with result code 7 are dropped here as they are in expandLevel.
            if (item.resCode == 7) {
                continue;
            }
            infos.add(item);
        }
        return infos;
    }

    public static void flushCacheToProvider(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5726, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Uri itemUri = ResidualProvider.getTableUri(context, 200);
        List<ContentValues> values = new ArrayList<ContentValues>();
        synchronized (itemCache) {
            // The cache is held locked for the whole flush, so lookups wait until the provider
            // writes end.
            if (itemCache.isEmpty()) return;
            Iterator<ResidualDirRule> iterator = itemCache.values().iterator();
            while (iterator.hasNext()) {
                ResidualDirRule rule = iterator.next();
                values.add(rule.toContentValues());
                // Rows are written in batches of 200. A failed batch is not cleared, so its rows
                // are sent again with the next batch.
                if (values.size() % 200 == 0) {
                    ContentValues[] cvs = values.toArray(new ContentValues[values.size()]);
                    try {
                        context.getContentResolver().bulkInsert(itemUri, cvs);
                        values.clear();
                    } catch (Exception e) {

                    }
                }
            }
            if (!values.isEmpty()) {
                ContentValues[] cvs = values.toArray(new ContentValues[values.size()]);
                try {
                    context.getContentResolver().bulkInsert(itemUri, cvs);
                } catch (Exception e) {

                }
                values.clear();
            }
            // The cache is emptied even when inserts failed, so those rules are lost rather than
            // retried.
            itemCache.clear();
        }
    }

    public static HashMap<String, PathRecord> loadItems(Context context, Set<String> dirs, long maxWaitTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dirs, new Long(maxWaitTime)}, null, changeQuickRedirect, true, 5729, new Class[]{Context.class, Set.class, Long.TYPE}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        System.currentTimeMillis();
        useDirMap = CleanSdkCallbackHolder.getCallback().isReady();
        if (null == dirs || dirs.isEmpty()) {
            return null;
        }
        Set<String> dirset = new HashSet<String>(dirs);
        Map<String, String> dirMap = new HashMap<String, String>();
        Iterator<String> iterator = dirset.iterator();
        while (iterator.hasNext()) {
            String dir = iterator.next();
            // Each requested dir is converted to its stored form; dirMap maps that form back to
            // the caller's string, and a later duplicate form replaces the earlier one.
            String temp = CacheEntry.CachePath.joinParts(CacheEntry.CachePath.splitSlash(dir));
            dirMap.put(temp, dir);
        }
        dirset.clear();
        dirset.addAll(dirMap.keySet());
        String part = SqlUtils.joinValues(dirset, true);
        Uri itemUri = ResidualProvider.getTableUri(context, 200);
        // Only rows with a positive ut no later than now are read from the provider.
        String selection = "(dir in (" + part + "))" + " and ("
                + "ut" + ">0) and ("
                + "ut" + "<=" + System.currentTimeMillis() + ")";
        HashMap<String, PathRecord> hmap = new HashMap<String, PathRecord>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(itemUri, null, selection, null, null);
            if (null != c) {
                if (c.moveToFirst()) {
                    do {
                        int pathid = c.getInt(c.getColumnIndex("pathid"));
                        String dir = c.getString(c.getColumnIndex("dir"));
                        int rescode = c.getInt(c.getColumnIndex("rescode"));
                        int cleantype = c.getInt(c.getColumnIndex("cleantype"));
                        int contenttype = c.getInt(c.getColumnIndex("contenttype"));
                        int cleanadv = c.getInt(c.getColumnIndex("cleanadv"));
                        String dirs_str = c.getString(c.getColumnIndex("dirs"));
                        String pkgs_str = c.getString(c.getColumnIndex("pkgs"));
                        String repkgs_str = c.getString(c.getColumnIndex("repkgs"));
                        String langnamealert = c.getString(c.getColumnIndex("langnamealert"));
                        String subdirs_str = c.getString(c.getColumnIndex("subdirs"));
                        int cleantime_int = c.getInt(c.getColumnIndex("cleantime"));
                        String suffixinfo_str = c.getString(c.getColumnIndex("suffixinfo"));
                        int uninscleantime = c.getInt(c.getColumnIndex("unincleantime"));

                        PathRecord pathDao = new PathRecord();
                        pathDao.pathId = pathid;
                        pathDao.dir = dir;
                        pathDao.resCode = rescode;
                        pathDao.cleanType = cleantype;
                        pathDao.contentType = contenttype;
                        pathDao.cleanAdv = cleanadv;
                        pathDao.dirs = dirs_str;
                        pathDao.pkgs = pkgs_str;
                        pathDao.repkgs = repkgs_str;
                        pathDao.langNameAlert = langnamealert;
                        pathDao.subdirs = subdirs_str;
                        pathDao.cleanTime = cleantime_int;
                        pathDao.suffixInfo = suffixinfo_str;
                        pathDao.uninstallCleanTime = uninscleantime;
                        pathDao.relativePath = dirMap.get(pathDao.dir);
                        if (TextUtils.isEmpty(pathDao.relativePath)) {
                            throw new RuntimeException("can't find real dir map for " + pathDao.dir);
                        }
                        pathDao.sourceType = 3;
                        pathDao.finish();
                        hmap.put(pathDao.dir, pathDao);
                    } while (c.moveToNext());
                }
            }
        } catch (Throwable e) {

        } finally {
            if (null != c) {
                try {
                    c.close();
                } catch (Throwable e) {

                }
            }
        }
        // What remains are the dirs the provider could not answer.
        dirset.removeAll(hmap.keySet());
        if (dirset.isEmpty()) {
            return hmap;
        }
        List<String> tempDirset = new ArrayList<String>();
        // When the callback is ready, the original dir strings are requested; otherwise the
        // converted forms are sent.
        if (useDirMap) {
            Iterator<String> it = dirset.iterator();
            while (it.hasNext()) {
                String dir = it.next();
                tempDirset.add(dirMap.get(dir));
            }
        } else {
            tempDirset.addAll(dirset);
        }
        // This removes cached dirs only from the emptiness check. tempDirset still holds them, so
        // if any dir is uncached, the cached ones are requested again as well.
        synchronized (itemCache) {
            dirset.removeAll(itemCache.keySet());
        }

        AdRequester requester = new AdRequester();
        Map<String, ResidualDirRule> dataMap = null;
        SystemClock.elapsedRealtime();
        if (!dirset.isEmpty()) {
            List<String> subList = new ArrayList<String>();
            int counter = 0;
            int size = tempDirset.size();
            Iterator<String> it = tempDirset.iterator();
            while (it.hasNext()) {
                counter++;
                String dir = it.next();
                subList.add(dir);
                // Requests go out in groups of 200, and the last group may be smaller; a failing
                // group is skipped and the rest still run.
                if (counter % 200 == 0 || counter == size) {
                    try {
                        DeviceParams deviceParams = DeviceParams.getInstance();
                        try {
                            Map<String, String> deviceParamsMap = deviceParams.getParams(context);
                            Map<String, ResidualDirRule> tempMap = requester.requestAds(subList, CleanRuleLocale.getLocaleTag(), deviceParamsMap);
                            if (null != tempMap) {
                                if (null == dataMap) {
                                    dataMap = new HashMap<String, ResidualDirRule>();
                                }
                                dataMap.putAll(tempMap);
                            }
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {

                    }
                    subList.clear();
                }
            }
            // If no request returns any rule, the whole lookup returns null, and provider rows
            // already read are dropped too.
            if (null == dataMap || dataMap.isEmpty()) {
                return null;
            }
        } else {
            dataMap = new HashMap<String, ResidualDirRule>();
        }

        List<ResidualDirRule> rules = new ArrayList<ResidualDirRule>();
        Iterator<String> it = tempDirset.iterator();
        while (it.hasNext()) {
            String dir = it.next();
            // A rule missing from the fresh response falls back to the in-memory cache.
            ResidualDirRule rule = dataMap.get(dir);
            if (null == rule) {
                rule = getCachedItem(dir);
            }
            if (rule != null) {
                rules.add(rule);
            }
        }
        // New rules stay in memory until flushCacheToProvider writes them to the provider.
        synchronized (itemCache) {
            itemCache.putAll(dataMap);
        }
        for (ResidualDirRule rule : rules) {
            PathRecord pathDao = new PathRecord();
            pathDao.pathId = rule.pathId;
            pathDao.dir = rule.dir;
            pathDao.resCode = rule.resultCode;
            pathDao.cleanType = rule.cleanType;
            pathDao.contentType = rule.contentType;
            pathDao.cleanAdv = rule.cleanAdvice;
            pathDao.dirs = rule.dirs;
            pathDao.pkgs = rule.packages;
            pathDao.repkgs = rule.rePackages;
            pathDao.langNameAlert = rule.langNameAlert;
            pathDao.languageNames = rule.subItems;
            pathDao.subdirs = rule.subDirs;
            pathDao.cleanTime = rule.cleanTime;
            pathDao.suffixInfo = rule.suffixInfo;
            pathDao.uninstallCleanTime = rule.uninstallCleanTime;

            // A rule whose dir does not match a converted form in dirMap throws here. With
            // useDirMap set, the request carries the original strings, so the returned dir must be
            // the converted one.
            pathDao.relativePath = dirMap.get(pathDao.dir);
            if (TextUtils.isEmpty(pathDao.relativePath)) {
                throw new RuntimeException("can't find real dir map for " + pathDao.dir);
            }
            pathDao.sourceType = 1;
            pathDao.finish();
            hmap.put(pathDao.dir, pathDao);
        }
        dataMap.clear();

        System.currentTimeMillis();
        return hmap;
    }

}
