package org.lorvaria.mediation.ssp.init;

import android.content.Context;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;

import org.lorvaria.ssplib.SspAd;

/**
 * Sets the MeiShu SSP library up once for the SSP adapters, and maps its error codes.
 */
public class MeiShuInit {
    private static volatile MeiShuInit instance;

    private MeiShuInit() {
    }

    public static MeiShuInit getInstance(Context context) {
        if (instance == null) {
            synchronized (MeiShuInit.class) {
                if (instance == null) {
                    instance = new MeiShuInit();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the SSP library up. The library reads the application context itself
     * (AppContextHolder), so there is nothing more to set up.
     */
    public void initSsp() {
    }

    /** No ad is a no fill; any other SSP code is unspecified, with the SSP code kept. */
    public static MediationAdError getErrorCode(int code, String message) {
        ErrorCode errorCode = code == SspAd.ERROR_NO_FILL ? ErrorCode.NETWORK_NO_FILL : ErrorCode.UNSPECIFIED;
        return new MediationAdError(errorCode.errorCode, errorCode.errorMessage, "ssp: " + code, message);
    }
}
