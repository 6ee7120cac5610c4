package com.ads.sdk;

/**
 * 基础类异常类
 *
 */
public class AdException extends Throwable {

    /**
     * Always empty here, so toString begins with a space.
     */
    private static String prefix = "";

    public String message;
    public String code;

    public AdException(String code) {
        this(code, "");
    }

    public AdException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Maps server or local code strings to ErrorCode; unknown codes fall back to
     * UPDATE_STRATEGY_FAIL. A null code throws NullPointerException at the switch.
     */
    public ErrorCode toErrorType() {
        switch (code) {
            case "3210":
                return ErrorCode.ERROR_NETWORK;

            case "3209":
                return ErrorCode.ERROR_HTTP_ERROR;

            case "3202":
                return ErrorCode.NETWORK_NO_FILL;

            case "3211":
                return ErrorCode.ERROR_ZEUS_FAILED;

            // Both codes share the same parameter-parse error type.
            case "3203":
            case "2002":
                return ErrorCode.ERROR_AM_PARAMPARSEEXCEPTION;
            case "2001":
                return ErrorCode.ERROR_AM_RESULTSETISNULL;
            case "1000":
                return ErrorCode.ERROR_AM_SYSTEMEXCEPTION;
            case "1101":
                return ErrorCode.ERROR_AM_CALLSERVICEEXCEPTION;
            case "1102":
                return ErrorCode.ERROR_AM_SIGN_VALID_ERROR;
            case "2000":
                return ErrorCode.ERROR_AM_PARAMATERSISNULL;
            case "3001":
                return ErrorCode.ERROR_AM_POSITION_NOT_EXISTS;
            case "3002":
                return ErrorCode.ERROR_AM_APP_NOT_EXISTS;
            case "3003":
                return ErrorCode.ERROR_AM_ADSOURCE_NOT_EXISTS;
            case "3004":
                return ErrorCode.ERROR_AM_POSITION_STRATEGY_NOT_EXISTS;
            case "3005":
                return ErrorCode.ERROR_AM_POSITION_STRATEGY_NOT_HAS_DETAIL;
            case "3007":
                return ErrorCode.ERROR_AM_POSITION_STRATEGY_DETAIL_NOT_EXISTS;
            case "3006":
                return ErrorCode.ERROR_AM_POSITION_IS_CLOSE;
            case "3008":
                return ErrorCode.ERROR_POSITION_IS_PAUSE;

            default:
                break;
        }

        return ErrorCode.UPDATE_STRATEGY_FAIL;
    }

    @Override
    public String toString() {
        return prefix + " [code = " + code + "], [message = " + message + "]";
    }

}
