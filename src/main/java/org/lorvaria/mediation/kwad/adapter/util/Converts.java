package org.lorvaria.mediation.kwad.adapter.util;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Converts {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a kwad error code to an MediationAdError while keeping the raw code in the third field. For
     * example, 40003 gives NETWORK_NO_FILL with "kwad: 40003".
     */
    public static MediationAdError convertErrorCode(int errorCode, String errorMsg){
        // Robust hotfix dispatch
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{
                new Integer(errorCode), errorMsg
        }, null, changeQuickRedirect, true, 7183, new Class[]{
                Integer.TYPE, String.class
        }, MediationAdError.class);
        // When a hot patch handles the call, its result is returned and the mapping below is
        // skipped.
        if(patchProxyResult.isSupported){
            return (MediationAdError) patchProxyResult.result;
        }
        ErrorCode pmErrorCode;
        switch (errorCode) {
            case 40001:
                pmErrorCode = ErrorCode.CONNECTION_ERROR;
                break;
                case 50001:
                pmErrorCode = ErrorCode.KW_50001;
                break;
                case 40002:
                pmErrorCode = ErrorCode.PL_1;
                break;
                case 40004:
                pmErrorCode = ErrorCode.KW_4004;
                break;
                case 40003:
                pmErrorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            // Any unlisted code, including 0 or negatives, becomes UNSPECIFIED.
            default:
                pmErrorCode = ErrorCode.UNSPECIFIED;
                break;
        }
        return new MediationAdError(pmErrorCode.errorCode, pmErrorCode.errorMessage, String.format(
                "kwad: %s", errorCode), errorMsg);
    }

}
