package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Black-wallpaper card, shown either as the top item or as a row with a fixed tips subtitle.
 */
public class WallpaperCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WallpaperCardData wallpaperItem;

    public WallpaperCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42803, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        if (provider == null || !(provider instanceof WallpaperCardData)) {
            return;
        }
        this.wallpaperItem = (WallpaperCardData) provider;
        if (isSelected()) {
            // The same drawable serves both the top-item and row layouts.
            bindTopItem(com.miletix.filesgo.R.drawable.home_black_wallpaper, com.miletix.filesgo.R.string.black_wallpaper);
            // The early return keeps the top-item layout from having its subtitle overwritten.
            return;
        }
        bindTitleIcon(com.miletix.filesgo.R.string.string_save_power_now, com.miletix.filesgo.R.string.black_wallpaper, com.miletix.filesgo.R.drawable.home_black_wallpaper);
        this.subtitleView.setText(com.miletix.filesgo.R.string.black_wallpaper_tips);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42804, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reading the field once gives a single reference for the null checks and the listener
        // call.
        WallpaperCardData wallpaperCardData = this.wallpaperItem;
        if (wallpaperCardData != null && wallpaperCardData.listener != null) {
            this.wallpaperItem.listener.onItemClick(this.wallpaperItem);
        }
    }
}
