package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.peltevio.sdk.push.model.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parses a push payload and returns null when the result fails PushMessage.isInvalid or its
     * expire time is zero or less.
     */
    public static PushMessage parseMessage(String json) {
        // When the registered redirect handles the call, its result is returned and the body below
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 12557, new Class[]{String.class}, PushMessage.class);
        if (proxy.isSupported) {
            return (PushMessage) proxy.result;
        }
        PushMessage pushMessage = new PushMessage();
        // A JSONException leaves the fields set so far, so the validity check below sees a partly
        // filled message.
        try {
            JSONObject jsonObject = new JSONObject(json);
            pushMessage.messageType = Integer.parseInt(jsonObject.optString("messageType"));
            pushMessage.module = Integer.parseInt(jsonObject.optString("module"));
            pushMessage.messageId = jsonObject.optString("messageId");
            pushMessage.body = jsonObject.optString("body").replace("\\\\u", "\\u");
            pushMessage.time = Long.parseLong(jsonObject.optString("time"));
            // Show time starts equal to the send time.
            pushMessage.showTime = pushMessage.time;
            pushMessage.validTime = Long.parseLong(jsonObject.optString("validtime"));
            pushMessage.sid = jsonObject.optString("sid");
        } catch (JSONException ignored) {
        } catch (NumberFormatException ignored) {
            return null;
        }
        // Validity is checked before expiry, so an invalid message never reaches getExpireTime.
        if (PushMessage.isInvalid(pushMessage)) {
            return null;
        }
        return pushMessage.getExpireTime() <= 0 ? null : pushMessage;
    }

    /**
     * Same parsing as parseMessage, but without the validity and expiry checks. It never returns
     * null unless the redirect does.
     */
    public static PushMessage parseMessageLoose(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 12558, new Class[]{String.class}, PushMessage.class);
        if (proxy.isSupported) {
            return (PushMessage) proxy.result;
        }
        PushMessage pushMessage = new PushMessage();
        try {
            JSONObject jsonObject = new JSONObject(json);
            pushMessage.messageType = Integer.parseInt(jsonObject.optString("messageType"));
            pushMessage.module = Integer.parseInt(jsonObject.optString("module"));
            pushMessage.messageId = jsonObject.optString("messageId");
            pushMessage.body = jsonObject.optString("body").replace("\\\\u", "\\u");
            pushMessage.time = Long.parseLong(jsonObject.optString("time"));
            pushMessage.showTime = pushMessage.time;
            pushMessage.validTime = Long.parseLong(jsonObject.optString("validtime"));
            pushMessage.sid = jsonObject.optString("sid");
        } catch (JSONException | NumberFormatException ignored) {
        }
        return pushMessage;
    }
}
