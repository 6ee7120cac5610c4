package com.zenlenix.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AppStateUtils {

    public static long lastClickTime = 0L;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断指定className页面是否在最前端
     * @param context
     * @return boolean
     */
    public static boolean isTopActivity(Context context, String topActivityName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, topActivityName}, null, changeQuickRedirect, true, 37063, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isTop = false;
        if (context != null && !TextUtils.isEmpty(topActivityName)) {
            // getRunningTasks is deprecated and from API 21 limited to the caller's own tasks, so
            // other apps' activities are not seen.
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                // Compares the full class name of the top activity with the given name exactly.
                isTop = topActivityName.equals(list.get(0).topActivity.getClassName());
            }
        }
        return isTop;
    }

    /**
     * Checks whether the previous click happened within two seconds
     *
     * @return Is fast click
     */
    public static boolean isFastClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37067, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long time = System.currentTimeMillis();
        // Not synchronized; concurrent callers could both read the old time and both pass.
        long timeD = time - lastClickTime;
        if (timeD <= 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    
    /**
     * True only for an Activity that is not finishing; application or service contexts always give
     * false.
     */
    public static boolean isActivityAlive(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37068, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null) {
            return false;
        }

        if (!(context instanceof Activity)) {
            return false;
        }

        return !((Activity) context).isFinishing();
    }
}
