package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 5 by opening the CPU scan with the id as the request code.
 */
public class CpuCoolerHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, final CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42946, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 5) {
            Intent intent = new Intent(activity, CpuScanActivity.class);
            intent.putExtra("key_statistic_constants_from_source", "HomePage");
            activity.startActivityForResult(intent, id);
            // This is an unchecked cast. The provider must be a CpuItem, and the cast only happens
            // after the activity has been launched.
            CpuItem item = (CpuItem) dataProvider;
            StatReporter.reportText("CpuCooler", "HomePage", String.valueOf(item.position));
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
