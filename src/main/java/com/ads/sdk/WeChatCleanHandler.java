package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the WeChat card, code 7. It opens the shared app-clean screen, which is
 * distinguished by its request code.
 */
public class WeChatCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42954, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 7) {
            WeChatFilesData cardItem = (WeChatFilesData)countProvider;
            Intent intentFiles = new Intent(activity, AppCleanActivity.class);
            CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
            activity.startActivityForResult(intentFiles, position);
            StatReporter.reportText("WeChatClean", "HomePage",
                    String.valueOf(cardItem.getCount()));
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
