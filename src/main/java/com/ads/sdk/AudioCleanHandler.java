package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.miletix.filesgo.ui.cleaner.audioclean.AudioCleanerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Audio Clean
 */

public class AudioCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider dataProvider, int id, CleanHandler last) {
        if (PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42936, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 16) {
            AudioCardData item = (AudioCardData) dataProvider;
            // The cleaner only opens when a scan found a positive size. A null or empty result
            // shows a "no need to clean" toast and reports no stat.
            if (item.scanResult != null && item.scanResult.totalSize > 0) {
                Intent intent = new Intent(activity, AudioCleanerActivity.class);
                intent.putExtra("from_source", 2);
                intent.putExtra("key_statistic_constants_from_source", "HomePage");
                // The scan result is shared before the activity starts. The request code is the
                // card id.
                CacheCleaner.getInstance().setScanResult(item.scanResult);
                activity.startActivityForResult(intent, id);
                StatReporter.reportText("AudioClean", "HomePage", String.valueOf(item.position));
            } else {
                Toast.makeText(activity, com.miletix.filesgo.R.string.string_noneed_clean,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
