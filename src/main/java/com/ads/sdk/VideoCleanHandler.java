package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the video card, request code 15.
 */
public class VideoCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42926, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 15) {
            VideoCleanerData cardItem = (VideoCleanerData)countProvider;
            // A null or non-positive total size shows the toast, and the screen is not opened.
            if (cardItem.scanResult == null || cardItem.scanResult.totalSize <= 0) {
                Toast.makeText(activity, com.miletix.filesgo.R.string.string_noneed_clean, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(activity, VideoCleanerActivity.class);
                // Marks the entry point as 1 and allows recovery on the opened screen.
                intent.putExtra("from_source", 1);
                intent.putExtra("allow_recovery", true);
                intent.putExtra("key_statistic_constants_from_source",
                        "HomePage");
                CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
                activity.startActivityForResult(intent, position);
                StatReporter.reportText("VideoClean", "HomePage",
                        String.valueOf(cardItem.getCount()));
            }
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
