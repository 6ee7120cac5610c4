package com.ads.sdk;

/**
 * 错误码描述
 */
public final class ErrorMessages {

    /**
     * Codes from the server are non-negative, while the local client codes are negative; anything
     * unlisted maps to the generic message.
     */
    public static String getErrorMessage(int code) {
        switch (code) {
            case 0:
                return "成功";
            case 1:
                return "access_token验证失败";
            case 22:
                return "缺少必要参数";
            case 26:
                return "请求频繁";
            case 999:
                return "服务器错误";
            case -2:
                return "数据解析异常";
            case -3:
                return "数据返回为空";
            case -4:
                return "网络不可用";
            case -1:
                return "网络异常";
            default:
                return "未知错误";
        }
    }
}
