package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 14 by opening the app manager with the item's scan result.
 */
public class AppManagerHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, final CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42937, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 14) {
            // This is an unchecked cast, so id 14 must always come with an AppManagerItem.
            AppManagerItem item = (AppManagerItem) dataProvider;
            Intent intent = new Intent(activity, AppManagerActivity.class);
            intent.putExtra("key_intent_from_code", 102);
            intent.putExtra("key_statistic_constants_from_source", "HomePage");
            // The result is set before the activity starts so that the screen can read it. The
            // request code is the item count.
            CacheCleaner.getInstance().setScanResult(item.scanResult);
            activity.startActivityForResult(intent, dataProvider.getCount());
            StatReporter.reportText("APKFiles", "HomePage", String.valueOf(item.position));
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
