package com.ads.sdk;

/**
 * The error codes that the mediation adapters report through AdError2.
 */
public enum AdErrorCode {
    RESULT_0K("0", "ok"),
    UNSPECIFIED("1000", "unspecified error"),
    INTERNAL_ERROR("1001", "internal error"),
    CONNECTION_ERROR("1002", "connection error"),
    NETWORK_INVALID_REQUEST("1003", "invalid request"),
    NETWORK_NO_FILL("1004", "no fill"),
    NETWORK_TIMEOUT("1005", "network timeout"),
    CONFIG_ERROR("1006", "config error"),
    LOAD_AD_FAILED("1007", "load ad failed"),
    PLACEMENTID_EMPTY("2001", "placement id is empty"),
    AD_UNITID_EMPTY("2002", "ad unit id is empty"),
    ACTIVITY_EMPTY("2003", "activity is empty"),
    ADSIZE_EMPTY("2004", "ad size is empty"),
    ERROR_AM_PARAMPARSEEXCEPTION("2005", "parameter parse exception"),
    AD_SDK_NOT_INIT("3001", "ad sdk not initialized"),
    KW_SDK_NOT_INIT("3002", "kwad sdk not initialized"),
    KLEVIN_SDK_NOT_INIT("3003", "klevin sdk not initialized"),
    KW_4004("4004", "kwad: no ad"),
    KW_50001("50001", "kwad: server error"),
    PL_1("4002", "kwad: bad parameter");

    public final String code;
    public final String message;
    public final String errorCode;
    public final String errorMessage;

    AdErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
        this.errorCode = code;
        this.errorMessage = message;
    }
}
