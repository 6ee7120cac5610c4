/*
 * Runs one HttpRequest on a background thread. It sends GET when the request has no body and POST
 * otherwise, adds signing headers, and passes the response headers and verified body to
 * request.onSuccess. For POST, the body is compressed, signed, then encrypted with the MD5 of the
 * signature header as key hash. A response is accepted only when GT_ERR is "0" and its GT_T/GT_C_S
 * signature matches the decrypted body. The open connection sits in a field so disconnect can
 * release it in each finally block; non-200 codes reach onFailure, thrown errors reach
 * onException, and validation rejections return null silently.
 */
package com.sdk.plus.http;

import android.os.Process;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.Config;
import com.sdk.plus.crypto.Checksum;
import com.sdk.plus.crypto.CryptoUtil;
import com.sdk.plus.log.Logger;
import com.sdk.plus.codec.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AsyncHttpTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Opened by doGet or doPost and cleared by disconnect, so a task holds at most one live
     * connection.
     */
    private HttpURLConnection connection;
    private boolean cancelled = false;
    public HttpRequest request;

    public AsyncHttpTask(HttpRequest httpRequest) {
        this.request = httpRequest;
    }

    /**
     * Closes and drops the current connection and does nothing when it is already null, so a
     * repeat call is harmless; errors from disconnect are only logged.
     */
    private void disconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 195, new Class[0], Void.TYPE).isSupported || this.connection == null) {
            return;
        }
        try {
            this.connection.disconnect();
            this.connection = null;
        } catch (Throwable e) {
            Logger.debug("WUSAsyncHttpTask", e.toString());
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, which keeps network work below
            // UI threads.
            Process.setThreadPriority(10);
            if (this.cancelled) {
                return;
            }
            this.cancelled = false;
            if (this.request == null) {
                return;
            }
            // Checks the uncompressed body before any connection opens. With a limit of 64, bodies
            // over 65536 bytes are dropped with a log line and no callback.
            if (this.request.body != null && this.request.body.length > Config.maxHttpDataSizeKb * 1024) {
                Logger.debug("WUSAsyncHttpTask", "http data size (" + this.request.body.length + ") > max size (" + (Config.maxHttpDataSizeKb * 1024) + ")");
                return;
            }
            // A null or empty URL ends the task with no callback.
            if (TextUtils.isEmpty(this.request.url)) {
                return;
            }
            HashMap responseHeaders = new HashMap();
            // A null body selects GET; any non-null body, even one of zero length, selects POST.
            byte[] response = this.request.body == null ? doGet(responseHeaders) : doPost(responseHeaders);
            // Null means a failure or a rejected response; onFailure or onException has already
            // run where it applies.
            if (response != null) {
                this.request.onSuccess(responseHeaders, response);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sets the fixed protocol headers, a millisecond timestamp, and a signature over that
     * timestamp joined with the payload; a null payload is signed as empty. A failure partway
     * through leaves only the headers already added.
     */
    private static void addHeaders(HttpURLConnection httpURLConnection, byte[] payload) {
        if (PatchProxy.proxy(new Object[]{httpURLConnection, payload}, null, changeQuickRedirect, true, 196, new Class[]{HttpURLConnection.class, byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (httpURLConnection == null) {
            return;
        }
        try {
            if (payload == null) {
                payload = new byte[0];
            }
            httpURLConnection.addRequestProperty("GT_C_T", "1");
            httpURLConnection.addRequestProperty("GT_C_K", new String(CryptoUtil.getSecretKey()));
            // Calling getKeyHeader here creates the session key the first time, before doPost
            // encrypts with it.
            String keyHeader = CryptoUtil.getKeyHeader();
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The signature covers the bytes as they are before encryption, which for POST means
            // the compressed body.
            String signature = CryptoUtil.signPayload(timestamp, payload);
            httpURLConnection.addRequestProperty("GT_C_V", keyHeader);
            httpURLConnection.addRequestProperty("GT_T", timestamp);
            httpURLConnection.addRequestProperty("GT_C_S", signature);
        } catch (Throwable e) {
        }
    }

    private byte[] doPost(Map map) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 193, new Class[]{Map.class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            this.connection = (HttpURLConnection) new URL(this.request.url).openConnection();
            this.connection.setConnectTimeout(this.request.connectTimeout);
            this.connection.setReadTimeout(this.request.readTimeout);
            this.connection.setDoInput(this.request.doInput);
            this.connection.setDoOutput(this.request.doOutput);
            this.connection.setRequestMethod("POST");
            this.connection.setUseCaches(this.request.useCaches);
            this.connection.setInstanceFollowRedirects(this.request.followRedirects);
            // Caller headers are set first; the protocol headers are then added with
            // addRequestProperty, which appends values rather than replacing them.
            Iterator it = this.request.headers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                this.connection.setRequestProperty(key, (String) this.request.headers.get(key));
            }
            // Compression comes before signing, so the signature and the encryption both work on
            // the compressed bytes.
            byte[] payload = Compressor.compress(this.request.body);
            addHeaders(this.connection, payload);
            // Reads back the signature just added, and its MD5 becomes the key hash. If addHeaders
            // stopped before setting it, the compressed payload is sent without encryption.
            String headerField = this.connection.getRequestProperty("GT_C_S");
            if (headerField != null) {
                payload = CryptoUtil.encryptPayload(payload, Checksum.md5(headerField.getBytes()));
            }
            // A null here means encryption failed, so nothing is sent and no callback fires.
            if (payload == null) {
                return null;
            }
            this.connection.connect();
            dataOutputStream = new DataOutputStream(this.connection.getOutputStream());
            dataOutputStream.write(payload, 0, payload.length);
            dataOutputStream.flush();
            // Any status other than 200, including other 2xx codes, calls onFailure without
            // reading the body.
            if (this.connection.getResponseCode() != 200) {
                if (this.request != null) {
                    this.connection.getResponseCode();
                    this.request.onFailure();
                }
                return null;
            }
            if (this.connection.getHeaderFields() != null) {
                // Copies all response headers into the caller's map, which run later passes to
                // onSuccess; HttpURLConnection lists the status line under a null key.
                map.putAll(this.connection.getHeaderFields());
            }
            inputStream = this.connection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads in chunks of up to 1024 bytes until end of stream, so a 2500-byte body needs
            // at least three reads: 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            if (byteArrayOutputStream.toByteArray() == null) {
                return null;
            }
            // The body is returned only after parseResponse has decrypted and verified it.
            return parseResponse(this.connection, byteArrayOutputStream.toByteArray());
        } catch (Throwable e) {
            // Thrown errors, including timeouts, go to onException, and the null return then skips
            // onSuccess.
            if (this.request != null) {
                this.request.onException(e);
            }
            Logger.debug("WUSAsyncHttpTask", e.toString());
            return null;
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Throwable e) {
            }
            // Runs on every path after the streams close, so the connection field is null again
            // when doPost returns.
            disconnect();
        }
    }

    /**
     * Accepts a response only when GT_ERR is exactly "0" and both GT_T and GT_C_S are present. It
     * decrypts with the MD5 of the server's GT_T, recomputes signPayload(GT_T, decrypted) and
     * compares the result to GT_C_S. For example, GT_ERR "1" logs the code and returns null; every
     * rejection returns null with no callback.
     */
    private static byte[] parseResponse(HttpURLConnection httpURLConnection, byte[] data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{httpURLConnection, data}, null, changeQuickRedirect, true, 197, new Class[]{HttpURLConnection.class, byte[].class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        try {
            String headerField = httpURLConnection.getHeaderField("GT_ERR");
            if (headerField != null && headerField.equals("0")) {
                String timestamp = httpURLConnection.getHeaderField("GT_T");
                if (timestamp == null) {
                    return null;
                }
                String signature = httpURLConnection.getHeaderField("GT_C_S");
                if (signature == null) {
                    Logger.debug("WUSAsyncHttpTask", "signature empty");
                    return null;
                }
                // The response key hash is the MD5 of the server timestamp, unlike the request
                // side, which hashes the signature.
                byte[] decrypted = CryptoUtil.decryptPayload(data, Checksum.md5(timestamp.getBytes()));
                // If decryption returned null, signPayload catches the resulting error and returns
                // null, so the check below rejects the response.
                String expectedSignature = CryptoUtil.signPayload(timestamp, decrypted);
                if (expectedSignature != null && expectedSignature.equals(signature)) {
                    return decrypted;
                }
                Logger.debug("WUSAsyncHttpTask", "signature empty or dismatch");
                return null;
            }
            Logger.debug("WUSAsyncHttpTask", "http parse code = " + headerField);
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Sets up the connection like doPost but sends no body: doOutput is never applied, nothing is
     * compressed or encrypted, and the headers are signed over an empty payload. Replies still go
     * through parseResponse, so they must be encrypted and signed the same way as POST replies.
     */
    private byte[] doGet(Map map) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 194, new Class[]{Map.class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            this.connection = (HttpURLConnection) new URL(this.request.url).openConnection();
            this.connection.setConnectTimeout(this.request.connectTimeout);
            this.connection.setReadTimeout(this.request.readTimeout);
            this.connection.setDoInput(this.request.doInput);
            this.connection.setRequestMethod("GET");
            this.connection.setUseCaches(this.request.useCaches);
            this.connection.setInstanceFollowRedirects(this.request.followRedirects);
            Iterator it = this.request.headers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                this.connection.setRequestProperty(key, (String) this.request.headers.get(key));
            }
            addHeaders(this.connection, null);
            // getInputStream connects and sends the request, so every header must already be set
            // before this line.
            inputStream = this.connection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (this.connection.getResponseCode() != 200) {
                if (this.request != null) {
                    this.connection.getResponseCode();
                    this.request.onFailure();
                }
                return null;
            }
            if (this.connection.getHeaderFields() != null) {
                map.putAll(this.connection.getHeaderFields());
            }
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            if (byteArrayOutputStream.toByteArray() == null) {
                return null;
            }
            return parseResponse(this.connection, byteArrayOutputStream.toByteArray());
        } catch (Throwable e) {
            if (this.request != null) {
                this.request.onException(e);
            }
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Throwable e) {
            }
            disconnect();
        }
    }
}
