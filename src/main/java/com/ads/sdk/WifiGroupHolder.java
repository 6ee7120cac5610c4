package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.albeno.wifi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;

/**
 * Header row holder for a group in the Wi-Fi list; it shows only the group's text.
 */
public class WifiGroupHolder extends BaseStickyViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    private final TextView titleView;

    private WifiTextItem group;

    public WifiGroupHolder(Context context, View root) {
        super(root);
        this.context = context;
        titleView = root.findViewById(R.id.id_wifi_list_available_group_title);
    }

    @Override
    public void bind(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32937, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Non-WifiTextItem or null input is ignored, so the title keeps its previous text.
        if (object != null && object instanceof WifiTextItem) {
            group = (WifiTextItem) object;
            updateTitle();
        }
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null && group != null) {
            titleView.setText(group.text);
        }
    }
}
