package com.ads.sdk;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.DeviceUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable three-level list: category rows hold group rows, and group rows hold file rows. For
 * each category it keeps the list of checked files and running totals of their bytes and count. It
 * reports those totals to the DeleteCallback after every check change.
 */
public abstract class ItemAdapter extends BaseMultiItemAdapter {

    /**
     * Every PatchProxy.proxy call below passes this field. When the result reports isSupported,
     * that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean singleExpand = false;

    private DeleteCallback listener;

    /**
     * Keyed by CategoryItem.size. Each value lists the files of that category whose check state
     * was set to 102.
     */
    private Map<Long, List<FileItem>> childrenMap = new HashMap<>();
    private long selectedBytes;
    private int selectedCount;

    public ItemAdapter(List list) {
        super(list);
        // View types 0, 1 and 2 must match the casts in bindItem: CategoryItem, GroupItem and
        // FileItem.
        addItemType(0, R.layout.item_file_category_list_group);
        addItemType(1, R.layout.item_file_category_list_divide);
        addItemType(2, R.layout.item_file_category_list_content);
    }

    public void setListener(DeleteCallback listener) {
        this.listener = listener;
    }

    public Map<Long, List<FileItem>> getChildrenMap() {
        return childrenMap;
    }

    public void setChildrenMap(Map<Long, List<FileItem>> childrenMap) {
        this.childrenMap = childrenMap;
    }

    public long getSelectedBytes() {
        return selectedBytes;
    }

