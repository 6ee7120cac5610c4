package com.miletix.filesgo.vip.pay;

import com.zenlenix.utils.DialogUtils;
import com.ads.sdk.CustomDialog;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener for the pay error dialog. The left button dismisses it.
 */
public final class PayDialogListener implements CustomDialog.CustomClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only classes in this package create it.
     */
    PayDialogListener() {
    }

    @Override
    public void onLeftClick(CustomDialog customDialog) {
        if (PatchProxy.proxy(new Object[]{customDialog}, this, changeQuickRedirect, false, 45573, new Class[]{CustomDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(customDialog, "dialog");
        DialogUtils.dismissDialogSafely(customDialog);
    }

    /**
     * Only checks its argument. The dialog is not dismissed here.
     */
    @Override
    public void onRightClick(CustomDialog customDialog) {
        if (PatchProxy.proxy(new Object[]{customDialog}, this, changeQuickRedirect, false, 45574, new Class[]{CustomDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(customDialog, "dialog");
    }
}
