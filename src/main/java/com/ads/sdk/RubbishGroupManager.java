package com.ads.sdk;

import androidx.lifecycle.MutableLiveData;

import com.zenlenix.utils.FileUtil;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.soldenor.VideoCompressingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Description 用list显示的垃圾分组管理器
 */
public class RubbishGroupManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Labels are static but assigned in the private constructor, so they stay null until
     * getInstance first runs. Group maps are keyed by allLabel and compressedLabel.
     */
    public static String allLabel;
    public static String otherLabel;
    public static String compressedLabel;


    private static RubbishGroupManager instance;
    private MutableLiveData<HashMap<String, ListGroupItemForRubbish>> groupsLiveData = new MutableLiveData<>();
    private boolean loading;
    private String compressDir = "";
    /**
     * Registered only when no category 1008 result existed at construction. It caches that result
     * in MainFragment.resultType1008 and posts groups only if none are set yet.
     */
    private final CacheCleaner.ScanCallback scanListener = new CacheCleaner.ScanCallback() {
        @Override
        public void onFinished() {

        }

        @Override
        public void onCategory(CacheCleaner.ScanCategory scanResult) {
            if (PatchProxy.proxy(new Object[]{scanResult}, this, changeQuickRedirect, false, 37477, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported)
                return;
            // Only category 1008 is grouped here; other categories are ignored.
            if (scanResult.categoryId != 1008) return;
            // Clears the flag set by updateFile once the scan delivers its result.
            loading = false;
            MainFragment.resultType1008 = scanResult;
            if (groupsLiveData.getValue() == null) {
                groupsLiveData.postValue(buildGroups(MainFragment.resultType1008));
            }
        }

        @Override
        public void onProgress(String path, int globalPercent, long currentSize) {

        }
    };


    public static RubbishGroupManager getInstance() {
        // When a patch handles this method, PatchProxy reports it as supported and its result is
        // returned instead of running the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37479, new Class[0], RubbishGroupManager.class);
        if (result.isSupported)
            return (RubbishGroupManager) result.result;
        // Created lazily once; clearInstance drops it, so the next call rebuilds groups from the
        // current scan result.
        if (instance == null) {
            synchronized (RubbishGroupManager.class) {
                if (instance == null) {
                    instance = new RubbishGroupManager();
                }
            }
        }
        return instance;
    }

    private RubbishGroupManager() {
        allLabel = AppContext.appContext.getResources().getString(R.string.all_label);
        otherLabel = AppContext.appContext.getResources().getString(R.string.owner_other);
        compressedLabel = AppContext.appContext.getResources().getString(R.string.string_video_compress_need_compressed);
        compressDir = VideoCompressingActivity.getCompressDir();
        // If a 1008 result already exists, the groups are published at once; otherwise they wait
        // for the scan callback.
        HashMap<String, ListGroupItemForRubbish> categoryMap = buildGroups(MainFragment.resultType1008);
        if (categoryMap == null) {
            CacheCleaner.getInstance().addListener(scanListener);
        } else {
            groupsLiveData.postValue(categoryMap);
        }
    }

    public MutableLiveData<HashMap<String, ListGroupItemForRubbish>> getGroups() {
        return groupsLiveData;
    }

    /**
     * Mutates the shared MainFragment.resultType1008 and does nothing until groups have been
     * built. A compressed path already listed only gets a new modified time, with totalSize
     * unchanged. A new output is added as a JunkItem sized by compressed.length().
     */
    public void updateFile(boolean sourceDeleted, JunkItem oldItem, File compressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(sourceDeleted ? (byte) 1 : (byte) 0), oldItem, compressed}, this, changeQuickRedirect, false, 37480, new Class[]{boolean.class, JunkItem.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        if (groupsLiveData.getValue() == null) return;
        loading = true;
        CacheCleaner.ScanCategory cardTo = MainFragment.resultType1008;
        if (sourceDeleted) {//删除原文件
            cardTo.rubbishItems.remove(oldItem);
            cardTo.totalSize = cardTo.totalSize - oldItem.size;
            // Deletes the original from disk as well as from the result.
            FileUtil.deletePath(oldItem.filePath);
        }
        String compressedPath = compressed.getAbsolutePath();

        for (JunkItem item : groupsLiveData.getValue().get(compressedLabel).children) {
            if (compressedPath.equals(item.filePath)) {
                // The compressed group sorts newest first, so this moves the existing entry to the
                // top on rebuild.
                item.modifiedTime = System.currentTimeMillis();
                groupsLiveData.postValue(buildGroups(MainFragment.resultType1008));
                return;
            }
        }
        cardTo.totalSize = cardTo.totalSize + compressed.length();
        JunkItem child = new JunkItem();
        // File name after the last '/', e.g. "/a/b/x_compress.mp4" gives "x_compress.mp4".
        child.title = compressedPath.substring(compressedPath.lastIndexOf("/") + 1);
        child.filePath = compressedPath;
        child.size = compressed.length();
        child.modifiedTime = System.currentTimeMillis();
        child.isPartial = true;
        // The new item inherits its parent, source and access time from the item it was compressed
        // from.
        child.rubbishParent = oldItem.rubbishParent;
        child.sourcePath = oldItem.sourcePath;
        child.category = 16;
        child.groupId = 1008;
        child.accessTime = oldItem.accessTime;
        cardTo.rubbishItems.add(child);
        groupsLiveData.postValue(buildGroups(MainFragment.resultType1008));
    }

    //区分所有和被压缩文件分组
    private HashMap<String, ListGroupItemForRubbish> buildGroups(CacheCleaner.ScanCategory category) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 37482, new Class[]{CacheCleaner.ScanCategory.class}, HashMap.class);
        if (result.isSupported)
            return (HashMap) result.result;
        // A null result means nothing to show, and callers treat null as "wait for the scan".
        if (category == null)
            return null;
        HashMap<String, ListGroupItemForRubbish> groupMap = new HashMap<>();
        // fillGroups fills groupMap in place.
        fillGroups(groupMap, category);
        for (Map.Entry<String, ListGroupItemForRubbish> entry : groupMap.entrySet()) {
            ListGroupItemForRubbish group = entry.getValue();
            group.categoryId = category.categoryId;
        }
        return sortGroups(groupMap);
    }

    private HashMap<String, ListGroupItemForRubbish> fillGroups(HashMap<String, ListGroupItemForRubbish> groupMap, CacheCleaner.ScanCategory category) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groupMap, category}, this, changeQuickRedirect, false, 37483, new Class[]{HashMap.class, CacheCleaner.ScanCategory.class}, HashMap.class);
        if (result.isSupported)
            return (HashMap) result.result;
        ListGroupItemForRubbish allGroup = new ListGroupItemForRubbish();
        ListGroupItemForRubbish otherGroup = new ListGroupItemForRubbish();
        allGroup.totalSize = 0;
        allGroup.children = new ArrayList<>();
        otherGroup.totalSize = 0;
        otherGroup.children = new ArrayList<>();

        // The .mp4 check ignores case but the suffix check does not, so "X_COMPRESS.MP4" lands in
        // the all group.
        for (JunkItem item : category.rubbishItems) {//压缩输出的mp4归入压缩分组，其余mp4归入全部分组
            if (!item.filePath.toLowerCase().endsWith(".mp4"))
                continue;
            if (item.filePath.contains(compressDir) && (item.filePath.endsWith("_compress.mp4") || item.filePath.endsWith("_small_compress.mp4"))) {
                otherGroup.children.add(item);
                otherGroup.totalSize += item.size;
            } else {
                allGroup.children.add(item);
                allGroup.totalSize += item.size;
            }
        }

        if (category.categoryId == 150 || category.categoryId == 151)
            return null;
        // sortGroups reads both keys, so both groups must be present.
        groupMap.put(allLabel, allGroup);
        groupMap.put(compressedLabel, otherGroup);
        return groupMap;

    }

    /**
     * Sorts each group's children in place, largest first for all and newest first for compressed,
     * and returns the same map.
     */
    private HashMap<String, ListGroupItemForRubbish> sortGroups(HashMap<String, ListGroupItemForRubbish> groups) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 37484, new Class[]{HashMap.class}, HashMap.class);
        if (result.isSupported)
            return (HashMap) result.result;
        Collections.sort(groups.get(allLabel).children, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 37478, new Class[]{Object.class, Object.class}, Integer.TYPE);
                return result.isSupported ? ((Integer) result.result).intValue() :
                        this.compareBySize((JunkItem) o1, (JunkItem) o2);
            }
            public int compareBySize(JunkItem node1, JunkItem node2) {
                // Comparing instead of subtracting avoids overflow when a long difference is cast
                // to int.
                if (node1.size == node2.size)
                    return 0;
                if (node1.size > node2.size)
                    return -1;
                return 1;
            }
        });
        Collections.sort(groups.get(compressedLabel).children, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 37489, new Class[]{Object.class, Object.class}, Integer.TYPE);
                return result.isSupported ? ((Integer) result.result).intValue() :
                        this.compareByModifiedTime((JunkItem) o1, (JunkItem) o2);
            }
            public int compareByModifiedTime(JunkItem node1, JunkItem node2) {
                if (node1.modifiedTime == node2.modifiedTime)
                    return 0;
                if (node1.modifiedTime > node2.modifiedTime)
                    return -1;
                return 1;
            }
        });
        return groups;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After this, getGroups returns null.
        if (scanListener != null)
            CacheCleaner.getInstance().removeListener(scanListener);
        groupsLiveData = null;

    }

    public boolean getLoading() {
        return loading;
    }

    public static void clearInstance() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }
}
