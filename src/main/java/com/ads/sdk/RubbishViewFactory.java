package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RubbishViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a view type to its holder: 0 child item, 1 rubbish item, 2 group, 3 and 4 spacers. Any
     * other type returns null, which the recycler cannot use.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int i, GroupItemHolder.GroupItemListener groupItemListener, ChildItemHolder.ChildItemListener childItemListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(i), groupItemListener, childItemListener}, null, changeQuickRedirect, true, 45236, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, GroupItemHolder.GroupItemListener.class, ChildItemHolder.ChildItemListener.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The view is inflated first so each holder receives it; types with no layout get a null
        // view.
        View inflateItemView = inflateItemView(context, viewGroup, i);
        BaseStickyViewHolder holder = null;
        // Types 0 and 1 both take the child listener; only type 2 takes the group listener.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            holder = new SpacerHolder(context, inflateItemView);
                        }
                    } else {
                        holder = new SpacerHolder(context, inflateItemView);
                    }
                } else {
                    holder = new GroupItemHolder(context, inflateItemView, groupItemListener);
                }
            } else {
                holder = new RubbishItemHolder(context, inflateItemView, childItemListener);
            }
        } else {
            holder = new ChildItemHolder(context, inflateItemView, childItemListener);
        }
        return holder;
    }

    /**
     * Layouts per type: 0 first-level child, 1 second-level child, 2 group row, 3 group bottom, 4
     * group top. Views are not attached to the parent here, letting the recycler attach them.
     */
    public static View inflateItemView(Context context, ViewGroup viewGroup, int i) {
        View view;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(i)}, null, changeQuickRedirect, true, 45235, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (i == 0) {
            view = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.rubbish_list_first_child_item, viewGroup, false);
        } else if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        view = null;
                    } else {
                        view = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.rubbish_list_group_top, viewGroup, false);
                    }
                } else {
                    view = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.rubbish_list_group_bottom, viewGroup, false);
                }
            } else {
                view = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.rubbish_list_group_item, viewGroup, false);
            }
        } else {
            view = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.rubbish_list_second_child_item, viewGroup, false);
        }
        return view;
    }
}
