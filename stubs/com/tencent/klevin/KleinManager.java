// Stand-in for the Tencent Klevin ad SDK (com.tencent.klevin), which no registry serves: its entry point. No ad server is
// reached: init succeeds, and each load answers no fill through the callback's onFail.
package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.base.callback.KleinResponseCallback;

public class KleinManager {
    /** The codes the SDK reports: init done, and a load that got no ad. */
    public static final int CODE_INIT_SUCCESS = 1000;
    public static final int CODE_NO_FILL = 2001;
    private static final KleinManager INSTANCE = new KleinManager();
    private boolean initialized;

    public static KleinManager getInstance() {
        return INSTANCE;
    }

    public void initKleinAdSDK(Context context, String config, KleinResponseCallback callback) {
        initialized = true;
        callback.onSuccess(CODE_INIT_SUCCESS);
    }

    public void loadEncourageAD(Context context, String request, KleinResponseCallback callback) {
        callback.onFail(CODE_NO_FILL);
    }

    public void loadInterstitialAD(Context context, String request, KleinResponseCallback callback) {
        callback.onFail(CODE_NO_FILL);
    }

    public void prepareAD(Context context, String request, long timeout, Boolean preload, KleinResponseCallback callback) {
        callback.onFail(CODE_NO_FILL);
    }

    /** Nothing was loaded, so there is nothing to show: the show fails. */
    public void showAD(Context context, int adType, KleinResponseCallback callback) {
        callback.onFail(CODE_NO_FILL);
    }
}
