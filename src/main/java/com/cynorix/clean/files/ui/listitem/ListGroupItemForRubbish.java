package com.cynorix.clean.files.ui.listitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.ads.sdk.BaseGroup;
import com.ads.sdk.ExtensionSets;
import com.ads.sdk.PathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.R;

import java.util.ArrayList;
import java.util.List;

// Sort states: 101 -- nothing selected, 102 -- all selected, 103 -- partially selected
public class ListGroupItemForRubbish extends BaseGroup implements Parcelable,ListGroupItem{

    /**
     * Robust patch hook: when a hot patch is loaded, each guarded method's proxy call returns a
     * supported result and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds a group from the seven fields writeToParcel writes; children, icon and selection
     * flags are not carried across and come back at their defaults.
     */
    public static final Parcelable.Creator<ListGroupItemForRubbish> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5790,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return create(source);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                    5789, new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return createArray(size);
        }

        // Plain constructor call unless a patch replaces it.
        public ListGroupItemForRubbish create(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5788,
                    new Class[]{Parcel.class}, ListGroupItemForRubbish.class);
            if (result.isSupported) {
                return (ListGroupItemForRubbish) result.result;
            }
            return new ListGroupItemForRubbish(source);
        }

        public ListGroupItemForRubbish[] createArray(int size) {
            return new ListGroupItemForRubbish[size];
        }
    };

    /**
     * Indexed together with defaultSelected and categoryIds: entry i of each array describes the
     * same category, so an entry inserted in one array shifts the others.
     */
    public static int[] titleResIds = new int[] {
            R.string.junk_cache,
            R.string.junk_residual,
            R.string.junk_ad,
            R.string.junk_apk,
            R.string.memory_junk,
            R.string.junk_bigfile,
            R.string.junk_more,
    };

    /**
     * Only categories whose flag is true are created by loadDefaults, so indexes 3 and 5 are
     * skipped.
     */
    public static boolean[] defaultSelected = new boolean[] {
            true,
            true,
            true,
            false,
            true,
            false,
            true,
    };

    /**
     * Longer than titleResIds; loadDefaults reads only the first seven entries, so 1009, 1010 and
     * 1011 are never assigned by it.
     */
    public static int[] categoryIds = new int[] {
            1001,
            1007,
            1002,
            1003,
            1004,
            1006,
            1005,
            1008,
            1009,
            1010,
            1011,
    };

    /**
     * 1000 stays when a group is built directly and no category is set.
     */
    public int categoryId = 1000;
    public String title = null;
    public Drawable icon = null;
    public long totalSize = 0;
    public long selectedSize = 0;
    public boolean enabled;
    public boolean checked = false;
    /**
     * One of 101, 102 or 103 as listed above the class.
     */
    public int sortState = 101;
    /**
     * When true, getVisibleChildren returns visibleChildren unchanged; anything that alters
     * children or expansion must reset it or call a rebuild method.
     */
    public boolean childrenCached = false;
    public List<JunkItem> visibleChildren = new ArrayList<>();
    public String name;
    public int level = 100;
    public long timestamp;
    public boolean hidden;
    /** Set once a scan has reported on this group. */
    public boolean scanned;
    public List<JunkItem> children = null;

    public boolean selected = true;  // marker to show whether this group selected or not
    /** Set while an ad row stands among the children (DuplicateCleanerActivity puts one at index 4). */
    public boolean adInserted;
    public int viewType = 2;

    public ListGroupItemForRubbish() {
    }

    /**
     * Read order must match writeToParcel exactly: int, string, long, long, int, byte, int.
     */
    public ListGroupItemForRubbish(Parcel parcel) {
        categoryId = parcel.readInt();
        title = parcel.readString();
        totalSize = parcel.readLong();
        selectedSize = parcel.readLong();
        sortState = parcel.readInt();
        childrenCached = parcel.readByte() != 0;
        level = parcel.readInt();
    }

    /**
     * Builds one empty group for each default-on category, e.g. five groups with ids 1001, 1007,
     * 1002, 1004 and 1005.
     */
    public static List<ListGroupItemForRubbish> loadDefaults(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx},null,changeQuickRedirect,true,5791, new Class[]{Context.class}, List.class);
        if (result.isSupported){
            return (List<ListGroupItemForRubbish>) result.result;
        }
        List<ListGroupItemForRubbish> createdGroupInfos = new ArrayList<ListGroupItemForRubbish>();

        for(int i = 0; i < titleResIds.length; i++) {
            if(defaultSelected[i] == false) continue;

            ListGroupItemForRubbish group = new ListGroupItemForRubbish();
            group.title = ctx.getResources().getString(titleResIds[i]);
            group.categoryId = categoryIds[i];
            createdGroupInfos.add(group);
        }

        return createdGroupInfos;
    }

    /**
     * Sums the children's sizes for a given select state; -1 flips the group's current state, so a
     * group at 101 asks for 102 sizes and one at 102 or 103 asks for 101 sizes.
     */
    public long sizeByType(int sortState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sortState},this,changeQuickRedirect,false,5794, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported){
            return (Long) result.result;
        }
        // No children gives 0 and leaves sortState as it was.
        if(children == null || children.isEmpty()) return 0;
        // -1 means the state opposite to the current one
        if(sortState == -1){
            if(this.sortState == 101){
                sortState = 102;
            }else{
                sortState = 101;
            }
        }

        long size = 0;

        for(JunkItem item : children){
            size += item.applySelection(sortState);
        }

        // Runs after summing, so the flip above is decided from the state before this refresh.
        refreshSortState();

        return size;
    }


    /**
     * Derives 101, 102 or 103 from the list given rather than from children; the rebuild methods
     * pass the filtered visible list.
     */
    public final void applySortState(List<JunkItem> children) {
        if(PatchProxy.proxy(new Object[]{children},this,changeQuickRedirect,false,5804, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        // Not an early return: with an empty list selNum is 0 and the state is set to 101 again
        // below.
        if(null == children || children.isEmpty())
        {
            this.sortState = 101;
        }

        int size = children != null ? children.size():0;
        int selNum = 0;
        if(null != children)
        {
            for(JunkItem item : children)
            {
                if(item.selectState == 102)
                {
                    selNum++;
                }
            }
        }

        if(selNum == 0)
        {
            this.sortState = 101;
        }
        else if(selNum < size)
        {
            this.sortState = 103;
        }
        else
        {
            this.sortState = 102;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Create a copy of the GroupInfo, with deleted child item removed
     * @param ctx context
     * @return new GroupInfo with deleted item removed
     */
    public ListGroupItemForRubbish copyWithoutDeleted(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx},this,changeQuickRedirect,false,5795, new Class[]{Context.class}, ListGroupItemForRubbish.class);
        if (result.isSupported){
            return (ListGroupItemForRubbish) result.result;
        }
        // Only categoryId and children are carried into the copy; title, sizes and state keep
        // their defaults.
        ListGroupItemForRubbish copy = new ListGroupItemForRubbish();
        copy.categoryId = categoryId;
        copy.children = new ArrayList<>();
        // Throws NullPointerException if children is null.
        for (JunkItem item : children) {
            if (!item.isSelected()) {
                copy.children.add(item);
            }
            if (item.selectState == 103) {
                List<JunkItem> innerChildren = item.children != null ? new ArrayList<>(item.children) : null;
                if (innerChildren != null && !innerChildren.isEmpty()) {
                    if (null == item.children) {
                        item.children = new ArrayList<>();
                    }
                    item.children.clear();

                    for (JunkItem innerItem : innerChildren) {
                        if (!innerItem.isSelected()) {
                            item.children.add(innerItem);
                        } else {
                            innerItem.isHidden = true;
                        }
                    }
                    item.refreshSortState();
                    // A child at 103 that was not deleted is already in the copy, so it is added
                    // only when missing.
                    if (!copy.children.contains(item)) copy.children.add(item);
                }
            }
        }
        return copy;
    }

    @Override
    public ListGroupItem getParent() {
        return null;
    }

    /**
     * Returns the cached flattened list, which can contain inner items as well as direct children.
     */
    @Override
    public List getChildren() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5798, new Class[0], List.class);
        if (result.isSupported){
            return (List) result.result;
        }
        return getVisibleChildren();
    }

    /**
     * The sticky list lays its rows out: no group header of the cleaners expands it (their group
     * clicks are empty), so they always show; the expanded field marks the recycle bin's group
     * (BaseFileCleanerFragment).
     */
    @Override
    public boolean isExpanded() {
        return true;
    }

    /** Count of the rows shown, the flattened children included. */
    public int getChildCount() {
        return getChildren().size();
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void refreshChildren(Context ctx) {
        if(PatchProxy.proxy(new Object[]{ctx},this,changeQuickRedirect,false,5796, new Class[]{Context.class}, Void.TYPE).isSupported){
            return;
        }
        // A null list leaves sortState untouched.
        if (children == null) return;
        for (JunkItem item : children) {
            item.resetSelection(ctx);
        }
        refreshSortState();
    }


    /**
     * Flattens children: each child followed by its inner children when it is expanded. Later
     * calls return the same list until childrenCached is cleared.
     */
    public List<JunkItem> getVisibleChildren() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5792, new Class[0], List.class);
        if (result.isSupported){
            return (List) result.result;
        }
        if (this.childrenCached) return visibleChildren;
        visibleChildren.clear();
        if (children == null) return visibleChildren;
        for (JunkItem child : children) {
            visibleChildren.add(child);

            if (child.isExpanded) {
                List<JunkItem> grandChild = child.children;
                if (grandChild != null) {
                    visibleChildren.addAll(grandChild);
                }
            }
        }
        childrenCached = true;

        return visibleChildren;
    }

    public int getSortState() {
        return this.sortState;
    }

    @Override
    public final void refreshSortState() {
        // Unlike applySortState, this counts against children, and a 1101 child at 103 counts as
        // selected.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5793, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (null == children || children.isEmpty()) {
            sortState = 101;
        }

        int size = children != null ? children.size() : 0;
        int selNum = 0;
        boolean hasPartialSelectedCategory = false;
        if (null != children) {
            for (JunkItem item : children) {

                // Stays true once any 1101 child at 103 has been seen.
                hasPartialSelectedCategory = hasPartialSelectedCategory || (item.category == 1101 &&
                                              item.selectState == 103) ?
                                              true : false;
                if (item.selectState == 102 || (item.category == 1101 && item.selectState == 103)) {
                    selNum++;
                }
            }
        }

        if (selNum == 0)
        {
            sortState = 101;
        }
        else if (selNum < size || hasPartialSelectedCategory)
        {
            sortState = 103;
        }
        else
        {
            sortState = 102;
        }
    }


    /**
     * Always rebuilds, ignoring childrenCached, then sets the state from the visible list
     * including expanded inner items.
     */
    public void rebuildVisible() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5799, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (children == null) return;
        visibleChildren.clear();
        for (JunkItem child : children) {
            visibleChildren.add(child);

            if (child.isExpanded) {
                List<JunkItem> grandChild = child.children;
                if (grandChild != null) {
                    visibleChildren.addAll(grandChild);
                }
            }
        }
        childrenCached = true;

        applySortState(visibleChildren);
    }

    public void rebuildVisibleStateA() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5800, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (children == null) return;
        visibleChildren.clear();
        for (JunkItem child : children) {
            // Filters by the extension of the child's path; the three StateA/B/C methods differ
            // only in which ExtensionSets test they use.
            String path=  PathUtils.getFileExtension(child.filePath);
           boolean isTypeA= ExtensionSets.isVideoMimeType( ExtensionSets.getMimeType( path));
           if(isTypeA){
               visibleChildren.add(child);
           }

            if (child.isExpanded) {
                List<JunkItem> grandChild = child.children;
                if (grandChild != null) {
                    for(JunkItem item:grandChild){
                        // Each inner item is tested against its own path.
                        String itempath=  PathUtils.getFileExtension(item.filePath);
                        boolean itemisTypeA= ExtensionSets.isVideoMimeType( ExtensionSets.getMimeType( itempath));
                        if(itemisTypeA){
                            visibleChildren.add(item);
                        }
                    }
                }
            }
        }

        // The state comes from the filtered list, so a group can read 102 while hidden children
        // stay unselected.
        applySortState(visibleChildren);
        childrenCached = true;
    }

    public void rebuildVisibleStateB() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5801, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (children == null) return;
        visibleChildren.clear();
        for (JunkItem child : children) {
            String path=  PathUtils.getFileExtension(child.filePath);
            boolean isTypeA= ExtensionSets.isAudioMimeType( ExtensionSets.getMimeType( path));
            if(isTypeA){
                visibleChildren.add(child);
            }

            if (child.isExpanded) {
                List<JunkItem> grandChild = child.children;
                if (grandChild != null) {
                    for(JunkItem item:grandChild){
                        String itempath=  PathUtils.getFileExtension(item.filePath);
                        boolean itemisTypeA= ExtensionSets.isAudioMimeType( ExtensionSets.getMimeType( itempath));
                        if(itemisTypeA){
                            visibleChildren.add(item);
                        }
                    }
                }
            }
        }

        applySortState(visibleChildren);
        childrenCached = true;
    }

    public void rebuildVisibleStateC() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5802, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (children == null) return;
        visibleChildren.clear();
        for (JunkItem child : children) {
            String path=  PathUtils.getFileExtension(child.filePath);
            boolean isTypeA= ExtensionSets.isImageMimeType( ExtensionSets.getMimeType( path));
            if(isTypeA){
                visibleChildren.add(child);
            }

            if (child.isExpanded) {
                List<JunkItem> grandChild = child.children;
                if (grandChild != null) {
                    for(JunkItem item:grandChild){
                        String itempath=  PathUtils.getFileExtension(item.filePath);
                        boolean itemisTypeA= ExtensionSets.isImageMimeType( ExtensionSets.getMimeType( itempath));
                        if(itemisTypeA){
                            visibleChildren.add(item);
                        }
                    }
                }
            }
        }

        applySortState(visibleChildren);
        childrenCached = true;
    }

    /**
     * Keeps items whose extension is in none of the three sets, the complement of the A, B and C
     * views.
     */
    public void rebuildVisibleExcludingStates() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5803, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (children == null) return;
        visibleChildren.clear();
        for (JunkItem child : children) {
            String childType = ExtensionSets.getMimeType(PathUtils.getFileExtension(child.filePath));
            if (!ExtensionSets.isVideoMimeType(childType) && !ExtensionSets.isAudioMimeType(childType) && !ExtensionSets.isImageMimeType(childType)) {
                visibleChildren.add(child);
            }

            if (child.isExpanded) {
                List<JunkItem> grandChild = child.children;
                if (grandChild != null) {
                    for (JunkItem item : grandChild) {
                        String path = item.filePath;
                        String type = ExtensionSets.getMimeType(PathUtils.getFileExtension(path));
                        if (!ExtensionSets.isVideoMimeType(type) && !ExtensionSets.isAudioMimeType(type) && !ExtensionSets.isImageMimeType(type)) {
                            visibleChildren.add(item);
                        }
                    }
                }
            }
        }

        applySortState(visibleChildren);
        childrenCached = true;
    }

    /**
     * Write order must match the Parcel constructor; changing one without the other corrupts the
     * fields read afterwards.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,5797, new Class[]{Parcel.class,Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        dest.writeInt(categoryId);
        dest.writeString(title);
        dest.writeLong(totalSize);
        dest.writeLong(selectedSize);
        dest.writeInt(sortState);
        dest.writeByte((byte) (childrenCached ? 1 : 0));
        dest.writeInt(level);
    }


}
