package com.lorvaria.mediation.klevin.adapter;

import android.content.Context;
import android.util.Log;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.AbstractInterstitialAd;
import com.ads.sdk.InterstitialEventListener;
import com.lorvaria.mediation.klevin.init.KlevinSdk;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;

import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediation adapter for Klevin interstitial ads. Each loadAd call replaces the held ad, so destroy
 * only reaches the most recent one.
 */
public class KlevinInterstitialAd extends BaseCustomNetWork {
    private static final String TAG = "Hulk.KlevinInterstitialAd";
    private static final boolean DEBUG = false;
    private KlevinStaticInterstitialAd mKlevinStaticInterstitialAd;

    /**
     * Tracks a single loaded interstitial. isAdLoad is the only readiness state: it is set only by
     * a 2000 load result and cleared by every new load and by show.
     */
    public static class KlevinStaticInterstitialAd extends AbstractInterstitialAd<Object> {

        private boolean isAdLoad = false;

        public KlevinStaticInterstitialAd(Context context, BaseAdParameter adParameter, InterstitialEventListener listener) {
            super(context, adParameter, listener);
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        @Override
        public void onHulkAdLoad() {
            // An uninitialised SDK starts initialisation and still fails this request, so a retry
            // is needed once init completes.
            if (!KlevinSdk.isKlevinInit()) {
                KlevinSdk.init(mContext);
                MediationAdError adError = new MediationAdError(ErrorCode.KLEVIN_SDK_NOT_INIT.code, ErrorCode.KLEVIN_SDK_NOT_INIT.message);

                fail(adError, adError.message);
                return;
            }

            long placementId;
            try {
                // The placement id must parse as a long. A null, empty or non-numeric id is
                // reported as an empty ad unit.
                placementId = Long.parseLong(mPlacementId);
            } catch (NumberFormatException e) {
                MediationAdError adError = new MediationAdError(ErrorCode.AD_UNITID_EMPTY.code, ErrorCode.AD_UNITID_EMPTY.message);
                fail(adError, adError.message);
                return;
            }
            // Reset before the request so a failed reload does not leave an earlier ad marked as
            // ready.
            isAdLoad = false;


            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray placements = new JSONArray();
                JSONObject posId = new JSONObject();
                // Request body has the form {"placements":[{"pos_id":<id>,"ad_count":<n>}]}.
                posId.put("pos_id", placementId);
                posId.put("ad_count", mBaseAdParameter.adCount);
                placements.put(posId);
                jsonObject.put("placements", placements);
                String reqData = jsonObject.toString();
                KleinManager.getInstance().loadInterstitialAD(mContext, reqData, new KleinResponseCallback() {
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
                        // The failure detail keeps the raw SDK code, for example
                        // "klv:<code>:<detail>".
                        fail(adError, "klv:" + code + ":" + adError.message);
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
                // The MediationAdError constructor takes a string code here, so the int code is converted.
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
            // Showing without a loaded ad does nothing and raises no callback.
            if (isAdLoad) {
                notifyCallShowAd();
                // 3: interstitial ad style
                KleinManager.getInstance().showAD(mContext, 3, new KleinResponseCallback() {
                    @Override
                    public void onSuccess(int code) {
                    }

                    @Override
                    public void onEvent(int code) {
                        switch (code) {
                            case 3000: // shown
                                notifyAdDisplayed();
                                break;
                            case 3004: // clicked
                                notifyAdClicked();
                                break;
                            // A skip is treated as a dismissal, the same as a close.
                            case 3003: // skipped
                                Log.d(TAG, "onAdSkip");
                                notifyAdDismissed();
                                break;
                            case 3002: // closed
                                notifyAdDismissed();
                                break;
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // A show failure is reported as a dismissal, so listeners still see the ad
                        // end.
                        notifyAdDismissed();
                    }
                });
                // Cleared straight after showAD is requested, before any callback arrives. Each
                // loaded ad can be shown at most once.
                isAdLoad = false;
            }

        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public AbstractInterstitialAd<Object> onHulkAdSucceed(Object o) {
            return this;
        }

        @Override
        public boolean onHulkAdError(MediationAdError adError) {
            return false;
        }

        @Override
        public long getExpiredTime() {
            // A loaded ad is valid for 3,600,000 ms, which is one hour.
            return 3600 * 1000;
        }
    }

    @Override
    public void loadAd(Context context, BaseAdParameter customNetWork, AdLoadCallback adListener) {
        // These casts assume the framework passes parameters and listeners of the matching types.
        // A mismatch throws ClassCastException.
        loadAd(context, customNetWork, (InterstitialEventListener) adListener);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        KlevinSdk.init(context);
    }

    @Override
    public void destroy() {
        if (mKlevinStaticInterstitialAd != null) {
            mKlevinStaticInterstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            // Presence check only. Any Throwable, including linkage errors, means the Klevin SDK
            // is unavailable.
            Class mKleinManagerCls = Class.forName("com.tencent.klevin.KleinManager");
            if (mKleinManagerCls != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }


    public void loadAd(Context context, BaseAdParameter adParameter, InterstitialEventListener listener) {
        mKlevinStaticInterstitialAd = new KlevinStaticInterstitialAd(context, adParameter, listener);
        mKlevinStaticInterstitialAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return "klv1";
    }

    @Override
    public String getSourceTag() {
        return "klv";
    }

}