    public void setSelectedBytes(long selectedBytes) {
        this.selectedBytes = selectedBytes;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Drops each FileItem from the first checked list that holds it and subtracts its size from
     * the totals. Entries that are not FileItem are skipped. The counters are decremented
     * directly, without the zero clamp of addSelection, and no listener is told.
     */
    public void removeItems(List<CheckableImageRow> removeData) {
        if (PatchProxy.proxy(new Object[]{removeData}, this, changeQuickRedirect, false, 41850, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (removeData != null && !removeData.isEmpty() && !childrenMap.isEmpty()) {
            for (CheckableImageRow item : removeData) {
                FileItem fileItem = null;
                if (item instanceof FileItem) {
                    fileItem = (FileItem) item;
                }
                if (fileItem == null) {
                    continue;
                }
                for (List<FileItem> childList : childrenMap.values()) {
                    if (childList.contains(fileItem)) {
                        childList.remove(fileItem);
                        selectedCount--;
                        selectedBytes -= fileItem.fileInfo.lastModified;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Walks two levels up: from the file row to its GroupItem, then to the CategoryItem.
     */
    public CategoryItem findGroupOf(CheckableImageRow item) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41856, new Class[]{CheckableImageRow.class}, CategoryItem.class);
        if (localPatchProxyResult.isSupported) {
            return (CategoryItem)localPatchProxyResult.result;
        }
        GroupItem subGroup = findSubGroupOf(item);
        return findGroupByItem(subGroup);
    }

    public GroupItem findSubGroupOf(CheckableImageRow item) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41857, new Class[]{CheckableImageRow.class}, GroupItem.class);
        if (localPatchProxyResult.isSupported) {
            return (GroupItem)localPatchProxyResult.result;
        }
        // Returns null instead of casting when the parent row is not a GroupItem.
        int position = getParentPosition(item);
        CheckableImageRow subItem = (CheckableImageRow) getItem(position);
        return (subItem instanceof GroupItem) ? (GroupItem)subItem : null;
    }

    public CategoryItem findGroupByItem(CheckableImageRow group) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 41858, new Class[]{CheckableImageRow.class}, CategoryItem.class);
        if (localPatchProxyResult.isSupported) {
            return (CategoryItem)localPatchProxyResult.result;
        }
        int position = getParentPosition(group);
        CheckableImageRow subItem = (CheckableImageRow) getItem(position);
        return (subItem instanceof CategoryItem) ? (CategoryItem)subItem : null;
    }

    /**
     * The caller must set the file's check state first, since updateChild reads it to decide
     * between adding and removing.
     */
    public void toggleChild(FileItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41854, new Class[]{FileItem.class}, Void.TYPE).isSupported) {
            return;
        }
        updateChild(item);

        notifyListener();
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 41861, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, (CheckableImageRow) item);
    }

    public void bindItem(final BaseViewHolder helper, final CheckableImageRow item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 41851, new Class[]{BaseViewHolder.class, CheckableImageRow.class}, Void.TYPE).isSupported) {
            return;
        }
        // Subclass binding runs before the shared check and expand handling.
        bindData(helper, item);
        helper.getAdapterPosition();
        final int itemType = helper.getItemViewType();

        switch (itemType) {
            case 0: {
                final CategoryItem categoryItem = (CategoryItem) item;
                helper.setImageResource(R.id.iv_arrow,
                        categoryItem.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                final ImageView check = (ImageView) helper.getView(R.id.group_check);
                applyCheckImage(categoryItem, check);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41848, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Position is read at click time, because expanding or collapsing other
                        // categories can move this row after it was bound.
                        int position = helper.getAdapterPosition();

                        if (categoryItem.isExpanded()) {
                            collapse(position, false, true);
                        } else {
                            // With singleExpand, at most one category stays open, so the others
                            // are collapsed first.
                            if (singleExpand) {
                                CheckableImageRow pItem = (CheckableImageRow) getData().get(position);
                                if (!(pItem instanceof ExpandableChild)) {
                                    return;
                                }

                                ExpandableChild expandItem = (ExpandableChild) pItem;

                                // 首先关闭其它组
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    CheckableImageRow exItem = (CheckableImageRow) getData().get(i);
                                    if (!(exItem instanceof ExpandableChild)) {
                                        continue;
                                    }
                                    if (((ExpandableChild) exItem).isExpanded()) {
                                        collapse(i);
                                    }
                                }
                                // 开启当前组
                                expand(getData().indexOf(expandItem) + getHeaderLayoutCount());
                            } else {
                                expand(position);
                            }

                        }
                    }
                });
                helper.setOnClick(R.id.item_layout_check, new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41847, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Order matters: toggleGroup reads the state that toggleCheckable just
                        // set, and the listener must see the totals that toggleGroup produced.
                        toggleCheckable(categoryItem);
                        applyCheckImage(categoryItem, check);
                        toggleGroup(categoryItem, helper.getAdapterPosition());

                        notifyListener();
                    }
                });


                break;
            }
            case 1: {
                GroupItem groupItem = (GroupItem) item;
                CategoryItem categoryItem = findGroupByItem(groupItem);
                // The divider is hidden above the first group of a category.
                if (categoryItem.getSubItemPosition(groupItem) == 0) {
                    helper.setVisible(R.id.item_divide_view, false);
                } else {
                    helper.setVisible(R.id.item_divide_view, true);
                }

                break;
            }
            case 2: {
                final FileItem fileItem = (FileItem) item;
                final CategoryItem categoryItem = findGroupOf(fileItem);
                GroupItem groupItem = findSubGroupOf(fileItem);

                View itemRoot = helper.getView(R.id.item_layout_root);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
                // The last file of the last group in a category gets 24dp below it and every other
                // file gets 3dp, which spaces categories apart. The margin is set on every bind
                // because recycled rows keep the previous value.
                if (categoryItem.getSubItemPosition(groupItem) == categoryItem.getSubItems().size() - 1 && groupItem.getSubItemPosition(fileItem) == groupItem.getSubItems().size() - 1) {
                    lp.bottomMargin = DeviceUtils.dp2px(context, 24.0F);
                } else {
                    lp.bottomMargin = DeviceUtils.dp2px(context, 3.0F);
                }
                itemRoot.setLayoutParams(lp);

                fileItem.setPosition(helper.getAdapterPosition());
                // This badge follows the checked field, not the check state from getCount.
                if (fileItem.checked) {
                    helper.setVisible(R.id.item_image_best, true);
                } else {
                    helper.setVisible(R.id.item_image_best, false);
                }
                final ImageView check = (ImageView) helper.getView(R.id.item_check);
                applyCheckImage(fileItem, check);
                helper.addOnClickListener(new int[]{R.id.item_layout_root});
                helper.setOnClick(R.id.item_layout_check, new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41849, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Same order as the category check: toggle, redraw, update the selection,
                        // then notify.
                        toggleCheckable(fileItem);
                        applyCheckImage(fileItem, check);
                        updateChild(fileItem);
                        notifyListener();
                    }
                });

                break;
            }
            default:
                break;
        }
    }

    /**
     * Reports the current totals. Does nothing while no listener is set.
     */
    private void notifyListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onDeleted(selectedBytes, selectedCount);
        }
    }

    /**
     * Negative arguments remove a selection. If either total drops below zero, both are reset:
     * bytes 100 and count 1, plus (-150, -1), gives 0 and 0.
     */
    private void addSelection(long bytes, int count) {
        selectedBytes += bytes;
        selectedCount += count;
        if (selectedBytes < 0 || selectedCount < 0) {
            selectedBytes = 0;
            selectedCount = 0;
        }
    }

    // Check states: 101 unchecked, 102 checked, 103 partially checked
    private void toggleCheckable(IndexResolver checkable) {
        if (PatchProxy.proxy(new Object[]{checkable}, this, changeQuickRedirect, false, 41859, new Class[]{IndexResolver.class}, Void.TYPE).isSupported) {
            return;
        }
        // From 102 or 103 the state becomes 101, and from anything else it becomes 102. So a
        // partially checked item clears on click, and 103 never results from here.
        if (checkable.getCount() == 102) {
            checkable.resolveIndex(101);
        } else if (checkable.getCount() == 103) {
            checkable.resolveIndex(101);
        } else {
            checkable.resolveIndex(102);
        }
    }

    private void applyCheckImage(IndexResolver checkable, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{checkable, imageView}, this, changeQuickRedirect, false, 41860, new Class[]{IndexResolver.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (checkable.getCount() == 102) {
            imageView.setImageResource(R.drawable.checkbox_checked);
        } else if (checkable.getCount() == 103) {
            imageView.setImageResource(R.drawable.checkbox_partialchecked);
        } else {
            // Any state other than 102 and 103 uses the drawable id returned by getSize.
            imageView.setImageResource(checkable.getSize());
        }
    }

    /**
     * Runs after toggleCheckable, so the category state is already the new one. State 101 clears
     * every checked file of the category, and any other state checks all its files.
     */
    private void toggleGroup(final CategoryItem categoryItem, int position) {
        if (PatchProxy.proxy(new Object[]{categoryItem, position}, this, changeQuickRedirect, false, 41853, new Class[]{CategoryItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (categoryItem.getCount() == 101) {
            List<FileItem> children = childrenMap.get(categoryItem.size);
            // With nothing selected to clear, it returns without refreshing any rows.
            if (children == null || children.isEmpty()) {
                return;
            }
            childrenMap.remove(categoryItem.size);
            int itemCount = children.size();
            long removeBytes = 0;
            for (FileItem fileItem : children) {
                fileItem.resolveIndex(101);
                removeBytes += fileItem.fileInfo.lastModified;

                fileItem.fileInfo.valid = false;
            }
            addSelection(-removeBytes, -itemCount);
            List<GroupItem> subGroup = categoryItem.getSubItems();
            // The rows below the header are every group plus every file. For example, 2 groups
            // with 3 and 4 files give 2 + 7 = 9 rows starting at position + 1. This relies on the
            // category being expanded so that those rows follow it directly.
            int changedItemCount = subGroup.size();
            for (GroupItem tmp : subGroup) {
                changedItemCount += tmp.getSubItems().size();
            }
            notifyItemRangeChanged(position + 1, changedItemCount);
        } else {
            List<GroupItem> subGroup = categoryItem.getSubItems();
            long addBytes = 0;
            int itemCount = 0;

            // This list replaces whatever the map held for this category.
            List<FileItem> children = new ArrayList<>();
            for (GroupItem tmp : subGroup) {
                List<FileItem> childs = tmp.getSubItems();
                for (FileItem fileItem : childs) {
                    fileItem.resolveIndex(102);

                    fileItem.fileInfo.valid = true;
                    addBytes += fileItem.fileInfo.lastModified;
                    itemCount++;
                }
                children.addAll(childs);
            }
            addSelection(addBytes, itemCount);
            // add to childrenMap
            childrenMap.put(categoryItem.size, children);
            int changedItemCount = subGroup.size();
            for (GroupItem tmp : subGroup) {
                changedItemCount += tmp.getSubItems().size();
            }
            notifyItemRangeChanged(position + 1, changedItemCount);
        }
    }

    private void updateChild(FileItem fileItem) {
        if (PatchProxy.proxy(new Object[]{fileItem}, this, changeQuickRedirect, false, 41855, new Class[]{FileItem.class}, Void.TYPE).isSupported) {
            return;
        }
        GroupItem subGroup = findSubGroupOf(fileItem);
        int position = getParentPosition(subGroup);

        CategoryItem categoryItem = findGroupOf(fileItem);
        // Without a category, nothing changes, including the totals.
        if (categoryItem == null) {
            return;
        }
        // The list is created on the first check in this category.
        List<FileItem> chilren = childrenMap.get(categoryItem.size);
        if (chilren == null) {
            chilren = new ArrayList<>();
            childrenMap.put(categoryItem.size, chilren);
        }
        if (fileItem.getCount() == 102) {
            chilren.add(fileItem);

            fileItem.fileInfo.valid = true;

            addSelection(fileItem.fileInfo.lastModified, 1);
        } else {
            chilren.remove(fileItem);

            fileItem.fileInfo.valid = false;

            addSelection(-fileItem.fileInfo.lastModified, -1);
        }
        // The category state comes from the selected share. None selected gives 101, all files of
        // all groups give 102, and anything else gives 103; for example, 2 of 5 files gives 103.
        int number = 0;
        List<GroupItem> subGroups = categoryItem.getSubItems();
        for (GroupItem tmp : subGroups) {
            number += tmp.getSubItems().size();
        }
        if (chilren.isEmpty()) {
            categoryItem.resolveIndex(101);
        } else {
            if (chilren.size() == number) {
                categoryItem.resolveIndex(102);
            } else {
                categoryItem.resolveIndex(103);
            }
        }
        notifyItemChanged(position);
    }

    /** This adapter shows no header rows above the data, so data index and row position agree. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    /**
     * Position of the row whose sub-entries hold the item, or -1 for a top-level or unknown item.
     */
    public int getParentPosition(Object item) {
        int position = getData().indexOf(item);
        for (int i = position - 1; i >= 0; i--) {
            Object row = getData().get(i);
            if (row instanceof ExpandableChild) {
                List subItems = ((ExpandableChild) row).getSubItems();
                if (subItems != null && subItems.contains(item)) {
                    return i + getHeaderLayoutCount();
                }
            }
        }
        return -1;
    }

    /**
     * Opens the row at the position and every entry below it, inserting all their rows after it.
     * Returns the count of rows added; a row that is not expandable or already open adds none.
     */
    public int expand(int position) {
        int index = position - getHeaderLayoutCount();
        Object row = getItem(index);
        if (!(row instanceof ExpandableChild) || ((ExpandableChild) row).isExpanded()) {
            return 0;
        }
        List<Object> rows = new ArrayList<>();
        openAll((ExpandableChild) row, rows);
        getData().addAll(index + 1, rows);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, rows.size());
        return rows.size();
    }

    private void openAll(ExpandableChild item, List<Object> rows) {
        item.setExpanded(true);
        List subItems = item.getSubItems();
        if (subItems == null) {
            return;
        }
        for (Object sub : subItems) {
            rows.add(sub);
            if (sub instanceof ExpandableChild) {
                openAll((ExpandableChild) sub, rows);
            }
        }
    }

    public int collapse(int position) {
        return collapse(position, true, true);
    }

    /**
     * Closes the row at the position and removes the rows of all entries below it. With notify
     * false the list is changed without telling the RecyclerView.
     */
    public int collapse(int position, boolean animate, boolean notify) {
        int index = position - getHeaderLayoutCount();
        Object row = getItem(index);
        if (!(row instanceof ExpandableChild) || !((ExpandableChild) row).isExpanded()) {
            return 0;
        }
        int count = closeAll((ExpandableChild) row, index + 1);
        if (notify) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    private int closeAll(ExpandableChild item, int index) {
        item.setExpanded(false);
        List subItems = item.getSubItems();
        int count = 0;
        if (subItems == null) {
            return 0;
        }
        for (Object sub : subItems) {
            if (index < getData().size() && getData().get(index) == sub) {
                getData().remove(index);
                count++;
                if (sub instanceof ExpandableChild && ((ExpandableChild) sub).isExpanded()) {
                    count += closeAll((ExpandableChild) sub, index);
                }
            }
        }
        return count;
    }

    public abstract void bindData(BaseViewHolder helper, CheckableImageRow item);
}
