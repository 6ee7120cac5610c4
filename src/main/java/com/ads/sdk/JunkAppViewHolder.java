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

/**
 * Row for an app's junk total; the whole row is the click target, unlike the sibling holders.
 */
public class JunkAppViewHolder extends ListCardHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView sizeView;

    public JunkAppViewHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        iconView = itemView.findViewById(R.id.item_icon);
        titleView = itemView.findViewById(R.id.item_main_title);
        sizeView = itemView.findViewById(R.id.item_main_size);
    }

    private JunkItem item;

    @Override
    public void bind(CountProvider countProvider) {
        // Robust hot-patch hook; a patched version replaces this body entirely.
        if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 40617, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(countProvider);
        // Cleared on every bind so a recycled holder does not keep children from its previous
        // item.
        items.clear();
        // Only JunkItem is shown; any other provider leaves the views with whatever the last bind
        // set.
        if (countProvider != null && countProvider instanceof JunkItem) {
            item = (JunkItem) countProvider;
            if (item != null) {
                sizeView.setText(StorageUtils.formatBytes(item.size));
                titleView.setText(com.dranetix.av.R.string.string_app_clean_junks);
                // Only the icon depends on groupId; an unknown group keeps the previous icon of a
                // recycled row.
                switch (item.groupId) {
                    case 1012:
                        iconView.setImageResource(R.drawable.ic_whatsapp);
                        break;
                    case 1013:
                        iconView.setImageResource(R.drawable.ic_facebook);
                        break;
                    case 1016:
                        iconView.setImageResource(R.drawable.ic_wechat);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40618, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
    }
}
