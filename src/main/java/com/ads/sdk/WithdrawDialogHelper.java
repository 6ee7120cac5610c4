package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norvolix.core.ui.R;
import com.norvolix.ui.AresCheckInRecordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows the withdraw-flow dialogs for one Activity and closes that Activity when the user leaves.
 * Each method first asks PatchProxy; when the result is supported, the patched code has handled
 * the call and the body below is skipped.
 */
public final class WithdrawDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    /**
     * Read by showInsufficientBalance for the tracking event. It may be null; the tracker then
     * sends the event without the item fields.
     */
    public WithdrawItem withdrawInfo;

    private final boolean finishDirectly;

    public WithdrawDialogHelper(Activity activity, boolean finishDirectly) {
        this.activity = activity;
        this.finishDirectly = finishDirectly;
    }

    /**
     * Ends the host Activity. With finishDirectly it always calls finish(). Otherwise it goes
     * through the ActivityNavigator handler when one is set, and falls back to finish() when none
     * is set.
     */
    public final void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.finishDirectly) {
            activity.finish();
        } else if (ActivityNavigator.getNavigator() != null) {
            ActivityNavigator.getNavigator().onExit(activity);
        } else {
            activity.finish();
        }
    }

    public final void showInsufficientBalance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tracking event is sent before the dialog is shown, so it is recorded even if showing
        // the dialog fails.
        AresEventTracker.trackWithdrawalButton(this.withdrawInfo, WithdrawStatus.INSUFFICIENT_BALANCE.toString());
        showDialogWithAction(
            "余额不足", "请更换较小提现金额重试，或赚取更多金币之后，再来提现吧！", activity.getString(R.string.ares_continue_withdraw));
    }

    /**
     * Builds and shows a dialog. The secondary button always reads "earn more coins" and closes the
     * host Activity; the primary button only closes the dialog. An empty or null buttonText becomes the "back" string.
     */
    public final void showDialogWithAction(
            CharSequence title, CharSequence message, CharSequence buttonText) {
        if (PatchProxy.proxy(
                        new Object[] {title, message, buttonText},
                        this,
                        changeQuickRedirect,
                        false,
                        10072,
                        new Class[] {CharSequence.class, CharSequence.class, CharSequence.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }

        if (TextUtils.isEmpty(buttonText)) {
            buttonText = activity.getString(R.string.ares_back);
        }
        AresAlertDialog.AlertDialogBuilder dialog =
                new AresAlertDialog.AlertDialogBuilder(activity, title, message, buttonText);
        dialog.rightText = activity.getString(R.string.ares_earn_more_coin);
        // Only the secondary action is wired here. No listener for the primary button is set in
        // this method.
        dialog.rightListener = new CloseAction(this);
        dialog.build().show();
    }

    /**
     * Passing "" gives the default "back" button text through the empty check in
     * showDialogWithAction.
     */
    public final void showDialog(CharSequence title, CharSequence message) {
        if (PatchProxy.proxy(new Object[] {title, message}, this, changeQuickRedirect, false, 10073, new Class[] {CharSequence.class, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        showDialogWithAction(title, message, "");
    }

    /**
     * Dismiss callback that closes the helper's Activity, so dismissing the dialog leaves the screen
     * the same way the primary button does.
     */
    public static final class CloseDismissCallback
      implements AresAlertDialog.DismissCallback
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        final WithdrawDialogHelper helper;

        public CloseDismissCallback(WithdrawDialogHelper helper)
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

    /**
     * Action callback that opens the check-in record screen. It tags the entry with the source
     * "withdraw_dialog" before starting the Activity.
     */
    public static final class OpenCheckInRecordAction
      implements AresAlertDialog.ActionCallback
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        final WithdrawDialogHelper helper;

        public OpenCheckInRecordAction(WithdrawDialogHelper helper)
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

    /**
     * Action callback that closes the helper's Activity through close(), which honours the
     * finishDirectly setting.
     */
    public static final class CloseAction
      implements AresAlertDialog.ActionCallback
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        final WithdrawDialogHelper helper;

        public CloseAction(WithdrawDialogHelper helper)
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
}
