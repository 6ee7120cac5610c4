package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dismiss callback that closes the helper's Activity, so dismissing the dialog leaves the screen
 * the same way the primary button does.
 */
public final class WithdrawDialogHelper$1
  implements AlertDialog2.DismissCallback
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final WithdrawDialogHelper helper;

    public WithdrawDialogHelper$1(WithdrawDialogHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onLeftClick()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10118, new Class[0], Void.TYPE).isSupported)
            return;
        helper.close();
    }
}
