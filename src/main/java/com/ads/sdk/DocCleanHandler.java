package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.miletix.filesgo.ui.cleaner.docclean.DocCleanerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 18. The provider must be a DocCardData.
 */
public class DocCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, final CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42953, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 18) {
            DocCardData item = (DocCardData) dataProvider;
            // A null or non-positive scan result shows a toast and returns early, skipping
            // navigation and the stat.
            if (item.scanResult == null || item.scanResult.totalSize <= 0) {
                Toast.makeText(activity, com.miletix.filesgo.R.string.string_noneed_clean, Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(activity, DocCleanerActivity.class);
            // The result is shared through CacheCleaner before the activity starts, so the cleaner
            // screen can read it.
            CacheCleaner.getInstance().setScanResult(item.scanResult);
            activity.startActivityForResult(intent, id);
            StatReporter.reportText("DocumentClean", "HomePage", String.valueOf(item.position));

        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
