package com.ads.sdk;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.NCUtils;
import com.soldenor.CompressMainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the grouped large-file view of the rubbish scan result as LiveData. Map order matters to
 * readers: the allLabel group first, source groups by total size descending, otherLabel last.
 */
public class RubbishCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RubbishCache instance;
    private MutableLiveData<HashMap<String, ListGroupItemForRubbish>> rubbishLiveData = new MutableLiveData<>();
    public static String allLabel;
    public static String otherLabel;
    private boolean hasChanges;

    /**
     * Lazily builds the single cache. The constructor either posts a map at once or waits for the
     * scan callback. destroyInstance clears it, so the next call builds a new one.
     */
    public static RubbishCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37578,
                new Class[0], RubbishCache.class);
        if (proxyResult.isSupported) {
            return (RubbishCache) proxyResult.result;
        }
        if (instance == null) {
            synchronized (RubbishCache.class) {
                if (instance == null) {
                    instance = new RubbishCache();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<HashMap<String, ListGroupItemForRubbish>> getRubbishLiveData() {
        return rubbishLiveData;
    }

    /**
     * Used only when no result was available at construction. It unregisters itself on the first
     * category 1014 result, so it delivers at most once.
     */
    private CacheCleaner.ScanCallback scanListener = new CacheCleaner.ScanCallback() {

        @Override
        public void onProgress(String item, int size, long currentSize) {

        }

        @Override
        public void onCategory(CacheCleaner.ScanCategory result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37555,
                    new Class[]{CacheCleaner.ScanCategory.class}, void.class).isSupported) {
                return;
            }
            if (result.categoryId == 1014) {
                hasChanges = false;
                // Cache before building, because buildRubbishMap below reads the result back from
                // ScanResultCache.
                ScanResultCache.getInstance().cacheResult(result);
                CacheCleaner.getInstance().removeListener(scanListener);
                HashMap<String, ListGroupItemForRubbish> originValue = RubbishCache.this.rubbishLiveData.getValue();

                // Does not overwrite a map that is already present.
                if (originValue == null) {
                    RubbishCache.this.rubbishLiveData.postValue(
                            buildRubbishMap(ScanResultCache.getInstance().getRubbishResult()));
                }
            }
        }

        @Override
        public void onFinished() {

        }
    };

    private RubbishCache() {
        // Labels must be set before buildRubbishMap, whose sorting and merging compare keys
        // against them and would fail on null.
        allLabel = AppContext.appContext.getResources().getString(R.string.all_label);
        otherLabel = AppContext.appContext.getResources().getString(R.string.owner_other);
        CacheCleaner.ScanCategory garbageResult;
        // This source choice mirrors updateFile, so edits apply to the same result object the map
        // was built from.
        if ("key_nsize_rubbish".equals(CompressMainActivity.notificationKey)) {
            garbageResult = NCUtils.getInstance().largeImageInfo;
        } else {
            garbageResult = ScanResultCache.getInstance().getRubbishResult();
        }
        HashMap<String, ListGroupItemForRubbish> map = buildRubbishMap(garbageResult);
        if (map == null) {
            // Clearing the key makes later updateFile calls read ScanResultCache, which is where
            // the scan listener stores its result.
            CompressMainActivity.notificationKey = "";
            CacheCleaner.getInstance().addListener(scanListener);
        } else {
            rubbishLiveData.postValue(map);
        }
    }

    // Updates the item at oldPath in place, or adds newPath as a new item, then refreshes the groups
    public void updateFile(String oldPath, String newPath, long size) {
        if (PatchProxy.proxy(new Object[]{oldPath, newPath, new Long(size)}, this, changeQuickRedirect, false, 37579,
                new Class[]{String.class, String.class, long.class}, void.class).isSupported) {
            return;
        }
        // oldPath must be non-null. Nothing happens until a map has been posted.
        if (TextUtils.isEmpty(newPath) || rubbishLiveData.getValue() == null) {
            return;
        }
        CacheCleaner.ScanCategory result = null;
        if ("key_nsize_rubbish".equals(CompressMainActivity.notificationKey)) {
            result = NCUtils.getInstance().largeImageInfo;
        } else {
            result = ScanResultCache.getInstance().getRubbishResult();
        }

        JunkItem removedJunkItem;
        removedJunkItem = null;
        JunkItem newItem = null;
        for (JunkItem item : result.rubbishItems) {
            if (item == null) {
                continue;
            }
            if (oldPath.equals(item.filePath)) {
                hasChanges = true;
                if (oldPath.equals(newPath)) {
                    // Example: a total of 10 MB with a 3 MB item rewritten to 1 MB gives 10 - 3 +
                    // 1 = 8 MB.
                    result.totalSize = (result.totalSize - item.size + size);
                    item.size = size; // update size
                    removedJunkItem = item;
                } else {
                    // The old item stays and the new file is added, so the total only grows.
                    result.totalSize = result.totalSize + size;
                    newItem = new JunkItem();
                    // "/sdcard/a/b.jpg" gives "b.jpg". A path without '/' is used whole.
                    newItem.title = newPath.substring(newPath.lastIndexOf("/") + 1);
                    newItem.filePath = newPath;
                    newItem.size = size;
                    newItem.modifiedTime = System.currentTimeMillis();
                    newItem.isPartial = true;
                    newItem.rubbishParent = item.rubbishParent;
                    result.rubbishItems.add(newItem);
                }
                break;
            }
        }
        // Near the 512 KB cut used for groups, an updated file that is still large keeps its group
        // entry as is, and a new file that is too small stays out of the groups. Only an updated
        // file that fell below the cut is removed, and only a large new file is added. At exactly
        // 512 KB this differs from collectLargeItems, which needs more than 512.
        if (removedJunkItem != null && StorageUtils.toKB(size) >= 512.0F
                || newItem != null && StorageUtils.toKB(size) < 512.0F) {
            return;
        }
        // Only the first group holding oldPath is changed. In a map from buildRubbishMap, that is
        // the allLabel group when it exists, since it is inserted first.
        for (ListGroupItemForRubbish temp : rubbishLiveData.getValue().values()) {
            if (temp == null) {
                continue;
            }
            boolean shouldContinue = false;
            for (JunkItem junkItem : temp.children) {
                if (junkItem.filePath.equals(oldPath)) {
                    if (removedJunkItem != null) {
                        temp.children.remove(junkItem);
                    } else if (newItem != null) {
                        temp.children.add(newItem);
                    }
                    shouldContinue = true;
                    // Leaving the for-each right after remove or add avoids a
                    // ConcurrentModificationException.
                    break;
                }
            }
            if (!shouldContinue) {
                continue;
            }

            // Re-sort by size descending to keep the order that sortRubbishMap set.
            Collections.sort(temp.children, new Comparator<JunkItem>() {

                @Override
                public int compare(JunkItem o1, JunkItem o2) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect,
                            false, 37576, new Class[]{Object.class, Object.class}, int.class);
                    if (proxyResult.isSupported) {
                        return (Integer) proxyResult.result;
                    }
                    if (o1.size == o2.size) {
                        return 0;
                    } else if (o1.size > o2.size) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
            break;
        }
        // Reposting the same mutated map notifies observers. postValue delivers later on the main
        // thread.
        rubbishLiveData.postValue(rubbishLiveData.getValue());
    }

    /**
     * Returns null only for a null result, which the constructor takes as a signal to wait for the
     * scan. For categoryId 150 or 151 no groups are built and an empty map is returned.
     */
    private HashMap<String, ListGroupItemForRubbish> buildRubbishMap(CacheCleaner.ScanCategory result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37581,
                new Class[]{CacheCleaner.ScanCategory.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap<String, ListGroupItemForRubbish>) proxyResult.result;
        }
        if (result == null) {
            return null;
        }
        HashMap<String, ListGroupItemForRubbish> map = new HashMap<>();
        // Puts the allLabel group into map and returns its child list, or returns null for 150 and
        // 151.
        List<JunkItem> all = collectLargeItems(map, result);
        if (all != null) {
            for (JunkItem rubbishItem : all) {
                // Each large item also goes into a group keyed by its sourcePath. A null
                // sourcePath makes a null-keyed group that mergeSmallGroups never merges.
                ListGroupItemForRubbish parent = map.get(rubbishItem.sourcePath);
                if (parent == null) {
                    parent = new ListGroupItemForRubbish();
                    map.put(rubbishItem.sourcePath, parent);
                }
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }
                parent.children.add(rubbishItem);
                parent.totalSize = parent.totalSize + rubbishItem.size;
            }
        }

        if (150 != result.categoryId && 151 != result.categoryId) {
            mergeSmallGroups(map);
        }

        Set<Map.Entry<String, ListGroupItemForRubbish>> set = map.entrySet();
        for (Map.Entry<String, ListGroupItemForRubbish> entry : set) {
            // Set after merging so the otherLabel group gets the id too.
            entry.getValue().categoryId = result.categoryId;
        }
        return sortRubbishMap(map);

    }


    private List<JunkItem> collectLargeItems(HashMap<String, ListGroupItemForRubbish> map, CacheCleaner.ScanCategory result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, result}, this, changeQuickRedirect, false,
                37582, new Class[]{HashMap.class, CacheCleaner.ScanCategory.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<JunkItem>) proxyResult.result;
        }
        // The allLabel group's totalSize is the whole result's total, including files filtered out
        // below.
        ListGroupItemForRubbish singleFather = new ListGroupItemForRubbish();
        singleFather.totalSize = result.totalSize;
        singleFather.children = new ArrayList<>();


        for (JunkItem item : result.rubbishItems) {
            // Keeps files above 512 KB and skips GIFs by a case-insensitive extension check.
            if (StorageUtils.toKB(item.size) > 512.0F && !item.filePath.toLowerCase().endsWith(".gif")) {
                singleFather.children.add(item);
            }
        }

        if (150 == result.categoryId || 151 == result.categoryId) {
            return null;
        }
        map.put(allLabel, singleFather);
        return singleFather.children;
    }

    /**
     * Builds the ordered map: allLabel first, then other groups by totalSize descending,
     * otherLabel last. It also sorts every group's children by size descending in place.
     */
    private LinkedHashMap sortRubbishMap(HashMap<String, ListGroupItemForRubbish> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 37583,
                new Class[]{HashMap.class}, LinkedHashMap.class);
        if (proxyResult.isSupported) {
            return (LinkedHashMap) proxyResult.result;
        }

        LinkedHashMap<String, ListGroupItemForRubbish> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, ListGroupItemForRubbish> one : map.entrySet()) {
            if (allLabel.equals(one.getKey())) {
                sortedMap.put(one.getKey(), one.getValue());
                break;
            }
        }
        // Collections.sort is stable, so groups of equal size keep HashMap iteration order, which
        // is unspecified.
        List<Map.Entry<String, ListGroupItemForRubbish>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, ListGroupItemForRubbish>>() {

            @Override
            public int compare(Map.Entry<String, ListGroupItemForRubbish> o1, Map.Entry<String, ListGroupItemForRubbish> o2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect,
                        false, 37568, new Class[]{Object.class, Object.class}, int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                return compareByTotalSize(o1, o2);
            }

            public int compareByTotalSize(Map.Entry<String, ListGroupItemForRubbish> o1,
                    Map.Entry<String, ListGroupItemForRubbish> o2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect,
                        false, 37567, new Class[]{Map.Entry.class, Map.Entry.class}, int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                ListGroupItemForRubbish value1 = o1.getValue();
                ListGroupItemForRubbish value2 = o2.getValue();
                // Compares instead of subtracting, since a long difference cast to int can flip
                // sign.
                if (value1.totalSize == value2.totalSize) {
                    return 0;
                } else if (value1.totalSize > value2.totalSize) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        for (ListGroupItemForRubbish value : map.values()) {
            if (value != null) {
                Collections.sort(value.children, new Comparator<JunkItem>() {

                    @Override
                    public int compare(JunkItem o1, JunkItem o2) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this,
                                changeQuickRedirect, false, 37577, new Class[]{Object.class, Object.class}, int.class);
                        if (proxyResult.isSupported) {
                            return (Integer) proxyResult.result;
                        }
                        if (o1.size == o2.size) {
                            return 0;
                        } else if (o1.size > o2.size) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });
            }
        }
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, ListGroupItemForRubbish> one = list.get(i);
            if (allLabel.equals(one.getKey())) {
                continue;
            }
            if (otherLabel.equals(one.getKey())) {
                continue;
            }
            sortedMap.put(one.getKey(), one.getValue());
        }
        // Appended last regardless of its size.
        if (map.get(otherLabel) != null) {
            sortedMap.put(otherLabel, map.get(otherLabel));
        }
        return sortedMap;
    }


    /**
     * Folds groups with fewer than 4 children into one otherLabel group. This happens only when at
     * least two such groups exist and the map has more than two entries.
     */
    private void mergeSmallGroups(HashMap<String, ListGroupItemForRubbish> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 37584, new Class[]{HashMap.class},
                void.class).isSupported) {
            return;
        }
        if (map.size() <= 2) {
            // no need to merge
            return;
        }
        List<String> smallGroupList = new ArrayList<>();
        Set<Map.Entry<String, ListGroupItemForRubbish>> set = map.entrySet();
        for (Map.Entry<String, ListGroupItemForRubbish> o : set) {
            String key = o.getKey();
            ListGroupItemForRubbish value = o.getValue();
            // The allLabel and null keys are never counted as small.
            if (key == null) {
                continue;
            }
            if (key.equals(allLabel)) {
                continue;
            }
            if (value.children.size() < 4) {
                smallGroupList.add(key);
            }
        }
        if (smallGroupList.size() >= 2) {
            ListGroupItemForRubbish otherFather = new ListGroupItemForRubbish();
            otherFather.level = 101;
            otherFather.children = new ArrayList<>();
            for (String name : smallGroupList) {
                ListGroupItemForRubbish temp = map.get(name);
                for (JunkItem item : temp.children) {
                    // Items are repointed to the merged group; if the code below drops that group,
                    // they are pointed back to their own.
                    item.rubbishParent = otherFather;
                }
                otherFather.children.addAll(temp.children);
                otherFather.totalSize = otherFather.totalSize + temp.totalSize;
            }
            map.put(otherLabel, otherFather);

            ListGroupItemForRubbish father = map.get(allLabel);
            if (father != null) {
                ListGroupItemForRubbish other = map.get(otherLabel);
                // When every large item sits in small groups, the merged group would copy the
                // allLabel list, so it is dropped and the small groups stay. Example: source A has
                // 2 items, source B has 3 and the all group has 5; the merged group also has 5, so
                // A and B remain. Otherwise the merged group replaces the small groups.
                if (father.children.size() == other.children.size()) {
                    map.remove(otherLabel);
                    for (String name : smallGroupList) {
                        ListGroupItemForRubbish temp = map.get(name);
                        for (JunkItem item : temp.children) {
                            item.rubbishParent = temp;
                        }
                    }
                } else {
                    for (String name : smallGroupList) {
                        map.remove(name);
                    }
                }
            }
        }
    }


    /**
     * Afterwards getRubbishLiveData returns null and updateFile must not be called. Use
     * destroyInstance so that getInstance builds a fresh cache.
     */
    public void dispose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37585, new Class[0], void.class).isSupported) {
            return;
        }
        if (scanListener != null) {
            CacheCleaner.getInstance().removeListener(scanListener);
            scanListener = null;
        }
        rubbishLiveData = null;
    }

    /**
     * True once updateFile has matched oldPath. It is reset when the scan callback delivers a
     * result.
     */
    public boolean hasChanges() {
        return hasChanges;
    }

    public static  void destroyInstance(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37586, new Class[0], void.class).isSupported) {
            return;
        }
        if(instance!=null){
            instance.dispose();
            instance=null;
        }
    }
}
