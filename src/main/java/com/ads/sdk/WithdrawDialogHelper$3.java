package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action callback that closes the helper's Activity through close(), which honours the
 * finishDirectly setting.
 */
public final class WithdrawDialogHelper$3
  implements AlertDialog2.ActionCallback
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final WithdrawDialogHelper helper;

    public WithdrawDialogHelper$3(WithdrawDialogHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onRightClick()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10119, new Class[0], Void.TYPE).isSupported)
            return;
        helper.close();
    }
}
