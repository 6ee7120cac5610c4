package com.syvidor.applock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ads.sdk.SafeDialog;
import com.syvidor.applock.LockWatcher;
import com.syvidor.applock.R;
import com.syvidor.applock.WatcherHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Password Reset Dialog Manager
 * Manages forgot password dialog functionality
 */
public class PasswordResetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback for password reset dialog interactions
     */
    public interface ResetCallback {
        /**
         * Declared for callers that react to the reset dialog; the dialog shown below uses
         * LockWatcher.LockCallback instead.
         */
        void onResetConfirmed();
        void onResetCancelled();
    }

    /**
     * Shows forgot password dialog
     * @param activity Current activity context
     * @param builder Security question dialog builder
     */
    public static void showForgotPasswordDialog(Activity activity, SafeDialog.SecurityQuestionBuilder builder) {
        if (PatchProxy.proxy(new Object[]{activity, builder}, null, changeQuickRedirect, true, 33566, new Class[]{Activity.class, SafeDialog.SecurityQuestionBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // First shows a confirmation dialog; only on confirm is the security-question dialog built
        // and shown.
        WatcherHolder.getWatcher(activity).showDialog(activity,
            activity.getString(R.string.applock_forget_password),
            activity.getString(R.string.applock_question_reset_dialog_tips),
            activity.getString(R.string.applock_gp_reset_dialog_cancel),
            activity.getString(R.string.applock_gp_reset_dialog_ok),
            new LockWatcher.LockCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33678, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // With no builder, confirming simply closes the prompt without asking a
                    // question.
                    if (builder != null) {
                        SafeDialog dialog = builder.build();
                        // On dismiss the keyboard is hidden and the builder's animation cancelled,
                        // so neither outlives the dialog.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 33717, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                setSoftInputState(activity, dialog, false);
                                builder.cancelAnimation();
                            }
                        });
                        if (dialog.getWindow() != null) {
                            // The keyboard opens with the dialog for typing the answer.
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                        UiUtils.showDialog(dialog);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
    }

    /**
     * Sets soft input state for dialog
     * @param context Context
     * @param dialog Dialog instance
     * @param show True to show keyboard
     */
    public static void setSoftInputState(Context context, SafeDialog dialog, boolean show) {
        if (PatchProxy.proxy(new Object[]{context, dialog, Byte.valueOf(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33567, new Class[]{Context.class, SafeDialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done in either direction.
        if (dialog.getCurrentFocus() != null) {
            if (show) {
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            } else {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Verifies recovery answer
     * @param context Context
     * @param answer User-provided answer
     * @return True if answer matches
     */
    public static boolean verifyRecoveryAnswer(Context context, String answer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, answer}, null, changeQuickRedirect, true, 33568, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Delegates so the trim and case rules live only in RecoverySettings.
        return RecoverySettings.checkRecoveryAnswer(context, answer);
    }
}
