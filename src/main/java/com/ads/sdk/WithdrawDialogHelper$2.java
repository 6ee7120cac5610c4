package com.ads.sdk;

import android.content.Intent;

import com.norvolix.ui.AresCheckInRecordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action callback that opens the check-in record screen. It tags the entry with the source
 * "withdraw_dialog" before starting the Activity.
 */
public final class WithdrawDialogHelper$2
  implements AlertDialog2.ActionCallback
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final WithdrawDialogHelper helper;

    public WithdrawDialogHelper$2(WithdrawDialogHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onRightClick()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10106, new Class[0], Void.TYPE).isSupported)
            return;
        AresEventTracker.trackCheckInEntry("withdraw_dialog");
        // Started from the helper's Activity context, so no new-task flag is needed.
        helper.activity.startActivity(new Intent(helper.activity, AresCheckInRecordActivity.class));
    }
}
