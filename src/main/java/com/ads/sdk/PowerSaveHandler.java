package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.valdeza.activity.SavePowerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 30 by opening the power saver with the id as the request code.
 */
public class PowerSaveHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider dataProvider, int id, CleanHandler last) {

        if (PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42934, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }

        if (id == 30) {
            Intent intent = new Intent();
            intent.setClass(activity, SavePowerActivity.class);
            intent.putExtra("key_statistic_constants_from_source", "HomePage");
            activity.startActivityForResult(intent, id);
            // This is an unchecked cast. Any provider other than PowerSaveCardData throws, and it
            // does so after the activity has already been started.
            PowerSaveCardData item = (PowerSaveCardData) dataProvider;
            StatReporter.reportText("PowerSaver", "HomePage", String.valueOf(item.position));
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
