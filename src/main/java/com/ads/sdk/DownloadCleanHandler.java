package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.miletix.filesgo.ui.cleaner.downloadclean.DownLoadCleanerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the download-clean card, request code 20; any other code is passed on unchanged.
 */
public class DownloadCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        // Robust hot-patch hook: when a patch claims this method, the body below is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42925, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 20) {
            DownloadCardData cardItem = (DownloadCardData)countProvider;
            // A missing scan result or a total size of zero or less means nothing to clean, so
            // only a toast is shown.
            if (cardItem.scanResult == null || cardItem.scanResult.totalSize <= 0) {
                Toast.makeText(activity, com.miletix.filesgo.R.string.string_noneed_clean, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent downloadIntent = new Intent(activity, DownLoadCleanerActivity.class);
                // The scan result is handed over through the shared cleaner before the activity
                // starts, so the new screen can read it.
                CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
                // The position doubles as the request code, so the result comes back tagged with
                // 20.
                activity.startActivityForResult(downloadIntent, position);
                StatReporter.reportText("DownloadClean", "HomePage",
                        String.valueOf(cardItem.getCount()));
            }
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
