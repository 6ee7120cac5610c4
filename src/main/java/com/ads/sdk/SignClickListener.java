package com.ads.sdk;

import android.content.Context;

/**
 * The double button of the sign-in award dialog: plays the sign-in reward video, and when it is
 * done SignDoubleCallback fetches the doubled award and shows it.
 */
public final class SignClickListener implements RewardDoubleDialog.OnMultipleClickListener {
    private final Context context;
    private final SignRewardHelper.DoubleRewardListener listener;

    public SignClickListener(Context context, SignRewardHelper.DoubleRewardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onMultipleClick() {
        new RewardManager(context).load(RewardDialogType.SIGN_REWARD_DOUBLE_REWARD,
                new SignDoubleCallback(this, context, listener));
    }
}
