package com.cynorix.clean.files.ui.listitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.ads.sdk.AppInfoCache;
import com.ads.sdk.ScanResultNode;
import com.ads.sdk.ConfigStore;
import com.ads.sdk.CountProvider;
import com.ads.sdk.ExtensionSets;
import com.ads.sdk.JunkFileHelper;
import com.ads.sdk.ListItem;
import com.ads.sdk.PackageStorageUtils;
import com.ads.sdk.PathUtils;
import com.ads.sdk.ScanCacheAppRow;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.StorageSizeUtils;
import com.ads.sdk.StringSplitter;
import com.ads.sdk.StringUtils;
import com.ads.sdk.TitleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * List row built from a scan result. selectState uses 101 for unchecked, 102 for checked and 103
 * for partly checked; refreshSortState derives a parent's value from its children.
 */
public class JunkItem extends ListItem implements CountProvider, TitleProvider, ListGroupItem, Cloneable, Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a type code to its group id. It is built lazily on the first getGroupForType call and
     * is only touched inside that synchronized method.
     */
    public static SparseIntArray groupByType;
    public static final int[] typesOf1001 = {102, 109};
    public static final int[] typesOf1002 = {107, 110, 103};
    public static final int[] typesOf1004 = {106};
    public static final int[] typesOf1006 = {105};
    public static final int[] typesOf1005 = {104};
    public static final int[] typesOf1003 = {101};
    public static final int[] typesOf1007 = {108};
    public static final int[] typesOf1008 = {111};
    public static final int[] typesOf1009 = {112};
    public static final int[] typesOf1010 = {113};
    public static final int[] typesOf1011 = {115};
    public static final int[] typesOf1012 = {116};
    public static final int[] typesOf1013 = {117};
    public static final int[] typesOf1016 = {120};
    public static final int[] typesOf1017 = {121};
    public static final int[] typesOf1014 = {118};
    public static final int[] typesOf1015 = {119};
    public static final int[] typesOf1018 = {122};
    public static final int[] typesOf1019 = {114};
    // Icons loaded by resource id, held weakly
    public static HashMap<Integer, WeakReference<Drawable>> thumbnailCache = new HashMap<>();
    public boolean isInherited = false;
    public int typeCode = -1;
    public int category = 0;
    public String title;
    public Drawable icon;
    public int groupId = 1000;
    public String rootPath = null;
    public boolean canDelete = true;
    public long size = 0;
    public long selectedSize = 0;
    public int level = 0;
    public List<JunkItem> children = null;
    public boolean checked;
    public boolean usesPathSet = false;
    public boolean isRisky = false;
    public boolean usesPattern = true;
    public String filePath = null;
    public String fileName = null;
    public String folderPath = null;
    public Set<String> filePaths = null;
    public Set<String> directoryPaths = null;
    public Set<ScanResultNode.RuleEntry> ruleEntries = null;
    public long cacheTime = -1;
    public String sourcePath;
    public int duration = 0;
    public String tag = null;
    public String detailText;
    public boolean isExpanded = false;
    public JunkItem parent = null;
    public ListGroupItemForRubbish rubbishParent = null;
    public JunkItem sibling = null;
    public int cachedCategory = -1;
    public boolean isPartial;
    public int extraCount = 0;
    public int counter = 0;
    public String suffix = "";
    public boolean isSystemItem;
    public boolean isFlagged;
    public boolean isHidden = false;
    public boolean isAutoSelect = true;
    public int selectState = 101;
    public String apkName;
    public boolean hasWarning;
    public String apkVersion;
    public long modifiedTime;
    public long accessTime;
    public List<JunkItem> groupedItems;
    public String note;
    public String summary;

    /**
     * Returns the cached drawable for resId, or loads it and caches it when there is no entry or
     * the entry was collected. All access to the shared map happens under its lock.
     */
    public static Drawable loadIcon(Context ctx, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, new Integer(resId)}, null, changeQuickRedirect, true, 5813, new Class[]{ Context.class, Integer.TYPE }, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        Drawable iconDrawable = null;
        synchronized (thumbnailCache) {
            WeakReference<Drawable> cached = thumbnailCache.get(Integer.valueOf(resId));
            if (cached == null || cached.get() == null) {
                iconDrawable = ctx.getResources().getDrawable(resId);
                thumbnailCache.put(Integer.valueOf(resId), new WeakReference<>(iconDrawable));
            } else {
                iconDrawable = cached.get();
            }
        }
        return iconDrawable;
    }

    /**
     * Fills ctnr, or a new item when ctnr is null, from src. Returns null for hidden results and
     * for categories with no case below, which leave typeCode at -1. A reused container keeps
     * fields that a category does not overwrite.
     */
    public static JunkItem fromScanResult(Context ctx, ScanResultNode src, JunkItem ctnr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, src, ctnr}, null, changeQuickRedirect, true, 5814, new Class[]{ Context.class, ScanResultNode.class, JunkItem.class }, JunkItem.class);
        if (result.isSupported) {
            return (JunkItem) result.result;
        }
        if (ctnr == null) {
            ctnr = new JunkItem();
        }
        // The common fields are copied before the hidden check. A passed-in container is therefore
        // updated even when null is returned.
        ctnr.duration = src.duration;
        ctnr.category = src.state;
        ctnr.usesPathSet = src.usesPathSet;
        ctnr.rootPath = src.rootPath;
        ctnr.cacheTime = src.cacheTime;
        ctnr.tag = src.tag;
        ctnr.isRisky = src.isRisky;
        ctnr.isSystemItem = src.isSystemItem;
        ctnr.sourcePath = src.summary;
        ctnr.isHidden = src.isHidden;
        ctnr.isAutoSelect = src.isAutoSelect;
        if (ctnr.isHidden) {
            return null;
        }
        // This must run before the switch. Categories 3 and 4 test isSelected() while adding child
        // sizes to selectedSize.
        if (ctnr.isAutoSelect) {
            ctnr.selectState = 102;
        } else {
            ctnr.selectState = 101;
        }
        switch (src.state) {
            case 1:
                ctnr.typeCode = 109;
                ctnr.title = src.label;
                ctnr.canDelete = false;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = src.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.size = src.size;
                ctnr.level = 1;
                break;
            case 2:
                ctnr.typeCode = 102;
                ctnr.icon = loadIcon(ctx, R.drawable.small_trash_icon);
                ctnr.title = src.name;
                // The expired suffix is added only when duration is between 1 and 65534. A
                // duration of 0 or 65535 or more keeps the plain name.
                if (src.duration > 0 && src.duration < 65535) {
                    ctnr.title = src.name + ctx.getString(R.string.expired);
                }
                ctnr.level = 1;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = src.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.size = src.size;
                ctnr.usesPattern = true;
                // Rule entries take priority over plain paths. The paths go to filePaths or
                // directoryPaths depending on usesPathSet, which buildDeleteRules reads back the
                // same way.
                if (ctnr.usesPathSet) {
                    if (src.ruleEntries != null) {
                        ctnr.ruleEntries = src.ruleEntries;
                        break;
                    } else {
                        ctnr.filePaths = src.paths;
                        break;
                    }
                } else if (src.ruleEntries != null) {
                    ctnr.ruleEntries = src.ruleEntries;
                    break;
                } else {
                    ctnr.directoryPaths = src.paths;
                    break;
                }
            case 3:
                ctnr.typeCode = 109;
                ctnr.icon = loadIcon(ctx, R.drawable.system_cache_icon);
                ctnr.canDelete = true;
                ctnr.title = ctx.getString(R.string.system_cache);
                ctnr.level = 0;
                // Children are converted recursively. Hidden or unknown children come back null
                // and are skipped, so they add nothing to size. Each kept child's size is added to
                // the parent total. Example: children of 300 and 200 bytes give size 500.
                if (src.children != null) {
                    if (ctnr.children == null) {
                        ctnr.children = new ArrayList();
                    }
                    // The loop runs while holding the lock of the source child list.
                    synchronized (src.children) {
                        for (ScanResultNode child : src.children) {
                            JunkItem ch = fromScanResult(ctx, child, null);
                            if (ch != null) {
                                ctnr.children.add(ch);
                                ch.parent = ctnr;
                                // A child counts toward selectedSize only when the parent was
                                // selected from isAutoSelect at that point, not from the child's
                                // own state.
                                if (ctnr.isSelected()) {
                                    ctnr.selectedSize += ch.size;
                                }
                                ctnr.size += ch.size;
                            }
                        }
                    }
                    break;
                }
                break;
            case 4:
                ctnr.typeCode = 102;
                ctnr.title = src.label;
                ctnr.level = 0;
                if (!TextUtils.isEmpty(src.detailText)) {
                    ctnr.detailText = StringUtils.appendTo(StringUtils.newBuilder("["), src.detailText, "]");
                }
                if (src.children != null) {
                    if (ctnr.children == null) {
                        ctnr.children = new ArrayList();
                    }
                    // Same child conversion as the system cache case, but without locking the
                    // source list.
                    for (ScanResultNode child : src.children) {
                        JunkItem ch = fromScanResult(ctx, child, null);
                        if (ch != null) {
                            ctnr.children.add(ch);
                            ch.parent = ctnr;
                            if (ctnr.isSelected()) {
                                ctnr.selectedSize += ch.size;
                            }
                            ctnr.size += ch.size;
                        }
                    }
                    break;
                }
                break;
            case 5:
                ctnr.typeCode = 107;
                ctnr.icon = loadIcon(ctx, R.drawable.junk_file_folder);
                ctnr.title = src.name;
                ctnr.folderPath = src.folderPath;
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                break;
            case 7:
                ctnr.typeCode = 101;
                ctnr.icon = src.icon;
                ctnr.title = src.apkLabel;
                ctnr.filePath = src.type;
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                // APK items always start unchecked, whatever isAutoSelect the source carried.
                ctnr.isAutoSelect = false;
                ctnr.selectState = 101;
                ctnr.selectedSize = 0L;
                if (TextUtils.isEmpty(ctnr.title)) {
                    ctnr.title = PathUtils.getFileName(ctnr.filePath);
                }
                // The label becomes apk_not_installed when the source has no warning, or when its
                // rootPath is in the configured package names. Otherwise it stays apk_installed.
                int warning = R.string.apk_installed;
                Set<String> packages = CacheCleaner.getInstance().packageNames;
                if (!src.hasWarning || (packages != null && packages.contains(src.rootPath))) {
                    warning = R.string.apk_not_installed;
                }
                // detailText is the bracketed label followed directly by the version, when a
                // version exists.
                StringBuilder sb = StringUtils.newBuilder("[").append(ctx.getString(warning)).append("]");
                if (!TextUtils.isEmpty(src.apkVersion)) {
                    sb.append(src.apkVersion);
                }
                ctnr.apkVersion = src.apkVersion;
                ctnr.hasWarning = src.hasWarning;
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.detailText = sb.toString();
                break;
            case 8:
                ctnr.typeCode = 104;
                ctnr.icon = loadIcon(ctx, R.drawable.junk_file_folder);
                ctnr.title = src.label;
                ctnr.usesPattern = true;
                ctnr.size = src.size;
                if (!TextUtils.isEmpty(src.detailText)) {
                    ctnr.detailText = StringUtils.appendTo(StringUtils.newBuilder("["), src.detailText, "]");
                }
                if (!src.isAutoSelect) {
                    ctnr.selectedSize = 0L;
                } else {
                    ctnr.selectedSize = src.size;
                }
                if (src.ruleEntries != null) {
                    ctnr.ruleEntries = src.ruleEntries;
                    break;
                } else {
                    ctnr.filePaths = src.paths;
                    break;
                }
            case 9:
                ctnr.typeCode = 106;
                // Title and icon are set only when rootPath is empty. Otherwise the title stays
                // unset and resolveTitle fills it from the app label.
                if (TextUtils.isEmpty(src.rootPath)) {
                    ctnr.icon = loadIcon(ctx, R.drawable.system_cache_icon);
                    ctnr.title = ctx.getString(R.string.memory_junk);
                }
                if (src.isAutoSelect) {
                    ctnr.selectedSize = src.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.size = src.size;
                break;
            case 11:
                ctnr.typeCode = 110;
                ctnr.icon = loadIcon(ctx, R.drawable.junk_file_folder);
                ctnr.title = ctx.getString(R.string.empty_folder);
                if (src.isAutoSelect) {
                    ctnr.selectedSize = src.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.size = src.size;
                // Child folders are merged into this one item. Children with rule entries
                // contribute those entries, and the others contribute their folderPath.
                // directoryPaths is created even if every child used rule entries.
                if (src.children != null) {
                    if (ctnr.directoryPaths == null) {
                        ctnr.directoryPaths = new HashSet();
                    }
                    for (ScanResultNode child : src.children) {
                        if (child.ruleEntries != null) {
                            if (ctnr.ruleEntries == null) {
                                ctnr.ruleEntries = new HashSet();
                            }
                            ctnr.ruleEntries.addAll(child.ruleEntries);
                        } else {
                            ctnr.directoryPaths.add(child.folderPath);
                        }
                    }
                    break;
                }
                break;
            case 12:
                ctnr.typeCode = 103;
                ctnr.icon = loadIcon(ctx, R.drawable.junk_file_folder);
                ctnr.title = ctx.getString(R.string.temp_files);
                if (src.isAutoSelect) {
                    ctnr.selectedSize = src.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.size = src.size;
                // Same merging as the empty-folder case, but collecting child filePath values into
                // filePaths.
                if (src.children != null) {
                    if (ctnr.filePaths == null) {
                        ctnr.filePaths = new HashSet();
                    }
                    for (ScanResultNode child : src.children) {
                        if (child.ruleEntries != null) {
                            if (ctnr.ruleEntries == null) {
                                ctnr.ruleEntries = new HashSet();
                            }
                            ctnr.ruleEntries.addAll(child.ruleEntries);
                        } else {
                            ctnr.filePaths.add(child.type);
                        }
                    }
                    break;
                }
                break;
            case 13:
                ctnr.typeCode = 105;
                ctnr.icon = loadIcon(ctx, R.drawable.junk_file_folder);
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.filePath = src.type;
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.detailText = src.detailText;
                ctnr.hasWarning = src.hasWarning;
                break;
            case 14:
                ctnr.typeCode = 108;
                ctnr.icon = loadIcon(ctx, R.drawable.junk_file_folder);
                ctnr.title = src.name;
                ctnr.folderPath = src.folderPath;
                if (src.ruleEntries != null) {
                    ctnr.ruleEntries = src.ruleEntries;
                } else {
                    ctnr.directoryPaths = src.paths;
                }
                ctnr.usesPattern = true;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                break;
            case 16:
                ctnr.typeCode = 111;
                ctnr.apkName = src.apkName;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.filePath = src.type;
                ctnr.detailText = src.detailText;
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.accessTime = src.accessTime;
                break;
            case 17:
                ctnr.typeCode = 112;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.filePath = src.type;
                ctnr.detailText = src.detailText;
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.accessTime = src.accessTime;
                break;
            case 18:
                ctnr.typeCode = 113;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.filePath = src.type;
                ctnr.hasWarning = src.hasWarning;
                break;
            case 19:
                ctnr.typeCode = 114;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.filePath = src.type;
                break;
            case 20:
                ctnr.typeCode = 115;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.rootPath = src.rootPath;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.filePath = src.type;
                break;
            case 21:
                ctnr.typeCode = 118;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.rootPath = src.rootPath;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.filePath = src.type;
                break;
            case 22:
                ctnr.typeCode = 119;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.filePath = src.type;
                break;
            case 30:
                ctnr.typeCode = 122;
                ctnr.title = PathUtils.getFileName(src.type);
                ctnr.usesPattern = false;
                ctnr.size = src.size;
                if (src.isAutoSelect) {
                    ctnr.selectedSize = ctnr.size;
                } else {
                    ctnr.selectedSize = 0L;
                }
                ctnr.modifiedTime = src.modifiedTime;
                ctnr.filePath = src.type;
                ctnr.hasWarning = src.hasWarning;
                break;
        }
        // Categories with no case leave typeCode at -1 and yield no row.
        if (ctnr.typeCode == -1) {
            return null;
        }
        // Group and state are set after the switch so they reflect the final typeCode and
        // children. refreshSortState replaces the auto-select state with one counted from the
        // children, and the children are then ordered largest first.
        ctnr.groupId = getGroupForType(ctnr.typeCode);
        ctnr.refreshSortState();
        if (ctnr.children != null && !ctnr.children.isEmpty()) {
            Collections.sort(ctnr.children, ctnr);
        }
        return ctnr;
    }

    /**
     * Returns the type codes listed under a group id, or null for ids outside 1001 to 1019.
     */
    public static int[] typesForGroup(int groupId) {
        switch (groupId) {
            case 1001:
                return typesOf1001;
            case 1002:
                return typesOf1002;
            case 1003:
                return typesOf1003;
            case 1004:
                return typesOf1004;
            case 1005:
                return typesOf1005;
            case 1006:
                return typesOf1006;
            case 1007:
                return typesOf1007;
            case 1008:
                return typesOf1008;
            case 1009:
                return typesOf1009;
            case 1010:
                return typesOf1010;
            case 1011:
                return typesOf1011;
            case 1012:
                return typesOf1012;
            case 1013:
                return typesOf1013;
            case 1014:
                return typesOf1014;
            case 1015:
                return typesOf1015;
            case 1016:
                return typesOf1016;
            case 1017:
                return typesOf1017;
            case 1018:
                return typesOf1018;
            case 1019:
                return typesOf1019;
            default:
                return null;
        }
    }

    /**
     * Looks up the group for a type code, falling back to 1000 when no group lists it. Example:
     * 110 maps to 1002, and an unlisted 999 maps to 1000.
     */
    public static synchronized int getGroupForType(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 5812, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (groupByType == null) {
            groupByType = new SparseIntArray();
            // Starts at 1000, which has no list, so 1000 only ever appears as the fallback.
            for (int groupId = 1000; groupId <= 1019; groupId++) {
                int[] typeList = typesForGroup(groupId);
                if (typeList != null) {
                    for (int i = 0; i < typeList.length; i++) {
                        groupByType.put(typeList[i], groupId);
                    }
                }
            }
        }
        // SparseIntArray returns 0 for a missing key. No real group id is 0, so 0 means the type
        // is unlisted.
        if (groupByType.get(type) == 0) {
            return 1000;
        }
        return groupByType.get(type);
    }

    /** The row's view type in sticky lists is its level (the recent files' media and file rows are 3 and 4). */
    @Override
    public int getViewType() {
        return level;
    }

    /** Its file-type code (getCount). */
    @Override
    public int count() {
        return getCount();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5821, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (this.cachedCategory > -1) {
            return this.cachedCategory;
        }
        if (this.filePath == null) {
            return 0;
        }
        String fileExt = PathUtils.getFileExtension(this.filePath);
        String mimeType = ExtensionSets.getMimeType(fileExt);
        // Files with no known MIME type are forced to 1 in category 16 and to 5 in category 21.
        // Other categories fall through to the checks below, which here see an empty MIME type.
        if (TextUtils.isEmpty(mimeType)) {
            if (this.category == 16) {
                return 1;
            }
            if (this.category == 21) {
                return 5;
            }
        }
        // The order of checks matters. MIME-based image, video and audio tests come before the
        // extension-only tests, so the 13, 14 and 15 codes apply only when the MIME test did not
        // match.
        if (ExtensionSets.isImageMimeType(mimeType)) {
            // Images in group 1008 report 1 instead of 5.
            if (this.groupId == 1008) {
                return 1;
            }
            return 5;
        } else if (ExtensionSets.isVideoMimeType(mimeType) || ExtensionSets.isCompressedExt(fileExt) || ExtensionSets.isExecutableExt(fileExt)) {
            return 1;
        } else {
            if (ExtensionSets.isAudioMimeType(mimeType)) {
                return 2;
            }
            if (ExtensionSets.isApk(fileExt)) {
                return 3;
            }
            if (ExtensionSets.isDocumentMime(mimeType)) {
                return 7;
            }
            if (ExtensionSets.isArchiveExt(fileExt)) {
                return 6;
            }
            if (ExtensionSets.isTxt(fileExt)) {
                return 10;
            }
            if (ExtensionSets.isAudioExt(fileExt)) {
                return 13;
            }
            if (ExtensionSets.isImageExt(fileExt)) {
                return 14;
            }
            if (ExtensionSets.isVideoExt(fileExt)) {
                return 15;
            }
            return 0;
        }
    }

    @Override
    public CharSequence getLabel() {
        return this.title;
    }

    public String resolveTitle(Context cx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cx}, this, changeQuickRedirect, false, 5818, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(this.title)) {
            return this.title;
        }
        if (TextUtils.isEmpty(this.rootPath)) {
            return null;
        }
        this.title = AppInfoCache.getAppLabel(cx, this.rootPath);
        if (TextUtils.isEmpty(this.title)) {
            return this.rootPath;
        }
        return this.title;
    }

    public Drawable getIcon(Context cx) {
        if (this.icon != null) {
            return this.icon;
        }
        return null;
    }

    public int getGroupOrder() {
        if (this.isPartial) {
            if (this.category == 21) {
                return 2000;
            }
            if (this.category == 16) {
                return 2001;
            }
            return 1999;
        } else if (this.category == 21) {
            return 2002;
        } else {
            if (this.category == 16) {
                return 2003;
            }
            return this.level;
        }
    }

    /**
     * Sets the selection and returns the signed change in selected bytes. A selectState of -1
     * toggles the current state: unchecked becomes checked, and checked or partial becomes
     * unchecked.
     */
    public long applySelection(int selectState) {
        int changed = 1;
        int newState = 102;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(selectState)}, this, changeQuickRedirect, false, 5826, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long changedSize = 0;
        if (selectState == -1) {
            if (this.selectState == 101) {
                selectState = 102;
            } else {
                selectState = 101;
            }
        }
        // Leaf case. Any state other than 102 is stored as 101. Example: an unchecked 500-byte
        // leaf set to 102 returns 500, set to 101 again returns 0, and a checked one set to 101
        // returns -500.
        if (this.children == null || this.children.isEmpty()) {
            if (this.selectState == selectState) {
                changed = 0;
            }
            if (selectState != 102) {
                newState = 101;
            }
            this.selectState = newState;
            if (this.selectState == 102) {
                this.selectedSize = this.size;
                if (changed != 0) {
                    changedSize = this.selectedSize;
                }
                return changedSize;
            }
            this.selectedSize = 0L;
            if (changed != 0) {
                changedSize = -this.size;
            }
            return changedSize;
        }
        // A parent passes the resolved state to every child and returns the sum of their changes.
        // Its own state is then recounted from the children instead of being set directly.
        for (JunkItem child : this.children) {
            changedSize += child.applySelection(selectState);
        }
        refreshSortState();
        return changedSize;
    }

    /**
     * Acts only on the system cache category. It asks for the whole data partition size minus one
     * byte to be freed.
     */
    public void clearCache(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5819, new Class[]{Context.class}, Void.TYPE).isSupported) {
            if (this.category == 1) {
                return;
            }
            if (this.category == 3) {
                long storageSize = StorageSizeUtils.getDataPartitionTotal();
                // Clamped to 1 so the requested amount is never negative.
                if (storageSize < 1) {
                    storageSize = 1;
                }
                // From API 23 the request goes to ConfigStore. Earlier versions call the package
                // manager path directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ConfigStore.getInstance().setLimit(storageSize - 1);
                } else {
                    PackageStorageUtils.freeStorage(context.getPackageManager(), storageSize - 1, null);
                }
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5828, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return super.clone();
    }

    @Override
    public int compare(Object x, Object y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 5833, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return compareBySize((JunkItem) x, (JunkItem) y);
    }

    public ScanCacheAppRow toStorageEntry(int cacheType) {
        // Copies the persisted fields into a new row. The id is a random UUID with its dashes
        // removed, which leaves 32 hex characters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(cacheType)}, this, changeQuickRedirect, false, 5829, new Class[]{Integer.TYPE}, ScanCacheAppRow.class);
        if (result.isSupported) {
            return (ScanCacheAppRow) result.result;
        }
        ScanCacheAppRow ent = new ScanCacheAppRow();
        ent.fileId = UUID.randomUUID().toString().replace("-", "");
        ent.parentType = this.groupId;
        ent.pathRule = this.tag;
        ent.pkgName = this.rootPath;
        ent.totalSize = this.size;
        ent.type = this.category;
        ent.filePath = this.filePath;
        ent.fileUri = this.sourcePath;
        ent.firstPath = this.fileName;
        ent.title = this.title;
        ent.time = this.modifiedTime;
        ent.displayType = cacheType;
        return ent;
    }

    @Override
    public ListGroupItem getParent() {
        if (this.level == 0) {
            return this.rubbishParent;
        }
        return this.parent;
    }

    /**
     * Builds the removal rules for this item. Returns null when nothing applies: an unselected
     * category 2 item, no children, an empty folder path, missing path sets, memory junk, or an
     * unknown category.
     */
    public List<JunkRule> buildDeleteRules(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5820, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        JunkRule rule;
        List<JunkRule> rules;
        switch (this.category) {
            case 2:
                if (!isSelected()) {
                    return null;
                }
                rule = new JunkRule();
                rule.deleteFiles = this.isSystemItem;
                rule.isFileRule = this.usesPathSet;
                rule.label = this.tag;
                // Pattern items use rule entries first, then the path set chosen by usesPathSet.
                // Non-pattern items use their single filePath or folderPath.
                if (this.usesPattern) {
                    if (this.ruleEntries != null) {
                        if (rule.patternPaths == null) {
                            rule.patternPaths = new HashSet();
                        }
                        for (ScanResultNode.RuleEntry entry : this.ruleEntries) {
                            rule.patternPaths.add(entry.path);
                        }
                    } else if (rule.isFileRule) {
                        rule.primaryPaths = this.filePaths;
                    } else {
                        rule.secondaryPaths = this.directoryPaths;
                    }
                } else if (rule.isFileRule) {
                    String p = this.filePath;
                    rule.primaryPaths = new HashSet();
                    rule.primaryPaths.add(p);
                } else {
                    String p = this.folderPath;
                    rule.secondaryPaths = new HashSet();
                    rule.secondaryPaths.add(p);
                }
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 4:
                if (this.children == null) {
                    return null;
                }
                rules = new ArrayList<>();
                // Each child's isInherited and rootPath are overwritten with the parent's before
                // its rules are built. Child rules that come back null are skipped.
                for (JunkItem child : this.children) {
                    child.isInherited = this.isInherited;
                    child.rootPath = this.rootPath;
                    List<JunkRule> cr = child.buildDeleteRules(context);
                    if (cr != null) {
                        rules.addAll(cr);
                    }
                }
                return rules;
            case 5:
                if (TextUtils.isEmpty(this.folderPath)) {
                    return null;
                }
                rule = new JunkRule();
                rule.deleteFiles = false;
                rule.isFileRule = false;
                rule.secondaryPaths = new HashSet();
                rule.secondaryPaths.add(this.folderPath);
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 7:
                rule = new JunkRule();
                rule.deleteFiles = true;
                rule.isFileRule = true;
                // A fileName, when present, is matched as a pattern instead of the exact filePath.
                if (this.fileName != null) {
                    rule.patternPaths = new HashSet();
                    rule.patternPaths.add(this.fileName);
                } else {
                    rule.primaryPaths = new HashSet();
                    rule.primaryPaths.add(this.filePath);
                }
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 8:
                if (this.filePaths == null && this.ruleEntries == null) {
                    return null;
                }
                rule = new JunkRule();
                rule.deleteFiles = false;
                rule.isFileRule = true;
                if (this.ruleEntries != null) {
                    if (rule.patternPaths == null) {
                        rule.patternPaths = new HashSet();
                    }
                    for (ScanResultNode.RuleEntry entry : this.ruleEntries) {
                        rule.patternPaths.add(entry.path);
                    }
                } else {
                    rule.primaryPaths = this.filePaths;
                }
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 9:
                return null;
            case 11:
                rule = new JunkRule();
                rule.isFileRule = false;
                rule.deleteFiles = false;
                rule.secondaryPaths = this.directoryPaths;
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 12:
                rule = new JunkRule();
                rule.isFileRule = true;
                rule.deleteFiles = false;
                if (this.ruleEntries != null) {
                    if (rule.patternPaths == null) {
                        rule.patternPaths = new HashSet();
                    }
                    for (ScanResultNode.RuleEntry entry : this.ruleEntries) {
                        rule.patternPaths.add(entry.path);
                    }
                } else {
                    rule.primaryPaths = this.filePaths;
                }
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 13:
            case 16:
            case 17:
            case 18:
            case 19:
                rule = new JunkRule();
                rule.deleteFiles = false;
                rule.isFileRule = true;
                if (this.fileName != null) {
                    rule.patternPaths = new HashSet();
                    rule.patternPaths.add(this.fileName);
                } else {
                    rule.primaryPaths = new HashSet();
                    rule.primaryPaths.add(this.filePath);
                }
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 14:
                if (this.directoryPaths == null) {
                    return null;
                }
                rule = new JunkRule();
                rule.isFileRule = false;
                rule.deleteFiles = false;
                rule.secondaryPaths = this.directoryPaths;
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            case 20:
            case 21:
            case 22:
            case 23:
            case 30:
                rule = new JunkRule();
                rule.deleteFiles = false;
                rule.isFileRule = true;
                if (this.fileName != null) {
                    rule.patternPaths = new HashSet();
                    rule.patternPaths.add(this.fileName);
                } else {
                    rule.primaryPaths = new HashSet();
                    rule.primaryPaths.add(this.filePath);
                }
                rules = new ArrayList<>();
                rule.recursive = this.isInherited;
                rule.rootDir = this.rootPath;
                rules.add(rule);
                return rules;
            default:
                return null;
        }
    }

    public int getSelectState() {
        return this.selectState;
    }

    /**
     * Already selected items can always stay selected, and unselected ones only when not risky.
     * Category 4 requires every child to pass. Any other category is allowed.
     */
    public boolean canBeSelected(Context cx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cx}, this, changeQuickRedirect, false, 5824, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (this.category) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 30:
                if (isSelected()) {
                    return true;
                }
                return !this.isRisky;
            case 4:
                if (this.children != null) {
                    for (JunkItem child : this.children) {
                        if (!child.canBeSelected(cx)) {
                            return false;
                        }
                    }
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Restores the auto-select defaults on direct children and on this item only. Deeper
     * descendants are not reset.
     */
    public void resetSelection(Context cx) {
        if (!PatchProxy.proxy(new Object[]{cx}, this, changeQuickRedirect, false, 5827, new Class[]{Context.class}, Void.TYPE).isSupported) {
            if (this.children != null) {
                for (JunkItem child : this.children) {
                    if (child.isAutoSelect) {
                        child.selectState = 102;
                        child.selectedSize = child.size;
                    } else {
                        child.selectedSize = 0L;
                        child.selectState = 101;
                    }
                }
            }
            if (this.isAutoSelect) {
                this.selectState = 102;
                this.selectedSize = this.size;
                return;
            }
            this.selectedSize = 0L;
            this.selectState = 101;
        }
    }

    public boolean isSelected() {
        return this.selectState == 102;
    }

    public boolean isCheckedOrPartial() {
        return this.selectState == 102 || this.selectState == 103;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5823, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            if (this.title != null) {
                if (this.filePath != null) {
                    return (31 * ((31 * this.title.hashCode()) + ((int) (this.size ^ (this.size >>> 32))))) + this.filePath.hashCode();
                }
            }
            return super.hashCode();
        } catch (Exception e) {
            return super.hashCode();
        }
    }

    @Override
    public void refreshSortState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5825, new Class[0], Void.TYPE).isSupported) {
            if (this.children != null && !this.children.isEmpty()) {
                int total = this.children.size();
                int selectedCount = 0;
                for (JunkItem itm : this.children) {
                    if (itm.getSelectState() == 102) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    this.selectState = 101;
                } else if (selectedCount < total) {
                    this.selectState = 103;
                } else {
                    this.selectState = 102;
                }
            }
        }
    }

    /**
     * Larger size sorts first. A null argument or equal sizes compare as 0.
     */
    public int compareBySize(JunkItem second, JunkItem first) {
        if (second == null || first == null || second.size == first.size) {
            return 0;
        }
        if (second.size > first.size) {
            return -1;
        }
        return 1;
    }

    public void clearState() {
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5822, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || JunkItem.class != obj.getClass()) {
                return false;
            }
            JunkItem other = (JunkItem) obj;
            if (this.size != other.size) {
                return false;
            }
            if (this.title != null && !this.title.equals(other.title)) {
                return false;
            }
            if (this.filePath == null) {
                return super.equals(obj);
            }
            return this.filePath.equals(other.filePath);
        }
    }

    /**
     * Removal rule for one scan item. primaryPaths holds files, secondaryPaths holds folders, and
     * isFileRule picks which of the two applyRule reads. patternPaths is read regardless.
     */
    public static class JunkRule {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String rootDir;
        public boolean deleteFiles = false;
        public boolean isFileRule = true;
        public String label = null;
        public Set<String> primaryPaths = null;
        public Set<String> secondaryPaths = null;
        public Set<String> patternPaths = null;
        public boolean recursive = false;

        /**
         * Deletes the media store row whose _data equals path. Returns the number of rows removed,
         * or -1 if the call throws.
         */
        public static int deleteFileByPath(Context context, String path) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 5809, new Class[]{Context.class, String.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            try {
                return context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{path});
            } catch (Exception e) {
                return -1;
            }
        }

        /**
         * Deletes media store rows whose _data lies strictly between the path with a trailing
         * separator and the path with the zero suffix. Returns the row count, or -1 on failure.
         */
        public static int deleteByPathPrefix(Context context, String path) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 5810, new Class[]{Context.class, String.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            try {
                return context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data > ? AND _data < ?", new String[]{StringSplitter.withTrailingSeparator(path), StringSplitter.withZeroSuffix(path)});
            } catch (Exception e) {
                return -1;
            }
        }

        /**
         * First removes every path this rule lists from the shared scanned-path list. Media store
         * rows are deleted only when deleteFiles is set.
         */
        public void applyRule(Context context) {
            if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5811, new Class[]{Context.class}, Void.TYPE).isSupported) {
                if (this.isFileRule) {
                    if (this.primaryPaths != null) {
                        for (String dir : this.primaryPaths) {
                            List<String> list = JunkFileHelper.listJunkPaths(dir, this.recursive, this.rootDir);
                            if (list != null && list.size() > 0) {
                                CacheCleaner.getInstance().scannedPaths.removeAll(list);
                            }
                        }
                    }
                } else if (this.secondaryPaths != null) {
                    for (String dir : this.secondaryPaths) {
                        List<String> list = JunkFileHelper.listJunkPaths(dir, this.recursive, this.rootDir);
                        if (list != null && list.size() > 0) {
                            CacheCleaner.getInstance().scannedPaths.removeAll(list);
                        }
                    }
                }
                if (this.patternPaths != null) {
                    for (String dir : this.patternPaths) {
                        List<String> list = JunkFileHelper.listJunkPaths2(dir, this.recursive, this.rootDir);
                        if (list != null && list.size() > 0) {
                            CacheCleaner.getInstance().scannedPaths.removeAll(list);
                        }
                    }
                }
                if (this.deleteFiles) {
                    if (this.isFileRule) {
                        if (this.primaryPaths != null) {
                            for (String path : this.primaryPaths) {
                                deleteFileByPath(context, path);
                            }
                        }
                    } else if (this.secondaryPaths != null) {
                        // For folders, the rows beneath the folder are removed first, then the
                        // folder's own row.
                        for (String path : this.secondaryPaths) {
                            deleteByPathPrefix(context, path);
                            deleteFileByPath(context, path);
                        }
                    }
                }
            }
        }
    }
}
