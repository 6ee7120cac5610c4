package org.lorvaria.mediation.gdtunion.uitls;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.HulkAdConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.atomic.AtomicBoolean;

import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * The GDT (Tencent union) adapters' helpers: set-up once the ad config names the GDT app id, the
 * shared error of a GDT load error, and the advertiser details of an interstitial.
 */
public final class GDTHelper {
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private GDTHelper() {
    }

    /** Marks GDT ready when the ad config holds its app id; without one it stays unset. */
    public static void init(Context context) {
        if (initialized.get()) {
            return;
        }
        if (!TextUtils.isEmpty(HulkAdConfig.getInstance(context).getGdtAppKey())) {
            initialized.set(true);
        }
    }

    /** Sets GDT up if no earlier init did. */
    public static void checkInit(Context context) {
        if (!initialized.get()) {
            init(context);
        }
    }

    /** No ad (5004) is a no fill; any other GDT code is unspecified, with the GDT code kept. */
    public static MediationAdError getErrorCode(AdError adError) {
        ErrorCode code = adError.getErrorCode() == UnifiedInterstitialAD.ERROR_NO_FILL
                ? ErrorCode.NETWORK_NO_FILL : ErrorCode.UNSPECIFIED;
        return new MediationAdError(code.errorCode, code.errorMessage, "tx: " + adError.getErrorCode(), adError.getErrorMsg());
    }

    /** The GDT interstitial exposes no advertiser details, so there are none to hand on. */
    public static AdvertiserInfo parseGDTInterstitialFullInfo(UnifiedInterstitialAD interstitialAD, BaseAdParameter parameter) {
        return null;
    }
}
