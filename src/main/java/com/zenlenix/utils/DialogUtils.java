package com.zenlenix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogUtils() {
    }

    /**
     * Shows the dialog unless it is null, already showing, or tied to a finishing Activity; any
     * Throwable from show is swallowed.
     */
    public static void showDialogSafely(Dialog dialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, (Object)null, changeQuickRedirect, true, 36581, new Class[]{Dialog.class}, Void.TYPE);
        if (!result.isSupported) {
            if (dialog != null) {
                try {
                    Context context = dialog.getContext();
                    if (context instanceof Activity) {
                        Activity activity = (Activity)context;
                        if (activity.isFinishing()) {
                            return;
                        }
                    }

                    if (dialog.isShowing()) {
                        return;
                    }

                    dialog.show();
                } catch (Throwable e) {
                    ;
                }

            }
        }
    }

    /**
     * Dismisses only a showing dialog and skips it when the owning Activity is finishing, so such
     * a dialog is left to the Activity's teardown; any Throwable is swallowed.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, (Object)null, changeQuickRedirect, true, 36582, new Class[]{Dialog.class}, Void.TYPE);
        if (!result.isSupported) {
            if (dialog != null) {
                try {
                    Context context = dialog.getContext();
                    if (context instanceof Activity) {
                        Activity activity = (Activity)context;
                        if (activity.isFinishing()) {
                            return;
                        }
                    }

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Throwable e) {
                    ;
                }

            }
        }
    }
}
