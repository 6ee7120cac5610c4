package com.ads.sdk;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.prisanex.WallpaperSelectActivity;

/**
 * Handles card id 62. Unlike the other handlers, it ignores the data provider and reports through
 * StatsReporter before opening wallpaper selection.
 */
public class WallpaperHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42933, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 62) {
            StatsReporter.reportNameContainerSource("Home", "Wallpaper_Home", "");
            WallpaperSelectActivity.launch(activity);
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
