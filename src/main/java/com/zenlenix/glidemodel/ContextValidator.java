package com.zenlenix.glidemodel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decides whether a Context can still be used to start a load.
 */
public class ContextValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Despite the local name, true means usable: non-null and, for an Activity, neither finishing
     * nor destroyed. Null returns false.
     */
    public static boolean isContextValid(Context context) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 35395, new Class[]{Context.class}, Boolean.TYPE);
        if (action.isSupported) {
            return (Boolean) action.result;
        }

        boolean invalid = false;
        // The do/while(false) lets each check break out early with the result still false.
        do {
            if (context == null) {
                break;
            }

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    break;
                }

                // Activity.isDestroyed exists only from API 17, so older devices rely on
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        break;
                    }
                }

                invalid = true;
                break;
            }

            if (context instanceof ContextWrapper) {
                if (context == null) {
                    break;
                }
            }

            // Any non-Activity, non-null context counts as usable.
            invalid = true;

        } while (false);

        return invalid;
    }
}
