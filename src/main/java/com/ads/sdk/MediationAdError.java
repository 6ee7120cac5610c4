package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MediationAdError {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public String message;
    public String subCode;
    public String subMessage;

    /**
     * subCode and subMessage stay null with this constructor.
     */
    public MediationAdError(String code, String message) {
        this.code = code;
        this.message = message;
    }
    public MediationAdError(String code, String message, String subCode, String subMessage) {
        this.code = code;
        this.message = message;
        this.subCode = subCode;
        this.subMessage = subMessage;
    }


    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7504, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7504, new Class[0], String.class);
        } else {
            // Only message and code are printed, and the sub fields are left out.
            return "ErrorCode{message='" + this.message + '\'' + ", code='" + this.code + '\'' + '}';
        }
    }
}
