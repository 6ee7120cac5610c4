package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Row for view type 5; it uses the same subtitle as the brand and temp-file rows but its own icon.
 */
public class WxCacheViewHolder extends ListCardHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView lastTimeView;
    private final TextView titleView;
    private final TextView sizeView;
    private final ImageView iconView;

    public WxCacheViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Only this child view is clickable, matching the other cache rows.
        itemView.findViewById(R.id.item_notify_clean).setOnClickListener(this);
        lastTimeView = itemView.findViewById(R.id.item_last_time);
        titleView = itemView.findViewById(R.id.item_main_title);
        sizeView = itemView.findViewById(R.id.item_main_size);
        iconView = itemView.findViewById(R.id.item_icon);
    }

    private JunkItem item;

    @Override
    public void bind(CountProvider countProvider) {
        // Robust hot-patch hook; a patched version replaces this body entirely.
        if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 40612, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(countProvider);
        // Cleared on each bind so a recycled holder starts with no child items.
        items.clear();
        // Only a JunkItem is bound; anything else leaves the views and the item as they were.
        if (countProvider != null && countProvider instanceof JunkItem) {
            item = (JunkItem) countProvider;
            if (item != null) {
                sizeView.setText(StorageUtils.formatBytes(item.size));
                titleView.setText(getTitleRes(item.groupId));
                lastTimeView.setText(R.string.string_wx_app_brand_icon_dsc);
                iconView.setImageResource(R.drawable.wx_cache_icon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40613, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        // Sends the last bound item to subscribers of the default EventBus.
        EventBus.getDefault().post(new ItemHolder(item));
    }

    /**
     * Here the fallback title is wx_xiao_cache, not the cache-junk title the other holders use.
     */
    private int getTitleRes(int groupId) {
        switch (groupId) {
            case 2:
                return com.dranetix.av.R.string.temp_files;
            case 137:
                return R.string.string_wx_app_brand_icon;
            default:
                return R.string.wx_xiao_cache;
        }
    }
}
