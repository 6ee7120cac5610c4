package com.ads.sdk;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the notification card, request code 6. It opens the settings and never checks
 * counts.
 */
public class NotificationCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42939, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 6) {
            NotificationCleanHelper.openNcSetting(activity, "HomePage");
            // Records that the feature has been entered, then posts a ScanDoneEvent on the default
            // EventBus.
            SharedPrefsUtil.putBoolean(activity, "first_enter_nc_func", true);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ScanDoneEvent());
            NotificationCardData target = (NotificationCardData)countProvider;
            StatReporter.reportText("NotificationClean", "HomePage",
                    String.valueOf(target.getCount()));
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
