package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.miletix.filesgo.ui.cleaner.duplicateclean.DuplicateCleanerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Chain link for the duplicate-files card, request code 21.
 */
public class DuplicateCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42932, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 21) {
            // This event is reported before the empty check, so it fires even when only the toast
            // is shown.
            AdEventReporter.reportNameContainerSource("HomePage", "Duplicate Files", null);
            DuplicateCardData cardItem = (DuplicateCardData)countProvider;
            // Null or non-positive total size shows the no-need-to-clean toast instead of opening
            // the screen.
            if (cardItem.scanResult == null || cardItem.scanResult.totalSize <= 0) {
                Toast.makeText(activity, com.miletix.filesgo.R.string.string_noneed_clean, Toast.LENGTH_SHORT)
                        .show();
            } else {
                CacheCleaner.getInstance().setScanResult(cardItem.scanResult);
                Intent intent = new Intent(activity, DuplicateCleanerActivity.class);
                intent.putExtra("key_statistic_constants_from_source",
                        "HomePage");
                activity.startActivityForResult(intent, position);
                StatReporter.reportText("DuplicateFilesClean", "HomePage",
                        String.valueOf(cardItem.getCount()));
            }
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
