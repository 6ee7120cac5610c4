package com.ads.sdk;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * One junk-path rule: a pathquery row of the rules database or a cloud rule, and the folder it
 * resolved to. Records form a tree through parent and children; the sub-directory entries of a
 * record name folders below it that are cleaned with their own clean type.
 */
public class PathRecord {
    /** Top-level folder names that rules start from, Base64 encoded; none are shipped. */
    private static final List<String> ENCODED_NAMES = new ArrayList<String>();

    public int pathId;
    /** The stored ("+"-joined, hashed) form of the folder. */
    public String dir;
    public int resCode;
    public int cleanType;
    public int contentType;
    public int cleanAdv;
    public String dirs;
    public List<String> dirList;
    public String pkgs;
    public TreeSet<String> pkgSet;
    public String repkgs;
    /** The rule's language names as a JSON array of {p: key, r: name, s: end}. */
    public String langNameAlert;
    public HashMap<String, CacheSubItem> languageNames;
    public String subdirs;
    public List<SubDirEntry> subDirs;
    public int cleanTime;
    public String suffixInfo;
    public int uninstallCleanTime;
    /** 0 for the local rules database, 1 for a cloud answer, 3 for the provider's cache. */
    public int sourceType;
    public String excludeName;
    public String skipName;
    public int skipFlag;
    public String matchFilter;
    public PathRecord parent;
    public List<PathRecord> children;
    /** The folder relative to the volume root, and its full path with a trailing slash. */
    public String relativePath;
    public String path;

    public static class SubDirEntry {
        public int id;
        /** The template of the folder, resolved into relativePath. */
        public String dir;
        public int cleanType;
        public String relativePath;
        public String path;
    }

    public static List<String> getEncodedNames() {
        return ENCODED_NAMES;
    }

    /**
     * Derives the parsed fields from the raw row: the language names from langNameAlert and an
     * empty package set to fill when pkgs is given. A cloud or cached rule also gets its child
     * folder names from dirs and its sub-directory templates from subdirs; a rules database row
     * keeps those as ids, which the loaders resolve level by level.
     */
    public void finish() {
        if (languageNames == null && !TextUtils.isEmpty(langNameAlert)) {
            try {
                JSONArray array = new JSONArray(langNameAlert);
                languageNames = new HashMap<String, CacheSubItem>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CacheSubItem item = new CacheSubItem();
                    item.rangeStart = object.optString("r");
                    item.rangeEnd = object.optString("s");
                    languageNames.put(object.optString("p"), item);
                }
            } catch (Exception e) {
                // a malformed value leaves the entries read so far
            }
        }
        if (pkgSet == null && !TextUtils.isEmpty(pkgs)) {
            pkgSet = new TreeSet<String>();
        }
        if (sourceType == 0) {
            return;
        }
        if (dirList == null && !TextUtils.isEmpty(dirs)) {
            dirList = new ArrayList<String>();
            for (String name : dirs.split(",")) {
                if (!TextUtils.isEmpty(name)) {
                    dirList.add(name);
                }
            }
        }
        if (subDirs == null && !TextUtils.isEmpty(subdirs)) {
            subDirs = new ArrayList<SubDirEntry>();
            for (String template : subdirs.split(",")) {
                if (!TextUtils.isEmpty(template)) {
                    SubDirEntry entry = new SubDirEntry();
                    entry.dir = template;
                    entry.cleanType = cleanType;
                    subDirs.add(entry);
                }
            }
        }
    }

    /**
     * The name shown for the folder: the language name for the device locale, else for its
     * language, else the first name given; null when the rule has none.
     */
    public String getDisplayName() {
        if (languageNames == null || languageNames.isEmpty()) {
            return null;
        }
        Locale locale = Locale.getDefault();
        CacheSubItem item = languageNames.get(locale.toString());
        if (item == null || TextUtils.isEmpty(item.rangeStart)) {
            item = languageNames.get(locale.getLanguage());
        }
        if (item != null && !TextUtils.isEmpty(item.rangeStart)) {
            return item.rangeStart;
        }
        for (CacheSubItem one : languageNames.values()) {
            if (!TextUtils.isEmpty(one.rangeStart)) {
                return one.rangeStart;
            }
        }
        return null;
    }

    /**
     * Copies the rule of a looked-up record onto a record found while walking the folders; the
     * walked record keeps its place in the tree and its paths.
     */
    public static void merge(PathRecord target, PathRecord rule) {
        if (target == null || rule == null) {
            return;
        }
        target.pathId = rule.pathId;
        target.resCode = rule.resCode;
        target.cleanType = rule.cleanType;
        target.contentType = rule.contentType;
        target.cleanAdv = rule.cleanAdv;
        target.dirs = rule.dirs;
        target.dirList = rule.dirList;
        target.pkgs = rule.pkgs;
        target.pkgSet = rule.pkgSet;
        target.repkgs = rule.repkgs;
        target.langNameAlert = rule.langNameAlert;
        target.languageNames = rule.languageNames;
        target.subdirs = rule.subdirs;
        target.subDirs = rule.subDirs;
        target.cleanTime = rule.cleanTime;
        target.suffixInfo = rule.suffixInfo;
        target.uninstallCleanTime = rule.uninstallCleanTime;
        target.sourceType = rule.sourceType;
    }
}
