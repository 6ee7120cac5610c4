package com.ads.sdk;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the image-cleaning cards from scan results. It has no instance fields, so the single
 * INSTANCE serves every caller.
 */
public final class ItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ItemFactory INSTANCE = new ItemFactory();

    private ItemFactory() {
    }

    /**
     * Expects at least three entries: 0 garbage images, 1 photos grouped by source path, 2 similar
     * images. A null entry skips that card. The result starts with a SizeItem, then garbage
     * images, "手机截图", similar images, groups with "的照片" in their name (per StringsKt.indexOf),
     * then the other path groups. Groups of size 0 are dropped. The SizeItem is always kept, so
     * the list is never empty.
     */
    public final List<ScanItem> buildCategories(CacheCleaner.ScanCategory[] after) {
        // When a Robust patch is installed for this method, its result is returned and the body
        // below never runs. The same guard opens every patched method in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{after}, this, changeQuickRedirect, false, 45290, new Class[]{CacheCleaner.ScanCategory[].class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Intrinsics.checkNotNullParameter(after, "scanData");
        ArrayList compressionList = new ArrayList();
        CacheCleaner.ScanCategory garbageImageData = after[0];
        if (garbageImageData != null) {
            FileGroupItem garbageImageCateGrop = INSTANCE.buildCategory("垃圾图片", garbageImageData);
            if (garbageImageCateGrop != null) {
                compressionList.add(garbageImageCateGrop);
            }
        }
        List selfChildList = null;
        List childList = null;
        CacheCleaner.ScanCategory photoData = after[1];
        if (photoData != null) {
            List<FileGroupItem> temp = INSTANCE.buildGroups(photoData);
            if (temp != null) {
                // the screenshot group is listed on its own, the others are kept for later
                List otherGroups = new ArrayList();
                for (FileGroupItem group : temp) {
                    String name = group.getName();
                    // Added now so it lands between the garbage-image card and the similar-image
                    // card.
                    if (name != null && name.equals("手机截图")) {
                        compressionList.add(group);
                    } else {
                        otherGroups.add(group);
                    }
                }
                childList = otherGroups;
            }
        }
        CacheCleaner.ScanCategory similarImageData = after[2];
        if (similarImageData != null) {
            FileGroupItem temp = INSTANCE.buildCategory("相似图片", similarImageData);
            if (temp != null) {
                compressionList.add(temp);
            }
        }
        if (childList != null) {
            List remaining = new ArrayList();
            for (Object element : childList) {
                FileGroupItem group = (FileGroupItem) element;
                String name = group.getName();
                // These groups go ahead of every other path group.
                if ((name != null ? kotlin.text.StringsKt.indexOf(name, "的照片", 0, false) : -1) >= 0) {
                    compressionList.add(group);
                } else {
                    String groupName = group.getName();
                    // "全部" holds every item, most of which also sit in path groups, so listing it
                    // would count them twice. Groups matched against "最近删除" are left out as well.
                    if ((groupName == null || !groupName.equals("全部"))
                            && !kotlin.text.StringsKt.equals(group.getName(), "最近删除", false)) {
                        remaining.add(group);
                    }
                }
            }
            selfChildList = remaining;
        }
        if (selfChildList != null) {
            compressionList.addAll(selfChildList);
        }
        // Totals are taken before the size filter below. Dropped groups have size 0 and add no
        // bytes. Example: groups with 3 paths/300 bytes and 2 paths/200 bytes give count 5 and
        // size 500.
        SizeItem sizeItem = new SizeItem();
        long size = 0L;
        int count = 0;
        for (ScanItem uselessFile : (List<ScanItem>) compressionList) {
            if (uselessFile instanceof FileGroupItem) {
                FileGroupItem group = (FileGroupItem) uselessFile;
                List<String> paths = group.getPaths();
                count += paths != null ? paths.size() : 0;
                size += group.getSize();
            }
        }
        sizeItem.setCount(count);
        sizeItem.setSize(size);
        // Index 0 keeps the summary first.
        compressionList.add(0, sizeItem);
        ArrayList scanItems = new ArrayList();
        for (Object item : compressionList) {
            boolean keep;
            if (item instanceof FileGroupItem) {
                // A group of size 0 is dropped even if it lists paths.
                keep = ((FileGroupItem) item).getSize() > 0;
            } else {
                keep = item instanceof SizeItem;
            }
            if (keep) {
                scanItems.add(item);
            }
        }
        return scanItems;
    }

    /**
     * Returns null when the result has no items, so the caller skips the card. The group size is
     * the sum of item sizes. The attached JunkItem carries the result's category id and its own
     * item list. It also takes the result's totalSize, not the sum computed here.
     */
    public final FileGroupItem buildCategory(String name, CacheCleaner.ScanCategory displayableResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, displayableResult}, this, changeQuickRedirect, false, 45291, new Class[]{String.class, CacheCleaner.ScanCategory.class}, FileGroupItem.class);
        if (proxy.isSupported) {
            return (FileGroupItem) proxy.result;
        }
        Intrinsics.checkNotNullParameter(name, "categoryName");
        Intrinsics.checkNotNullParameter(displayableResult, "displayableResult");
        List rubbishItems = displayableResult.rubbishItems;
        if (rubbishItems == null || rubbishItems.isEmpty()) {
            return null;
        }
        long totalSize = 0;
        ArrayList paths = new ArrayList();
        Iterator itemIterator = rubbishItems.iterator();
        while (itemIterator.hasNext()) {
            JunkItem item = (JunkItem) itemIterator.next();
            totalSize += item.size;
            paths.add(item.filePath);
        }
        FileGroupItem fileGroupItem = new FileGroupItem();
        fileGroupItem.setName(name);
        fileGroupItem.setSize(totalSize);
        fileGroupItem.setPaths(paths);
        JunkItem junkItem = new JunkItem();
        junkItem.groupId = displayableResult.categoryId;
        junkItem.children = displayableResult.rubbishItems;
        junkItem.size = displayableResult.totalSize;
        fileGroupItem.setExtraItem(junkItem);
        return fileGroupItem;
    }

    /**
     * Builds "全部" and one group per source path, merges small groups into "其他", stamps the
     * category id, then orders them. The order matters. addAllGroup strips zero-size items from
     * the list groupItemsByPath then walks, and mergeSmallGroups needs the path groups in place.
     */
    private final List<FileGroupItem> buildGroups(CacheCleaner.ScanCategory cardListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cardListener}, this, changeQuickRedirect, false, 45292, new Class[]{CacheCleaner.ScanCategory.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        HashMap<String, ListGroupItemForRubbish> groupsByName = new HashMap<>();
        addAllGroup(groupsByName, cardListener);
        groupItemsByPath(groupsByName, cardListener);
        mergeOthers(groupsByName, cardListener);
        for (Map.Entry<String, ListGroupItemForRubbish> groupEntry : groupsByName.entrySet()) {
            // This also reaches "其他", which mergeSmallGroups creates without a category id.
            groupEntry.getValue().categoryId = cardListener.categoryId;
        }
        // sortGroups returns a LinkedHashMap, so this loop follows its order.
        HashMap<String, ListGroupItemForRubbish> sort = sortGroups(groupsByName);
        List groupItemsList = new ArrayList();
        for (Map.Entry map : sort.entrySet()) {
            groupItemsList.add(INSTANCE.buildCategoryFromGroup((String) map.getKey(), (ListGroupItemForRubbish) map.getValue()));
        }
        return groupItemsList;
    }

    /**
     * The size is recomputed from the children, not read from group.totalSize.
     */
    private final FileGroupItem buildCategoryFromGroup(String name, ListGroupItemForRubbish group) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, group}, this, changeQuickRedirect, false, 45293, new Class[]{String.class, ListGroupItemForRubbish.class}, FileGroupItem.class);
        if (proxy.isSupported) {
            return (FileGroupItem) proxy.result;
        }
        FileGroupItem fileGroupItem = new FileGroupItem();
        ArrayList paths = new ArrayList();
        long totalSize = 0;
        Intrinsics.checkNotNullExpressionValue(group.children, "group.children");
        for (JunkItem it : group.children) {
            paths.add(it.filePath);
            totalSize += it.size;
        }
        JunkItem junkItem = new JunkItem();
        junkItem.groupId = group.categoryId;
        junkItem.size = totalSize;
        junkItem.children = group.children;
        fileGroupItem.setExtraItem(junkItem);
        fileGroupItem.setName(name);
        fileGroupItem.setPaths(paths);
        fileGroupItem.setSize(totalSize);
        return fileGroupItem;
    }

    /**
     * The children list here is the result's own list, so the removal below deletes zero-size
     * items from cardListener.rubbishItems itself. Surviving items are parented to this group
     * until groupItemsByPath reparents them. Items without a sourcePath stay here. Categories 150
     * and 151 are filtered too but get no "全部" entry.
     */
    private final void addAllGroup(HashMap<String, ListGroupItemForRubbish> all, CacheCleaner.ScanCategory cardListener) {
        if (PatchProxy.proxy(new Object[]{all, cardListener}, this, changeQuickRedirect, false, 45294, new Class[]{HashMap.class, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        ListGroupItemForRubbish allGroup = new ListGroupItemForRubbish();
        allGroup.level = 101;
        allGroup.totalSize = cardListener.totalSize;
        allGroup.children = cardListener.rubbishItems;
        Iterator<JunkItem> it = allGroup.children.iterator();
        while (it.hasNext()) {
            JunkItem child = it.next();
            child.selectState = 101;
            if (child.size == 0) {
                it.remove();
            } else {
                child.rubbishParent = allGroup;
            }
        }
        allGroup.refreshSortState();
        if (150 != cardListener.categoryId && 151 != cardListener.categoryId) {
            all.put("全部", allGroup);
        }
    }

    /**
     * Creates one group per distinct sourcePath, keyed by that path. Items of size 0 or without a
     * sourcePath are skipped. Sizes accumulate into existing groups, so running this twice on one
     * map doubles them.
     */
    private final void groupItemsByPath(HashMap<String, ListGroupItemForRubbish> findPathList, CacheCleaner.ScanCategory result) {
        if (PatchProxy.proxy(new Object[]{findPathList, result}, this, changeQuickRedirect, false, 45295, new Class[]{HashMap.class, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<JunkItem> it = result.rubbishItems.iterator();
        while (it.hasNext()) {
            JunkItem listItem = it.next();
            if (listItem.size != 0 && listItem.sourcePath != null) {
                ListGroupItemForRubbish group = findPathList.get(listItem.sourcePath);
                if (group == null) {
                    group = new ListGroupItemForRubbish();
                }
                Intrinsics.checkNotNullExpressionValue(group, "map[listItemForRubbish.f…ListGroupItemForRubbish()");
                group.level = 101;
                group.totalSize += listItem.size;
                if (group.children == null) {
                    group.children = new ArrayList();
                }
                group.children.add(listItem);
                listItem.rubbishParent = group;
                Intrinsics.checkNotNullExpressionValue(listItem.sourcePath, "listItemForRubbish.firstPath");
                findPathList.put(listItem.sourcePath, group);
            }
        }
    }

    /**
     * Categories 150 and 151 keep their path groups unmerged. They also lack "全部", which
     * mergeSmallGroups uses to decide what to remove.
     */
    private final void mergeOthers(HashMap<String, ListGroupItemForRubbish> gg, CacheCleaner.ScanCategory sg) {
        if (PatchProxy.proxy(new Object[]{gg, sg}, this, changeQuickRedirect, false, 45296, new Class[]{HashMap.class, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        if (150 == sg.categoryId || 151 == sg.categoryId) {
            return;
        }
        mergeSmallGroups(gg);
    }

    /**
     * Output order: "全部" if present, then the recycled-images group, then the other groups by
     * descending totalSize, then "其他" last. The recycled group is added even with no records, as
     * an empty group of size 0.
     */
    private final HashMap<String, ListGroupItemForRubbish> sortGroups(Map<String, ListGroupItemForRubbish> groupMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{groupMap}, this, changeQuickRedirect, false, 45297, new Class[]{Map.class}, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        LinkedHashMap sortMap = new LinkedHashMap();
        Iterator<Map.Entry<String, ListGroupItemForRubbish>> it = groupMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry<String, ListGroupItemForRubbish> itemForRubbish = it.next();
            String name = itemForRubbish.getKey();
            ListGroupItemForRubbish group = itemForRubbish.getValue();
            // The loop stops at the first match, so "全部" is inserted first.
            if (Intrinsics.areEqual("全部", name)) {
                sortMap.put(name, group);
                break;
            }
        }
        ListGroupItemForRubbish finalCleanImage = new ListGroupItemForRubbish();
        ArrayList finalimageFileList = new ArrayList();
        if (ImageCleanerActivity.imageRecords != null) {
            int length = ImageCleanerActivity.imageRecords.size();
            if (length > 0) {
                for (ImageRecycle imageRecycle : ImageCleanerActivity.imageRecords) {
                    finalCleanImage.totalSize = finalCleanImage.totalSize + imageRecycle.fileSize;
                    JunkItem rubbish = imageRecycle.toFileListItem();
                    rubbish.rubbishParent = finalCleanImage;
                    Intrinsics.checkNotNullExpressionValue(rubbish, "rubbish");
                    finalimageFileList.add(rubbish);
                }
            }
        }
        finalCleanImage.children = finalimageFileList;
        finalCleanImage.expanded = true;
        finalCleanImage.categoryId = 1014;
        // A path group with this same key would replace the value but keep this slot.
        String lastDeleteTab = AppContext.getApplication().getString(com.miletix.filesgo.R.string.string_image_clean_last_delete_tab);
        Intrinsics.checkNotNullExpressionValue(lastDeleteTab, "XalContext.getApplicatio…ge_clean_last_delete_tab)");
        sortMap.put(lastDeleteTab, finalCleanImage);
        List listData = new ArrayList(groupMap.entrySet());
        // Entries are sorted so each key stays with its group. SizeComparator puts larger
        // totalSize first.
        CollectionsKt.sortWith(listData, SizeComparator.INSTANCE);
        int size = listData.size();
        for (int i = 0; i < size; i++) {
            Object element = listData.get(i);
            Intrinsics.checkNotNullExpressionValue(element, "listData[i]");
            Map.Entry sd = (Map.Entry) element;
            if (!Intrinsics.areEqual("全部", (String) sd.getKey())) {
                if (!Intrinsics.areEqual("其他", (String) sd.getKey())) {
                    sortMap.put(sd.getKey(), sd.getValue());
                }
            }
        }
        // "其他" is added after the loop so it stays last whatever its size.
        if (groupMap.get("其他") != null) {
            Object otherGroup = groupMap.get("其他");
            if (otherGroup == null) {
                Intrinsics.throwNpe();
            }
            sortMap.put("其他", otherGroup);
        }
        return sortMap;
    }

    /**
     * This runs only with more than two groups. Small groups have a non-empty name other than "全部"
     * and fewer than 4 children. Two or more small groups merge into "其他", and their items are
     * reparented to it. If "其他" then has as many items as "全部", it is dropped and the small groups
     * stay. Otherwise the small groups are removed. Without "全部", both remain. Example: {"全部":10,
     * A:2, B:3, C:5} merges A and B into "其他" with 5 items. Since 5≠10, the result is "全部", C and
     * "其他".
     */
    private final void mergeSmallGroups(HashMap<String, ListGroupItemForRubbish> apkGroup) {
        if (PatchProxy.proxy(new Object[]{apkGroup}, this, changeQuickRedirect, false, 45298, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (apkGroup.size() <= 2) {
            return;
        }
        ArrayList<String> smallgroupList = new ArrayList<>();
        for (Map.Entry listItem : apkGroup.entrySet()) {
            String name = (String) listItem.getKey();
            ListGroupItemForRubbish group = (ListGroupItemForRubbish) listItem.getValue();
            if (!TextUtils.isEmpty(name) && !Intrinsics.areEqual("全部", name) && group.children.size() < 4) {
                smallgroupList.add(name);
            }
        }
        if (smallgroupList.size() >= 2) {
            ListGroupItemForRubbish mergedGroup = new ListGroupItemForRubbish();
            mergedGroup.level = 101;
            mergedGroup.children = new ArrayList();
            for (String s : smallgroupList) {
                ListGroupItemForRubbish smallGroup = apkGroup.get(s);
                if (smallGroup == null) {
                    Intrinsics.throwNpe();
                }
                for (JunkItem listItemForRubbish : smallGroup.children) {
                    listItemForRubbish.rubbishParent = mergedGroup;
                }
                List<JunkItem> mergedChildren = mergedGroup.children;
                List<JunkItem> smallChildren = smallGroup.children;
                Intrinsics.checkNotNullExpressionValue(smallChildren, "listGroupItemForRubbish.children");
                mergedChildren.addAll(smallChildren);
                mergedGroup.totalSize += smallGroup.totalSize;
            }
            apkGroup.put("其他", mergedGroup);
            ListGroupItemForRubbish allGroup = apkGroup.get("全部");
            if (allGroup != null) {
                ListGroupItemForRubbish otherGroup = apkGroup.get("其他");
                int allCount = allGroup.children.size();
                if (otherGroup == null) {
                    Intrinsics.throwNpe();
                }
                if (allCount == otherGroup.children.size()) {
                    apkGroup.remove("其他");
                    return;
                }
                for (String s : smallgroupList) {
                    apkGroup.remove(s);
                }
            }
        }
    }
}
