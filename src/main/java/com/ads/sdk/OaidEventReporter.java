package com.ads.sdk;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * sdk 事件上报工具类
 */
public class OaidEventReporter {
    /**
     *
     * @param action 事件点名称
     * @param resultCode 错误码
     */
    static void report(String action, String resultCode) {
        report(action, resultCode, null);
    }

    /**
     * @param action 事件点名称
     * @param resultCode 错误码
     * @param text 其余的数据
     */
    static void report(String action, String resultCode, String text) {
        // Nothing is sent unless SdkGuard.isInSample accepts the value 1.
        if (!SdkGuard.isInSample(AppContext.getAppContext(), 1)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_s", action);
        // Null or empty codes and texts are left out of the bundle.
        if (!TextUtils.isEmpty(resultCode)) {
            bundle.putString("result_code_s", resultCode);
        }
        if (!TextUtils.isEmpty(text)) {
            bundle.putString("text_s", text);
        }
        try {
            // Exceptions from sending are swallowed, so reporting does not throw to the caller.
            AppContext.sendEvent("PH", 67247477, bundle);
        } catch (Exception e) {
            
        }
        
    }
}
