package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Settings row for the notification toggle. The labels come from fixed resources rather than the
 * item, so every bound item shows the same text. Taps on the root view reach onClick.
 */
public class SettingToggleHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView descView;
    private final Context context;
    private SwitchSettingItem item;
    private final TextView nameView;

    public SettingToggleHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        nameView = itemView.findViewById(com.miletix.filesgo.R.id.name);
        descView = itemView.findViewById(com.dranetix.av.R.id.desc);
        itemView.findViewById(com.kwad.sdk.R.id.root).setOnClickListener(this);
    }

    @Override
    public void bind(CountProvider item) {
        // If a loaded patch handles this call, its body runs instead and nothing below does.
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41086, new Class[]{CardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item == null && !(item instanceof SwitchSettingItem)) {
            return;
        }
        this.item = (SwitchSettingItem) item;
        if (nameView != null) {
            String name = context.getResources().getString(com.miletix.filesgo.R.string.string_setting_list_item_open_notification);
            nameView.setText(name);
        }
        if (descView != null) {
            descView.setText(context.getResources().getString(com.miletix.filesgo.R.string.string_setting_list_item_notification_desc));
        }
    }

    @Override
    public void onClick(View view) {
    }
}
