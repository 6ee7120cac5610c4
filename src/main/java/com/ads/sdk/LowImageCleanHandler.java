package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.miletix.filesgo.ui.cleaner.lowimageclean.LowImageActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for request code 22; it reads MemeCardData and opens LowImageActivity.
 */
public class LowImageCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42938, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 22) {
            MemeCardData cardItem = (MemeCardData)countProvider;
            // Nothing to clean when the scan result is missing or its total size is zero or less.
            if (cardItem.scanResult == null || cardItem.scanResult.totalSize <= 0) {
                Toast.makeText(activity, com.miletix.filesgo.R.string.string_noneed_clean, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(activity, LowImageActivity.class);
                CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
                activity.startActivityForResult(intent, position);
                StatReporter.reportText("BlurryImageClean", "HomePage",
                        String.valueOf(cardItem.getCount()));
            }
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
