package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 4. Any other id is passed on to the next handler.
 */
public class AntiVirusHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, final CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42940, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        // The position is reported only for AntiVirusItem. Any other provider is reported with
        // null.
        if (id == 4) {
            Intent intent = new Intent(activity, AntiVirusFastScanActivity.class);
            intent.putExtra("AD_FROM_SOURCE", "HomePage");
            intent.putExtra("key_statistic_constants_from_source", "HomePage");
            activity.startActivity(intent);
            if (dataProvider instanceof AntiVirusItem) {
                AntiVirusItem item = (AntiVirusItem) dataProvider;
                StatReporter.reportText("AntiVirus", "HomePage", String.valueOf(item.position));
            } else {
                StatReporter.reportText("AntiVirus", "HomePage", null);
            }
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
