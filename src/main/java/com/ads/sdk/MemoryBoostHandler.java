package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles card id 3 by opening notification boost with the id as the request code.
 */
public class MemoryBoostHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, final CountProvider dataProvider, int id, CleanHandler last) {
        if(PatchProxy.proxy(new Object[]{activity, dataProvider, new Integer(id), last}, this, changeQuickRedirect, false, 42928, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (id == 3) {
            Intent intent = new Intent(activity, NotificationBoostActivity.class);
            intent.putExtra("key_statistic_constants_from_source", "HomePage");
            activity.startActivityForResult(intent, id);
            // The provider must be a BoostCardData. The cast runs after startActivityForResult.
            BoostCardData item = (BoostCardData) dataProvider;
            StatReporter.reportText("MemoryBoost", "HomePage", String.valueOf(item.position));
        } else {
            last.handle(activity, dataProvider, id, last);
        }
    }
}
