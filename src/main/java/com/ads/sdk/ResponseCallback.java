/*
 * Base callback that callers override to receive results on the main thread. onResponse prefers a
 * non-empty responsStr and passes it to onRawResponse; otherwise code "0" goes to onSuccess with
 * data, and any other non-empty code goes to onError with desc. A null bean, or one with an empty
 * code and no responsStr, triggers nothing.
 */
package com.ads.sdk;

import android.text.TextUtils;

import com.bx.adsdk.bean.ResponsBean;

public class ResponseCallback {

    public void onResponse(ResponsBean result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.responsStr)) {
                onRawResponse(result.responsStr);
            } else {
                String resultCode = result.code;
                String desc = result.desc;
                String data = result.data;

                if (!TextUtils.isEmpty(resultCode)) {
                    if ("0".equals(resultCode)) {
                        onSuccess(data);
                    } else {
                        onError(resultCode, desc);
                    }
                }
            }
        }
    }

    public void onRawResponse(String response) {
    }

    public void onSuccess(String data) {

    }

    public void onError(String resultCode, String desc) {
        Logger.error("ResponsCallback--" + resultCode + "---" + desc);
    }

}
