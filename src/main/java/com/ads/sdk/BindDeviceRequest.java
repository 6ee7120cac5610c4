/*
 * Registers a push registration id with the server at the base URL plus api/binddevice. The
 * constructors fill in the app id from PushConfig and the channel name. They also copy the
 * registration id and the channel into the extras bundle under status_key_conn and status_key_sp.
 * getRawBody builds a JSON object, encrypts it with CryptoUtils.desEncrypt, then Base64-encodes
 * and URL-encodes the result. Because the request reports gzip, BaseRequest compresses those bytes
 * before they are sent.
 */
package com.ads.sdk;

import android.content.Context;

import com.peltevio.sdk.push.PushConfig;
import com.peltevio.sdk.push.PushSdk;
import com.peltevio.sdk.push.PushServer;
import com.peltevio.sdk.push.PushSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BindDeviceRequest
        extends TimedRequest {

    private String registrationId;
    private int appId;
    private String sp;
    private String clientId;
    private String platform;

    private BindDeviceRequest(Context context, String clientId, String registrationId, int appId, String sp, String platform, String url, ResponseListener<ResponseData> listener, RequestCallbacks.ErrorListener errorListener) {
        // BaseRequest does not store the method argument, and send always posts.
        super(context, 1, url, listener, errorListener);
        this.registrationId = null;
        this.appId = 0;
        this.sp = null;
        this.clientId = null;
        this.platform = null;
        this.registrationId = registrationId;
        this.appId = appId;
        this.clientId = clientId;
        this.sp = sp;
        this.platform = platform;
        this.getExtras().putString("status_key_conn", this.registrationId);
        this.getExtras().putString("status_key_sp", this.sp);
    }

    public BindDeviceRequest(Context context, String clientId, String registrationId, ResponseListener<ResponseData> listener, RequestCallbacks.ErrorListener errorListener) {
        // The channel here is the same value that channelName(false) returns.
        this(context, clientId, registrationId, PushConfig.getInstance().getAppId(), "umeng", "android", PushServer.getBaseUrl() + "api/binddevice", listener, errorListener);
    }

    public BindDeviceRequest(Context context, String clientId, String registrationId, ResponseListener<ResponseData> listener, RequestCallbacks.ErrorListener errorListener, boolean jsPush) {
        this(context, clientId, registrationId, PushConfig.getInstance().getAppId(), channelName(jsPush), "android", PushServer.getBaseUrl() + "api/binddevice", listener, errorListener);
    }

    public byte[] getRawBody() {
        JSONObject body = new JSONObject();
        PushSettings pc = PushSdk.getSettings();
        try {
            body.put("registrationId", this.registrationId);
            body.put("appId", String.valueOf(this.appId));
            body.put("sp", this.sp);
            body.put("platform", this.platform);
            body.putOpt("clientId", this.clientId);
            // The timestamp is fixed the first time it is read, so rebuilding the body reuses the
            // same value.
            body.put("timestamp", this.getTimestamp());
            body.put("ext", ExtInfo.create(AppContext.getAppContext(), String.valueOf(pc.getExtValue())));
        } catch (JSONException ignored) {
        }
        String secret = FileNames.hashEmpty();
        byte[] content = CryptoUtils.desEncrypt(body.toString(), secret);
        String req = CryptoUtils.base64Encode(content);
        String id = "";
        try {
            // URL-encoding turns Base64 characters such as '+', '/' and '=' into percent escapes
            // before the bytes are taken.
            id = URLEncoder.encode(req, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] result = null;
        try {
            result = id.getBytes(this.getCharset());
        } catch (Exception ignored) {
        }
        // The result is null only if getBytes threw; in that case a literal "{}" is sent, encoded
        // with the platform default charset.
        if (result == null) {
            return "{}".getBytes();
        }
        return result;
    }

    public String getContentEncoding() {
        return "gzip";
    }

    /**
     * The returned value becomes the sp field in the body and the status_key_sp extra.
     */
    public static String channelName(boolean jsPush) {
        return jsPush ? "jpush" : "umeng";
    }

}
