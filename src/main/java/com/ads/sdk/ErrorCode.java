package com.ads.sdk;

/**
 * The error codes of the ad layer, reported through MediationAdError: the adapters' own, and the
 * strategy server's (AdException maps the server's code strings onto these). Each code is
 * unique, so a code compares as its constant.
 */
public enum ErrorCode {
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
    PL_1("4002", "kwad: bad parameter"),
    PL_40015("40015", "pangle: request refused (40015)"),
    PL_40020("40020", "pangle: request refused (40020)"),
    PL_40024("40024", "pangle: request refused (40024)"),
    HULK_SDK_NOT_INIT("6001", "hulk sdk not initialized"),
    NETWORK_INVALID_PARAMETER("6002", "invalid parameter"),
    AD_POSITION_ID_ISLOADING("6003", "ad position is loading"),
    POOL_PLACEMENTID_NULL("6004", "no placement id in the pool"),
    LIMIT_PLACEMENTID_SHOW_OR_INTERVAL("6005", "placement over its show count or inside its interval"),
    SKIP_POSITIONID("6006", "position skipped"),
    AD_ENABLE_CLOSED_ERROR("6007", "ads are switched off"),
    NATIVE_ADAPTER_NOT_FOUND("6008", "native adapter not found"),
    NATIVE_AD_STATIC_ERROR("6009", "native ad static error"),
    NATIVE_AD_LIST_TYPE_ERROR("6010", "native ad list type error"),
    ERROR_DEFAULT_STRATEGY_FAIL("6011", "default strategy failed"),
    UPDATE_STRATEGY_FAIL("6012", "strategy update failed"),
    UPDATE_STRATEGY_FAIL_TIMEOUT("6013", "strategy update timed out"),
    UPDATE_STRATEGY_FAIL_NULL_DATA("6014", "strategy update returned no data"),
    ERROR_NETWORK("6015", "network error"),
    ERROR_HTTP_ERROR("6016", "http error"),
    ERROR_ZEUS_FAILED("6017", "zeus failed"),
    ERROR_AM_RESULTSETISNULL("6018", "empty result set"),
    ERROR_AM_SYSTEMEXCEPTION("6019", "system exception"),
    ERROR_AM_CALLSERVICEEXCEPTION("6020", "call service exception"),
    ERROR_AM_SIGN_VALID_ERROR("6021", "signature invalid"),
    ERROR_AM_PARAMATERSISNULL("6022", "parameters are null"),
    ERROR_AM_POSITION_NOT_EXISTS("6023", "position does not exist"),
    ERROR_AM_APP_NOT_EXISTS("6024", "app does not exist"),
    ERROR_AM_ADSOURCE_NOT_EXISTS("6025", "ad source does not exist"),
    ERROR_AM_POSITION_STRATEGY_NOT_EXISTS("6026", "position strategy does not exist"),
    ERROR_AM_POSITION_STRATEGY_NOT_HAS_DETAIL("6027", "position strategy has no detail"),
    ERROR_AM_POSITION_STRATEGY_DETAIL_NOT_EXISTS("6028", "position strategy detail does not exist"),
    ERROR_AM_POSITION_IS_CLOSE("6029", "position is closed"),
    ERROR_POSITION_IS_PAUSE("6030", "position is paused");

    public final String code;
    public final String message;
    public final String errorCode;
    public final String errorMessage;

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
        this.errorCode = code;
        this.errorMessage = message;
    }
}
