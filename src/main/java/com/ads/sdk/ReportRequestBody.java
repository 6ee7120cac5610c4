package com.ads.sdk;

import okio.BufferedSink;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import data.event.model.LogEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload body: the JSON is raw-deflated at top compression, then each byte is XORed with xorKey as
 * it is written. It is built once in the constructor.
 */
public class ReportRequestBody extends BaseRequestBody {

    private int retryCount;
    private String tokenId;
    /**
     * Payload byte key; the server must use the same value to read it.
     */
    private final byte xorKey = 127;
    private byte[] body;
    private String path;
    private org.zenlatec.analytics.AlexAnalyticsConfig analytics;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReportRequestBody(List<LogEntry> events, String path, String tokenId, int retryCount, org.zenlatec.analytics.AlexAnalyticsConfig analytics) {
        // If building fails, the body stays empty and contentLength is 0, so a request is still
        // made.
        body = new byte[0];
        try {
            this.path = path;
            this.analytics = analytics;
            this.retryCount = retryCount;
            this.tokenId = tokenId;
            body = buildPayload(events);
        } catch (IOException exception) {
        }
    }

    private byte[] buildPayload(List<LogEntry> events) throws IOException {
        // A hot-fix patch may return its own result; every overridden method here checks first.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 13764, new Class[]{List.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Order is JSON, then deflate, then XOR, so the reader must undo the XOR first and then
        // inflate. Deflater with nowrap true writes no zlib header.
        DeflaterOutputStream out = new DeflaterOutputStream(new XorFilterOutputStream(outputStream, xorKey), new Deflater(Deflater.BEST_COMPRESSION, true));
        JSONObject data = new JSONObject();
        try {
            data.put("client_id", AppContext.getAppId());
            data.put("ocid", AppContext.getAppVersion());
            data.put("aid", DeviceIdUtils.getAndroidId(AppContext.getAppContext()));
            data.put("pkg_name", AppContext.getAppContext().getPackageName());

            data.put("token_id", tokenId);
            data.put("vc", AppContext.getVersionCode());
            data.put("nt", DeviceIdUtils.getNetworkType(AppContext.getAppContext()));
            // Sent as 1-based; retryCount 0 gives rc 1.
            data.put("rc", retryCount + 1);
            data.put("os_type", "1");
            data.put("app_id", AppContext.getChannelName());

            JSONArray logsArr = new JSONArray();

            // A JSON failure partway still sends whatever fields were put before it.
            for (int i = 0; i < events.size(); i++) {
                LogEntry log = events.get(i);
                logsArr.put(log.toJson());
            }
            data.put("data", logsArr);
        } catch (JSONException e) {
        }
        // Uses the platform default charset; finish() must run before toByteArray or the deflate
        // tail is lost.
        out.write(data.toString().getBytes());
        out.flush();
        out.finish();
        return outputStream.toByteArray();
    }

    @Override
    public long contentLength() {
        // Exact length of the prebuilt bytes, kept in step with writeTo.
        return this.body.length;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13765, new Class[0], MediaType.class);
        if (proxyResult.isSupported) {
            return (MediaType) proxyResult.result;
        }
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 13766, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
            return;
        }
        sink.write(this.body);
        sink.flush();
    }

    @Override
    public String buildUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13767, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A slash is forced between host and path; a path that starts with "/" would give "//".
        String host = ensureSlash(this.analytics.getReportUrl());
        String path = this.path;
        String newHost = host + path;
        return  CommonUtils.appendParams(AppContext.getAppContext(), newHost);
    }

    private String ensureSlash(String host) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 13768, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return host.endsWith("/") ? host : new StringBuffer().append(host).append("/").toString();
    }

    @Override
    public String getName() {
        return "simplify_channel";
    }
}
