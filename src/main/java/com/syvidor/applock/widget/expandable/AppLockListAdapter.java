package com.syvidor.applock.widget.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.LockableApp;
import com.ads.sdk.AppLockItemViewHolder;
import com.ads.sdk.BaseChildViewHolder;
import com.ads.sdk.BatteryAppInfo;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.IconBytesProvider;
import com.ads.sdk.ListItemData;
import com.ads.sdk.PackageIconProvider;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Expandable list adapter for the app lock screen; it also supplies the sticky header view and
 * toggles a group's enabled flag when the group is clicked.
 */
public class AppLockListAdapter extends GroupedListAdapter
        implements ExpandableListView.OnGroupClickListener, StickyHeaderExpandableListView.HeaderAdapter {
    public    static  ChangeQuickRedirect changeQuickRedirect;
    private   final   PackageIconLoader dataManager;
    private   final   IconBytesProvider strategy;
    private   final   LayoutInflater inflater;
    private   final   Context context;
    private           View groupView;
    /**
     * Kept in insertion order; items are added or removed only from the check callback, and only
     * while selection mode is on.
     */
    private   final   Set<BatteryAppInfo> selectedChildren = new LinkedHashSet();
    private           boolean selectionMode;
    private           SelectionListener selectionListener;
    public AppLockListAdapter(Context context, List list) {
        super(list);
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataManager = PackageIconLoader.getInstance(context);
        strategy = new PackageIconProvider();
    }

    /**
     * Read when child holders are created, so it only affects holders made after the change.
     */
    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
    }

    @Override
    public View getHeaderView(int groupPosition) {
        Object[] objArr = {new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy reports the call as handled, its result replaces the method body;
        // every method here follows the same pattern.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34003, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The header view is created once and reused on later calls, because groupView is passed
        // back in as the view to recycle.
        View headerView = inflateGroupView(groupView, true);
        groupView = headerView;
        // Match-parent width and wrap-content height, so the header spans the list like a normal
        // group row.
        headerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // Header binding passes true, which bindGroupHolder takes but does not read.
        bindGroupHolder((GroupHolder) groupView.getTag(), groupPosition, true);
        return groupView;
    }

    @Override
    public void bindHeaderView(View header, int groupPosition) {
        Object[] objArr = {header, new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34004, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            bindGroupHolder((GroupHolder) header.getTag(), groupPosition, true);
        }
    }

    @Override
    public boolean shouldStickHeader(int i, int i2, int i3) {
        // Every group's header sticks, whatever the positions passed in.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        Object[] objArr = {new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), view, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34005, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View groupRow = inflateGroupView(view, true);
        bindGroupHolder((GroupHolder) groupRow.getTag(), groupPosition, false);
        return groupRow;
    }

    public void bindChildView(BaseChildViewHolder holder, int groupPosition, int childPosition) {
        Object[] objArr = {holder, new Integer(groupPosition), new Integer(childPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A null holder is skipped, which covers child types other than 0 and 1, where the factory
        // returns null.
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34006, new Class[]{BaseChildViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && holder != null) {
            holder.bind(getGroupItem(groupPosition), getChildItem(groupPosition, childPosition), groupPosition, childPosition);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        View itemView;
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), view, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34007, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The type comes from the child item and is 0 when the child is missing, so missing
        // children get the app row layout.
        int childType = getChildType2(groupPosition, childPosition);
        // The holder built or read in this branch is not used by the code below.
        if (view == null) {
            BaseChildViewHolder discardedHolder = createChildHolder(parent.getContext(), childType);
            if (!(discardedHolder == null || (itemView = discardedHolder.itemView) == null)) {
                itemView.setTag(discardedHolder);
            }
        } else {
            BaseChildViewHolder taggedHolder = (BaseChildViewHolder) view.getTag();
        }
        // A fresh holder is always created and bound; the recycled view is not reused.
        BaseChildViewHolder holder = createChildHolder(parent.getContext(), childType);
        // Holders for types other than 0 and 1 are null here, so such a type throws a
        // NullPointerException on this line.
        View childView = holder.itemView;
        bindChildView(holder, groupPosition, childPosition);
        return childView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long groupId) {
        Object[] objArr = {expandableListView, view, new Integer(groupPosition), new Long(groupId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34009, new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Clicking a group flips the item's enabled flag, which bindGroupHolder shows as an up or
        // down arrow.
        ListItemData listItemData = (ListItemData) getGroupItem(groupPosition);
        if (listItemData != null) {
            listItemData.setEnabled(!listItemData.isEnabled());
        }
        // Returning false lets the list still expand or collapse the group itself.
        return false;
    }

    private void bindGroupHolder(GroupHolder groupHolder, int groupPosition, boolean isHeader) {
        Object[] objArr = {groupHolder, new Integer(groupPosition), new Byte(isHeader ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34010, new Class[]{GroupHolder.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && groupHolder != null) {
            ListItemData listItemData = (ListItemData) getGroupItem(groupPosition);
            if (listItemData != null) {
                groupHolder.titleText.setText(listItemData.title);
                // Groups with no children hide the arrow entirely. The early return keeps GONE
                // from overriding VISIBLE.
                if (getChildrenCount(groupPosition) > 0) {
                    groupHolder.expandIcon.setVisibility(View.VISIBLE);
                    groupHolder.expandIcon.setImageResource(listItemData.isEnabled() ? R.drawable.app_lock_ic_arrow_top : R.drawable.app_lock_ic_arrow_down);
                    return;
                }
                groupHolder.expandIcon.setVisibility(View.GONE);
            }
        }
    }

    public BaseChildViewHolder createChildHolder(Context parentContext, int childType) {
        Object[] objArr = {parentContext, new Integer(childType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34011, new Class[]{Context.class, Integer.TYPE}, BaseChildViewHolder.class);
        if (proxy.isSupported) {
            return (BaseChildViewHolder) proxy.result;
        }
        // The listener captures this adapter, so check changes update selectedChildren and notify
        // selectionListener.
        return ChildItemFactory.createChildHolder(parentContext, childType, new AppLockItemViewHolder.ToggleListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onToggle(LockableApp item) {
                Object[] objArr = {item};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34432, new Class[]{LockableApp.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is told about every check change, whether or not selection mode is
                // on.
                if (selectionListener != null) {
                    selectionListener.onItemChanged(item);
                }
                // Tracks checked items while selection mode is on.
                if (selectionMode) {
                    if (item.isChecked()) {
                        selectedChildren.add(item);
                    } else {
                        selectedChildren.remove(item);
                    }
                }
            }
        }, selectionMode);
    }

    private View inflateGroupView(View view, boolean z) {
        Object[] objArr = {view, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34012, new Class[]{View.class, Boolean.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        GroupHolder groupHolder;
        if (view == null) {
            // Inflated with no parent, so layout params from the XML root are dropped;
            // getHeaderView sets its own afterwards.
            view = inflater.inflate(R.layout.list_item_applock_main_group, null);
            groupHolder = new GroupHolder();
            groupHolder.titleText = view.findViewById(R.id.list_item_applock_main_group_title);
            groupHolder.expandIcon = view.findViewById(R.id.list_item_applock_main_group_expand_btn);
            groupHolder.dividerLine = view.findViewById(R.id.list_item_applock_main_group_line);
            view.setTag(groupHolder);
        }
        return view;
    }

    public interface SelectionListener {
        void onItemChanged(LockableApp item);
    }

    public class GroupHolder {
        ImageView expandIcon;
        View      dividerLine;
        TextView  titleText;
        GroupHolder() {
        }
    }
}
