/*
 * Serves a lucky-spin web page through methods exposed to JavaScript, turning each spin result
 * into a reward dialog on the host activity. Page calls arrive off the UI thread, so each method
 * that builds a dialog first records any coin event and then posts its dialog work with
 * runOnUiThread. Dialog buttons credit coins through activity.sendReward, play a rewarded ad
 * through rewardManager and credit on completion, or route to onContinueClick, which resumes the
 * spin after 300 ms. Every method and callback first asks PatchProxy whether a patch takes over,
 * and returns at once if so.
 */
package com.ads.sdk;

import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.norvolix.ui.AresLuckyActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.AccountSdk;

/**
 * Implements OnContinueListener so several dialogs can hand their continue button straight to this
 * bridge.
 */
public final class LuckySpinBridge implements RewardDoubleDialog.OnContinueListener {
    /**
     * Read by every PatchProxy.proxy check in this class's own methods; the anonymous classes
     * below declare their own field of the same name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final AresLuckyActivity activity;
    /**
     * Declared as RewardApi but always a RewardManager built on the activity, so ad playback uses
     * the activity as its Context.
     */
    final RewardApi rewardManager;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the bridge; onContinueClick relies on it for the delayed resume.
     */
    private final Handler handler = new Handler();

    public LuckySpinBridge(AresLuckyActivity activity) {
        this.activity = activity;
        this.rewardManager = new RewardManager(activity);
    }


