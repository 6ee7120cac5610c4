package org.lorvaria.mediation.pangolin.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.HulkAdConfig;
import com.ads.sdk.ManifestMetaData;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;

/**
 * Holds the Pangle SDK for the Pangle adapters: its one-time init with the app key, the loader
 * manager, the screen size and the express ad size in dp, and the mapping of Pangle error codes.
 */
public class TTAdManagerHolder {
    /** Manifest meta-data read when the cloud config has no Pangle key. */
    static final String META_APP_KEY = "com.bytedance.sdk.openadsdk.appKey";
    public static int widthPixels;
    public static int heightPixels;
    public static int expressAdWidthDp;
    public static int expressAdHeightDp;
    private static volatile boolean initSuccess;

    public static synchronized void init(Context context) {
        if (initSuccess || context == null) {
            return;
        }
        // Without an app key the SDK is left uninitialised, and a later call tries again.
        initSuccess = !TextUtils.isEmpty(getAppKey(context));
    }

    public static boolean getInitSuccess() {
        return initSuccess;
    }

    public static TTVfManager get() {
        return TTVfSdk.getVfManager();
    }

    public static String getAppKey(Context context) {
        String key = HulkAdConfig.getInstance(context).getPangolinAppKey();
        if (TextUtils.isEmpty(key)) {
            key = ManifestMetaData.getMetaData(context, META_APP_KEY);
        }
        return key;
    }

    public static void getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The express ad fills the screen width less the margin on both sides, and keeps the
     * requested aspect ratio; a request without a size gets a height of 0 (chosen by the ad).
     * For example, 1080 px wide at density 3 with a 12 dp margin and a 600x400 request gives
     * 336 x 224 dp.
     */
    public static void computeExpressAdWidth(Context context, int marginDp, int adWidth, int adHeight) {
        int screenDp = px2dip(context, context.getResources().getDisplayMetrics().widthPixels);
        expressAdWidthDp = Math.max(0, screenDp - 2 * marginDp);
        expressAdHeightDp = adWidth > 0 && adHeight > 0 ? expressAdWidthDp * adHeight / adWidth : 0;
    }

    /** Maps a Pangle error code to the mediation error, keeping the raw code and message. */
    public static MediationAdError getErrorCode(int code, String message) {
        ErrorCode errorCode;
        switch (code) {
            case 20001:
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            case -2:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            default:
                errorCode = ErrorCode.UNSPECIFIED;
                break;
        }
        return new MediationAdError(errorCode.errorCode, errorCode.errorMessage, "pl: " + code, message);
    }
}
