package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.miletix.filesgo.ui.cleaner.largefiles.LargeFileActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the large-file card, request code 19.
 */
public class LargeFileCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42927, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 19) {
            BigFileCardData cardItem = (BigFileCardData)countProvider;
            // Null or non-positive total size shows a toast instead of opening the screen.
            if (cardItem.scanResult == null || cardItem.scanResult.totalSize <= 0) {
                Toast.makeText(activity, com.miletix.filesgo.R.string.string_noneed_clean, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent largeFilesIntent = new Intent(activity, LargeFileActivity.class);
                // Tells the screen it was opened from the home page, for its statistics.
                largeFilesIntent.putExtra("key_statistic_constants_from_source",
                        "HomePage");
                CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
                activity.startActivityForResult(largeFilesIntent, position);
                StatReporter.reportText("LargeFilesClean", "HomePage",
                        String.valueOf(cardItem.getCount()));
            }
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
