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
 * Row for view type 2; group 2 is titled as temp files and every other group as cache junk.
 */
public class WxTempFileViewHolder extends ListCardHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView lastTimeView;
    private final TextView titleView;
    private final TextView sizeView;
    private final ImageView iconView;

    public WxTempFileViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Only this child view gets the click listener, not the whole row.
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
        if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 40623, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(countProvider);
        // Cleared on each bind so items from an earlier binding do not remain.
        items.clear();
        // A non-JunkItem provider leaves the views unchanged and keeps the earlier item.
        if (countProvider != null && countProvider instanceof JunkItem) {
            item = (JunkItem) countProvider;
            if (item != null) {
                sizeView.setText(StorageUtils.formatBytes(item.size));
                titleView.setText(getTitleRes(item.groupId));
                lastTimeView.setText(R.string.string_wx_app_brand_icon_dsc);
                iconView.setImageResource(R.drawable.wx_temp_file_icon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40624, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        // Sends the last bound item to subscribers of the default EventBus.
        EventBus.getDefault().post(new ItemHolder(item));
    }

    /**
     * Only group 2 gets the temp-files title; any other group gets the cache-junk title.
     */
    private int getTitleRes(int groupId) {
        switch (groupId) {
            case 2:
                return com.dranetix.av.R.string.temp_files;
            default:
                return R.string.item_main_cache_junk;
        }
    }
}
