package com.ads.sdk;

import android.app.Dialog;

public class DialogReleaser {


    /**
     * Null-tolerant; dismisses if showing, then drops all four listeners so the dialog holds no
     * callbacks.
     */
    public static final void releaseDialog(final Dialog dialog) {
        if (null != dialog) {
            if (dialog.isShowing()) {
                DialogUtil.dismiss(dialog);
            }
            dialog.setOnDismissListener(null);
            dialog.setOnShowListener(null);
            dialog.setOnKeyListener(null);
            dialog.setOnCancelListener(null);
        }
    }
}
