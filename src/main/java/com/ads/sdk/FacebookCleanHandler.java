package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the Facebook card, request code 11. Unlike the file cards it has no empty check,
 * so a null scan result is still passed on.
 */
public class FacebookCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42935, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 11) {
            FacebookCleanCard cardItem = (FacebookCleanCard) countProvider;
            Intent intent = new Intent(activity, AppCleanActivity.class);
            CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
            activity.startActivityForResult(intent, position);
            StatReporter.reportText("FaceBookClean", "HomePage",
                    String.valueOf(cardItem.getCount()));
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
