package com.miletix.filesgo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Skips showing when the host Activity is finishing or the dialog is already shown. Any
     * exception is swallowed.
     */
    public static void showDialogSafely(Dialog dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, 44199, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, 44199, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog == null) {
            return;
        }
        try {
            Context dialogContext = dialog.getContext();
            // Showing a dialog on a finishing Activity can throw a window token exception.
            if(dialogContext instanceof Activity && ((Activity)dialogContext).isFinishing()){
                return;
            }
            if (dialog.isShowing()) {
                return;
            }
            dialog.show();
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void dismissDialogSafely(Dialog dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, 44200, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, 44200, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog == null) {
            return;
        }
        try {
            Context dialogContext = dialog.getContext();
            // A dialog on a finishing Activity is left alone rather than dismissed.
            if(dialogContext instanceof Activity && ((Activity)dialogContext).isFinishing()){
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            // ignore
        }
    }
}
