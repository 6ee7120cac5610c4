package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 12 by opening the app manager, with no scan result and no from-code extra.
 */
public class UninstallHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, final CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42950, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 12) {
            Intent intent = new Intent(activity, AppManagerActivity.class);
            intent.putExtra("key_statistic_constants_from_source", "HomePage");
            activity.startActivity(intent);
            // The position is reported only when the provider is an UninstallItem. Otherwise null
            // is reported.
            if (dataProvider instanceof UninstallItem) {
                UninstallItem item = (UninstallItem) dataProvider;
                StatReporter.reportText("Uninstall", "HomePage", String.valueOf(item.position));
            } else {
                StatReporter.reportText("Uninstall", "HomePage", null);
            }
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
