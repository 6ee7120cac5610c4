package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerNewActivity;
import com.miletix.filesgo.utils.PinyinUtils;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class RubbishHelper {
    private final Context context;

    private final String allLabel;
    private final String otherLabel;
    public RubbishHelper(Context c) {
        this.context = c;
        allLabel = context.getResources().getString(R.string.all_label);
        otherLabel = context.getResources().getString(R.string.owner_other);
    }

    public String getAllLabel() {
        return allLabel;
    }

    public String getName(ListGroupItemForRubbish item) {
        return item == null ? "" : item.name;
    }

    public String buildSummaryLabel(Context context, int labelResId, ListGroupItemForRubbish item) {
        return item == null
                ? ""
                : context.getResources().getString(
                labelResId,
                item.children == null ? 0 : item.children.size(),
                StorageUtils.formatBytes(item.totalSize));
    }

    public ListGroupItemForRubbish removeFlagged(ListGroupItemForRubbish parent) {
        List<JunkItem> list = new ArrayList<>();
        long l = 0;
        for (JunkItem child : parent.children) {
            if (!child.isFlagged) {
                list.add(child);
                // Only the kept children are summed, so totalSize matches the remaining items.
                l += child.size;
            }
        }

        // Both children and getChildren() are rewritten, so the two lists must stay in step for
        // callers reading either one.
        parent.children.clear();
        parent.children.addAll(list);

        parent.getChildren().clear();
        parent.getChildren().addAll(list);

        parent.totalSize = l;
        parent.sortState = 101;

        return parent;
    }

    public List<ListGroupItemForRubbish> buildRubbishGroups(CacheCleaner.ScanCategory result,
                                                            int partialDeleteName,
                                                            int sortType, boolean isPartialDelete) {
        // A null scan result yields null rather than an empty list.
        if (result == null) {
            return null;
        }

        Map<String, ListGroupItemForRubbish> groups = groupByPath(result, partialDeleteName, isPartialDelete);
        if (150 != result.categoryId && 151 != result.categoryId) {
            mergeSmallGroups(groups);
        }

        Map<String, ListGroupItemForRubbish> sortedGroups = sortGroups(groups, partialDeleteName, sortType);

        return toList(sortedGroups);
    }

    private Map<String, ListGroupItemForRubbish> groupByPath(CacheCleaner.ScanCategory result,
                                                             int partialDeleteName,
                                                             boolean isPartialDelete) {
        Map<String, ListGroupItemForRubbish> groups = new HashMap<>();
        ListGroupItemForRubbish all = new ListGroupItemForRubbish();
        all.sortState = 101;
        all.totalSize = result.totalSize;
        all.children = result.rubbishItems;

        // Null items and items of size 0 are removed from result.rubbishItems itself, since all.children
        // is the same list.
        Iterator<JunkItem> iterator = all.children.iterator();
        while (iterator.hasNext()) {
            JunkItem itemInfo = iterator.next();
            if (itemInfo == null) {
                iterator.remove();
                continue;
            }

            itemInfo.selectState = 101;
            itemInfo.isPartial = isPartialDelete;
            if (itemInfo.size == 0) {
                iterator.remove();
                continue;
            }

            // With partialDeleteName 3 every item belongs only to the "all" group and no per-path
            // groups are built.
            if (3 == partialDeleteName) {
                itemInfo.rubbishParent = all;
                continue;
            }

            // Items sharing a sourcePath are gathered in one group, and its totalSize is the sum
            // of their sizes.
            String key = itemInfo.sourcePath;

            ListGroupItemForRubbish item = groups.get(key);
            if (item == null) {
                item = new ListGroupItemForRubbish();
            }

            item.categoryId = result.categoryId;
            item.sortState = 101;
            item.totalSize += itemInfo.size;
            if (item.children == null) {
                item.children = new ArrayList<>();
            }

            item.children.add(itemInfo);
            itemInfo.rubbishParent = item;

            if (result.sourceItems != null) {
                CacheCleaner.resolveSuffix(App.instance.getApplication(), result.sourceItems, itemInfo);
            }

            groups.put(key, item);
        }

        // Failures while refreshing the sort state are ignored so grouping still returns.
        try {
            all.refreshSortState();
        } catch (Throwable e) {
        }

        // For types 150 and 151 no "all" group is added, and buildRubbishGroups also skips merging
        // for them.
        if (result.categoryId != 150 &&
                result.categoryId != 151) {
            groups.put(allLabel, all);
        }

        return groups;
    }

    private void mergeSmallGroups(Map<String, ListGroupItemForRubbish> groups) {
        // With two or fewer groups (which may include the "all" group) there is nothing worth
        // merging.
        if (groups.size() <= 2) {
            return;
        }

        List<String> smallGroups = new ArrayList<>();
        for (Map.Entry<String, ListGroupItemForRubbish> group : groups.entrySet()) {
            String key = group.getKey();
            if (TextUtils.isEmpty(key) || allLabel.equals(key)) {
                continue;
            }
            ListGroupItemForRubbish value = group.getValue();
            // A group with fewer than 4 items counts as small; the "all" group and an empty key
            // are never merged.
            if (value.children.size() < 4) {
                smallGroups.add(key);
            }
        }
        // A single small group is left as it is, since merging one group would only rename it.
        if (smallGroups.size() < 2) {
            return;
        }

        ListGroupItemForRubbish merge = new ListGroupItemForRubbish();
        merge.sortState = 101;
        merge.children = new ArrayList<>();
        for (String key : smallGroups) {
            ListGroupItemForRubbish group = groups.get(key);
            if (group == null) {
                continue;
            }
            for (JunkItem junkItem : group.children) {
                junkItem.rubbishParent = merge;
            }

            merge.children.addAll(group.children);
            merge.totalSize += group.totalSize;
        }
        groups.put(otherLabel, merge);

        ListGroupItemForRubbish all = groups.get(allLabel);
        ListGroupItemForRubbish other = groups.get(otherLabel);
        if (all != null && other != null) {
            // If every item ended up in the merged group it would only duplicate the "all" group,
            // so the merged group is dropped and the small groups are kept.
            if (all.children.size() == other.children.size()) {
                groups.remove(otherLabel);
                for (String key : smallGroups) {
                    ListGroupItemForRubbish group = groups.get(key);
                    for (JunkItem junkItem : group.children) {
                        junkItem.rubbishParent = group;
                    }
                }
            } else {
                // Otherwise the small groups are replaced by the single merged group under
                // otherLabel.
                for (String key : smallGroups) {
                    groups.remove(key);
                }
            }
        }
    }

    private Map<String, ListGroupItemForRubbish> sortGroups(Map<String, ListGroupItemForRubbish> groups,
                                                            int partialDeleteName,
                                                            int sortType) {
        Map<String, ListGroupItemForRubbish> results = new LinkedHashMap<>();

        // The "all" group goes first so it heads the ordered result, ahead of the last-deleted
        // group and the size-sorted groups.
        for (Map.Entry<String, ListGroupItemForRubbish> group : groups.entrySet()) {
            if (allLabel.equals(group.getKey())) {
                results.put(group.getKey(), group.getValue());
                break;
            }
        }

        if (1 == sortType) {
            addLastDeleteGroup(results);
        }

        Set<Map.Entry<String, ListGroupItemForRubbish>> sets = groups.entrySet();
        Set<Map.Entry<String, ListGroupItemForRubbish>> tree = new TreeSet<>(
                new Comparator<Map.Entry<String, ListGroupItemForRubbish>>() {
                    @Override
                    public int compare(Map.Entry<String, ListGroupItemForRubbish> o1,
                                       Map.Entry<String, ListGroupItemForRubbish> o2) {
                        return compareEntries(o1, o2);
                    }

                    public int compareEntries(Map.Entry<String, ListGroupItemForRubbish> o1,
                                              Map.Entry<String, ListGroupItemForRubbish> o2) {
                        ListGroupItemForRubbish item1 = o1.getValue();
                        ListGroupItemForRubbish item2 = o2.getValue();
                        // The TreeSet drops any entry that compares as 0, so ties on size fall
                        // back to the key to keep both groups; order is largest totalSize first.
                        if (item1.totalSize == item2.totalSize) {
                            // groups of equal size must stay distinct in the TreeSet
                            return String.valueOf(o1.getKey()).compareTo(String.valueOf(o2.getKey()));
                        }

                        if (item1.totalSize > item2.totalSize) {
                            return -1;
                        }

                        return 1;
                    }
                });
        tree.addAll(sets);
        for (Map.Entry<String, ListGroupItemForRubbish> group : tree) {
            // This runs for every entry, including "all" and "other", before they are skipped
            // below.
            if (4 == partialDeleteName) {
                group.getValue().categoryId = 1014;
            }
            // "all" and "other" are skipped here so "all" stays first and "other" is appended
            // last.
            if (allLabel.equals(group.getKey()) ||
                    otherLabel.equals(group.getKey())) {
                continue;
            }
            results.put(group.getKey(), group.getValue());
        }

        ListGroupItemForRubbish other = groups.get(otherLabel);
        if (other != null) {
            results.put(otherLabel, other);
        }

        return results;

    }

    private List<ListGroupItemForRubbish> toList(Map<String, ListGroupItemForRubbish> groups) {
        List<ListGroupItemForRubbish> list = new ArrayList<>(groups.size());
        for (Map.Entry<String, ListGroupItemForRubbish> item : groups.entrySet()) {
            ListGroupItemForRubbish group  = item.getValue();
            group.name = item.getKey();
            // The title is the key followed by the formatted total size in parentheses, e.g. a key
            // "Downloads" with 2048 bytes shows "Downloads(" plus the formatted size and ")".
            group.title = item.getKey() + "(" + StorageUtils.formatBytes(item.getValue().totalSize) + ")";
            list.add(group);
        }

        return list;
    }

    /**
     * Adds a group of the images listed in ImageCleanerNewActivity.recycledImages, keyed by the
     * last-delete tab label; nothing is added when that list is null or empty.
     */
    public void addLastDeleteGroup(Map<String, ListGroupItemForRubbish> groups) {
        if (groups == null) return;
        if (ImageCleanerNewActivity.recycledImages == null
                || ImageCleanerNewActivity.recycledImages.size() == 0) return;
        ListGroupItemForRubbish last = new ListGroupItemForRubbish();
        List<JunkItem> list = new ArrayList<JunkItem>();
        for (ImageRecycle imageRecycle : ImageCleanerNewActivity.recycledImages) {
            last.totalSize += imageRecycle.fileSize;
            JunkItem itemInfo = imageRecycle.toFileListItem();
            itemInfo.rubbishParent = last;
            list.add(itemInfo);
        }
        last.children = list;
        last.expanded = true;
        last.categoryId = 1014;
        groups.put(context.getResources().getString(R.string.string_image_clean_last_delete_tab), last);
    }

    public interface Callback {
        void onResult(ListGroupItemForRubbish group);
    }

    /**
     * Reports a list-page event for the known types and returns the page name; other types report
     * nothing and return null.
     */
    public String reportListTitle(int type, String pageSource) {
        String pageName = null;
        switch (type) {
            case 1006:
                StatsReporter.reportTypeSourceEvent("List Large Files", "ListPage",
                        "HomePage", pageSource);
                pageName = "Large Files";
                break;
            case 1014:
            case 131:
            case 133:
            case 135:
                StatsReporter.reportTypeSourceEvent("List Image Cleaner", "ListPage",
                        "HomePage", pageSource);
                pageName = "Image Cleaner";
                break;
            case 130:
            case 1015:
                StatsReporter.reportTypeSourceEvent("List Document Cleaner", "ListPage",
                        "HomePage", pageSource);
                pageName = "Document Cleaner";
                break;

            case 129:
            case 1008:
                StatsReporter.reportTypeSourceEvent("List Videos Cleaner", "ListPage",
                        "HomePage", pageSource);
                pageName = "Videos Cleaner";
                break;

            case 128:
            case 132:
            case 134:
            case 1009:
                StatsReporter.reportTypeSourceEvent("List Audio Cleaner", "ListPage",
                        "HomePage", pageSource);
                pageName = "Audio Cleaner";
                break;
            case 1010:
                StatsReporter.reportTypeSourceEvent("List Downloaded Cleaner", "ListPage",
                        "HomePage", pageSource);
                pageName = "Downloaded Cleaner";
                break;
            case 1011:
                StatsReporter.reportTypeSourceEvent("List Memes Cleaner", "ListPage",
                        "HomePage", pageSource);
                pageName = "Memes Cleaner";
                break;
        }
        return pageName;
    }

    /**
     * Sorts a group's children in place: 1 by size descending, 2 by title, 0 by modified time
     * newest first, 4 oldest first; any other value keeps the current order.
     */
    public void sortChildren(ListGroupItemForRubbish item, int sortType) {
        if (item == null) return;
        if (item.children == null || item.children.size() == 0) return;
        final List<JunkItem> children = item.children;

        // The sort works on a copy and writes back into both children and getChildren() at the
        // end.
        List<JunkItem> sortedMessages = new ArrayList<>(item.children);
        switch (sortType) {
            case 1:
                Collections.sort(sortedMessages, new Comparator<JunkItem>() {
                    @Override
                    public int compare(JunkItem o1, JunkItem o2) {
                        return compareItems(o1, o2);
                    }

                    public int compareItems(JunkItem o1, JunkItem o2) {
                        if (o1 != null && o2 != null) {
                            return Long.compare(o2.size, o1.size);
                        }
                        return 0;
                    }
                });
                break;
            case 2:
                final boolean finalIsChinese = PinyinUtils.isChineseLocale(AppContext.getApplication());

                Collections.sort(sortedMessages, new Comparator<JunkItem>() {
                    @Override
                    public int compare(JunkItem itemA, JunkItem itemB) {
                        return compareItems(itemA, itemB);
                    }

                    public int compareItems(JunkItem itemA, JunkItem itemB) {
                        // Items with a null title sort after all items that have a title.
                        if (itemA.title == null || itemB.title == null) {
                            return itemA.title == null ? (itemB.title == null ? 0 : 1) : -1;
                        }

                        if (finalIsChinese) {
                            String pinyinA = PinyinUtils.getFirstLetter(itemA.title);
                            String pinyinB = PinyinUtils.getFirstLetter(itemB.title);

                            int i = 0;
                            int j = 0;

                            while (i < pinyinA.length() && j < pinyinB.length()) {
                                char c1 = pinyinA.charAt(i);
                                char c2 = pinyinB.charAt(j);

                                boolean c1IsSurrogate = Character.isSupplementaryCodePoint(c1);
                                boolean c2IsSurrogate = Character.isSupplementaryCodePoint(c2);

                                // When either char is flagged, both indices move one extra step
                                // ahead.
                                if (c1IsSurrogate || c2IsSurrogate) {
                                    i++;
                                    j++;
                                }

                                if (c1 != c2) {
                                    if (c1IsSurrogate || c2IsSurrogate) {
                                        return c1 - c2;
                                    }

                                    // Differing chars with the same pinyin are treated as equal
                                    // and the scan goes on.
                                    String pinyin1 = PinyinUtils.getPinyin(c1);
                                    String pinyin2 = PinyinUtils.getPinyin(c2);

                                    if (pinyin1 == null || pinyin2 == null) {
                                        return c1 - c2;
                                    }

                                    if (!pinyin1.equals(pinyin2)) {
                                        return pinyin1.compareTo(pinyin2);
                                    }

                                }

                                i++;
                                j++;
                            }


                            // When one string is a prefix of the other, the shorter one sorts
                            // first.
                            return pinyinA.length() - pinyinB.length();
                        } else {

                            return itemA.title.compareTo(itemB.title);
                        }
                    }
                });


                // In a Chinese locale, titles starting with a Chinese character are placed before
                // all others, each part keeping its sorted order.
                if (finalIsChinese) {
                    List<JunkItem> chineseSorted = new ArrayList<>();
                    List<JunkItem> nonChineseSorted = new ArrayList<>();

                    for (JunkItem item2 : sortedMessages) {
                        if (PinyinUtils.startsWithChinese(item2.title)) {
                            chineseSorted.add(item2);
                        } else {
                            nonChineseSorted.add(item2);
                        }
                    }


                    sortedMessages.clear();
                    sortedMessages.addAll(chineseSorted);
                    sortedMessages.addAll(nonChineseSorted);
                }
                break;
            case 0:
                Collections.sort(sortedMessages, new Comparator<JunkItem>() {
                    @Override
                    public int compare(JunkItem o1, JunkItem o2) {
                        return compareItems(o1, o2);
                    }

                    public int compareItems(JunkItem o1, JunkItem o2) {
                        if (o1 != null && o2 != null) {
                            return Long.compare(o2.modifiedTime, o1.modifiedTime);
                        }
                        return 0;
                    }
                });
                break;
            case 4:
                Collections.sort(sortedMessages, new Comparator<JunkItem>() {
                    @Override
                    public int compare(JunkItem o1, JunkItem o2) {
                        return compareItems(o1, o2);
                    }

                    public int compareItems(JunkItem o1, JunkItem o2) {
                        if (o1 != null && o2 != null) {
                            return Long.compare(o1.modifiedTime, o2.modifiedTime);
                        }
                        return 0;
                    }
                });
                break;
        }

        children.clear();
        children.addAll(sortedMessages);

        item.getChildren().clear();
        item.getChildren().addAll(sortedMessages);
    }

    /**
     * Loads recycled images of source type 21 on a background thread and delivers the group on the
     * UI thread; the callback is not called when nothing is found.
     */
    public void loadImageRecycleAsync(final Callback listener) {
        Task
                .callInBackground(new Callable<ListGroupItemForRubbish>() {
                    @Override
                    public ListGroupItemForRubbish call() throws Exception {
                            try {
                                ListGroupItemForRubbish last = new ListGroupItemForRubbish();
                                List<JunkItem> list = new ArrayList<JunkItem>();

                                try {
                                    List<ImageRecycle> e = ImageRecycleManager.getInstance().getBySourceTypeSince(21, 0L);
                                    // An empty or null query returns null, so the callback is
                                    // skipped; a query exception instead still yields an empty
                                    // group.
                                    if (e == null || e.isEmpty()) {
                                        return null;
                                    }
                                    for (ImageRecycle imageRecycle : e) {
                                        last.totalSize += imageRecycle.fileSize;
                                        JunkItem itemInfo = imageRecycle.toFileListItem();
                                        itemInfo.rubbishParent = last;
                                        list.add(itemInfo);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                last.name = context.getResources().getString(R.string.string_image_clean_last_delete_tab);
                                last.children = list;
                                last.expanded = true;
                                last.categoryId = 1014;
                                return last;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        return null;
                    }

                    })

                .onSuccess(new Continuation<ListGroupItemForRubbish, Object>() {
                    @Override
                    public Object then(Task<ListGroupItemForRubbish> task) throws Exception {
                        // A null result means no group to show, so the listener is not called.
                        if (task.getResult() == null) return null;
                        if (listener != null) {
                            listener.onResult(task.getResult());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }
}
