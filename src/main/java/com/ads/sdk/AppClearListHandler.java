package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.appclean.AppClearListActivity;

/**
 * Chain link for code 61. Unlike the others, it uses if/else instead of an early return.
 */
public class AppClearListHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42930, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 61) {
            SmartCleanData cardItem = (SmartCleanData)countProvider;
            Intent intent = new Intent(activity, AppClearListActivity.class);
            activity.startActivityForResult(intent, position);
        } else {
            next.handle(activity, countProvider, position, next);
        }
    }
}
