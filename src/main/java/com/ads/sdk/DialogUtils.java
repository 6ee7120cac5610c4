package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Dialog安全处理工具类
 */
public class DialogUtils {
    /**
     * 安全地显示一个Dialog，处理一些异常场景
     */
    public static boolean showSafely(final Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        final Context context = dialog.getContext();
        try {
            // A finishing Activity cannot host a new window, so showing is skipped.
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return false;
                }
            }
            // An already-visible dialog counts as success without a second show.
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
            dialog.show();
        } catch (Throwable tr) {
            return false;
        }
        return true;
    }

    /**
     * 安全关闭一个显示中的Dialog
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        final Context context = dialog.getContext();
        try {
            if (context != null && context instanceof Activity) {
                // Leaves dismissal to the Activity teardown when it is already finishing.
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable tr) {
        }
    }
}
