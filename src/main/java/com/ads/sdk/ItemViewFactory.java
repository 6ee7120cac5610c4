package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ItemViewFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建条目视图
     * @param parent 上下文
     * @param viewGroup 父容器视图组
     * @param itemLayoutRes 条目布局类型
     * @return 视图对象
     */
    public static View createItemView(Context parent, ViewGroup viewGroup, int itemLayoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewGroup, Integer.valueOf(itemLayoutRes)}, null, changeQuickRedirect, true, 41454, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The type codes must match getGroupType and the item types supplied to the list: 0 is a
        // group row, 1 a child row, 3000 a native ad row.
        switch (itemLayoutRes) {
            case 0:
                return LayoutInflater.from(parent).inflate(R.layout.item_layout_appuninstall_group, viewGroup, false);
            case 1:
                return LayoutInflater.from(parent).inflate(R.layout.item_layout_appuninstall_child, viewGroup, false);
            case 3000:
                return LayoutInflater.from(parent).inflate(R.layout.item_file_clean_fragment_list_native_ad, viewGroup, false);
            default:
                // Unknown types yield null here.
                return null;
        }
    }

    /**
     * 创建条目视图持有者
     * @param parent 上下文
     * @param viewGroup 父容器视图组
     * @param itemViewType 条目类型
     * @param adapter 列表视图
     * @return 视图持有者
     */
    public static RecyclerView.ViewHolder createViewHolder(Context parent, ViewGroup viewGroup, int itemViewType, StickyHeaderRecyclerView adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewGroup, Integer.valueOf(itemViewType), adapter}, null, changeQuickRedirect, true, 41455, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, StickyHeaderRecyclerView.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View itemView = createItemView(parent, viewGroup, itemViewType);
        // An unknown view type returns a null holder, matching the null view from createItemView.
        RecyclerView.ViewHolder holder = null;
        switch (itemViewType) {
            case 0:
                // The same type code selects both the layout and the holder, so adding a type
                // needs a case in both switches.
                holder = new UninstallGroupViewHolder(parent, itemView);
                break;
            case 1:
                holder = new UninstallChildViewHolder(parent, itemView);
                break;
            case 3000:
                holder = new UninstallAdViewHolder(parent, itemView, adapter);
                break;
        }
        return holder;
    }
}
