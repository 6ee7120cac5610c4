package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meldanex.activity.MeldaNexScanActivity;

/**
 * Chain link for code 9; it opens the short-video scan screen without a scan result or a result
 * code.
 */
public class MeldaNexHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42949, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 9) {
            Intent meldaNexScanIntent = new Intent(activity, MeldaNexScanActivity.class);
            activity.startActivity(meldaNexScanIntent);
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
