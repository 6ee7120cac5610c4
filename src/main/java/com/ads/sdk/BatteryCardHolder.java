package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Battery saver card, shown either as the top item or as a titled row with a fixed subtitle.
 */
public class BatteryCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HeaderCardData batteryItem;

    public BatteryCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42805, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // Providers of other types are ignored after the base bind, and the previously stored item
        // is kept.
        if (provider == null || !(provider instanceof HeaderCardData)) {
            return;
        }
        this.batteryItem = (HeaderCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_battery, com.miletix.filesgo.R.string.name_battery_save);
            // The top-item layout does not use the subtitle, so the method returns before setting
            // it.
            return;
        }
        bindTitleIcon(com.miletix.filesgo.R.string.cool_down, com.miletix.filesgo.R.string.name_battery_save, com.miletix.filesgo.R.drawable.home_list_battery);
        // subtitleView comes from the parent holder and must exist in the row layout.
        this.subtitleView.setText(com.miletix.filesgo.R.string.main_item_battery_subtitle);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42806, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are forwarded only once a battery item with a listener has been bound.
        HeaderCardData batteryCardData = this.batteryItem;
        if (batteryCardData != null && batteryCardData.listener != null) {
            this.batteryItem.listener.onItemClick(this.batteryItem);
        }
    }
}
