package com.syvidor.applock.widget.expandable;

import android.widget.BaseExpandableListAdapter;

import com.ads.sdk.BaseGroup;
import com.ads.sdk.BatteryAppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter holding a flat list of groups; each group supplies its own children. Lookups
 * outside the range return null or 0 rather than throwing.
 */
public abstract class GroupedListAdapter<C extends BatteryAppInfo, G extends BaseGroup<C>> extends BaseExpandableListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<G> groups = new ArrayList();

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34262, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its index within the group, so children at the same index in
        // different groups share an id.
        return (long) childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object[] objArr = {new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34263, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getGroupItem(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public GroupedListAdapter(List<G> initialGroups) {
        // The list's contents are copied into this adapter's own list. Later changes to the
        // caller's list object are not seen without calling setGroups again.
        setGroups(initialGroups);
    }

    public void setGroups(List<G> newGroups) {
        Object[] objArr = {newGroups};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34255, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Clearing first makes a null argument give an empty adapter instead of keeping the
            // old groups.
            groups.clear();
            if (newGroups != null) {
                groups.addAll(newGroups);
            }
        }
    }

    @Override
    public int getGroupCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34256, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<G> groupList = groups;
        if (groupList == null || groupList.size() <= 0) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Object[] objArr = {new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34257, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<G> groupList = groups;
        int childCount = 0;
        // Out-of-range or null groups count as having no children, so the list shows them without
        // any rows.
        if (groupList == null || groupPosition < 0 || groupPosition >= groupList.size()) {
            return 0;
        }
        BaseGroup group = (BaseGroup) groups.get(groupPosition);
        if (group == null) {
            return 0;
        }
        List children = group.getChildren();
        if (children != null) {
            childCount = children.size();
        }
        return childCount;
    }

    public G getGroupItem(int groupPosition) {
        Object[] objArr = {new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34258, new Class[]{Integer.TYPE}, BaseGroup.class);
        if (proxy.isSupported) {
            return (G) proxy.result;
        }
        List<G> groupList = groups;
        // The bounds check returns null for bad indices, and the catch also turns any failure from
        // get into null.
        if (groupList == null || groupPosition < 0 || groupPosition >= groupList.size()) {
            return null;
        }
        try {
            return groups.get(groupPosition);
        } catch (Exception unused) {
            return null;
        }
    }

    public C getChildItem(int groupPosition, int childPosition) {
        List children;
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34259, new Class[]{Integer.TYPE, Integer.TYPE}, BatteryAppInfo.class);
        if (proxy.isSupported) {
            return (C) proxy.result;
        }
        List<G> groupList = groups;
        if (groupList != null && groupPosition >= 0 && groupPosition < groupList.size()) {
            try {
                BaseGroup group = (BaseGroup) groups.get(groupPosition);
                // A negative child index is not bounds-checked here; List.get throws for it, and
                // the catch below turns that into null.
                if (group == null || (children = group.getChildren()) == null || childPosition >= children.size()) {
                    return null;
                }
                return (C) children.get(childPosition);
            } catch (Exception unused) {
            }
        }
        return null;
    }

    public int getGroupType2(int groupPosition) {
        Object[] objArr = {new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34260, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        BaseGroup groupItem = getGroupItem(groupPosition);
        if (groupItem != null) {
            return groupItem.getType();
        }
        // Missing groups report type 0.
        return 0;
    }

    public int getChildType2(int groupPosition, int childPosition) {
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34261, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        BatteryAppInfo childItem = getChildItem(groupPosition, childPosition);
        if (childItem != null) {
            return childItem.getType();
        }
        return 0;
    }
}
