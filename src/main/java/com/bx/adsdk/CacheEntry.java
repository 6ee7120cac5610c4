package com.bx.adsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.documentfile.provider.DocumentFile;

import com.ads.sdk.CacheCleaner.ScanListener;
import com.ads.sdk.AppContext;
import com.ads.sdk.ScanResultNode;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.DocumentWalker;
import com.ads.sdk.JunkFileHelper;
import com.ads.sdk.CleanRuleLocale;
import com.ads.sdk.NameUtils;
import com.ads.sdk.PackageStorageUtils;
import com.ads.sdk.PathUtils;
import com.ads.sdk.ScanProgressListener;
import com.ads.sdk.ScopedStorageUtils;
import com.ads.sdk.StorageVolumeUtils;
import com.ads.sdk.StringUtils;
import com.cynorix.clean.files.rubbish.data.CacheRuleProvider;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CacheEntry {
    public int pathType = -1;
    public long fileSize = -1;
    public String pathId = "-1";
    public String path = null;
    public int cleanType = 0;
    public int cleanLevel = 0;
    public long pkgId = 0;
    public int cleanAdv = 0;
    public int cleanPro = 0;
    public String name = null;
    public String label = null;
    public String pkgName = null;
    public String sourceTag = null;
    public String descId = null;
    public long lastUpdate = -1;
    public int cleanFlags;
    public CachePath rule = null;
    public boolean enabled = false;
    public static ConcurrentHashMap<String, String> descCache = new ConcurrentHashMap<String, String>();
    public static Uri cacheUri = null;
    public static final String[] specialPackages =
            {
                    "com.autonavi.xmgd.navigator",
                    "com.autonavi.xmgd.navigator.keyboard",

                    "com.tencent.mm",
                    "com.miui.userbook",
                    "com.android.updater",
                    "com.kugou.android",
                    "com.miui.player",
                    "vStudio.Android.Camera360",
                    "com.android.facelock",

                    "com.ss.android.ugc.aweme",
                    "com.ss.android.article.news",
                    "com.ss.android.article.lite",
                    "com.ss.android.ugc.live",
                    "com.smile.gifmaker",
            };

    /**
     * Scans one rule for a package and returns its matched files and total size, or null when the
     * rule is missing, invalid, has no path, has an unsupported cleanType, or its target does not
     * exist. Sub-entries may be pushed onto queue when a directory level has more than 50 matches.
     * An unknown pathType returns a result with no files.
     */
    public static ScanResultNode collectFiles(Context context, CacheEntry entry, StorageVolumeUtils.VolumeInfo volume,
                                  ScanProgressListener listener, BlockingQueue<CacheEntry> queue) {
        CachePath rule = entry.rule;
        if (rule == null) {
            return null;
        }
        if (!rule.valid) {
            return null;
        }
        if (TextUtils.isEmpty(rule.path)) {
            return null;
        }
        int cleanType = entry.cleanType;
        if (cleanType != 1 && cleanType != 2) {
            return null;
        }
        ScanResultNode result = new ScanResultNode();
        result.pkgName = entry.pkgName;
        result.pathType = entry.pathType;
        result.volumeInfo = volume;
        result.cleanLevel = entry.cleanLevel;
        String volumePath = volume.path;
        // 101 scans a whole directory, 102 matches directories by pattern and scans them, 103
        // takes one path as a unit, and 104 matches individual files by pattern. Each type uses
        // DocumentFile access when the rule has a docFile, and plain File access otherwise.
        switch (result.pathType) {
            case 101: {
                result.checked = true;
                DocumentFile docFile = rule.docFile;
                if (docFile != null) {
                    String uri = docFile.getUri().toString();
                    if (docFile.exists()) {
                        result.displayPath = ScopedStorageUtils.resolveDataPath(context, uri);
                        result.subItems = new HashSet<>();
                        result.size = 0L;
                        SystemClock.elapsedRealtime();
                        JunkFileHelper.collectDocumentJunk(result, docFile, result.subItems, 0, listener, entry);
                        // The break skips the plain-file fallback; a docFile that no longer exists
                        // returns null rather than falling back.
                        break;
                    }
                    return null;
                }
                String fullPath = CachePath.toFullPath(rule, volume);
                if (TextUtils.isEmpty(fullPath)) {
                    return null;
                }
                result.displayPath = fullPath;
                // The trailing separator lets scanFiles and later prefix use treat rootPath
                // strictly as a directory.
                result.rootPath = PathUtils.addTrailingSlash(fullPath);
                result.paths = new HashSet<>();
                JunkFileHelper.collectFilePaths(result.rootPath, result.paths, 0);
                List<String> files = new ArrayList<>();
                result.size = 0L;
                for (String filePath : result.paths) {
                    files.add(filePath);
                    long length = new File(filePath).length();
                    result.size += length;
                    if (listener != null) {
                        listener.onProgress(filePath, length, 2, entry.pkgName, entry.cleanPro);
                    }
                }
                break;
            }
            case 102: {
                result.checked = true;
                DocumentFile docFile = rule.docFile;
                if (docFile != null) {
                    String uri = docFile.getUri().toString();
                    if (docFile.exists()) {
                        String pattern = entry.rule.pattern;
                        String[] parts = pattern.split("/");
                        if (parts != null && parts.length != 0) {
                            result.displayPath = StringUtils.concat(ScopedStorageUtils.resolveDataPath(context, uri), "//",
                                    pattern);
                            result.subItems = new HashSet<>();
                            result.size = 0L;
                            List<DocumentFile> docs = new ArrayList<>();
                            docs.add(docFile);
                            List<DocumentFile> matchedDocs = new ArrayList<>();
                            // Each pattern segment selects the children of the previous level
                            for (int i = 0; i < parts.length; i++) {
                                // Unlike the plain-file branch, each segment here is matched alone
                                // against a child's resolved path; resolvePath output is
                                // lower-cased before matching, and the pattern is not.
                                Pattern segment = Pattern.compile(parts[i]);
                                matchedDocs.clear();
                                for (DocumentFile doc : docs) {
                                    DocumentFile[] children = doc.listFiles();
                                    if (children != null && children.length > 0) {
                                        for (DocumentFile child : children) {
                                            if (segment.matcher(ScopedStorageUtils.getLastSegment(AppContext.getAppContext(),
                                                    child.getUri().toString()).toLowerCase(Locale.US)).matches()) {
                                                matchedDocs.add(child);
                                            }
                                        }
                                    }
                                }
                                docs.clear();
                                docs.addAll(matchedDocs);
                            }
                            SystemClock.elapsedRealtime();
                            for (DocumentFile doc : docs) {
                                JunkFileHelper.collectDocumentJunk(result, doc, result.subItems, 0, listener, entry);
                            }
                            break;
                        }
                    }
                    // This is reached when the docFile is missing or the pattern yields no parts;
                    // the plain-file path is not tried.
                    return null;
                }
                String current = CachePath.toFullPath(rule, volume);
                if (TextUtils.isEmpty(current)) {
                    return null;
                }
                String pattern = entry.rule.pattern;
                if (!new File(current).exists()) {
                    return null;
                }
                if (TextUtils.isEmpty(pattern)) {
                    return null;
                }
                result.displayPath = StringUtils.concat(current, "//", pattern);
                String[] parts = pattern.split("/");
                if (parts != null && parts.length != 0) {
                    List<String> dirs = new ArrayList<>();
                    try {
                        dirs.add(current);
                        List<String> matchedDirs = new ArrayList<>();
                        for (int i = 0; i < parts.length; i++) {
                            // current grows by one pattern segment per level, so at level i it
                            // holds the base path plus segments 0..i joined by the separator.
                            current = current + File.separatorChar + parts[i];
                            // The pattern is compiled from the whole accumulated path, not the
                            // single segment, so it must match a child's full absolute path;
                            // lower-casing it keeps the match case-insensitive because children
                            // are lower-cased too.
                            final Pattern segment = Pattern.compile(current.toLowerCase(Locale.US));
                            boolean isLast = i == parts.length - 1;
                            matchedDirs.clear();
                            for (String dir : dirs) {
                                if (listener != null) {
                                    listener.onProgress(dir, 0L, 0, entry.pkgName, entry.cleanPro);
                                }
                                File file = new File(dir);
                                if (file.exists() && file.isDirectory()) {
                                    String[] names = file.list(new FilenameFilter() {
                                        @Override
                                        public boolean accept(File parent, String childName) {
                                            File child = new File(parent, childName);
                                            if (child.isDirectory()) {
                                                String childPath = child.getAbsolutePath().toLowerCase(Locale.US);
                                                Matcher matcher = segment.matcher(childPath);
                                                return matcher != null && matcher.matches();
                                            }
                                            return false;
                                        }
                                    });
                                    if (names != null && names.length != 0) {
                                        // Large directories are handed back to the queue as separate entries
                                        boolean split = !isLast && names.length > 50;
                                        String rest = "";
                                        if (split) {
                                            // rest holds the pattern segments after this level,
                                            // e.g. parts a/b/c at i = 0 gives "b/c", so a queued
                                            // sub-entry resumes one level deeper.
                                            for (int j = i + 1; j < parts.length; j++) {
                                                rest = rest + parts[j];
                                                if (j != parts.length - 1) {
                                                    rest = rest + "/";
                                                }
                                            }
                                        }
                                        String base = PathUtils.addTrailingSlash(dir);
                                        for (int j = 0; j < names.length; j++) {
                                            String childPath = base + names[j];
                                            if (listener != null) {
                                                listener.onProgress(names[j], 0L, 0, entry.pkgName, entry.cleanPro);
                                            }
                                            if (split) {
                                                CacheEntry subEntry = new CacheEntry();
                                                // cleanType 1 is required, since scan returns null
                                                // for any cleanType other than 1 or 2.
                                                subEntry.cleanType = 1;
                                                subEntry.cleanPro = entry.cleanPro;
                                                subEntry.rule = new CachePath();
                                                subEntry.rule.valid = true;
                                                // The rule path is stored relative to the volume
                                                // because toFullPath prepends volume.path again when
                                                // the sub-entry is scanned.
                                                subEntry.rule.path = childPath.replace(volumePath, "");
                                                subEntry.rule.pattern = rest;
                                                subEntry.cleanAdv = 255;
                                                subEntry.pkgName = entry.pkgName;
                                                subEntry.pathType = 102;
                                                subEntry.descId = entry.descId;
                                                subEntry.enabled = entry.enabled;
                                                if (queue != null) {
                                                    queue.add(subEntry);
                                                }
                                            } else {
                                                matchedDirs.add(childPath);
                                            }
                                        }
                                    }
                                }
                            }
                            dirs.clear();
                            // An empty level ends the walk early, leaving dirs empty, so the
                            // result has no files and a total size of zero.
                            if (matchedDirs.isEmpty()) {
                                break;
                            }
                            dirs.addAll(matchedDirs);
                        }
                    } catch (Exception e) {
                        // Any failure while walking, such as an invalid regex segment, discards
                        // every matched directory, so the entry reports nothing rather than
                        // partial results.
                        dirs.clear();
                    }
                    result.paths = new HashSet<>();
                    result.size = 0L;
                    // For type 102 the matched directories are roots whose whole contents are
                    // collected, unlike type 104, where the matches themselves are the results.
                    for (String dir : dirs) {
                        JunkFileHelper.collectFilePaths(dir, result.paths, 0);
                    }
                    for (String filePath : result.paths) {
                        long length = new File(filePath).length();
                        result.size += length;
                        if (listener != null) {
                            listener.onProgress(filePath, length, 2, entry.pkgName, entry.cleanPro);
                        }
                    }
                    break;
                }
                return null;
            }
            case 103: {
                DocumentFile docFile = rule.docFile;
                if (docFile != null) {
                    String uri = docFile.getUri().toString();
                    if (docFile.exists()) {
                        String docPath = ScopedStorageUtils.resolveDataPath(context, uri);
                        result.rootPath = docPath;
                        // Type 103 sizes the target as a whole and records it as a single entry,
                        // without listing its children.
                        result.size = JunkFileHelper.getDocumentSize(docFile);
                        result.subItems = new HashSet<>();
                        SystemClock.elapsedRealtime();
                        String[] info = ScopedStorageUtils.splitDataPath(context, uri);
                        result.subItems.add(new ScanResultNode.SubItem(uri, info[0], result.size,
                                docFile.lastModified(), info[2], info[1]));
                        result.checked = true;
                        result.displayPath = docPath;
                        if (listener != null) {
                            listener.onProgress(docPath, result.size, 2, entry.pkgName, entry.cleanPro);
                        }
                        break;
                    }
                    return null;
                }
                String fullPath = CachePath.toFullPath(rule, volume);
                if (TextUtils.isEmpty(fullPath)) {
                    return null;
                }
                File file = new File(fullPath);
                result.rootPath = fullPath;
                result.paths = new HashSet<>();
                result.paths.add(file.getAbsolutePath());
                // The result fields are filled before the existence check, but a missing file
                // still returns null, so they are never seen.
                result.size = JunkFileHelper.getPathSize(fullPath);
                result.checked = true;
                result.displayPath = fullPath;
                if (!file.exists()) {
                    return null;
                }
                if (listener != null) {
                    listener.onProgress(fullPath, result.size, 2, entry.pkgName, entry.cleanPro);
                }
                break;
            }
            case 104: {
                result.checked = true;
                DocumentFile docFile = rule.docFile;
                if (docFile != null) {
                    String pattern = rule.pattern;
                    String uri = docFile.getUri().toString();
                    if (!docFile.exists()) {
                        return null;
                    }
                    if (TextUtils.isEmpty(pattern)) {
                        return null;
                    }
                    String[] parts = pattern.split("/");
                    if (parts != null && parts.length != 0) {
                        result.displayPath = StringUtils.concat(ScopedStorageUtils.resolveDataPath(context, uri), "//", pattern);
                        result.subItems = new HashSet<>();
                        result.size = 0L;
                        List<DocumentFile> docs = new ArrayList<>();
                        docs.add(docFile);
                        List<DocumentFile> matchedDocs = new ArrayList<>();
                        // Each pattern segment selects the children of the previous level
                        for (int i = 0; i < parts.length; i++) {
                            Pattern segment = Pattern.compile(parts[i]);
                            matchedDocs.clear();
                            for (DocumentFile doc : docs) {
                                DocumentFile[] children = doc.listFiles();
                                if (children != null && children.length > 0) {
                                    for (DocumentFile child : children) {
                                        if (segment.matcher(ScopedStorageUtils.getLastSegment(AppContext.getAppContext(),
                                                child.getUri().toString()).toLowerCase(Locale.US)).matches()) {
                                            matchedDocs.add(child);
                                        }
                                    }
                                }
                            }
                            docs.clear();
                            docs.addAll(matchedDocs);
                        }
                        SystemClock.elapsedRealtime();
                        for (DocumentFile doc : docs) {
                            String docUri = doc.getUri().toString();
                            long size = JunkFileHelper.getDocumentSize(doc);
                            String[] info = ScopedStorageUtils.splitDataPath(context, docUri);
                            result.subItems.add(new ScanResultNode.SubItem(docUri, info[0], size,
                                    doc.lastModified(), info[2], info[1]));
                            if (listener != null) {
                                listener.onProgress(info[0], size, 2, entry.pkgName, entry.cleanPro);
                            }
                            result.size += size;
                        }
                        break;
                    }
                    return null;
                }
                String current = CachePath.toFullPath(rule, volume);
                if (TextUtils.isEmpty(current)) {
                    return null;
                }
                String pattern = entry.rule.pattern;
                if (!new File(current).exists()) {
                    return null;
                }
                if (TextUtils.isEmpty(pattern)) {
                    return null;
                }
                result.displayPath = StringUtils.concat(current, "//", pattern);
                String[] parts = pattern.split("/");
                if (parts != null && parts.length != 0) {
                    List<String> paths = new ArrayList<>();
                    try {
                        paths.add(current);
                        List<String> matchedPaths = new ArrayList<>();
                        for (int i = 0; i < parts.length; i++) {
                            current = current + File.separatorChar + parts[i];
                            // As with type 102, the regex is the full accumulated path,
                            // lower-cased, and is matched against each child's lower-cased
                            // absolute path.
                            final Pattern segment = Pattern.compile(current.toLowerCase(Locale.US));
                            final boolean isLast = i == parts.length - 1;
                            matchedPaths.clear();
                            for (String dir : paths) {
                                if (listener != null) {
                                    listener.onProgress(dir, 0L, 0, entry.pkgName, entry.cleanPro);
                                }
                                File file = new File(dir);
                                if (file.exists() && file.isDirectory()) {
                                    String[] names = file.list(new FilenameFilter() {
                                        @Override
                                        public boolean accept(File parent, String childName) {
                                            File child = new File(parent, childName);
                                            // Directories on inner levels, files on the last level
                                            if (!isLast && !child.isDirectory() || isLast && !child.isFile()) {
                                                return false;
                                            }
                                            Matcher matcher = segment.matcher(child.getAbsolutePath()
                                                    .toLowerCase(Locale.US));
                                            return matcher != null && matcher.matches();
                                        }
                                    });
                                    if (names != null && names.length != 0) {
                                        // Large directories are handed back to the queue as separate entries
                                        boolean split = !isLast && names.length > 50;
                                        String rest = "";
                                        if (split) {
                                            for (int j = i + 1; j < parts.length; j++) {
                                                rest = rest + parts[j];
                                                if (j != parts.length - 1) {
                                                    rest = rest + "/";
                                                }
                                            }
                                        }
                                        String base = PathUtils.addTrailingSlash(dir);
                                        for (int j = 0; j < names.length; j++) {
                                            String childPath = base + names[j];
                                            if (listener != null) {
                                                listener.onProgress(names[j], 0L, 0, entry.pkgName, entry.cleanPro);
                                            }
                                            if (split) {
                                                CacheEntry subEntry = new CacheEntry();
                                                subEntry.cleanType = 1;
                                                subEntry.cleanPro = entry.cleanPro;
                                                subEntry.rule = new CachePath();
                                                subEntry.rule.valid = true;
                                                subEntry.rule.path = childPath.replace(volumePath, "");
                                                subEntry.rule.pattern = rest;
                                                subEntry.cleanAdv = 255;
                                                subEntry.pkgName = entry.pkgName;
                                                subEntry.pathType = 104;
                                                subEntry.descId = entry.descId;
                                                subEntry.enabled = entry.enabled;
                                                if (queue != null) {
                                                    queue.add(subEntry);
                                                }
                                            } else {
                                                matchedPaths.add(childPath);
                                            }
                                        }
                                    }
                                }
                            }
                            paths.clear();
                            if (matchedPaths.isEmpty()) {
                                break;
                            }
                            paths.addAll(matchedPaths);
                        }
                    } catch (Exception e) {
                        paths.clear();
                    }
                    result.paths = new HashSet<>();
                    result.size = 0L;
                    // paths now holds the files matched at the last level; each is sized on its
                    // own and added once.
                    for (String filePath : paths) {
                        result.paths.add(filePath);
                        long size = JunkFileHelper.getPathSize(filePath);
                        if (listener != null) {
                            listener.onProgress(filePath, size, 2, entry.pkgName, entry.cleanPro);
                        }
                        result.size += size;
                    }
                    break;
                }
                return null;
            }
            default:
                break;
        }
        return result;
    }

    /**
     * Builds the cache rules for one package: always the generic Android/data/<pkg>/cache rule,
     * plus any entries from getSpecialPaths, plus a package-specific set keyed by specialPackages.
     * Returns null, discarding all rules, for the first two specialPackages unless the package is
     * a system one on a Samsung device.
     */
    public static List<CacheEntry> buildRules(Context context, String pkgName) {
        List<CacheEntry> rules = null;
        CacheEntry entry = null;

        // 通用缓存规则
        DocumentFile rootDoc = CacheCleaner.getInstance().getRootDocument();

        rules = new ArrayList<CacheEntry>();
        entry = new CacheEntry();
        entry.cleanType = 1;
        entry.rule = new CachePath();
        entry.rule.valid = true;
        entry.rule.path = StringUtils.concat("Android/data/", pkgName, "/cache");
        if (rootDoc != null) {
            // When a document tree root has been granted, the rule also carries a DocumentFile, so
            // scan uses document access instead of raw File paths.
            DocumentFile df = DocumentWalker.walkPath(rootDoc, new String[] {pkgName, "cache"}, 0);
            if (df != null && df.exists()) {
                entry.rule.docFile = df;
            }
        }
        entry.cleanAdv = 255;
        entry.pkgName = pkgName;
        entry.pathType = 101;
        rules.add(entry);


        // 特别缓存规则
        List<Pair<String, String>> sysPaths = getSpecialPaths().get(pkgName);
        if (sysPaths != null) {
            for (Pair<String, String> sp: sysPaths) {
                entry = new CacheEntry();
                entry.cleanType = 1;
                entry.rule = new CachePath();
                entry.rule.valid = true;
                entry.rule.path = sp.first;
                entry.cleanAdv = 255;
                entry.pkgName = pkgName;
                entry.pathType = 101;
                entry.name = sp.second;
                rules.add(entry);
            }
        }

        // 三星(Samsung)手机的地图破事
        if (specialPackages[0].equals(pkgName) || specialPackages[1].equals(pkgName)) {
            boolean isSys = PackageStorageUtils.isSystemPackage(context, pkgName);
            if (!isSys || !Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                return null;
            }
            entry = new CacheEntry();
            entry.cleanType = 1;
            entry.rule = new CachePath();
            entry.rule.valid = true;
            entry.rule.path = "autonavidata50/mapdata/res";
            entry.cleanAdv = 255;
            entry.pkgName = pkgName;
            entry.pathType = 101;
            rules.add(entry);
        }

        // 微信筛选规则
        else if (specialPackages[2].equals(pkgName)) {
            CacheEntry cameraVideoEntry = new CacheEntry();
            cameraVideoEntry.cleanType = 1;
            cameraVideoEntry.cleanPro = 140;
            cameraVideoEntry.rule = new CachePath();
            cameraVideoEntry.rule.valid = true;
            cameraVideoEntry.rule.path = "tencent/MicroMsg/weixin";
            cameraVideoEntry.rule.pattern = "wx_camera.*.mp4";
            cameraVideoEntry.cleanAdv = 0x000000ff;
            cameraVideoEntry.pkgName = pkgName;
            cameraVideoEntry.pathType = 104;

            CacheEntry videoEntry = new CacheEntry();
            videoEntry.cleanType = 1;
            videoEntry.cleanPro = 139;
            videoEntry.rule = new CachePath();
            videoEntry.rule.valid = true;
            videoEntry.rule.path = "tencent/MicroMsg/weixin";
            videoEntry.rule.pattern = "(?!wx_camera).*.mp4";
            videoEntry.cleanAdv = 0x000000ff;
            videoEntry.pkgName = pkgName;
            videoEntry.pathType = 104;

            CacheEntry imageEntry = new CacheEntry();
            imageEntry.cleanType = 1;
            imageEntry.cleanPro = 141;
            imageEntry.rule = new CachePath();
            imageEntry.rule.valid = true;
            imageEntry.rule.path = "tencent/MicroMsg/weixin";
            imageEntry.rule.pattern = "(?!wx_camera).*.jpg";
            imageEntry.cleanAdv = 0x000000ff;
            imageEntry.pkgName = pkgName;
            imageEntry.pathType = 104;

            CacheEntry cameraImageEntry = new CacheEntry();
            cameraImageEntry.cleanType = 1;
            cameraImageEntry.cleanPro = 142;
            cameraImageEntry.rule = new CachePath();
            cameraImageEntry.rule.valid = true;
            cameraImageEntry.rule.path = "tencent/MicroMsg/weixin";
            cameraImageEntry.rule.pattern = "wx_camera.*.jpg";
            cameraImageEntry.cleanAdv = 0x000000ff;
            cameraImageEntry.pkgName = pkgName;
            cameraImageEntry.pathType = 104;

            CacheEntry voiceEntry = new CacheEntry();
            voiceEntry.cleanType = 1;
            voiceEntry.cleanPro = 144;
            voiceEntry.rule = new CachePath();
            voiceEntry.rule.valid = true;
            voiceEntry.rule.path = "Android/data/com.tencent.mm/MicroMsg";
            // The class [0-9a-za-z] repeats a-z, so it matches lower-case hex-like names only;
            // upper-case names will not match.
            voiceEntry.rule.pattern = "[0-9a-za-z]{32}/voice2/\\w{2}/\\w{2}/.*.amr";
            voiceEntry.cleanAdv = 0x000000ff;
            voiceEntry.pkgName = pkgName;
            voiceEntry.pathType = 104;
            DocumentFile wxMsgDoc = null;
            if (rootDoc != null) {
                wxMsgDoc = DocumentWalker.walkPath(rootDoc, new String[]{"com.tencent.mm", "MicroMsg"}, 0);
                if (wxMsgDoc != null && wxMsgDoc.exists()) {
                    voiceEntry.rule.docFile = wxMsgDoc;
                }
            }

            CacheEntry apkEntry = new CacheEntry();
            apkEntry.cleanType = 1;
            apkEntry.rule = new CachePath();
            apkEntry.rule.valid = true;
            apkEntry.rule.path = "tencent/tassistant/apk";
            apkEntry.cleanAdv = 0x000000ff;
            apkEntry.pkgName = pkgName;
            apkEntry.pathType = 101;
            // 应用垃圾
            apkEntry.name = "应用垃圾";

            CacheEntry recoveryEntry = new CacheEntry();
            recoveryEntry.cleanType = 1;
            recoveryEntry.rule = new CachePath();
            recoveryEntry.rule.valid = true;
            recoveryEntry.rule.path = "tencent/micromsg/recovery";
            recoveryEntry.cleanAdv = 0x000000ff;
            recoveryEntry.pkgName = pkgName;
            recoveryEntry.pathType = 101;
            // 版本信息
            recoveryEntry.name = "版本信息";


            CacheEntry chatImageEntry = new CacheEntry();
            chatImageEntry.cleanType = 1;
            chatImageEntry.cleanPro = 131;
            chatImageEntry.rule = new CachePath();
            chatImageEntry.rule.valid = true;
            chatImageEntry.rule.path = "Android/data/com.tencent.mm/MicroMsg";
            if (wxMsgDoc != null && wxMsgDoc.exists()) {
                chatImageEntry.rule.docFile = wxMsgDoc;
            }
            chatImageEntry.rule.pattern = "[0-9a-za-z]{32}/image2/\\w{2}/\\w{2}/.*.*";
            chatImageEntry.cleanAdv = 0x000000ff;
            chatImageEntry.pkgName = pkgName;
            chatImageEntry.pathType = 104;

            rules.add(cameraVideoEntry);
            rules.add(videoEntry);
            rules.add(imageEntry);
            rules.add(cameraImageEntry);
            rules.add(voiceEntry);
            rules.add(apkEntry);
            rules.add(recoveryEntry);
            // chatImageEntry is added when WeChat scanning is on, and in legacy mode only if image
            // scanning is also enabled.
            if (CacheCleaner.wxImageEnabled) {
                if (CacheCleaner.legacyScanEnabled) {
                    if (CacheCleaner.wxImageBgScan) {
                        rules.add(chatImageEntry);
                    }
                } else {
                    rules.add(chatImageEntry);
                }
            }
        }
        // MIUI云服务无用数据
        else if (specialPackages[3].equals(pkgName)) {
            entry = new CacheEntry();
            entry.cleanType = 1;
            entry.rule = new CachePath();
            entry.rule.valid = true;
            entry.rule.path = "miui/userbook";
            entry.cleanAdv = 0x000000ff;
            entry.pkgName = pkgName;
            entry.pathType = 101;
            rules.add(entry);
        }
        // 酷狗(Kugou)音乐垃圾
        else if (specialPackages[5].equals(pkgName)) {
            entry = new CacheEntry();
            entry.cleanType = 1;
            entry.rule = new CachePath();
            entry.rule.valid = true;
            entry.rule.path = "kugou/cache/default";
            entry.cleanAdv = 0x000000ff;
            entry.pkgName = pkgName;
            entry.pathType = 101;
            rules.add(entry);
        }
        // Camera360缓存
        else if (specialPackages[7].equals(pkgName)) {
            entry = new CacheEntry();
            entry.cleanType = 1;
            entry.rule = new CachePath();
            entry.rule.valid = true;
            entry.rule.path = "Camera360/TempData/.sandbox";
            entry.cleanAdv = 0x000000ff;
            entry.pkgName = pkgName;
            entry.pathType = 101;
            rules.add(entry);
        }
        // 人脸解锁数据
        else if (specialPackages[8].equals(pkgName)) {
            entry = new CacheEntry();
            entry.cleanType = 1;
            entry.rule = new CachePath();
            entry.rule.valid = true;
            entry.rule.path = ".face";
            entry.cleanAdv = 0x000000ff;
            entry.pkgName = pkgName;
            entry.pathType = 101;
            rules.add(entry);
        }
        // 抖音
        else if (specialPackages[9].equals(pkgName)) {
            entry = new CacheEntry();
            entry.cleanType = 1;
            entry.rule = new CachePath();
            entry.rule.valid = true;
            entry.rule.path = StringUtils.concat("Android/data/", pkgName, "/awemesplashcache");
            if (rootDoc != null) {
                DocumentFile df = DocumentWalker.walkPath(rootDoc, new String[]{pkgName, "awemesplashcache"}, 0);
                if (df != null && df.exists()) {
                    entry.rule.docFile = df;
                }
            }
            entry.cleanAdv = 0x000000ff;
            entry.pkgName = pkgName;
            entry.pathType = 101;
            entry.name = "广告视频";

            CacheEntry splashCacheEntry = new CacheEntry();
            splashCacheEntry.cleanType = 1;
            splashCacheEntry.rule = new CachePath();
            splashCacheEntry.rule.valid = true;
            splashCacheEntry.rule.path = StringUtils.concat("Android/data/", pkgName, "/splashcache");
            if (rootDoc != null) {
                DocumentFile df = DocumentWalker.walkPath(rootDoc, new String[]{pkgName, "splashcache"}, 0);
                if (df != null && df.exists()) {
                    splashCacheEntry.rule.docFile = df;
                }
            }
            splashCacheEntry.cleanAdv = 0x000000ff;
            splashCacheEntry.pkgName = pkgName;
            splashCacheEntry.pathType = 101;
            splashCacheEntry.name = "闪屏缓存";

            rules.add(entry);
            rules.add(splashCacheEntry);
        }

        return rules;
    }

    /**
     * Returns a mutable ArrayList copy, so callers may add to the list without hitting the fixed
     * size of Arrays.asList.
     */
    public static List<Pair<String, String>> pairList(Pair<String, String>... values) {
        return new ArrayList<Pair<String, String>>(Arrays.asList(values));
    }

    /**
     * A new map is built on every call; callers that query it often pay the full construction cost
     * each time.
     */
    public static Map<String, List<Pair<String, String>>> getSpecialPaths() {
        Map<String, List<Pair<String, String>>> values = new HashMap<String, List<Pair<String, String>>>();
        // QQ浏览器
        values.put("com.tencent.mtt", pairList(
                new Pair<String, String>("qqbrowser/.readertemp", "Data Cache")
        ));
        values.put("com.baidu.searchbox", pairList(
                new Pair<String, String>("baidu/ime/.emoji", "表情垃圾")
        ));
        // 高德地图
        values.put("com.autonavi.minimap", pairList(
                new Pair<String, String>("autonavi/afpsplash", "闪屏图片"),
                new Pair<String, String>("autonavi/cache/gif", "动态图标"),
                new Pair<String, String>("autonavi/routecommute/userguide", "引导图缓存"),

                new Pair<String, String>("autonavi/data/crosscache", "缓存"),
                new Pair<String, String>("autonavi/alc", "缓存")
        ));
        // 优酷视频
        values.put("com.youku.phone", pairList(
                new Pair<String, String>("youku/fonts", "高速缓存"),
                new Pair<String, String>("android/data/com.youku.phone/files/1234_ad_assets_display", "广告缓存"),
                new Pair<String, String>("android/data/com.youku.phone/files/youku/cachedata", "缓存"),
                new Pair<String, String>("android/data/com.youku.phone/files/youku/hotstartad", "闪屏图片")
        ));
        // 京东商城
        values.put("com.jingdong.app.mall", pairList(
                new Pair<String, String>("android/data/com.jingdong.app.mall/files/tencent", "用户信息缓存")
        ));
        // 腾讯新闻
        values.put("com.tencent.news", pairList(
                new Pair<String, String>("android/data/com.tencent.news/files/online", "日志文件"),
                new Pair<String, String>("android/data/com.tencent.news/files/news_lottie", "新闻缓存"),
                new Pair<String, String>("android/data/com.tencent.news/files/gol4gol", "日志文件"),
                new Pair<String, String>("android/data/com.tencent.news/files/logo", "图片缓存")
        ));
        // 七猫阅读
        values.put("com.kmxs.reader", pairList(
                new Pair<String, String>("kmxsreader/cache", "缓存"),
                new Pair<String, String>("android/data/com.kmxs.reader/files/awcn_strategy", "插件缓存"),
                new Pair<String, String>("android/data/com.kmxs.reader/files/tbslog", "日志文件")
        ));
        values.put("com.qukandian.video", pairList(
                new Pair<String, String>("android/data/com.qukandian.video/files/awcn_strategy", "高速缓存")
        ));
        // 全民K歌
        values.put("com.tencent.karaoke", pairList(
                new Pair<String, String>("android/data/com.tencent.karaoke/files/hippy", "图标图片"),
                new Pair<String, String>("android/data/com.tencent.karaoke/files/chorus_config", "音频缓存")
        ));
        // 多看阅读
        values.put("com.duokan.reader", pairList(
                new Pair<String, String>("duokan/plugins", "插件缓存")
        ));
        values.put("com.tencent.now", pairList(
                new Pair<String, String>("tencent/now/image", "图片缓存"),
                new Pair<String, String>("tencent/now/video", "Video Cache"),
                new Pair<String, String>("tencent/now/splash", "闪屏图片"),
                new Pair<String, String>("tencent/now/offline/html5", "网页缓存"),
                new Pair<String, String>("tencent/now/offline", "临时文件")
        ));

        return values;
    }

    /**
     * Resolution order: explicit name, then the cached text for descId plus locale tag, then a
     * provider row in the exact locale, then the row tagged "xx", and finally the default_abbrev
     * string. Query errors are swallowed and fall through to the default.
     */
    public String getDesc(Context context) {
        String unknown = context.getString(com.cynorix.clean.files.R.string.default_abbrev);
        if (!TextUtils.isEmpty(this.name)) {
            return this.name;
        }
        if (TextUtils.isEmpty(this.descId)) {
            return unknown;
        }
        String tag = CleanRuleLocale.getLocaleTag();
        if (TextUtils.isEmpty(tag)) {
            return unknown;
        }
        // The cache key is descId followed by the locale tag; the puts below build the same key by
        // concatenation, so both must stay in step.
        String cacheKey = StringUtils.appendTo(new StringBuilder(), this.descId, tag);
        String desc = descCache.get(cacheKey);
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        }
        String foundDefault = "";
        Uri descUri = Uri.withAppendedPath(CacheRuleProvider.getBaseUri(context), "query_desc");

        String selection = StringUtils.appendTo(StringUtils.newBuilder("(desc_id = '"), this.descId, "')");
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(descUri, null, selection, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return unknown;
            }
            do {
                String cacheLang = cursor.getString(cursor.getColumnIndex("desc_lang"));
                String descText = cursor.getString(cursor.getColumnIndex("desc_text"));
                if (tag.equals(cacheLang)) {
                    descCache.put(this.descId + cacheLang, descText);
                    return descText;
                }
                // A "xx" row is kept as a fallback, but the loop still looks for an exact locale
                // match first.
                if ("xx".equals(cacheLang)) {
                    foundDefault = descText;
                }
            } while (cursor.moveToNext());
        } catch (Throwable localThrowable) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                }
            }
        }
        if (!TextUtils.isEmpty(foundDefault)) {
            // The fallback is cached under the requested tag, so later calls for that locale skip
            // the query.
            descCache.put(this.descId + tag, foundDefault);
            return foundDefault;
        }
        return unknown;
    }

    public ContentValues toContentValues(Context context) {
        ContentValues values = new ContentValues();
        values.put("pathtype", pathType);
        values.put("pathid", pathId);
        values.put("path", path);
        values.put("cleantype", cleanType);
        values.put("cleanlevel", cleanLevel);
        values.put("pkgid", pkgId);
        values.put("cleanadv", cleanAdv);
        values.put("cleanpro", cleanPro);
        // An empty descId is normalised to null in the entry itself, not only in the stored
        // values.
        if (TextUtils.isEmpty(descId)) {
            descId = null;
        }
        values.put("langdesc", descId);
        return values;
    }

    /**
     * Equality uses pathId, cleanType and path only. hashCode is not overridden, so equal entries
     * can still land in different hash buckets. A non-CacheEntry argument throws
     * ClassCastException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CacheEntry c = (CacheEntry) o;
        if (!TextUtils.equals(c.pathId, this.pathId)) {
            return false;
        }
        if (c.cleanType != this.cleanType) {
            return false;
        }
        if (!TextUtils.equals(c.path, this.path)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static class CachePath {
        public String path = null;

        public String subPath = null;

        public String subSubPath = null;

        public String pattern = null;

        public DocumentFile docFile = null;

        public boolean valid = false;

        public CachePath() {
        }

        public static CachePath of(String rule, int pathType) {
            return parse(rule);
        }

        /**
         * Serialises as path[+subPath[+subSubPath]][//pattern]; subSubPath is written only when
         * subPath is present. An empty path gives null.
         */
        public static String toRuleString(CachePath path) {
            if (path == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            if (TextUtils.isEmpty(path.path)) {
                return null;
            }
            sb.append(path.path);
            if (!TextUtils.isEmpty(path.subPath)) {
                sb.append('+');
                sb.append(path.subPath);
                if (!TextUtils.isEmpty(path.subSubPath)) {
                    sb.append('+');
                    sb.append(path.subSubPath);
                }
            }
            if (!TextUtils.isEmpty(path.pattern)) {
                sb.append("//");
                sb.append(path.pattern);
            }
            return sb.toString();
        }

        /**
         * volume.path is joined to path with no separator, so it must already end in one, e.g.
         * "/storage/emulated/0/" plus "Android/data/x/cache".
         */
        public static String toFullPath(CachePath path, StorageVolumeUtils.VolumeInfo volume) {
            if (path == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            if (TextUtils.isEmpty(path.path)) {
                return null;
            }
            if (volume != null) {
                sb.append(volume.path);
            }
            sb.append(path.path);
            if (!TextUtils.isEmpty(path.subPath)) {
                sb.append(File.separatorChar);
                sb.append(path.subPath);
                if (!TextUtils.isEmpty(path.subSubPath)) {
                    sb.append(File.separatorChar);
                    sb.append(path.subSubPath);
                }
            }
            return sb.toString();
        }

        /**
         * This needs at least three elements. The first two are hashed with hashKey, the third is
         * kept as is, and the whole result is lower-cased.
         */
        public static String joinParts(String[] array) {
            if (array == null || array.length <= 2) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(array[0])) {
                sb.append(NameUtils.hashKey(array[0]));
            }
            if (!TextUtils.isEmpty(array[1])) {
                sb.append('+');
                sb.append(NameUtils.hashKey(array[1]));
            }
            if (!TextUtils.isEmpty(array[2])) {
                sb.append('+');
                sb.append(array[2]);
            }
            return sb.toString().toLowerCase(Locale.US);
        }

        /**
         * Splits at the first "//" into the path part and the pattern. The path part is then split
         * on '+' into at most three pieces. A "//" inside the pattern splits it further, and
         * everything after the second part is dropped.
         */
        public static CachePath parse(String string) {
            CachePath rule = null;
            String rl = null;
            try {
                // getBytes with the platform charset is decoded back as UTF-8; this is a no-op on
                // Android, where the default charset is UTF-8.
                byte[] bytes = string.getBytes();
                rl = new String(bytes, "utf-8");
            } catch (Exception e) {
                return rule;
            }
            String[] parts = rl.split("//");
            if (parts == null) {
                return null;
            }
            rule = new CachePath();
            String[] p = splitPlus(parts[0]);
            rule.path = p[0];
            rule.subPath = p[1];
            rule.subSubPath = p[2];
            if (parts.length >= 2) {
                rule.pattern = parts[1];
            }
            return rule;
        }

        /**
         * Only the first two '+' signs split the rule. The remainder keeps any further '+' and is
         * not trimmed, and the first piece is trimmed only when there is no '+' at all. For
         * example, "a+b+c+d" gives ["a", "b", "c+d"].
         */
        public static String[] splitPlus(String rule) {
            String[] array = new String[3];
            int pos = rule.indexOf('+');
            if (pos == -1) {
                array[0] = rule.trim();
            } else {
                array[0] = rule.substring(0, pos);
                int start = pos + 1;
                pos = rule.indexOf('+', start);
                if (pos == -1) {
                    array[1] = rule.substring(start).trim();
                } else {
                    array[1] = rule.substring(start, pos).trim();
                    array[2] = rule.substring(pos + 1);
                }
            }
            return array;
        }

        /**
         * Same splitting rule as splitPlus, applied to '/'.
         */
        public static String[] splitSlash(String rule) {
            String[] array = new String[3];
            int pos = rule.indexOf('/');
            if (pos == -1) {
                array[0] = rule.trim();
            } else {
                array[0] = rule.substring(0, pos);
                int start = pos + 1;
                pos = rule.indexOf('/', start);
                if (pos == -1) {
                    array[1] = rule.substring(start).trim();
                } else {
                    array[1] = rule.substring(start, pos).trim();
                    array[2] = rule.substring(pos + 1);
                }
            }
            return array;
        }

    }
}
