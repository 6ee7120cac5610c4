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

    public abstract BaseChildViewHolder createChildHolder(Context context, int i);

    public abstract BaseGroupViewHolder createGroupHolder(Context context, int i);

    public TypedGroupAdapter(List list) {
        super(list);
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        Object[] objArr = {new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33569, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        int groupType2 = getGroupType2(i);
        BaseGroupViewHolder baseGroupViewHolder;
        // A new view is only created when none is recycled; otherwise the holder is read from the
        // tag set on an earlier call.
        if (view == null) {
            baseGroupViewHolder = createGroupHolder(viewGroup.getContext(), groupType2);
            if (baseGroupViewHolder != null) {
                view = baseGroupViewHolder.itemView;
                if (view != null) {
                    view.setTag(baseGroupViewHolder);
                }
            }
        } else {
            baseGroupViewHolder = (BaseGroupViewHolder) view.getTag();
        }
        bindGroupHolder(baseGroupViewHolder, i);
        // When createGroupHolder returns null, the view returned here is null.
        return view;
    }

    @Override
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : (byte) 0), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33570, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        int childType2 = getChildType2(i, i2);
        BaseChildViewHolder baseChildViewHolder;
        // Recycling assumes the recycled view has the same child type; with more than one type, a
        // mismatched holder would be bound.
        if (view == null) {
            baseChildViewHolder = createChildHolder(viewGroup.getContext(), childType2);
            if (baseChildViewHolder != null) {
                view = baseChildViewHolder.itemView;
                if (view != null) {
                    view.setTag(baseChildViewHolder);
                }
            }
        } else {
            baseChildViewHolder = (BaseChildViewHolder) view.getTag();
        }
        bindChildHolder(baseChildViewHolder, i, i2);
        return view;
    }

    public void bindGroupHolder(BaseGroupViewHolder baseGroupViewHolder, int i) {
        Object[] objArr = {baseGroupViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33571, new Class[]{BaseGroupViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported && baseGroupViewHolder != null) {
            // Binding receives a null group when the index is out of range, and the holder must
            // handle that.
            baseGroupViewHolder.bind(getGroupItem(i), i);
        }
    }

    public void bindChildHolder(BaseChildViewHolder baseChildViewHolder, int i, int i2) {
        Object[] objArr = {baseChildViewHolder, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33572, new Class[]{BaseChildViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && baseChildViewHolder != null) {
            baseChildViewHolder.bind(getGroupItem(i), getChildItem(i, i2), i, i2);
        }
    }
}
