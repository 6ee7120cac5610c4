package com.ads.sdk;

import android.app.Activity;

import com.syvidor.applock.activity.AppLockPasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 23. The data provider must be an AppLockItem, because the cast is unchecked.
 */
public class AppLockHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider dataProvider, int id, CleanHandler last) {
        if (PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42931, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }

        if (id == 23) {
            // The activity is started before the stat is reported. A failed cast therefore only
            // happens after navigation has begun.
            AppLockPasswordActivity.start(activity);
            AppLockItem item = (AppLockItem) dataProvider;
            StatReporter.reportText("AppLock", "HomePage", String.valueOf(item.position));
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
