package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationJsonBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Example: ("x", "", true, "y") gives extra "x", show_toast true and business_type "y", with
     * no notification_jump_url.
     */
    public static String buildNotificationJson(String extra, String jumpUrl, boolean showToast, String businessType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extra, jumpUrl, new Byte(showToast ? (byte) 1 : (byte) 0), businessType}, null, changeQuickRedirect, true, 25062, new Class[]{String.class, String.class, Boolean.TYPE, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null extra or businessType leaves
            // that key out.
            json.put("extra", extra);
            // The jump URL is included only when non-empty.
            if (!TextUtils.isEmpty(jumpUrl)) {
                json.put("notification_jump_url", jumpUrl);
            }
            json.put("show_toast", showToast);
            json.put("business_type", businessType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
