package com.ads.sdk;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Set;

/**
 * Mutable scan result node whose public fields are set directly. children and parent form a tree;
 * for example, the cache request's singleItem holds one child per package.
 */
public class ScanResultNode {
    public String appName;
    public String description;
    public Drawable icon;
    public Set<String> paths = null;
    public Set<SubItem> subItems = null;
    public String path = null;
    public String type = null;
    public long size = 0;
    public String packageName = null;
    public boolean checked = false;
    /**
     * The collectors set 1 on each package child, and the cache scan's parent item gets 3.
     */
    public int state = 0;
    public int itemType = 104;
    public int group = -1;
    public List<ScanResultNode> children = null;
    public ScanResultNode parent = null;
    public String name = null;
    public int level = 0;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean expanded = false;
    public String extra = null;
    public String extraTwo = null;
    public String extraThree = null;
    public String label;
    public long timestamp = -1;
    public boolean dirty = false;
    public int progressCode = 0;
    public long cacheStart;
    public long cacheEnd;
    public int category;
    public String summary;
    public boolean selected;
    public String title;
    public String version;
    public boolean flagged = false;

    /** A path matched by a pattern rule. */
    public static class RuleEntry {
        public String path;
    }

    public String pkgName;
    public String rootPath;
    public String filePath;
    public String folderPath;
    public String sourcePath;
    public String displayPath;
    public String thumbPath;
    public String thumbnailPath;
    public String installedPath;
    public String scenario_name;
    public String fileLabel;
    public String apkLabel;
    public String apkName;
    public String apkVersion;
    public String advice;
    public String desc;
    public String descId;
    public String detailText;
    public String dateText;
    public String extraInfo;
    public String tag;
    public int groupType;
    public int categoryCode;
    public int item_type;
    public int fileType;
    public int pathType;
    public int progress_code;
    public int cleanLevel;
    public int cleanPro;
    public int cleanType;
    public int duration;
    public long cacheTime;
    public long accessTime;
    public long modifiedTime;
    public boolean installed;
    public boolean installedUpToDate;
    public boolean recommended;
    public boolean hasWarning;
    public boolean usesPathSet;
    public boolean isRisky;
    public boolean isSystemItem;
    public boolean isHidden;
    public boolean isAutoSelect = true;
    public Set<String> fileSet;
    public Set<String> subPaths;
    public Set<RuleEntry> ruleEntries;
    public StorageVolumeUtils.VolumeInfo volumeInfo;

    /**
     * One entry inside an item with its own size and time. The constructor takes all six values in
     * field order.
     */
    public static class SubItem {
        public String subName;
        public String subPath;
        public long subSize;
        public long subTime;
        public String subType;
        public String subExtra;

        public SubItem(String entryName, String entryPath, long entrySize, long entryTime, String entryType, String entryExtra) {
            this.subName = entryName;
            this.subPath = entryPath;
            this.subSize = entrySize;
            this.subTime = entryTime;
            this.subType = entryType;
            this.subExtra = entryExtra;
        }
    }
}
