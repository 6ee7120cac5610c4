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

/**
 * Builds rows for the voice list. View type 0 is a group header and 1 is a voice item; any other
 * type gives a null view and a null holder.
 */
public class VoiceViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These arrays hold the same 0 and 1 that the methods below compare as literals, so editing
     * the arrays alone changes nothing here.
     */
    public static final int[] GROUP_VIEW_TYPE = new int[]{0};
    public static final int[] CHILD_VIEW_TYPE = new int[]{1};

    public static View inflateItemView(Context context, ViewGroup parent, int viewType) {
        // If a hot patch is installed for this method, its result is returned in place of the body
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 40608, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = null;
        if (viewType != 0) {
            if (viewType == 1) {
                view = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.layout_wechat_voice_child, parent, false);
            }
        } else {
            view = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.layout_wechat_voice_group, parent, false);
        }
        return view;
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, VoiceGroupViewHolder.GroupListener groupListener, VoiceChatViewHolder.VoiceItemListener itemListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType), groupListener, itemListener}, null, changeQuickRedirect, true, 40609, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, VoiceGroupViewHolder.GroupListener.class, VoiceChatViewHolder.VoiceItemListener.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The holder class must match the layout that inflateItemView chose for the same viewType,
        // since each holder binds to its own layout.
        View view = inflateItemView(context, parent, viewType);
        BaseStickyViewHolder holder = null;
        if (viewType != 0) {
            if (viewType == 1) {
                holder = new VoiceChatViewHolder(context, view, itemListener);
            }
        } else {
            holder = new VoiceGroupViewHolder(context, view, groupListener);
        }
        return holder;
    }
}
