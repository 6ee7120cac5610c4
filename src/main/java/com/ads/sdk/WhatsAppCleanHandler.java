package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the WhatsApp card, code 10. The event is reported before the screen is opened,
 * and there is no empty check.
 */
public class WhatsAppCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42941, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 10) {
            AdEventReporter.reportNameContainerSource("HomePage", "WhatsApp Cleaner", null);
            WhatsAppFilesData cardItem = (WhatsAppFilesData)countProvider;
            Intent intent = new Intent(activity, AppCleanActivity.class);
            CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
            activity.startActivityForResult(intent, position);
            StatReporter.reportText("WhatsAppClean", "HomePage",
                    String.valueOf(cardItem.getCount()));
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
