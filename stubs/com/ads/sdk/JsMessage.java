// Stand-in for the content SDK's JavaScript bridge message (com.bytedance.sdk.dp, not served): a call
// from the page, with its parameters and the id its answer goes back under.
package com.ads.sdk;

import org.json.JSONObject;

public class JsMessage {
    public JSONObject params;
    public String callbackId;
}
