package com.syvidor.applock.widget.expandable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.BaseChildViewHolder;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseGroupViewHolder;
import com.ads.sdk.BatteryAppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Adapter that builds group and child views through typed holders from the subclass, recycling
 * views through the holder stored in each view's tag.
 */
public abstract class TypedGroupAdapter<C extends BatteryAppInfo, G extends BaseGroup<C>> extends GroupedListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract BaseChildViewHolder createChildHolder(Context context, int viewType);

    public abstract BaseGroupViewHolder createGroupHolder(Context context, int viewType);

    public TypedGroupAdapter(List list) {
        super(list);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        Object[] objArr = {new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), view, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33569, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        int groupType = getGroupType2(groupPosition);
        BaseGroupViewHolder holder;
        // A new view is only created when none is recycled; otherwise the holder is read from the
        // tag set on an earlier call.
        if (view == null) {
            holder = createGroupHolder(parent.getContext(), groupType);
            if (holder != null) {
                view = holder.itemView;
                if (view != null) {
                    view.setTag(holder);
                }
            }
        } else {
            holder = (BaseGroupViewHolder) view.getTag();
        }
        bindGroupHolder(holder, groupPosition);
        // When createGroupHolder returns null, the view returned here is null.
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), view, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33570, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        int childType = getChildType2(groupPosition, childPosition);
        BaseChildViewHolder holder;
        // Recycling assumes the recycled view has the same child type; with more than one type, a
        // mismatched holder would be bound.
        if (view == null) {
            holder = createChildHolder(parent.getContext(), childType);
            if (holder != null) {
                view = holder.itemView;
                if (view != null) {
                    view.setTag(holder);
                }
            }
        } else {
            holder = (BaseChildViewHolder) view.getTag();
        }
        bindChildHolder(holder, groupPosition, childPosition);
        return view;
    }

    public void bindGroupHolder(BaseGroupViewHolder holder, int groupPosition) {
        Object[] objArr = {holder, new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33571, new Class[]{BaseGroupViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported && holder != null) {
            // Binding receives a null group when the index is out of range, and the holder must
            // handle that.
            holder.bind(getGroupItem(groupPosition), groupPosition);
        }
    }

    public void bindChildHolder(BaseChildViewHolder holder, int groupPosition, int childPosition) {
        Object[] objArr = {holder, new Integer(groupPosition), new Integer(childPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33572, new Class[]{BaseChildViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && holder != null) {
            holder.bind(getGroupItem(groupPosition), getChildItem(groupPosition, childPosition), groupPosition, childPosition);
        }
    }
}
