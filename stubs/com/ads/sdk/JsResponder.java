// Stand-in for the content SDK's JavaScript bridge answer (com.bytedance.sdk.dp, not served): the data
// of one answer and its callback id, handed to the bridge (whose stand-in runs no page script).
package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class JsResponder {
    private final JSONObject data = new JSONObject();
    private String callbackId;

    public static JsResponder getInstance() {
        return new JsResponder();
    }

    public JsResponder put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public JsResponder setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public void send(JsBridge bridge) {
        if (bridge != null) {
            bridge.send(callbackId, data);
        }
    }
}
