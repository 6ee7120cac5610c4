package com.ads.sdk;

import android.content.Context;

/**
 * Which dialog follows a sign-in: none, the sign-in award, or the doubled award. The dialog's
 * close and continue buttons end in the callback's onClose; the award dialog's double button plays
 * the reward video and shows the doubled award, then ends there too.
 */
public enum SignDialogType {
    NOT_SHOW,
    SHOW_SIGN_SUCCESS,
    SHOW_SIGN_DOUBLE_SUCCESS;

    public interface Callback {
        void onClose();
    }

    public void show(Context context, SignInStatusResponse status, RewardConfig award, final Callback callback) {
        RewardDoubleDialog dialog;
        if (this == SHOW_SIGN_SUCCESS) {
            dialog = RewardDialogs.buildSignDialog(context, status.getCount(), award.getValue());
        } else if (this == SHOW_SIGN_DOUBLE_SUCCESS) {
            dialog = RewardDialogs.buildDoubleDialog(context, award.getValue());
        } else {
            return;
        }
        if (dialog == null || callback == null) {
            return;
        }
        dialog.closeListener = new RewardDoubleDialog.OnCloseListener() {
            @Override
            public void onCloseClick() {
                callback.onClose();
            }
        };
        if (this == SHOW_SIGN_SUCCESS) {
            dialog.multipleListener = new SignClickListener(context, new SignRewardHelper.DoubleRewardListener() {
                @Override
                public void onDoubleReward() {
                    callback.onClose();
                }
            });
        }
        dialog.continueListener = new RewardDoubleDialog.OnContinueListener() {
            @Override
            public void onContinueClick() {
                callback.onClose();
            }
        };
    }
}
