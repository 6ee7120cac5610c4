package com.miletix.filesgo.ui.cleaner.audioclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.videoclean.RubbishGroupHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps view types to layouts and holders for the audio screen. The two switches must list the same
 * types, or a holder gets a null view.
 */
public class AudioItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View createItemView(Context context, ViewGroup viewGroup, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(type)}, (Object) null, changeQuickRedirect, true, 42284, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View itemView = null;
        // Types: 2 is the group header, 0 the list row, 1999 the grid cell and 3000 the native ad
        // layout. Any other type returns null.
        switch (type) {
            case 2:
                // attachToRoot is false, so the parent only supplies layout params and the caller
                // adds the view.
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_base_group, viewGroup, false);
                break;
            case 0:
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_audio_list, viewGroup, false);
                break;
            case 1999:
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_audio_grid, viewGroup, false);
                break;
            case 3000:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_file_clean_fragment_list_native_ad, viewGroup, false);
                break;
        }
        return itemView;
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewGroup,
                                                           int type, RubbishGroupHolder.GroupActionListener listener, AudioCleanItemHolder.ItemActionListener address,
                                                           StickyHeaderRecyclerView rv) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(type), listener, address, rv}, (Object) null, changeQuickRedirect, true, 42285, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, RubbishGroupHolder.GroupActionListener.class, AudioCleanItemHolder.ItemActionListener.class, StickyHeaderRecyclerView.class}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        BaseStickyViewHolder viewHolder = null;
        // The view is inflated from the same type value before the holder is chosen.
        View view = createItemView(context, viewGroup, type);
        // For an unknown type both the view and the holder are null.
        switch (type) {
            case 2:
                viewHolder = new RubbishGroupHolder(context, view, listener, -1);
                break;
            case 0:
                viewHolder = new AudioCleanItemHolder(context, view, address);
                break;
            case 1999:
                viewHolder = new AudioGridViewHolder(context, view, address);
                break;
            case 3000:
                // Type 3000 uses GroupViewHolder, which also receives the RecyclerView.
                viewHolder = new BaseFileCleanerFragment.GroupViewHolder(context, view, rv);
                break;
        }
        return viewHolder;
    }
}
