package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * On completion, fetches the doubled sign-in award and shows it.
 */
public final class SignDoubleCallback implements RewardApi.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SignClickListener outer;
    final Context context;
    final SignRewardHelper.DoubleRewardListener listener;

    SignDoubleCallback(SignClickListener clickListener, Context hostContext, SignRewardHelper.DoubleRewardListener doubleRewardListener) {
        this.outer = clickListener;
        this.context = hostContext;
        this.listener = doubleRewardListener;
    }

    @Override
    public final void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Failure is ignored: no dialog is shown and the listener is never called.
        SignInRepository.fetchDoubledAward(new ResultCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10114, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Assumes the result is an AwardResponse with a non-null award. Any other type
                // throws ClassCastException.
                AwardResponse awardResponse = (AwardResponse) result;
                AresEventTracker.trackGetCoins("sign_task", "sign", "sign_dialog_double", "double_reward", String.valueOf(awardResponse.getAward().getValue()));
                // The event logs getCoins() as returned, while buildDoubleDialog shows twice that
                // number.
                RewardDialogs.buildDoubleDialog(SignDoubleCallback.this.context, awardResponse.getAward().getValue());
                // The listener is optional and runs only after the dialog was built.
                if (SignDoubleCallback.this.listener != null) {
                    SignDoubleCallback.this.listener.onDoubleReward();
                }
            }

            @Override
            public final void onError(int i, String message) {
            }
        });
    }
}
