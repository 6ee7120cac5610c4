package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the QQ card, code 8. It shares AppCleanActivity with the other app cards; the
 * request code tells them apart.
 */
public class QqCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42947, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 8) {
            QqFilesData cardItem = (QqFilesData)countProvider;
            Intent intentFiles = new Intent(activity, AppCleanActivity.class);
            CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
            activity.startActivityForResult(intentFiles, position);
            StatReporter.reportText("QQClean", "HomePage",
                    String.valueOf(cardItem.getCount()));
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
