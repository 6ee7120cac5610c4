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
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    @Override
    public Object getChild(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34262, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getChildItem(i, i2);
    }

    @Override
    public long getChildId(int i, int i2) {
        // A child id is only its index within the group, so children at the same index in
        // different groups share an id.
        return (long) i2;
    }

    @Override
    public Object getGroup(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34263, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getGroupItem(i);
    }

    @Override
    public long getGroupId(int i) {
        return (long) i;
    }

    public GroupedListAdapter(List<G> list) {
        // The list's contents are copied into this adapter's own list. Later changes to the
        // caller's list object are not seen without calling setGroups again.
        setGroups(list);
    }

    public void setGroups(List<G> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34255, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Clearing first makes a null argument give an empty adapter instead of keeping the
            // old groups.
            groups.clear();
            if (list != null) {
                groups.addAll(list);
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
        List<G> list = groups;
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34257, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<G> list = groups;
        int i2 = 0;
        // Out-of-range or null groups count as having no children, so the list shows them without
        // any rows.
        if (list == null || i < 0 || i >= list.size()) {
            return 0;
        }
        BaseGroup baseGroup = (BaseGroup) groups.get(i);
        if (baseGroup == null) {
            return 0;
        }
        List children = baseGroup.getChildren();
        if (children != null) {
            i2 = children.size();
        }
        return i2;
    }

    public G getGroupItem(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34258, new Class[]{Integer.TYPE}, BaseGroup.class);
        if (proxy.isSupported) {
            return (G) proxy.result;
        }
        List<G> list = groups;
        // The bounds check returns null for bad indices, and the catch also turns any failure from
        // get into null.
        if (list == null || i < 0 || i >= list.size()) {
            return null;
        }
        try {
            return groups.get(i);
        } catch (Exception unused) {
            return null;
        }
    }

    public C getChildItem(int i, int i2) {
        List children;
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34259, new Class[]{Integer.TYPE, Integer.TYPE}, BatteryAppInfo.class);
        if (proxy.isSupported) {
            return (C) proxy.result;
        }
        List<G> list = groups;
        if (list != null && i >= 0 && i < list.size()) {
            try {
                BaseGroup baseGroup2 = (BaseGroup) groups.get(i);
                // A negative child index is not bounds-checked here; List.get throws for it, and
                // the catch below turns that into null.
                if (baseGroup2 == null || (children = baseGroup2.getChildren()) == null || i2 >= children.size()) {
                    return null;
                }
                return (C) children.get(i2);
            } catch (Exception unused) {
            }
        }
        return null;
    }

    public int getGroupType2(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34260, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        BaseGroup groupItem = getGroupItem(i);
        if (groupItem != null) {
            return groupItem.getType();
        }
        // Missing groups report type 0.
        return 0;
    }

    public int getChildType2(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34261, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        BatteryAppInfo childItem = getChildItem(i, i2);
        if (childItem != null) {
            return childItem.getType();
        }
        return 0;
    }
}
