package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.scanner.base.RubbishCleanScanActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles ids 1 and 2 together. Without storage permission it posts a permission-state event
 * instead of opening the scan.
 */
public class JunkCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42929, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }

        if (id == 1 || id == 2) {
            if (StoragePermissionState.hasNoStoragePermission(activity)) {
                EventBus.getDefault().post(new StoragePermissionState(1));
            } else {
                Intent intent = new Intent(activity, RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "HomePage");
                activity.startActivity(intent);
            }
            // The stat is reported in both branches, so a JunkItem is required even when
            // permission is missing.
            JunkItem item = (JunkItem) dataProvider;
            StatReporter.reportText("JunkClean", "HomePage", String.valueOf(item.position));
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
