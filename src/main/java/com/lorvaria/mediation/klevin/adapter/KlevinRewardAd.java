package com.lorvaria.mediation.klevin.adapter;

import android.content.Context;

import com.ads.sdk.AbstractAd;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdEventListener;
import com.ads.sdk.AdFormat;
import com.lorvaria.mediation.klevin.init.KlevinSdk;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;

import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.openapi.RewardItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediation adapter for Klevin reward video ads. Only the most recent load is held, and destroy
 * acts on that one alone.
 */
public class KlevinRewardAd extends BaseCustomNetWork {
    private static final String TAG = "Hulk.KlevinRewardAd";
    private static final boolean DEBUG = false;

    private KlevinStaticRewardAd klevinStaticRewardAd;

    /**
     * Tracks a single loaded reward ad. Readiness is set only by a 2000 load result and is reset
     * by a new load and by show.
     */
    public static class KlevinStaticRewardAd extends AbstractAd<Object> {

        private boolean isAdLoad = false;

        public KlevinStaticRewardAd(Context context, BaseAdParameter adParameter, AdEventListener listener) {
            super(context, adParameter, listener);
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_REWARD;
        }

        @Override
        public void onHulkAdLoad() {
            // An uninitialised SDK starts initialisation and fails the current request, so the
            // caller must load again later.
            if (!KlevinSdk.isKlevinInit()) {
                KlevinSdk.init(mContext);
                MediationAdError adError = new MediationAdError(ErrorCode.KLEVIN_SDK_NOT_INIT.code, ErrorCode.KLEVIN_SDK_NOT_INIT.message);

                fail(adError, adError.message);
                return;
            }

            long placementId;
            try {
                // A null, empty or non-numeric placement id fails as an empty ad unit before any
                // request is made.
                placementId = Long.parseLong(mPlacementId);
            } catch (NumberFormatException e) {
                MediationAdError adError = new MediationAdError(ErrorCode.AD_UNITID_EMPTY.code, ErrorCode.AD_UNITID_EMPTY.message);
                fail(adError, adError.message);
                return;
            }
            // Reset before the request so a failed reload does not report a stale ad as loaded.
            isAdLoad = false;
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray placements = new JSONArray();
                JSONObject posId = new JSONObject();
                posId.put("pos_id", placementId);
                posId.put("ad_count", mBaseAdParameter.adCount);
                placements.put(posId);
                jsonObject.put("placements", placements);
                // Reward options are sent alongside the placements. The trigger value is fixed at
                // 5, while duration and auto-mute come from the ad parameters.
                jsonObject.put("ad_reward_trigger", 5);
                jsonObject.put("ad_reward_duration", mBaseAdParameter.rewardDuration);
                jsonObject.put("ad_reward_automute", mBaseAdParameter.autoPlayMuted);
                String reqData = jsonObject.toString();
                KleinManager.getInstance().loadEncourageAD(mContext, reqData, new KleinResponseCallback() {
                    @Override
                    public void onSuccess(int code) {
                        // 2000: ad request succeeded
                        if (code == 2000) {
                            //广告拉取成功
                            isAdLoad = true;
                            succeed(null);
                        }
                    }

                    @Override
                    public void onEvent(int code) {
                    }

                    @Override
                    public void onFail(int code) {
                        MediationAdError adError = KlevinSdk.convertErrorCode(code);
                        // The failure message embeds the raw SDK code, for example
                        // "klv:<code>:<detail>".
                        fail(adError, "klv:" + code + ":" + adError.message);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                fail(new MediationAdError(String.valueOf(ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.code),
                        ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.message), "klv:" + ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.code + ":" + ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION.message);
            }
        }

        @Override
        public void setContentAd(Object o) {

        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoad;
        }

        @Override
        public void show() {
            // Showing without a loaded ad does nothing and triggers no callbacks.
            if (isAdLoad) {
                notifyCallShowAd();
                // 2: reward video ad style
                KleinManager.getInstance().showAD(mContext, 2, new KleinResponseCallback() {
                    @Override
                    public void onSuccess(int code) {
                    }

                    @Override
                    public void onEvent(int code) {
                        switch (code) {
                            // Skip, close and 3001 all count as dismissal. Listeners may therefore
                            // receive more than one dismissal for a single show.
                            case 3003: // skipped
                                notifyAdDismissed();
                                break;
                            case 3000: // shown
                                notifyAdDisplayed();
                                break;
                            case 3004: // clicked
                                notifyAdClicked();
                                break;
                            case 3002: // closed
                                notifyAdDismissed();
                                break;
                            case 909:
                                //获取奖励
                                notifyRewarded(new RewardItem());
                                break;
                            case 3001:
                                notifyAdDismissed();
                                break;
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // A show failure is mapped to a dismissal so the listener still sees the
                        // ad end.
                        notifyAdDismissed();
                    }
                });
                // Cleared as soon as show is requested, so a second show call before reloading
                // does nothing.
                isAdLoad = false;
            }
        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public AbstractAd<Object> onHulkAdSucceed(Object o) {
            return this;
        }

        @Override
        public boolean onHulkAdError(MediationAdError adError) {
            return false;
        }
    }

    @Override
    public void loadAd(Context context, BaseAdParameter customNetWork, AdLoadCallback adListener) {
        // These casts assume the framework supplies a BaseAdParameter and an AdEventListener. Any
        // other type throws ClassCastException.
        loadAd(context, customNetWork, (AdEventListener) adListener);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        KlevinSdk.init(context);
    }

    @Override
    public void destroy() {
        if (klevinStaticRewardAd != null) {
            klevinStaticRewardAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            // Any Throwable while loading the class, not only ClassNotFoundException, marks the
            // adapter as unsupported.
            Class mKleinManagerCls = Class.forName("com.tencent.klevin.KleinManager");
            if (mKleinManagerCls != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public void loadAd(Context context, BaseAdParameter adParameter, AdEventListener listener) {
        klevinStaticRewardAd = new KlevinStaticRewardAd(context, adParameter, listener);
        klevinStaticRewardAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return "klvr";
    }

    @Override
    public String getSourceTag() {
        return "klv";
    }

}
