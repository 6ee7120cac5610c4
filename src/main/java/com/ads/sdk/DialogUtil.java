package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtil {

    /**
     * Show the Dialog will not crash
     */
    public static boolean show(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        try {
            boolean flag = false;
            // Only attached dialogs are checked for a host activity; other window types go
            // straight to show.
            if (dialog.getWindow().getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                flag = true;
            }
            if (flag) {
                Context ctx = dialog.getContext();
                // Unwraps one ContextWrapper level, so a themed wrapper around an activity still
                // counts as that activity.
                if (ctx instanceof ContextWrapper) {
                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }
                // An attached dialog needs a live activity behind it
                if (!(ctx instanceof Activity)) {
                    return false;
                }
                if (((Activity) ctx).isFinishing()) {
                    return false;
                }
            }
            if (!dialog.isShowing()) {
                dialog.show();
                return true;
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    /**
     * Dismiss the Dialog will not crash
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            boolean flag = false;
            if (window.getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                flag = true;
            }
            if (flag) {
                Context ctx = dialog.getContext();
                if (ctx instanceof ContextWrapper) {
                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }
                // A dismiss is skipped when the host activity is finishing; a non-activity context
                // does not block it.
                if (ctx instanceof Activity) {
                    if (((Activity) ctx).isFinishing()) {
                        return;
                    }
                }
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
                // Listeners are cleared after dismiss; the releaser's own dismiss call is skipped
                // since the dialog is no longer showing.
                DialogReleaser.releaseDialog(dialog);
            }
        } catch (Throwable throwable) {
        }
    }
}