    /**
     * Returns a JSON string with appId, clientId and an encrypted parameter string p for the page.
     * A JSONException is only printed, so the page can receive an object holding just the keys put
     * before the failing one, or an empty object.
     */
    @JavascriptInterface
    public final String getClientParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10008, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", AccountSdk.getAuthParams().getScope());
            jsonObject.put("clientId", LoginUtils.getClientId(activity));
            jsonObject.put("p", QueryParamBuilder.getInstance().buildEncryptedParams(AppContext.getAppContext(), AppContext.getAppId(), AppContext.getDeviceId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public final void luckSpinTypeStatistic(int spinType) {

    }

    /**
     * Handles the three-reward result: records the event on the calling thread, then on the UI
     * thread builds the three dialog and wires its multiple button to a LUCKY_REWARD_THREE_REWARD
     * ad. Coins are credited only from the ad callback, which RewardManager fires from onAdShown,
     * so leaving the dialog without pressing that button credits nothing in this method.
     */
    @JavascriptInterface
    public final void luckySpinThree(final int amount) {
        if (PatchProxy.proxy(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 10010, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AresEventTracker.trackGetCoins("lucky_turntable_task", String.valueOf(activity.getTaskId()), activity.getFromSource(), "three_reward", String.valueOf(amount));
        // Dialogs have to be created on the UI thread while JavaScript calls come in on a WebView
        // background thread, so all dialog work is posted.
        activity.runOnUiThread(new Runnable() {
            // Own field, shadowing the class-level static one; the check in run reads this
            // object's field.
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10017, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RewardDoubleDialog dialog = RewardDialogs.buildThreeDialog(activity);
                dialog.multipleListener = new RewardDoubleDialog.OnMultipleClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onMultipleClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10023, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        rewardManager.load(RewardDialogType.LUCKY_REWARD_THREE_REWARD, new RewardApi.Callback() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10022, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // The page's amount is credited unchanged, with false here, in
                                // contrast with the true passed only after the double-reward ad.
                                activity.sendReward(false, amount);
                            }
                        });
                    }
                };
            }
        });
    }

    /**
     * Shows the download dialog for the given type and credits when the dialog is dismissed by any
     * means, passing type as the value to sendReward.
     */
    @JavascriptInterface
    public final void luckySpinGiftBoxDownLoadApp(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 10011, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10006, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LuckyDownloadDialog luckyDownloadDialog = new LuckyDownloadDialog(activity, type);
                luckyDownloadDialog.show();
                // The dismiss listener is set right after show inside the same UI-thread Runnable,
                // so no dismissal can be dispatched before it is registered.
                luckyDownloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 10007, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.sendReward(false, type);
                    }
                });
            }
        });
    }

    /**
     * Handles an extra reward: records the extra_reward event, then shows the lucky dialog for
     * amount with this bridge as its continue listener, so continue resumes the spin. Nothing in
     * this method credits the coins itself.
     */
    @JavascriptInterface
    public final void luckySpinMoneyEarn(final int amount, boolean reward) {
        if (PatchProxy.proxy(new Object[]{new Integer(amount), new Byte(reward ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10012, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AresEventTracker.trackGetCoins("lucky_turntable_task", String.valueOf(activity.getTaskId()), activity.getFromSource(), "extra_reward", String.valueOf(amount));
        activity.runOnUiThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10015, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RewardDoubleDialog dialog = RewardDialogs.buildLuckyDialog(activity, amount);
                dialog.continueListener = LuckySpinBridge.this;
                // Raises the animation mask while the dialog is open.
                activity.setAnimationMask(true);
            }
        });
    }

    /**
     * Ends the host activity directly from the calling thread, without posting to the UI thread.
     */
    @JavascriptInterface
    public final void luckySpinClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
    }

    /**
     * Handles a spin win that offers a multiplier, with rewardType choosing the path. Example,
     * amount 50 and rewardType 0: close credits 50; continue credits 50 and resumes the spin; the
     * double button plays a LUCKY_REWARD_DOUBLE_REWARD ad, then shows a dialog for 100 whose
     * dismissal credits 100 and records double_reward.
     */
    @JavascriptInterface
    public final void luckySpinMoneyMulti(final int amount, final int rewardType) {
        if (PatchProxy.proxy(new Object[]{new Integer(amount), new Integer(rewardType)}, this, changeQuickRedirect, false, 10009, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10019, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Any positive rewardType takes the triple path; zero and negative values take the
                // multiple-dialog path.
                if (rewardType > 0) {
                    //三倍
                    final RewardDoubleDialog dialog = RewardDialogs.buildTripleDialog(activity, amount);
                    dialog.continueListener = LuckySpinBridge.this;
                    // Continue resumes the spin through the bridge, while the credit for amount is
                    // made on dismissal, whichever button or gesture closes the dialog.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 10020, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            activity.sendReward(false, amount);
                        }
                    });
                    // Recorded after the dialog is wired, under use_three_reward with the
                    // undoubled amount.
                    AresEventTracker.trackGetCoins("lucky_turntable_task", String.valueOf(activity.getTaskId()), activity.getFromSource(), "use_three_reward", String.valueOf(amount));
                } else {
                    final RewardDoubleDialog dialog = RewardDialogs.buildMultipleDialog(activity, amount);
                    // Close credits the base amount and drops the mask; unlike continue, it does
                    // not resume the spin.
                    dialog.closeListener = new RewardDoubleDialog.OnCloseListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCloseClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10018, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            activity.sendReward(false, amount);
                            activity.setAnimationMask(false);
                        }
                    };
                    //继续按钮
                    dialog.continueListener = new RewardDoubleDialog.OnContinueListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onContinueClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10021, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            activity.sendReward(false, amount);
                            // Goes through the bridge's own onContinueClick so the resume gets the
                            // same 300 ms delay and patch check.
                            LuckySpinBridge.this.onContinueClick();
                            activity.setAnimationMask(false);
                        }
                    };
                    //双倍按钮
                    dialog.multipleListener = new RewardDoubleDialog.OnMultipleClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onMultipleClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10016, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The callback below runs only when RewardManager sees the ad shown;
                            // if no ad is returned for this position, this button credits nothing.
                            rewardManager.load(RewardDialogType.LUCKY_REWARD_DOUBLE_REWARD, new RewardApi.Callback() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onComplete() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10024, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // amount * 2 is int arithmetic, so amounts above 1073741823
                                    // wrap to negative values in the dialog, the credit and the
                                    // event.
                                    final RewardDoubleDialog dialog = RewardDialogs.buildLuckyDialog(activity, amount * 2);
                                    dialog.continueListener = LuckySpinBridge.this;
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 10005, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // The only sendReward call in this class that passes
                                            // true.
                                            activity.sendReward(true, amount * 2);

                                            AresEventTracker.trackGetCoins("lucky_turntable_task", String.valueOf(activity.getTaskId()), activity.getFromSource(), "double_reward", String.valueOf(amount * 2));
                                        }
                                    });
                                }
                            });
                            // Cleared as soon as rewardManager.load returns, without waiting for
                            // the ad or its callback.
                            activity.setAnimationMask(false);
                        }
                    };
                    // The mask goes up only after all three listeners are attached; the close,
                    // continue and double buttons above clear it.
                    activity.setAnimationMask(true);
                    // Records first_reward with the base amount once the dialog is wired.
                    AresEventTracker.trackGetCoins("lucky_turntable_task", String.valueOf(activity.getTaskId()), activity.getFromSource(), "first_reward", String.valueOf(amount));
                }
            }
        });
    }

    @JavascriptInterface
    public final void luckySpinPrompt(String prompt) {
    }

    /**
     * Posts the resume to handler with a 300 ms delay, so continueSpin runs later on the handler's
     * thread rather than inside the click.
     */
    @Override
    public final void onContinueClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // Inverted form of the usual check: continueSpin runs only when no patch takes
                // over.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10004, new Class[0], Void.TYPE).isSupported) {
                    activity.continueSpin();
                }
            }
        }, 300);
    }
}
