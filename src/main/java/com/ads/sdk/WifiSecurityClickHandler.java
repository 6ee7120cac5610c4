package com.ads.sdk;

import android.app.Activity;

import com.albeno.wifi.ui.WifiScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 60, the home Wi-Fi security card, by opening the Wi-Fi scan.
 */
public class WifiSecurityClickHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider dataProvider, int id, CleanHandler last) {
        if (PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 0, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 60) {
            WifiScanActivity.start(activity, "HomePage");
            StatReporter.reportText("WifiSecurity", "HomePage", String.valueOf(((CardItem) dataProvider).position));
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
